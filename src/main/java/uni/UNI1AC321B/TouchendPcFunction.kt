/*
 * Pointer-event counterpart of the touch-end adapter. A UniPointerEvent, not a UniTouchEvent, goes
 * to a separate static handler that receives the same two captured values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's pointer touchend handler with its captured state.
internal class TouchendPcFunction(private val _touchend: KFunction<Unit>, private val __ins: ComponentInternalInstance) : Function1<UniPointerEvent, Unit> {
    override fun invoke(p1: UniPointerEvent) {
        // Returns Unit, so callers cannot see whether the handler acted on the event.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_touchendPc_fn`(_touchend, __ins, p1)
    }
}
