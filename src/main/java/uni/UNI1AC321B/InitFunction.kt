/*
 * Wraps the slider's setup state in a zero-argument callable that can be stored and run later as a
 * Function0. Each invoke hands all twelve captured values to one static handler and returns that
 * handler's promise unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

// Forwards to the slider's init handler with its captured state.
internal class InitFunction(private val modelValue: ComputedRef<Any?>, private val _value: Ref<Number>, private val props: GenUniModulesUxFrameComponentsUxSliderUxSlider, private val _values: Ref<UTSArray<Number>>, private val ctx: kotlin.jvm.internal.Ref.ObjectRef<Any?>, private val uxSliderRef: Ref<UniElement>, private val sliderWidth: Ref<Number>, private val sliderHeight: Ref<Number>, private val firstPos: Ref<Number>, private val getPos: KFunction<Number>, private val secondPos: Ref<Number>, private val draw: KFunction<Unit>) : Function0<UTSPromise<Unit>> {
    /**
     * Takes no parameters, because every input the handler needs was captured at construction.
     */
    override fun invoke(): UTSPromise<Unit> {
        // Argument order must match the handler's parameter list; the Ref objects themselves are
        // passed, so the handler reads their contents at call time.
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`setup$lambda$26$gen_init_fn`(modelValue, _value, props, _values, ctx, uxSliderRef, sliderWidth, sliderHeight, firstPos, getPos, secondPos, draw)
    }
}
