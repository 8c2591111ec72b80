/*
 * Handles a touch move as a callback that takes a position number, which goes last to
 * gen__touchmove_fn after the selection flags, position refs, props, progressWidth, draw and
 * emits.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class SliderTouchmoveHandler (public val `firstSelected`: Ref<Boolean>, public val `firstPos`: Ref<Number>, public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `progressWidth`: ComputedRef<Number>, public val `draw`: KFunction<Unit>, public val `emits`: KFunction<Unit>, public val `secondSelected`: Ref<Boolean>, public val `secondPos`: Ref<Number>) : ((Number) -> Unit) {
    override fun invoke(position: Number) {
        // The first-side refs come before the second-side ones, with draw and emits between them,
        // and this order must stay in step with the signature of the callee.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen__touchmove_fn`(this.`firstSelected`, this.`firstPos`, this.`props`, this.`progressWidth`, this.`draw`, this.`emits`, this.`secondSelected`, this.`secondPos`, position)
    }
}
