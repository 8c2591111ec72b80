/*
 * Works as a touch-end handler that forwards the shared drag-handle cell, both callbacks and the
 * event to `gen_handleTimelineHandleTouchEnd_fn`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import kotlin.jvm.internal.Ref.ObjectRef

internal class HandleTimelineHandleTouchEnd(
    val timelineDragHandle: ObjectRef<String>,
    val setHandleBarActive: (String) -> Unit,
    val seekVideoToClipStart: () -> Unit
) : (UniTouchEvent) -> Unit {
    override fun invoke(event: UniTouchEvent) {
        return GenSubpagesSkillVideoDialCropper.gen_handleTimelineHandleTouchEnd_fn(timelineDragHandle, setHandleBarActive, seekVideoToClipStart, event)
    }
}
