/*
 * Adapts a (UniRefresherEvent) -> Unit listener: invoke hands the held refresherState ref, scroll
 * component and instance, then the event, to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's refresherpulling handler.
internal class RefresherPullingCallback(
    private val refresherState: Ref<Number>,
    private val scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll,
    private val instance: ComponentInternalInstance
) : (UniRefresherEvent) -> Unit {
    override fun invoke(value: UniRefresherEvent): Unit {
        // Argument order here is refresherState, scroll, instance, event, which is not the order
        // of the constructor-style abort and restore callbacks, so check it against the static
        // method before reordering.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_refresherpulling_fn`(
                refresherState,
                scroll,
                instance,
                value)
    }
}
