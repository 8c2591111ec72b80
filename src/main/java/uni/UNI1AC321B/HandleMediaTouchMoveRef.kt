/*
 * Packages the fifteen dependencies of touch-move handling (readiness flag, touch readers, shared
 * touch state, zoom bounds, position refs and clamp functions) behind a (UniTouchEvent) -> Unit
 * value. Every event is forwarded with all of them to a function on
 * GenSubpagesSkillVideoDialCropper, so this class keeps no logic or state beyond the captured
 * references.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

/**
 * maxZoom is a plain Number fixed at construction, while minZoomScale and the current media sizes
 * are ComputedRefs whose values can differ from one call to the next.
 */
internal class HandleMediaTouchMoveRef(private val mediaReady: Ref<Boolean>, private val readTouchList: (touch: UniTouchEvent) -> UTSArray<UniTouch>, private val getTouchDistance: (touch: UniTouchEvent) -> Number?, private val touchState: Ref<MediaTouchState__1>, private val minZoomScale: ComputedRef<Number>, private val maxZoom: Number, private val getTouchMidpointX: (touch: UniTouchEvent) -> Number?, private val getTouchMidpointY: (touch: UniTouchEvent) -> Number?, private val zoomScale: Ref<Number>, private val mediaLeft: Ref<Number>, private val getClampedLeft: (candidateLeft: Number, width: Number) -> Number, private val currentMediaWidth: ComputedRef<Number>, private val mediaTop: Ref<Number>, private val getClampedTop: (candidateTop: Number, height: Number) -> Number, private val currentMediaHeight: ComputedRef<Number>) : (UniTouchEvent) -> Unit {
    override operator fun invoke(touch: UniTouchEvent) {
        GenSubpagesSkillVideoDialCropper.`setup$lambda$121$gen_handleMediaTouchMove_fn`(mediaReady, readTouchList, getTouchDistance, touchState, minZoomScale, maxZoom, getTouchMidpointX, getTouchMidpointY, zoomScale, mediaLeft, getClampedLeft, currentMediaWidth, mediaTop, getClampedTop, currentMediaHeight, touch)
    }
}
