/*
 * Acts like the touch-start color handler, but takes a UniPointerEvent instead of a UniTouchEvent,
 * with the same pressed-state ref and setColor function.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class TouchstartPcColorHandler (
	private val isPressed: Ref<Boolean>,
	private val setColor: KFunction<UTSPromise<Unit>>
): Function1<UniPointerEvent, Unit> {
	override fun invoke(event: UniPointerEvent) {
		// Every call forwards the same captured ref and function.
		return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupGenTouchstartPcColorFn(this.isPressed, this.setColor, event)
	}
}
