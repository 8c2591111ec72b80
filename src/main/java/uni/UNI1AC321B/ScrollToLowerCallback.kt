/*
 * Routes each UniScrollToLowerEvent to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll, passing the scroll component, loadmoreState ref
 * and instance captured at construction ahead of the event.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniScrollToLowerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's scrolltolower handler.
internal class ScrollToLowerCallback(
    private val scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll,
    private val loadmoreState: Ref<Number>,
    private val instance: ComponentInternalInstance
) : (UniScrollToLowerEvent) -> Unit {
    override fun invoke(value: UniScrollToLowerEvent): Unit {
        // Order is scroll, loadmoreState, instance, event; the Ref object is passed itself, so the
        // static method sees its value at event time.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_scrolltolower_fn`(
                scroll,
                loadmoreState,
                instance,
                value)
    }
}
