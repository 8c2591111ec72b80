/*
 * Packages the media touch-start handler as a function value of type (UniTouchEvent) -> Unit so it
 * can be passed wherever such a function is expected. It holds the page's refs and helper lambdas
 * and forwards them, together with each event, to gen_handleMediaTouchStart_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

internal class MediaTouchStartHandler(
	public val mediaReady: Ref<Boolean>,
	public val touchState: Ref<MediaTouchState>,
	public val getTouchDistance: (ev: UniTouchEvent) -> Number,
	public val getTouchMidpointX: (ev: UniTouchEvent) -> Number,
	public val getTouchMidpointY: (ev: UniTouchEvent) -> Number,
	public val zoomScale: Ref<Number>,
	public val mediaLeft: Ref<Number>,
	public val mediaTop: Ref<Number>,
	public val currentMediaWidth: ComputedRef<Number>,
	public val currentMediaHeight: ComputedRef<Number>
) : (UniTouchEvent) -> Unit {
	/**
	 * The arguments are passed positionally and must follow that function's parameter order.
	 */
	override fun invoke(touchEvent: UniTouchEvent) {
		gen_handleMediaTouchStart_fn(this.mediaReady, this.touchState, this.getTouchDistance, this.getTouchMidpointX, this.getTouchMidpointY, this.zoomScale, this.mediaLeft, this.mediaTop, this.currentMediaWidth, this.currentMediaHeight, touchEvent)
	}
}
