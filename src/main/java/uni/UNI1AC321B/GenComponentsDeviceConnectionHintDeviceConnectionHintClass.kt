/*
 * Builds the device-connection-hint component object by giving CreateVueComponent the class, an
 * options lambda and an instance factory. The factory wraps the instance it receives and ignores
 * its second argument.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The device-connection-hint component object, made from GenComponentsDeviceConnectionHintDeviceConnectionHint's own statics. */
val GenComponentsDeviceConnectionHintDeviceConnectionHintClass = CreateVueComponent(GenComponentsDeviceConnectionHintDeviceConnectionHint::class.java, {
    // The name string is the only option set in this file; the six others are read from the
    // class's statics, and setup forwards just the props, cast to the component class, while ctx
    // goes unused.
    VueComponentOptions(
        name = "device-connection-hint",
        inheritAttrs = GenComponentsDeviceConnectionHintDeviceConnectionHint.inheritAttrs,
        props = GenComponentsDeviceConnectionHintDeviceConnectionHint.props,
        emits = GenComponentsDeviceConnectionHintDeviceConnectionHint.emits,
        inject = GenComponentsDeviceConnectionHintDeviceConnectionHint.inject,
        components = GenComponentsDeviceConnectionHintDeviceConnectionHint.components,
        styles = GenComponentsDeviceConnectionHintDeviceConnectionHint.styles,
        setup = { p, ctx -> GenComponentsDeviceConnectionHintDeviceConnectionHint.setup(p as GenComponentsDeviceConnectionHintDeviceConnectionHint) },
    )
}, { ins, _ -> GenComponentsDeviceConnectionHintDeviceConnectionHint(ins) })
