package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef

import kotlin.jvm.functions.Function1

// Forwards to the slider's getValue handler with its captured state.
internal class GetValueFunction(private val progressWidth: ComputedRef<Number>, private val props: GenUniModulesUxFrameComponentsUxSliderUxSlider) : Function1<Number, Number> {
    override fun invoke(p1: Number): Number {
        // progressWidth is passed as the ref, so each call sees its current computed value.
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_getValue_fn`(progressWidth, props, p1)
    }
}
