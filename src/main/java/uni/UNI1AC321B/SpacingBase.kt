/*
 * Holds three reactive spacing values from one base: normal is the base, small is five less and
 * large five more, so 10 gives 5, 10, 15; reset recomputes all three.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.minus
import io.dcloud.uts.plus

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class SpacingBase (spacing: Number) {
    var normal: Ref<Number> = ref(0)
    var small: Ref<Number> = ref(0)
    var large: Ref<Number> = ref(0)
    init {
        this.normal.value = spacing
        this.small.value = spacing - 5
        this.large.value = spacing + 5
    }
    open fun reset(spacing: Number) {
        this.normal.value = spacing
        this.small.value = spacing - 5
        this.large.value = spacing + 5
    }
}
