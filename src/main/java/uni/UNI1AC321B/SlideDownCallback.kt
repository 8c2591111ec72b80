/*
 * Packs six values fixed at construction into a (Boolean) -> Unit, so gen_slideDown_fn can be
 * passed wherever such a function is expected.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class SlideDownCallback(private val playing: Ref<Boolean>, private val uxTransitionRef: Ref<UniElement?>, private val delay: Number?, private val instance: ComponentInternalInstance, private val props: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val beforeEnd: Ref<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The Refs are passed as objects, so the callee sees what they hold now, not at
        // construction.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.gen_slideDown_fn(playing, uxTransitionRef, delay, instance, props, beforeEnd, value)
    }
}
