/*
 * Wraps the scroll-end listener as a (UniScrollEvent) -> Unit: each call forwards the held
 * component instance and the event to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

// Bound reference to the scroll component's scrollend handler.
internal class ScrollEndCallback(
    private val instance: ComponentInternalInstance
) : (UniScrollEvent) -> Unit {
    override fun invoke(value: UniScrollEvent): Unit {
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_scrollend_fn`(
                instance,
                value)
    }
}
