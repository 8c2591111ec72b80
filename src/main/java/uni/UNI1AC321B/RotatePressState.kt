/*
 * Holds two nullable timer ids, both null by default, and a longPressTriggered flag that defaults
 * to false; __v_create wraps the instance in RotatePressStateReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class RotatePressState (
    open var holdTimerId: Number? = null,
    open var rotateTimerId: Number? = null,
    @JsonNotNull
    open var longPressTriggered: Boolean = false
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RotatePressStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
