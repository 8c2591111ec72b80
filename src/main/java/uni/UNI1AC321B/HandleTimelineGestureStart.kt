/*
 * Packages timeline state and helper lambdas as a touch-start handler. Each call hands all of
 * them, plus the event, to `gen_handleTimelineGestureStart_fn`, which gets them in the order
 * declared here.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import kotlin.jvm.internal.Ref.ObjectRef

internal class HandleTimelineGestureStart(
    val timelineDragHandle: ObjectRef<String>,
    val totalDurationMs: io.dcloud.uniapp.vue.Ref<Number>,
    val readTouchX: (UniTouchEvent) -> Number,
    val getTimelineTrackLeft: () -> Number,
    val pickTimelineHandleByLocalX: (Number) -> String,
    val beginTimelineDrag: (String, Number) -> Unit
) : (UniTouchEvent) -> Unit {
    override fun invoke(event: UniTouchEvent) {
        return GenSubpagesSkillVideoDialCropper.gen_handleTimelineGestureStart_fn(timelineDragHandle, totalDurationMs, readTouchX, getTimelineTrackLeft, pickTimelineHandleByLocalX, beginTimelineDrag, event)
    }
}
