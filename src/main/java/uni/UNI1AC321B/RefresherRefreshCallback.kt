/*
 * Routes each refresher-refresh event to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll, passing along the refresherState ref and
 * component instance captured at construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's refresherrefresh handler.
internal class RefresherRefreshCallback(
    private val refresherState: Ref<Number>,
    private val instance: ComponentInternalInstance
) : (UniRefresherEvent) -> Unit {
    override fun invoke(value: UniRefresherEvent): Unit {
        // State comes before instance here; the static method's parameters must keep this order.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_refresherrefresh_fn`(
                refresherState,
                instance,
                value)
    }
}
