/*
 * Handles a touch-move event by passing the event, the ready flag, the touch helpers, the zoom
 * limits, the position refs and the clamp functions to the cropper's shared touch-move function.
 * The Ref objects are passed as they are, so any change the handler makes to zoomScale, mediaLeft
 * or mediaTop is seen by every other holder of those refs. If it is built with the same
 * touchState, mediaLeft and mediaTop as HandleMediaTouchEndAction, both handlers act on one
 * gesture state and position.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

class HandleMediaTouchMoveAction(
    private val mediaReady: Ref<Boolean>,
    private val getTouchDistance: (UniTouchEvent) -> Number,
    private val touchState: Ref<MediaTouchState>,
    private val minZoomScale: ComputedRef<Number>,
    private val maxZoom: Number,
    private val getTouchMidpointX: (UniTouchEvent) -> Number,
    private val getTouchMidpointY: (UniTouchEvent) -> Number,
    private val zoomScale: Ref<Number>,
    private val mediaLeft: Ref<Number>,
    private val getClampedLeft: (Number, Number) -> Number,
    private val currentMediaWidth: ComputedRef<Number>,
    private val mediaTop: Ref<Number>,
    private val getClampedTop: (Number, Number) -> Number,
    private val currentMediaHeight: ComputedRef<Number>
) : (UniTouchEvent) -> Unit {
    /**
     * The arguments follow the handler's parameter order exactly, with the event last; each clamp
     * function sits next to the size it works with.
     */
    override operator fun invoke(event: UniTouchEvent) {
        GenSubpagesSkillAnimationDialCropper.`setup$lambda$103$gen_handleMediaTouchMove_fn`(
            this.mediaReady,
            this.getTouchDistance,
            this.touchState,
            this.minZoomScale,
            this.maxZoom,
            this.getTouchMidpointX,
            this.getTouchMidpointY,
            this.zoomScale,
            this.mediaLeft,
            this.getClampedLeft,
            this.currentMediaWidth,
            this.mediaTop,
            this.getClampedTop,
            this.currentMediaHeight,
            event
        )
    }
}
