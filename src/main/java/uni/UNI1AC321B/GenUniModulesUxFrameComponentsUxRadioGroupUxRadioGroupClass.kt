/*
 * Registers the radio-group component with the Vue runtime: CreateVueComponent is given the class,
 * a lambda assembling its options from the class statics, and a factory that wraps each runtime
 * instance `ins` in a new radio-group object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-radio-group component object, made from GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup's own statics. */
val GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroupClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup::class.java, {
    // The string "ux-radio-group" is the registered component name. setup forwards the proxy p,
    // cast to the radio-group class, together with the context ctx; a proxy of another type fails
    // with ClassCastException.
    VueComponentOptions(
        name = "ux-radio-group",
        inheritAttrs = GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.props,
        emits = GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.emits,
        inject = GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.inject,
        components = GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.components,
        styles = GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup.setup(p as GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup, ctx) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup(ins) })
