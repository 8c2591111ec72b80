/*
 * Registers the radio component with the Vue runtime by handing CreateVueComponent the class, an
 * options lambda, and a factory that builds a new radio object around each runtime instance `ins`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-radio component object, made from GenUniModulesUxFrameComponentsUxRadioUxRadio's own statics. */
val GenUniModulesUxFrameComponentsUxRadioUxRadioClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxRadioUxRadio::class.java, {
    // setup passes the static setup both the context ctx and the proxy p, cast to the radio class,
    // so a proxy of any other type throws ClassCastException before setup runs.
    VueComponentOptions(
        name = "ux-radio",
        inheritAttrs = GenUniModulesUxFrameComponentsUxRadioUxRadio.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxRadioUxRadio.props,
        emits = GenUniModulesUxFrameComponentsUxRadioUxRadio.emits,
        inject = GenUniModulesUxFrameComponentsUxRadioUxRadio.inject,
        components = GenUniModulesUxFrameComponentsUxRadioUxRadio.components,
        styles = GenUniModulesUxFrameComponentsUxRadioUxRadio.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxRadioUxRadio.setup(p as GenUniModulesUxFrameComponentsUxRadioUxRadio, ctx) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxRadioUxRadio(ins) })
