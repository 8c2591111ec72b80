/*
 * Works as a touch-move handler that captures the drag state once and passes it, with each event,
 * to `gen_handleTimelineHandleTouchMove_fn`. The `ObjectRef` fields are mutable cells, so values
 * the called function stores there carry over to later move events.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import kotlin.jvm.internal.Ref.ObjectRef

internal class HandleTimelineHandleTouchMove(
    val timelineDragHandle: ObjectRef<String>,
    val totalDurationMs: io.dcloud.uniapp.vue.Ref<Number>,
    val timelineLastMoveTick: ObjectRef<Number>,
    val readTouchX: (UniTouchEvent) -> Number,
    val timelineDragStartX: ObjectRef<Number>,
    val timelineContentWidth: Number,
    val visibleWindowDurationMs: ComputedRef<Number>,
    val timelineDragEndMs: ObjectRef<Number>,
    val timelineDragStartMs: ObjectRef<Number>,
    val minClipDurationMs: Number,
    val applyTimelineRange: (Number, Number) -> Unit,
    val syncTimelineVisuals: () -> Unit
) : (UniTouchEvent) -> Unit {
    override fun invoke(event: UniTouchEvent) {
        return GenSubpagesSkillVideoDialCropper.gen_handleTimelineHandleTouchMove_fn(timelineDragHandle, totalDurationMs, timelineLastMoveTick, readTouchX, timelineDragStartX, timelineContentWidth, visibleWindowDurationMs, timelineDragEndMs, timelineDragStartMs, minClipDurationMs, applyTimelineRange, syncTimelineVisuals, event)
    }
}
