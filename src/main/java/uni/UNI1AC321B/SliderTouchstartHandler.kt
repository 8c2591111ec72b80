/*
 * Handles a touch start by passing the position, with both selection flags, both position refs,
 * blockSize, props and isPressed, to gen__touchstart_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

internal class SliderTouchstartHandler (public val `firstSelected`: Ref<Boolean>, public val `firstPos`: Ref<Number>, public val `blockSize`: ComputedRef<Number>, public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `secondSelected`: Ref<Boolean>, public val `secondPos`: Ref<Number>, public val `isPressed`: Ref<Boolean>) : ((Number) -> Unit) {
    override fun invoke(position: Number) {
        // The Boolean flags go as Ref objects, so any write the callee makes through them reaches
        // every other holder of the same Ref.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen__touchstart_fn`(this.`firstSelected`, this.`firstPos`, this.`blockSize`, this.`props`, this.`secondSelected`, this.`secondPos`, this.`isPressed`, position)
    }
}
