/*
 * Wraps a MediaTouchState__1 so that reads and writes of its eleven properties go through the
 * framework's reactive hooks rather than straight to fields. A read passes the raw object, the
 * property name, the current raw value and the readonly and shallow flags to _tRG and returns its
 * result. A write is gated by __v_canSet, stored into the raw object, then reported to _tRS with
 * the old and new values. __v_clone yields more wrappers over the same raw instance with other
 * flags, so all of them read and write one shared object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class MediaTouchState__1ReactiveObject : MediaTouchState__1, IUTSReactive<MediaTouchState__1> {
    /**
     * The wrapped instance, as passed in by MediaTouchState__1.__v_create; every accessor goes
     * through it, never through fields of this wrapper.
     */
    override var __v_raw: MediaTouchState__1
    /**
     * Together with the shallow flag below, forwarded to _tRG on every read; the setters here do
     * not check it themselves.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Kept only so that __v_clone can pass it on; nothing else in this class reads it.
     */
    override var __v_skip: Boolean
    /**
     * The quoted name is the key given to _tRG and _tRS, so renaming the property means changing
     * this string and the one in the setter as well.
     */
    override var startX: Number
        get() {
            return _tRG(__v_raw, "startX", __v_raw.startX, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write leaves the raw object unchanged and sends nothing to _tRS; the
            // caller is not told.
            if (!__v_canSet("startX")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startX"
            // Reading the old value before the assignment is what lets _tRS see both the value
            // being replaced and the new one.
            val _tmp_oldValue = _tmp_raw.startX
            _tmp_raw.startX = value
            // Called after the store and with no equality check, so assigning the same value again
            // still reports it.
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startY: Number
        get() {
            return _tRG(__v_raw, "startY", __v_raw.startY, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startY")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startY"
            val _tmp_oldValue = _tmp_raw.startY
            _tmp_raw.startY = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startLeft: Number
        get() {
            return _tRG(__v_raw, "startLeft", __v_raw.startLeft, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startLeft")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startLeft"
            val _tmp_oldValue = _tmp_raw.startLeft
            _tmp_raw.startLeft = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startTop: Number
        get() {
            return _tRG(__v_raw, "startTop", __v_raw.startTop, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startTop")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startTop"
            val _tmp_oldValue = _tmp_raw.startTop
            _tmp_raw.startTop = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startMidX: Number
        get() {
            return _tRG(__v_raw, "startMidX", __v_raw.startMidX, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startMidX")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startMidX"
            val _tmp_oldValue = _tmp_raw.startMidX
            _tmp_raw.startMidX = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startMidY: Number
        get() {
            return _tRG(__v_raw, "startMidY", __v_raw.startMidY, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startMidY")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startMidY"
            val _tmp_oldValue = _tmp_raw.startMidY
            _tmp_raw.startMidY = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startDistance: Number
        get() {
            return _tRG(__v_raw, "startDistance", __v_raw.startDistance, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startDistance")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startDistance"
            // For example, if raw.startDistance is 40 and 55 is assigned, 40 is captured here, 55
            // is stored, and _tRS gets the name "startDistance" with 40 and 55.
            val _tmp_oldValue = _tmp_raw.startDistance
            _tmp_raw.startDistance = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startZoom: Number
        get() {
            return _tRG(__v_raw, "startZoom", __v_raw.startZoom, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startZoom")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startZoom"
            val _tmp_oldValue = _tmp_raw.startZoom
            _tmp_raw.startZoom = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startWidth: Number
        get() {
            return _tRG(__v_raw, "startWidth", __v_raw.startWidth, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startWidth")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startWidth"
            val _tmp_oldValue = _tmp_raw.startWidth
            _tmp_raw.startWidth = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    override var startHeight: Number
        get() {
            return _tRG(__v_raw, "startHeight", __v_raw.startHeight, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("startHeight")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startHeight"
            val _tmp_oldValue = _tmp_raw.startHeight
            _tmp_raw.startHeight = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    /**
     * The Boolean property takes the same gate, capture, store and notify path as the numeric
     * ones.
     */
    override var isPinching: Boolean
        get() {
            return _tRG(__v_raw, "isPinching", __v_raw.isPinching, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isPinching")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "isPinching"
            val _tmp_oldValue = _tmp_raw.isPinching
            _tmp_raw.isPinching = value
            _tRS(_tmp_raw, _tmp_prop, _tmp_oldValue, value)
        }
    /**
     * The values passed to super only fill the parent's fields once; the overridden accessors
     * above never consult them, so they go stale as soon as the raw object changes.
     */
    constructor(__v_raw: MediaTouchState__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.startX, __v_raw.startY, __v_raw.startLeft, __v_raw.startTop, __v_raw.startMidX, __v_raw.startMidY, __v_raw.startDistance, __v_raw.startZoom, __v_raw.startWidth, __v_raw.startHeight, __v_raw.isPinching) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MediaTouchState__1ReactiveObject {
        // Shares __v_raw with this wrapper rather than copying it, so only the three flags
        // separate the clone from the original.
        return MediaTouchState__1ReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip) as MediaTouchState__1ReactiveObject
    }
}
