/*
 * Supplies a touch-end handler for the cropper image in two forms: a factory that returns a
 * closure and a callable class. Each form binds the image touch state and position refs and
 * forwards every event to a gen_handleImageTouchEnd_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

val handleImageTouchEnd = fun(
	imageTouchState: Ref<ImageTouchState>,
	imageLeft: Ref<Number>,
	imageTop: Ref<Number>
): (
	event: UniTouchEvent
) -> Unit {
	return fun(event: UniTouchEvent) {
		gen_handleImageTouchEnd_fn(imageTouchState, imageLeft, imageTop, event)
	}
}

internal class HandleImageTouchEnd (
    private val imageTouchState: Ref<ImageTouchState>,
    private val imageLeft: Ref<Number>,
    private val imageTop: Ref<Number>
) : Function1<UniTouchEvent, Unit> {
    override operator fun invoke(e: UniTouchEvent) {
        GenSubpagesSkillDigitCropper.gen_handleImageTouchEnd_fn(imageTouchState = imageTouchState, imageLeft = imageLeft, imageTop = imageTop, e = e)
    }
}
