/*
 * Holds six values captured at construction and acts as a (Boolean) -> Unit; each call hands them,
 * with its Boolean argument, to gen_slideLeft_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class SlideLeftCallback(private val playing: Ref<Boolean>, private val uxTransitionRef: Ref<UniElement?>, private val delay: Number?, private val instance: ComponentInternalInstance, private val props: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val beforeEnd: Ref<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The argument order must match gen_slideLeft_fn's parameters, and the Boolean always goes
        // last.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.gen_slideLeft_fn(playing, uxTransitionRef, delay, instance, props, beforeEnd, value)
    }
}
