/*
 * Wraps a MediaTouchState so that every read and write of the eleven properties it overrides
 * passes through the framework's reactive hooks. Each getter hands the value held in the wrapped
 * raw object to _tRG, with the property name and the readonly and shallow flags, and returns what
 * _tRG gives back. Each setter first asks __v_canSet, then writes into the raw object and reports
 * the old and new values to _tRS. Wrappers made by __v_clone share one raw object, so they all see
 * the same data.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class MediaTouchStateReactiveObject : MediaTouchState, IUTSReactive<MediaTouchState> {
    /**
     * The wrapped object: every getter reads from it and every setter writes into it, so it holds
     * the only live copy of the values, shared by all clones.
     */
    override var __v_raw: MediaTouchState
    /**
     * Passed to _tRG on every read; the setters in this class do not read it themselves.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Only stored here and handed on by __v_clone; no accessor in this class reads it.
     */
    override var __v_skip: Boolean
    /**
     * The quoted name must match the property exactly, because it is the key handed to both _tRG
     * and _tRS; every property below follows the same pattern.
     */
    override var startX: Number
        get() {
            return _tRG(__v_raw, "startX", __v_raw.startX, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the setter returns before touching the raw object, so the
            // write is dropped silently and _tRS is never called.
            if (!__v_canSet("startX")) {
                return
            }
            val _tmp_raw = __v_raw
            val _tmp_prop = "startX"
            // The old value has to be captured before the assignment below, otherwise _tRS would
            // receive the new value twice.
            val _tmp_oldValue = _tmp_raw.startX
            _tmp_raw.startX = value
            // Runs only after the raw object already holds the new value, and runs even when the
            // new value equals the old one, since nothing here compares them.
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
            // For example, if raw.startZoom is 1 and 2 is assigned, this captures 1, the next line
            // stores 2, and _tRS receives the name "startZoom" with 1 and 2.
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
     * The only Boolean property; its getter and setter follow the same check, write and notify
     * order as the numeric ones.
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
     * The super call copies the raw values into the parent's own fields, but the overridden
     * accessors above never read those copies, so they keep their construction-time values.
     */
    constructor(__v_raw: MediaTouchState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.startX, __v_raw.startY, __v_raw.startLeft, __v_raw.startTop, __v_raw.startMidX, __v_raw.startMidY, __v_raw.startDistance, __v_raw.startZoom, __v_raw.startWidth, __v_raw.startHeight, __v_raw.isPinching) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MediaTouchStateReactiveObject {
        // Builds a new wrapper around the same raw object instead of copying it, so a write
        // through the clone is visible through this wrapper and the reverse; only the three flags
        // can differ.
        return MediaTouchStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip) as MediaTouchStateReactiveObject
    }
}
