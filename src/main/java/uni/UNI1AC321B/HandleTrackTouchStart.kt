/*
 * Takes the same inputs as `HandleTimelineGestureStart` and forwards them to
 * `gen_handleTrackTouchStart_fn`. Here `pickTimelineHandleByLocalX` comes before
 * `getTimelineTrackLeft`, so keep this argument order when editing.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import kotlin.jvm.internal.Ref.ObjectRef

internal class HandleTrackTouchStart(
    val timelineDragHandle: ObjectRef<String>,
    val totalDurationMs: io.dcloud.uniapp.vue.Ref<Number>,
    val readTouchX: (UniTouchEvent) -> Number,
    val pickTimelineHandleByLocalX: (Number) -> String,
    val getTimelineTrackLeft: () -> Number,
    val beginTimelineDrag: (String, Number) -> Unit
) : (UniTouchEvent) -> Unit {
    override fun invoke(event: UniTouchEvent) {
        return GenSubpagesSkillVideoDialCropper.gen_handleTrackTouchStart_fn(timelineDragHandle, totalDurationMs, readTouchX, pickTimelineHandleByLocalX, getTimelineTrackLeft, beginTimelineDrag, event)
    }
}
