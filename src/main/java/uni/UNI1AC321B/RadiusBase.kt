/*
 * Holds three reactive radius refs derived from one base value: small is two less and large is two
 * more.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.minus
import io.dcloud.uts.plus

internal open class RadiusBase (radius: Number) {
    var normal: Ref<Number> = ref(0);
    var small: Ref<Number> = ref(0);
    var large: Ref<Number> = ref(0);
    /**
     * Uses the same derivation as init, so a radius of 8 gives normal 8, small 6 and large 10.
     */
    fun reset(radius: Number) {
        normal.value = radius;
        small.value = radius - 2;
        large.value = radius + 2;
    }
    init {
        normal.value = radius;
        small.value = radius - 2;
        large.value = radius + 2;
    }
}
