/*
 * Turns the avatar cropper's touch-move logic into a (UniTouchEvent) -> Unit value that can be
 * handed around like a function. The constructor captures the refs, the zoom bounds and the helper
 * lambdas once. Each event forwards all of them, plus the event, to
 * GenSubpagesMeAvatarCropper.gen_handleImageTouchMove_fn. Passing a Ref object passes the object
 * itself, so every event sees its current value.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

/** Bound reference to the avatar cropper's touch-move handler, carrying the setup state it works on. */
internal class HandleImageTouchMoveHandler(
	private val imageReady: Ref<Boolean>, private val getTouchDistance: (event: UniTouchEvent) -> Number, private val imageTouchState: Ref<TwoFingerDragState>, private val minZoom: Number, private val maxZoom: Number, private val getTouchMidpointX: (event: UniTouchEvent) -> Number, private val getTouchMidpointY: (event: UniTouchEvent) -> Number, private val getShellSize: (Number, Number) -> AvatarCropShellSize, private val rotationDeg: Ref<Number>, private val applyTransform: (nextScale: Number, nextLeft: Number, nextTop: Number, nextRotation: Number) -> Unit, private val imageLeft: Ref<Number>, private val getClampedLeft: (rawLeft: Number, scale: Number) -> Number, private val currentShellWidth: ComputedRef<Number>, private val imageTop: Ref<Number>, private val getClampedTop: (rawTop: Number, scale: Number) -> Number, private val currentShellHeight: ComputedRef<Number>,
) : (UniTouchEvent) -> Unit {
	/**
	 * minZoom and maxZoom are plain Numbers fixed at construction. A different zoom range needs a
	 * new handler instance.
	 */
	override fun invoke(event: UniTouchEvent) {
		// The arguments are positional and follow the constructor order, with the event last.
		GenSubpagesMeAvatarCropper.gen_handleImageTouchMove_fn(imageReady, getTouchDistance, imageTouchState, minZoom, maxZoom, getTouchMidpointX, getTouchMidpointY, getShellSize, rotationDeg, applyTransform, imageLeft, getClampedLeft, currentShellWidth, imageTop, getClampedTop, currentShellHeight, event)
	}
}
