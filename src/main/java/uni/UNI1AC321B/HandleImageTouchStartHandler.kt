/*
 * Wraps gen_handleImageTouchStart_fn as a touch-event callback that holds ten setup values. Unlike
 * the move handler, it receives zoomScale but no zoom bounds, clamping helpers or applyTransform.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

/** Bound reference to the avatar cropper's touch-start handler, carrying the setup state it works on. */
internal class HandleImageTouchStartHandler(
	private val imageReady: Ref<Boolean>, private val imageTouchState: Ref<TwoFingerDragState>, private val getTouchDistance: (event: UniTouchEvent) -> Number, private val getTouchMidpointX: (event: UniTouchEvent) -> Number, private val getTouchMidpointY: (event: UniTouchEvent) -> Number, private val zoomScale: Ref<Number>, private val imageLeft: Ref<Number>, private val imageTop: Ref<Number>, private val currentShellWidth: ComputedRef<Number>, private val currentShellHeight: ComputedRef<Number>,
) : (UniTouchEvent) -> Unit {
	/**
	 * The refs and computed refs are passed as objects, not as snapshot values, so the function
	 * reads their values at the moment the touch starts.
	 */
	override fun invoke(event: UniTouchEvent) {
		GenSubpagesMeAvatarCropper.gen_handleImageTouchStart_fn(imageReady, imageTouchState, getTouchDistance, getTouchMidpointX, getTouchMidpointY, zoomScale, imageLeft, imageTop, currentShellWidth, currentShellHeight, event)
	}
}
