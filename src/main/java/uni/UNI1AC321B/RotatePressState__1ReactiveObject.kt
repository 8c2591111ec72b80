/*
 * Wraps a RotatePressState__1 so that every read and write of its three properties goes through
 * the reactive hooks. Getters pass the raw value to _tRG with the readonly and shallow flags, and
 * setters write to the raw object and then report the change to _tRS. The wrapper keeps no state
 * of its own beyond the raw reference and three flags. The values passed to the superclass
 * constructor are never read, because each property override redirects to __v_raw.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class RotatePressState__1ReactiveObject(__v_raw: RotatePressState__1, __v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): RotatePressState__1(__v_raw.holdTimerId, __v_raw.rotateTimerId, __v_raw.longPressTriggered), IUTSReactive<RotatePressState__1> {
    override var __v_raw: RotatePressState__1 = __v_raw
    override var __v_isReadonly: kotlin.Boolean = __v_isReadonly
    override var __v_isShallow: kotlin.Boolean = __v_isShallow
    override var __v_skip: kotlin.Boolean = __v_skip
    /**
     * Builds a new wrapper around the same raw object, so writes through either wrapper change one
     * shared RotatePressState__1.
     */
    override fun __v_clone(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): RotatePressState__1ReactiveObject {
        return RotatePressState__1ReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var holdTimerId: Number?
        get() {
            return _tRG(__v_raw, "holdTimerId", __v_raw.holdTimerId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("holdTimerId")) {
                return
            }
            // Read before the assignment so that _tRS receives both the old and the new value.
            val _oldValue = __v_raw.holdTimerId
            __v_raw.holdTimerId = value
            _tRS(__v_raw, "holdTimerId", _oldValue, value)
        }
    override var rotateTimerId: Number?
        get() {
            return _tRG(__v_raw, "rotateTimerId", __v_raw.rotateTimerId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("rotateTimerId")) {
                return
            }
            val _oldValue = __v_raw.rotateTimerId
            __v_raw.rotateTimerId = value
            _tRS(__v_raw, "rotateTimerId", _oldValue, value)
        }
    override var longPressTriggered: Boolean
        get() {
            return _tRG(__v_raw, "longPressTriggered", __v_raw.longPressTriggered, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("longPressTriggered")) {
                return
            }
            val _oldValue = __v_raw.longPressTriggered
            __v_raw.longPressTriggered = value
            _tRS(__v_raw, "longPressTriggered", _oldValue, value)
        }
}
