/*
 * Registers the device-dial-thumbnail component with CreateVueComponent: one lambda supplies its
 * options, and the factory turns each instance it is handed into a
 * GenComponentsDeviceDialThumbnailDeviceDialThumbnail, with the second argument left unused.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The device-dial-thumbnail component object, made from GenComponentsDeviceDialThumbnailDeviceDialThumbnail's own statics. */
val GenComponentsDeviceDialThumbnailDeviceDialThumbnailClass = CreateVueComponent(GenComponentsDeviceDialThumbnailDeviceDialThumbnail::class.java, {
    // A change to props, emits, styles or injections belongs in the class's statics, which these
    // fields read; setup drops ctx and casts p, and any other props type throws
    // ClassCastException.
    VueComponentOptions(
        name = "device-dial-thumbnail",
        inheritAttrs = GenComponentsDeviceDialThumbnailDeviceDialThumbnail.inheritAttrs,
        props = GenComponentsDeviceDialThumbnailDeviceDialThumbnail.props,
        emits = GenComponentsDeviceDialThumbnailDeviceDialThumbnail.emits,
        inject = GenComponentsDeviceDialThumbnailDeviceDialThumbnail.inject,
        components = GenComponentsDeviceDialThumbnailDeviceDialThumbnail.components,
        styles = GenComponentsDeviceDialThumbnailDeviceDialThumbnail.styles,
        setup = { p, ctx -> GenComponentsDeviceDialThumbnailDeviceDialThumbnail.setup(p as GenComponentsDeviceDialThumbnailDeviceDialThumbnail) },
    )
}, { ins, _ -> GenComponentsDeviceDialThumbnailDeviceDialThumbnail(ins) })
