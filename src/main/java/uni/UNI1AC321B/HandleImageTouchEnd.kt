package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

/**
 * Binds the refs once and returns a per-event handler that delegates to
 * gen_handleImageTouchEnd_fn.
 */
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
