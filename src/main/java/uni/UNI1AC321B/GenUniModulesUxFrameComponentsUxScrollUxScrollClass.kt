/*
 * Registers the scroll component with the Vue runtime: CreateVueComponent gets the class, a lambda
 * building its options, and a factory that wraps each runtime instance `ins` in a new scroll
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-scroll component object, made from GenUniModulesUxFrameComponentsUxScrollUxScroll's own statics. */
val GenUniModulesUxFrameComponentsUxScrollUxScrollClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxScrollUxScroll::class.java, {
    // The options mirror the class statics field for field; setup forwards ctx along with the
    // proxy p, cast to the scroll class, and any mismatched proxy type throws ClassCastException.
    VueComponentOptions(
        name = "ux-scroll",
        inheritAttrs = GenUniModulesUxFrameComponentsUxScrollUxScroll.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxScrollUxScroll.props,
        emits = GenUniModulesUxFrameComponentsUxScrollUxScroll.emits,
        inject = GenUniModulesUxFrameComponentsUxScrollUxScroll.inject,
        components = GenUniModulesUxFrameComponentsUxScrollUxScroll.components,
        styles = GenUniModulesUxFrameComponentsUxScrollUxScroll.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxScrollUxScroll.setup(p as GenUniModulesUxFrameComponentsUxScrollUxScroll, ctx) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxScrollUxScroll(ins) })
