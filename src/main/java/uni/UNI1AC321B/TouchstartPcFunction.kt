/*
 * Pointer-event counterpart of the touch-start adapter. It captures the same three values but
 * accepts a UniPointerEvent and calls a separate static handler, whose promise it returns.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uts.UTSPromise

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's pointer touchstart handler with its captured state.
internal class TouchstartPcFunction(private val props: GenUniModulesUxFrameComponentsUxSliderUxSlider, private val _touchstart: KFunction<Unit>, private val __ins: ComponentInternalInstance) : Function1<UniPointerEvent, UTSPromise<Unit>> {
    /**
     * The captured fields never change after construction, so only the event differs between
     * calls.
     */
    override fun invoke(p1: UniPointerEvent): UTSPromise<Unit> {
        // The order of props, function reference, instance and event must match the handler's
        // parameters.
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_touchstartPc_fn`(props, _touchstart, __ins, p1)
    }
}
