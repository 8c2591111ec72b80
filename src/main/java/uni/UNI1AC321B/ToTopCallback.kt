/*
 * Takes no event: each call hands the held direction computed ref and the scrollTop and scrollLeft
 * refs to a static method of GenUniModulesUxFrameComponentsUxScrollUxScroll.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's toTop handler.
internal class ToTopCallback(
    private val direction: ComputedRef<String>,
    private val scrollTop: Ref<Number>,
    private val scrollLeft: Ref<Number>
) : () -> Unit {
    override fun invoke(): Unit {
        // All three are passed as ref objects, so their values are read when the call runs.
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_toTop_fn`(
                direction,
                scrollTop,
                scrollLeft)
    }
}
