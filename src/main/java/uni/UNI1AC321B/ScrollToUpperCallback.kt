/*
 * Forwards each UniScrollToUpperEvent, with the component instance held since construction, to a
 * static method of GenUniModulesUxFrameComponentsUxScrollUxScroll; nothing else is kept or
 * computed.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniScrollToUpperEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

// Bound reference to the scroll component's scrolltoupper handler.
internal class ScrollToUpperCallback(
    private val instance: ComponentInternalInstance
) : (UniScrollToUpperEvent) -> Unit {
    override fun invoke(value: UniScrollToUpperEvent): Unit {
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_scrolltoupper_fn`(
                instance,
                value)
    }
}
