/*
 * Turns a Number argument into a Number result through gen_getPos_fn, using the slider props and
 * the progressWidth ref, and does no arithmetic of its own.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef

internal class GetPosHandler (public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `progressWidth`: ComputedRef<Number>) : ((Number) -> Number) {
    override fun invoke(value: Number): Number {
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_getPos_fn`(this.`props`, this.`progressWidth`, value)
    }
}
