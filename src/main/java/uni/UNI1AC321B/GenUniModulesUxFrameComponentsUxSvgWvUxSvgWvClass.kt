/*
 * Registers the svg-wv component with the Vue runtime by giving CreateVueComponent the class, an
 * options-building lambda, and a factory that wraps each runtime instance `ins` in a new svg-wv
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-svg-wv component object, made from GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv's own statics. */
val GenUniModulesUxFrameComponentsUxSvgWvUxSvgWvClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv::class.java, {
    // The static setup is called with only the proxy p, cast to the svg-wv class, which throws
    // ClassCastException for any other type; the setup context ctx is not forwarded.
    VueComponentOptions(
        name = "ux-svg-wv",
        inheritAttrs = GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.props,
        emits = GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.emits,
        inject = GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.inject,
        components = GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.components,
        styles = GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv.setup(p as GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv(ins) })
