/*
 * Takes the general UniEvent rather than a scroll-specific event and forwards it, with the held
 * component instance, to a static method of GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

// Bound reference to the scroll component's stopnestedscroll handler.
internal class StopNestedScrollCallback(
    private val instance: ComponentInternalInstance
) : (UniEvent) -> Unit {
    override fun invoke(value: UniEvent): Unit {
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_stopnestedscroll_fn`(
                instance,
                value)
    }
}
