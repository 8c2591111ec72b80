/*
 * Registers the slider component with the Vue runtime: CreateVueComponent receives the class, a
 * lambda producing its options, and a factory that wraps each runtime instance `ins` in a new
 * slider object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-slider component object, made from GenUniModulesUxFrameComponentsUxSliderUxSlider's own statics. */
val GenUniModulesUxFrameComponentsUxSliderUxSliderClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxSliderUxSlider::class.java, {
    // setup calls the static setup with the proxy p alone, cast to the slider class; ctx is
    // ignored here, and a proxy of another type throws ClassCastException.
    VueComponentOptions(
        name = "ux-slider",
        inheritAttrs = GenUniModulesUxFrameComponentsUxSliderUxSlider.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxSliderUxSlider.props,
        emits = GenUniModulesUxFrameComponentsUxSliderUxSlider.emits,
        inject = GenUniModulesUxFrameComponentsUxSliderUxSlider.inject,
        components = GenUniModulesUxFrameComponentsUxSliderUxSlider.components,
        styles = GenUniModulesUxFrameComponentsUxSliderUxSlider.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxSliderUxSlider.setup(p as GenUniModulesUxFrameComponentsUxSliderUxSlider) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxSliderUxSlider(ins) })
