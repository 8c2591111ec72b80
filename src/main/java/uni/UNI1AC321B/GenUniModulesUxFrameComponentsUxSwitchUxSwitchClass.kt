/*
 * Registers the switch component with the Vue runtime: CreateVueComponent gets the class, a lambda
 * that builds its options, and a factory that wraps each runtime instance `ins` in a new switch
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-switch component object, made from GenUniModulesUxFrameComponentsUxSwitchUxSwitch's own statics. */
val GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxSwitchUxSwitch::class.java, {
    // Options come straight from the class statics, and setup passes only the proxy p, cast to the
    // switch class (ClassCastException otherwise); ctx is ignored.
    VueComponentOptions(
        name = "ux-switch",
        inheritAttrs = GenUniModulesUxFrameComponentsUxSwitchUxSwitch.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxSwitchUxSwitch.props,
        emits = GenUniModulesUxFrameComponentsUxSwitchUxSwitch.emits,
        inject = GenUniModulesUxFrameComponentsUxSwitchUxSwitch.inject,
        components = GenUniModulesUxFrameComponentsUxSwitchUxSwitch.components,
        styles = GenUniModulesUxFrameComponentsUxSwitchUxSwitch.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxSwitchUxSwitch.setup(p as GenUniModulesUxFrameComponentsUxSwitchUxSwitch) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxSwitchUxSwitch(ins) })
