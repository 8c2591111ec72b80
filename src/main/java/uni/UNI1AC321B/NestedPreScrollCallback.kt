/*
 * Lets a nested pre-scroll listener be a plain function object: each call passes the held
 * component instance and the event to a static method of
 * GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniNestedPreScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

// Bound reference to the scroll component's nestedprescroll handler.
internal class NestedPreScrollCallback(
    private val instance: ComponentInternalInstance
) : (UniNestedPreScrollEvent) -> Unit {
    override fun invoke(value: UniNestedPreScrollEvent): Unit {
        // Instance comes first, then the event, matching the static method's parameter order.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_nestedprescroll_fn`(
                instance,
                value)
    }
}
