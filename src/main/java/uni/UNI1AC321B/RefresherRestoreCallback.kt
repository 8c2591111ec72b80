/*
 * Hands each refresher-restore event to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll, along with the component instance and
 * refresherState ref held since construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's refresherrestore handler.
internal class RefresherRestoreCallback(
    private val instance: ComponentInternalInstance,
    private val refresherState: Ref<Number>
) : (UniRefresherEvent) -> Unit {
    override fun invoke(value: UniRefresherEvent): Unit {
        // Instance then refresherState then event, the same order as the abort callback.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_refresherrestore_fn`(
                instance,
                refresherState,
                value)
    }
}
