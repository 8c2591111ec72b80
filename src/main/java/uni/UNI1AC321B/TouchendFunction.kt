/*
 * Lets a touch-end event reach a static slider handler along with the end-of-touch function
 * reference and the component instance this object was built with.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

// Forwards to the slider's touchend handler with its captured state.
internal class TouchendFunction(private val _touchend: KFunction<Unit>, private val __ins: ComponentInternalInstance) : Function1<UniTouchEvent, Unit> {
    override fun invoke(p1: UniTouchEvent) {
        // _touchend is handed over as a reference and is not called here; any call to it happens
        // inside the handler.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_touchend_fn`(_touchend, __ins, p1)
    }
}
