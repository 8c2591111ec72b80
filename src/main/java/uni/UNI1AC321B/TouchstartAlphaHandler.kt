/*
 * Wraps a pressed-state ref and a setAlpha function into an object that can be passed wherever a
 * UniTouchEvent handler is expected.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class TouchstartAlphaHandler (
	private val isPressed: Ref<Boolean>,
	private val setAlpha: KFunction<UTSPromise<Unit>>
): Function1<UniTouchEvent, Unit> {
	override fun invoke(event: UniTouchEvent) {
		// Every call forwards the same captured ref and function.
		return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupGenTouchstartAlphaFn(this.isPressed, this.setAlpha, event)
	}
}
