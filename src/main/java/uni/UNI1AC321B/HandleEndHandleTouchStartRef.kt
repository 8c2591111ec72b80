/*
 * Adapts the two-argument startTimelineDrag into a one-argument touch handler that passes it and
 * each UniTouchEvent to a function on GenSubpagesSkillVideoDialCropper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent

internal class HandleEndHandleTouchStartRef(private val startTimelineDrag: (startValue: String, touch: UniTouchEvent) -> Unit) : (UniTouchEvent) -> Unit {
    override operator fun invoke(touch: UniTouchEvent) {
        GenSubpagesSkillVideoDialCropper.`setup$lambda$121$gen_handleEndHandleTouchStart_fn`(startTimelineDrag, touch)
    }
}
