/*
 * Has the same three fields and defaults as RotatePressState but is a separate type; its
 * __v_create returns a RotatePressStateBReactiveObject built from this instance and the three
 * flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class RotatePressStateB (
    open var holdTimerId: Number? = null,
    open var rotateTimerId: Number? = null,
    @JsonNotNull
    open var longPressTriggered: Boolean = false
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RotatePressStateBReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
