/*
 * Registers the card component with the Vue runtime: CreateVueComponent gets the class, a lambda
 * that builds its options, and a factory that wraps each runtime instance `ins` in a new card
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-card component object, made from GenUniModulesUxFrameComponentsUxCardUxCard's own statics. */
val GenUniModulesUxFrameComponentsUxCardUxCardClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxCardUxCard::class.java, {
    // setup hands the static setup only the proxy p, cast to the card class, so a proxy of any
    // other type fails with ClassCastException; ctx is ignored.
    VueComponentOptions(
        name = "ux-card",
        inheritAttrs = GenUniModulesUxFrameComponentsUxCardUxCard.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxCardUxCard.props,
        emits = GenUniModulesUxFrameComponentsUxCardUxCard.emits,
        inject = GenUniModulesUxFrameComponentsUxCardUxCard.inject,
        components = GenUniModulesUxFrameComponentsUxCardUxCard.components,
        styles = GenUniModulesUxFrameComponentsUxCardUxCard.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxCardUxCard.setup(p as GenUniModulesUxFrameComponentsUxCardUxCard) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxCardUxCard(ins) })
