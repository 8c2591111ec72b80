/*
 * Forwards each refresher-abort event to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll, together with the component instance and
 * refresherState ref held since construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's refresherabort handler.
internal class RefresherAbortCallback(
    private val instance: ComponentInternalInstance,
    private val refresherState: Ref<Number>
) : (UniRefresherEvent) -> Unit {
    override fun invoke(value: UniRefresherEvent): Unit {
        // The Ref object itself is passed, not its value, so the static method sees the shared
        // state as it is when the event fires.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_refresherabort_fn`(
                instance,
                refresherState,
                value)
    }
}
