/*
 * Turns a pointer-leave event into a call on a static slider handler, supplying the pressed flag
 * and the end-of-touch function reference captured at construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's mouseleave handler with its captured state.
internal class MouseleaveFunction(private val isPressed: Ref<Boolean>, private val _touchend: KFunction<Unit>) : Function1<UniPointerEvent, Unit> {
    override fun invoke(p1: UniPointerEvent) {
        // The event goes last, after the captured state, and nothing is returned.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_mouseleave_fn`(isPressed, _touchend, p1)
    }
}
