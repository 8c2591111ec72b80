/*
 * Binds playing, beforeEnd, the computed show ref and the component instance into a no-argument
 * function that runs gen_onEnd_fn when invoked.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

internal class OnEndLambda(private val playing: Ref<Boolean>, private val beforeEnd: Ref<Boolean>, private val show: ComputedRef<Boolean>, private val instance: ComponentInternalInstance): () -> Unit {
    override fun invoke() {
        // The refs themselves are passed, not their values, so the callee reads their state at the
        // moment of the call.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.`setup$lambda$17$gen_onEnd_fn`(playing, beforeEnd, show, instance)
    }
}
