/*
 * Acts as a (Boolean) -> Unit that keeps six values from construction and forwards them, with the
 * call's Boolean, to gen_zoom_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class ZoomCallback(private val playing: Ref<Boolean>, private val uxTransitionRef: Ref<UniElement?>, private val delay: Number?, private val instance: ComponentInternalInstance, private val props: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val beforeEnd: Ref<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // delay may be null, and it is passed on unchanged; how null is handled rests with
        // gen_zoom_fn.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.gen_zoom_fn(playing, uxTransitionRef, delay, instance, props, beforeEnd, value)
    }
}
