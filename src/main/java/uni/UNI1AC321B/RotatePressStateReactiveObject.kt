/*
 * Wraps a RotatePressState so that the two timer ids and the long-press flag are read through _tRG
 * and written through _tRS, with the raw object as the only store. Callers change state by
 * assigning properties on the wrapper. Each setter first asks __v_canSet for the key, then writes
 * the raw object, then reports the old and new values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class RotatePressStateReactiveObject: RotatePressState, IUTSReactive<RotatePressState> {
    override var __v_raw: RotatePressState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Values copied into super are a construction-time snapshot that the overridden accessors
     * below never consult.
     */
    constructor(__v_raw: RotatePressState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.holdTimerId, __v_raw.rotateTimerId, __v_raw.longPressTriggered) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone shares __v_raw with this wrapper, so timer ids set through one are visible through
     * the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RotatePressStateReactiveObject {
        return RotatePressStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * A null id is stored and reported like any other value; no setter here treats null specially.
     */
    override var holdTimerId: Number?
        get() {
            return _tRG(__v_raw, "holdTimerId", __v_raw.holdTimerId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns without touching __v_raw or calling _tRS, so the caller gets
            // no error.
            if (!__v_canSet("holdTimerId")) {
                return
            }
            val oldValue = __v_raw.holdTimerId
            __v_raw.holdTimerId = value
            _tRS(__v_raw, "holdTimerId", oldValue, value)
        }
    override var rotateTimerId: Number?
        get() {
            return _tRG(__v_raw, "rotateTimerId", __v_raw.rotateTimerId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("rotateTimerId")) {
                return
            }
            val oldValue = __v_raw.rotateTimerId
            __v_raw.rotateTimerId = value
            _tRS(__v_raw, "rotateTimerId", oldValue, value)
        }
    /**
     * The flag is not tied to the timer ids: each setter changes only its own key.
     */
    override var longPressTriggered: Boolean
        get() {
            return _tRG(__v_raw, "longPressTriggered", __v_raw.longPressTriggered, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("longPressTriggered")) {
                return
            }
            val oldValue = __v_raw.longPressTriggered
            __v_raw.longPressTriggered = value
            _tRS(__v_raw, "longPressTriggered", oldValue, value)
        }
}
