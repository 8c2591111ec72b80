/*
 * Registers the input component with the Vue runtime: CreateVueComponent receives the class, a
 * lambda producing its options, and a factory wrapping each runtime instance `ins` in a new input
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-input component object, made from GenUniModulesUxFrameComponentsUxInputUxInput's own statics. */
val GenUniModulesUxFrameComponentsUxInputUxInputClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxInputUxInput::class.java, {
    // The static setup receives only the proxy p, cast to the input class (ClassCastException for
    // any other type); the setup context ctx is not passed on, unlike the picker or radio
    // components.
    VueComponentOptions(
        name = "ux-input",
        inheritAttrs = GenUniModulesUxFrameComponentsUxInputUxInput.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxInputUxInput.props,
        emits = GenUniModulesUxFrameComponentsUxInputUxInput.emits,
        inject = GenUniModulesUxFrameComponentsUxInputUxInput.inject,
        components = GenUniModulesUxFrameComponentsUxInputUxInput.components,
        styles = GenUniModulesUxFrameComponentsUxInputUxInput.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxInputUxInput.setup(p as GenUniModulesUxFrameComponentsUxInputUxInput) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxInputUxInput(ins) })
