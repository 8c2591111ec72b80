/*
 * Unlike the other scroll callbacks, this one returns a Boolean: invoke passes the held scroll
 * component and instance with the event to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniStartNestedScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

// Bound reference to the scroll component's startnestedscroll handler.
internal class StartNestedScrollCallback(
    private val scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll,
    private val instance: ComponentInternalInstance
) : (UniStartNestedScrollEvent) -> Boolean {
    override fun invoke(value: UniStartNestedScrollEvent): Boolean {
        // The static method's Boolean goes back to the caller unchanged.
        return GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_startnestedscroll_fn`(
                scroll,
                instance,
                value)
    }
}
