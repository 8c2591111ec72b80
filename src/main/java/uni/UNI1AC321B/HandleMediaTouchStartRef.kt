/*
 * Does for touch start what the move wrapper does for touch move: eleven captured values
 * (readiness flag, touch readers, shared touch state, zoom and position refs, current media sizes)
 * travel with each UniTouchEvent to a function on GenSubpagesSkillVideoDialCropper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

/**
 * touchState has the same Ref type that the move and end wrappers take, so all three handlers
 * share one object when they are built from the same ref.
 */
internal class HandleMediaTouchStartRef(private val mediaReady: Ref<Boolean>, private val readTouchList: (touch: UniTouchEvent) -> UTSArray<UniTouch>, private val touchState: Ref<MediaTouchState__1>, private val getTouchDistance: (touch: UniTouchEvent) -> Number?, private val getTouchMidpointX: (touch: UniTouchEvent) -> Number?, private val getTouchMidpointY: (touch: UniTouchEvent) -> Number?, private val zoomScale: Ref<Number>, private val mediaLeft: Ref<Number>, private val mediaTop: Ref<Number>, private val currentMediaWidth: ComputedRef<Number>, private val currentMediaHeight: ComputedRef<Number>) : (UniTouchEvent) -> Unit {
    override operator fun invoke(touch: UniTouchEvent) {
        GenSubpagesSkillVideoDialCropper.`setup$lambda$121$gen_handleMediaTouchStart_fn`(mediaReady, readTouchList, touchState, getTouchDistance, getTouchMidpointX, getTouchMidpointY, zoomScale, mediaLeft, mediaTop, currentMediaWidth, currentMediaHeight, touch)
    }
}
