/*
 * Bundles the inputs of a touch-move handler into one callable object. The constructor captures
 * refs, computed shell sizes, zoom bounds and helper callbacks, and each call passes them with the
 * event to a static function on GenSubpagesSkillDigitCropper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

internal class GenSubpagesSkillDigitCropperHandleImageTouchMove(private val imageReady: Ref<Boolean>, private val getTouchDistance: (UniTouchEvent) -> Number, private val imageTouchState: Ref<ImageTouchState>, private val minZoom: Number, private val maxZoom: Number, private val getTouchMidpointX: (UniTouchEvent) -> Number, private val getTouchMidpointY: (UniTouchEvent) -> Number, private val getShellSize: (Number, Number) -> ShellSize, private val rotationDeg: Ref<Number>, private val applyTransform: (Number, Number, Number, Number) -> Unit, private val imageLeft: Ref<Number>, private val getClampedLeft: (Number, Number) -> Number, private val currentShellWidth: ComputedRef<Number>, private val imageTop: Ref<Number>, private val getClampedTop: (Number, Number) -> Number, private val currentShellHeight: ComputedRef<Number>): (UniTouchEvent) -> Unit {
    override fun invoke(p0: UniTouchEvent) {
        // Arguments go by position, with the event last. Several share a type, such as
        // getClampedLeft and getClampedTop, so swapping them would still compile.
        GenSubpagesSkillDigitCropper.`setup$lambda$72$gen_handleImageTouchMove_fn`(imageReady, getTouchDistance, imageTouchState, minZoom, maxZoom, getTouchMidpointX, getTouchMidpointY, getShellSize, rotationDeg, applyTransform, imageLeft, getClampedLeft, currentShellWidth, imageTop, getClampedTop, currentShellHeight, p0);
    }
}
