/*
 * Captures the state that gen_fade_fn needs and exposes it as a (Boolean) -> Unit, so the caller
 * supplies only the show flag on each call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class FadeLambda(private val playing: Ref<Boolean>, private val uxTransitionRef: Ref<UniElement>, private val delay: Number, private val instance: ComponentInternalInstance, private val transition: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val beforeEnd: Ref<Boolean>): (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // Show is appended after the six captured values; the Ref holders themselves are passed,
        // so the callee sees their contents at call time rather than at construction.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.`setup$lambda$17$gen_fade_fn`(playing, uxTransitionRef, delay, instance, transition, beforeEnd, show)
    }
}
