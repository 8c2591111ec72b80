/*
 * Turns gen_slideRight_fn plus six bound values into a one-argument (Boolean) -> Unit that can be
 * stored or passed on and called later.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class SlideRightCallback(private val playing: Ref<Boolean>, private val uxTransitionRef: Ref<UniElement?>, private val delay: Number?, private val instance: ComponentInternalInstance, private val props: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val beforeEnd: Ref<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The Refs stay live and shared, so changes made to them after construction are visible
        // here.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.gen_slideRight_fn(playing, uxTransitionRef, delay, instance, props, beforeEnd, value)
    }
}
