/*
 * Lets a UniScrollEvent listener be a plain function object: invoke passes the held scrollY ref,
 * scroll component, back-to-top component ref and instance, then the event, to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's scroll handler.
internal class ScrollCallback(
    private val scrollY: Ref<Number>,
    private val scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll,
    private val uxBacktopRef: Ref<GenUniModulesUxFrameComponentsUxBacktopUxBacktop>,
    private val instance: ComponentInternalInstance
) : (UniScrollEvent) -> Unit {
    override fun invoke(value: UniScrollEvent): Unit {
        // The Ref objects are passed as they are, not their current values, so the static method
        // reads the shared state at event time.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_scroll_fn`(
                scrollY,
                scroll,
                uxBacktopRef,
                instance,
                value)
    }
}
