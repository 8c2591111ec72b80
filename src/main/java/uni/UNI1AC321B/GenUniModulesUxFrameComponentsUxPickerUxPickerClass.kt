/*
 * Registers the picker component with the Vue runtime: CreateVueComponent gets the class, a lambda
 * that builds its options, and a factory that wraps each runtime instance `ins` in a new picker
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-picker component object, made from GenUniModulesUxFrameComponentsUxPickerUxPicker's own statics. */
val GenUniModulesUxFrameComponentsUxPickerUxPickerClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxPickerUxPicker::class.java, {
    // Unlike the card or input registrations, setup forwards both the proxy p, cast to the picker
    // class, and the context ctx to the class's static setup; a proxy of another type throws
    // ClassCastException.
    VueComponentOptions(
        name = "ux-picker",
        inheritAttrs = GenUniModulesUxFrameComponentsUxPickerUxPicker.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxPickerUxPicker.props,
        emits = GenUniModulesUxFrameComponentsUxPickerUxPicker.emits,
        inject = GenUniModulesUxFrameComponentsUxPickerUxPicker.inject,
        components = GenUniModulesUxFrameComponentsUxPickerUxPicker.components,
        styles = GenUniModulesUxFrameComponentsUxPickerUxPicker.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxPickerUxPicker.setup(p as GenUniModulesUxFrameComponentsUxPickerUxPicker, ctx) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxPickerUxPicker(ins) })
