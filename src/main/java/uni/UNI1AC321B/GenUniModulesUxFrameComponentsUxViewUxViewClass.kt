/*
 * Registers the view component with the Vue runtime: CreateVueComponent receives the class, an
 * options lambda, and a factory that wraps each runtime instance `ins` in a new view object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-view component object, made from GenUniModulesUxFrameComponentsUxViewUxView's own statics. */
val GenUniModulesUxFrameComponentsUxViewUxViewClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxViewUxView::class.java, {
    // setup forwards only the proxy p, cast to the view class, to the static setup; ctx is unused,
    // and a proxy of another type throws ClassCastException.
    VueComponentOptions(
        name = "ux-view",
        inheritAttrs = GenUniModulesUxFrameComponentsUxViewUxView.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxViewUxView.props,
        emits = GenUniModulesUxFrameComponentsUxViewUxView.emits,
        inject = GenUniModulesUxFrameComponentsUxViewUxView.inject,
        components = GenUniModulesUxFrameComponentsUxViewUxView.components,
        styles = GenUniModulesUxFrameComponentsUxViewUxView.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxViewUxView.setup(p as GenUniModulesUxFrameComponentsUxViewUxView) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxViewUxView(ins) })
