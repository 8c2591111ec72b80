/*
 * Ends a touch as a no-argument callback that forwards props, isPressed, emits and both selection
 * flags to gen__touchend_fn, and unlike the start and move handlers it takes no position.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class TouchendHandler (public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `isPressed`: Ref<Boolean>, public val `emits`: KFunction<Unit>, public val `firstSelected`: Ref<Boolean>, public val `secondSelected`: Ref<Boolean>) : (() -> Unit) {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen__touchend_fn`(this.`props`, this.`isPressed`, this.`emits`, this.`firstSelected`, this.`secondSelected`)
    }
}
