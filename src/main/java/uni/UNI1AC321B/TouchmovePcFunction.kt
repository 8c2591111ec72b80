/*
 * Pointer-event version of the touch-move adapter. It captures the same four values but takes a
 * UniPointerEvent and calls a separate static handler, passing its promise back unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's pointer touchmove handler with its captured state.
internal class TouchmovePcFunction(private val props: GenUniModulesUxFrameComponentsUxSliderUxSlider, private val isPressed: Ref<Boolean>, private val _touchmove: KFunction<Unit>, private val __ins: ComponentInternalInstance) : Function1<UniPointerEvent, UTSPromise<Unit>> {
    /**
     * One instance can serve many events: the captured fields stay fixed between calls, and only
     * the event argument changes.
     */
    override fun invoke(p1: UniPointerEvent): UTSPromise<Unit> {
        // Argument order matches the handler's parameter list, with the event last.
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_touchmovePc_fn`(props, isPressed, _touchmove, __ins, p1)
    }
}
