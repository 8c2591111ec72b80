/*
 * Holds three non-null numbers, h, s and b. __v_create wraps this instance in an HSBReactiveObject
 * carrying the requested readonly, shallow and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

internal open class HSB (
    @JsonNotNull
    open var h: Number,
    @JsonNotNull
    open var s: Number,
    @JsonNotNull
    open var b: Number,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HSBReactiveObject(this as HSB, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
