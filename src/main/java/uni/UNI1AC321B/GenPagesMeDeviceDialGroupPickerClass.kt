/*
 * Registers the dial group picker page component with the uni-app Vue runtime. CreateVueComponent
 * receives the class, a builder for its options and a factory that wraps each internal instance in
 * a new component object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The pages-me-device-dial-group-picker component object, made from GenPagesMeDeviceDialGroupPicker's own statics. */
val GenPagesMeDeviceDialGroupPickerClass = CreateVueComponent(GenPagesMeDeviceDialGroupPicker::class.java, {
    // Every option except the name is read from the companion statics. Setup casts the props
    // object to the picker type and ignores ctx.
    VueComponentOptions(
        name = "pages-me-device-dial-group-picker",
        inheritAttrs = GenPagesMeDeviceDialGroupPicker.inheritAttrs,
        props = GenPagesMeDeviceDialGroupPicker.props,
        emits = GenPagesMeDeviceDialGroupPicker.emits,
        inject = GenPagesMeDeviceDialGroupPicker.inject,
        components = GenPagesMeDeviceDialGroupPicker.components,
        styles = GenPagesMeDeviceDialGroupPicker.styles,
        setup = { p, ctx -> GenPagesMeDeviceDialGroupPicker.setup(p as GenPagesMeDeviceDialGroupPicker) },
    )
}, { ins, _ -> GenPagesMeDeviceDialGroupPicker(ins) })
