/*
 * Registers the ringtone-card component with the uni-app Vue runtime. CreateVueComponent receives
 * the class, a builder for its options and a factory that wraps each internal instance in a new
 * component object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ringtone-card component object, made from GenComponentsRingtoneCardRingtoneCard's own statics. */
val GenComponentsRingtoneCardRingtoneCardClass = CreateVueComponent(GenComponentsRingtoneCardRingtoneCard::class.java, {
    // Every option except the name is read from the component's companion statics. Setup casts the
    // props object to the component type and ignores ctx.
    VueComponentOptions(
        name = "ringtone-card",
        inheritAttrs = GenComponentsRingtoneCardRingtoneCard.inheritAttrs,
        props = GenComponentsRingtoneCardRingtoneCard.props,
        emits = GenComponentsRingtoneCardRingtoneCard.emits,
        inject = GenComponentsRingtoneCardRingtoneCard.inject,
        components = GenComponentsRingtoneCardRingtoneCard.components,
        styles = GenComponentsRingtoneCardRingtoneCard.styles,
        setup = { p, ctx -> GenComponentsRingtoneCardRingtoneCard.setup(p as GenComponentsRingtoneCardRingtoneCard) },
    )
}, { ins, _ -> GenComponentsRingtoneCardRingtoneCard(ins) })
