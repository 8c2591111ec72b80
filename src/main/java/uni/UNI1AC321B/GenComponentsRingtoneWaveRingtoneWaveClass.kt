/*
 * Registers the ringtone-wave component with the uni-app Vue runtime. CreateVueComponent receives
 * the class, a builder for its options and a factory that wraps each internal instance in a new
 * component object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ringtone-wave component object, made from GenComponentsRingtoneWaveRingtoneWave's own statics. */
val GenComponentsRingtoneWaveRingtoneWaveClass = CreateVueComponent(GenComponentsRingtoneWaveRingtoneWave::class.java, {
    // Every option except the name is read from the component's companion statics. Setup casts the
    // props object to the component type and ignores ctx.
    VueComponentOptions(
        name = "ringtone-wave",
        inheritAttrs = GenComponentsRingtoneWaveRingtoneWave.inheritAttrs,
        props = GenComponentsRingtoneWaveRingtoneWave.props,
        emits = GenComponentsRingtoneWaveRingtoneWave.emits,
        inject = GenComponentsRingtoneWaveRingtoneWave.inject,
        components = GenComponentsRingtoneWaveRingtoneWave.components,
        styles = GenComponentsRingtoneWaveRingtoneWave.styles,
        setup = { p, ctx -> GenComponentsRingtoneWaveRingtoneWave.setup(p as GenComponentsRingtoneWaveRingtoneWave) },
    )
}, { ins, _ -> GenComponentsRingtoneWaveRingtoneWave(ins) })
