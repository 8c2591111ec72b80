/*
 * Wraps the inputs of a touch-start handler as a (UniTouchEvent) -> Unit, so it can be passed as a
 * plain listener. Each call forwards the captured values and the event to a static function.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

internal class GenSubpagesSkillDigitCropperHandleImageTouchStart(private val imageReady: Ref<Boolean>, private val imageTouchState: Ref<ImageTouchState>, private val getTouchDistance: (UniTouchEvent) -> Number, private val getTouchMidpointX: (UniTouchEvent) -> Number, private val getTouchMidpointY: (UniTouchEvent) -> Number, private val zoomScale: Ref<Number>, private val imageLeft: Ref<Number>, private val imageTop: Ref<Number>, private val currentShellWidth: ComputedRef<Number>, private val currentShellHeight: ComputedRef<Number>): (UniTouchEvent) -> Unit {
    override fun invoke(p0: UniTouchEvent) {
        // The Ref objects are passed rather than their values, so the target sees their state at
        // call time.
        GenSubpagesSkillDigitCropper.`setup$lambda$72$gen_handleImageTouchStart_fn`(imageReady, imageTouchState, getTouchDistance, getTouchMidpointX, getTouchMidpointY, zoomScale, imageLeft, imageTop, currentShellWidth, currentShellHeight, p0);
    }
}
