/*
 * Routes each touch-move event to a static slider handler together with the props object, the
 * pressed flag, the move function reference and the component instance captured at construction.
 * The handler's promise is returned, so callers can wait for it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's touchmove handler with its captured state.
internal class TouchmoveFunction(private val props: GenUniModulesUxFrameComponentsUxSliderUxSlider, private val isPressed: Ref<Boolean>, private val _touchmove: KFunction<Unit>, private val __ins: ComponentInternalInstance) : Function1<UniTouchEvent, UTSPromise<Unit>> {
    override fun invoke(p1: UniTouchEvent): UTSPromise<Unit> {
        // isPressed is passed as the Ref itself, so the handler sees the flag's value at the
        // moment of the call.
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_touchmove_fn`(props, isPressed, _touchmove, __ins, p1)
    }
}
