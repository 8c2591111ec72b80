/*
 * Wraps a pressed-state ref and a setColor function into an object that can be passed wherever a
 * UniTouchEvent handler is expected.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class TouchstartColorHandler (
	private val isPressed: Ref<Boolean>,
	private val setColor: KFunction<UTSPromise<Unit>>
): Function1<UniTouchEvent, Unit> {
	override fun invoke(event: UniTouchEvent) {
		// All handling lives in the static setup function.
		return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupGenTouchstartColorFn(this.isPressed, this.setColor, event)
	}
}
