/*
 * Turns a two-argument drag callback into a one-argument touch handler by passing the callback and
 * the event to `GenSubpagesSkillVideoDialCropper`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent

internal class HandleStartTouchStart(
    val startTimelineDrag: (String, UniTouchEvent) -> Unit
) : (UniTouchEvent) -> Unit {
    override fun invoke(event: UniTouchEvent) {
        return GenSubpagesSkillVideoDialCropper.gen_handleStartHandleTouchStart_fn(startTimelineDrag, event)
    }
}
