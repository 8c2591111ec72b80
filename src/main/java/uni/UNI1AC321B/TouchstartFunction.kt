/*
 * Sends a touch-start event to a static slider handler, together with the props object, the start
 * function reference and the component instance captured at construction. The handler's promise is
 * returned to the caller.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uts.UTSPromise

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's touchstart handler with its captured state.
internal class TouchstartFunction(private val props: GenUniModulesUxFrameComponentsUxSliderUxSlider, private val _touchstart: KFunction<Unit>, private val __ins: ComponentInternalInstance) : Function1<UniTouchEvent, UTSPromise<Unit>> {
    /**
     * Each call forwards the new event with the same captured values.
     */
    override fun invoke(p1: UniTouchEvent): UTSPromise<Unit> {
        // _touchstart is passed as a reference, not run here; the returned promise is the
        // handler's own.
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_touchstart_fn`(props, _touchstart, __ins, p1)
    }
}
