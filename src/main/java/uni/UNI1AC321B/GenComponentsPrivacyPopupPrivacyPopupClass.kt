/*
 * Registers the privacy-popup component with the uni-app Vue runtime. CreateVueComponent receives
 * the class, a builder for its options and a factory that wraps each internal instance in a new
 * component object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The privacy-popup component object, made from GenComponentsPrivacyPopupPrivacyPopup's own statics. */
val GenComponentsPrivacyPopupPrivacyPopupClass = CreateVueComponent(GenComponentsPrivacyPopupPrivacyPopup::class.java, {
    // Every option except the name is read from the component's companion statics. Setup casts the
    // props object to the component type and ignores ctx.
    VueComponentOptions(
        name = "privacy-popup",
        inheritAttrs = GenComponentsPrivacyPopupPrivacyPopup.inheritAttrs,
        props = GenComponentsPrivacyPopupPrivacyPopup.props,
        emits = GenComponentsPrivacyPopupPrivacyPopup.emits,
        inject = GenComponentsPrivacyPopupPrivacyPopup.inject,
        components = GenComponentsPrivacyPopupPrivacyPopup.components,
        styles = GenComponentsPrivacyPopupPrivacyPopup.styles,
        setup = { p, ctx -> GenComponentsPrivacyPopupPrivacyPopup.setup(p as GenComponentsPrivacyPopupPrivacyPopup) },
    )
}, { ins, _ -> GenComponentsPrivacyPopupPrivacyPopup(ins) })
