/*
 * Binds six values fixed at construction so gen_slideUp_fn can be used as a plain (Boolean) ->
 * Unit, with only the Boolean supplied per call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class SlideUpCallback(private val playing: Ref<Boolean>, private val uxTransitionRef: Ref<UniElement?>, private val delay: Number?, private val instance: ComponentInternalInstance, private val props: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val beforeEnd: Ref<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Every call reuses the same Refs, props and instance, so repeated calls act on shared
        // state.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.gen_slideUp_fn(playing, uxTransitionRef, delay, instance, props, beforeEnd, value)
    }
}
