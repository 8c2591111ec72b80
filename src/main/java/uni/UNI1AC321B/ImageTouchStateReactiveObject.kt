/*
 * Wraps a raw ImageTouchState so that each of its eleven properties is routed through the uni-app
 * Vue reactivity helpers. ImageTouchState.__v_create builds this wrapper. __v_clone makes another
 * wrapper over the same raw object with different readonly, shallow or skip flags. Getters hand
 * the raw value to _tRG and return its result. Setters ask __v_canSet first, then write the raw
 * field and report the old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads are tracked and writes trigger updates on the raw ImageTouchState
class ImageTouchStateReactiveObject: ImageTouchState, IUTSReactive<ImageTouchState> {
    /**
     * Every accessor below reads and writes this one object, and clones made by __v_clone share
     * it, so a change through any wrapper lands in the same state.
     */
    override var __v_raw: ImageTouchState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The superclass constructor demands all eleven values, so the raw ones are passed up, but the
     * overriding accessors never read those inherited copies, only __v_raw.
     */
    constructor(__v_raw: ImageTouchState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.startX, __v_raw.startY, __v_raw.startLeft, __v_raw.startTop, __v_raw.startMidX, __v_raw.startMidY, __v_raw.startDistance, __v_raw.startZoom, __v_raw.startShellWidth, __v_raw.startShellHeight, __v_raw.isPinching) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Only the flags differ, and the raw object is shared rather than copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ImageTouchStateReactiveObject {
        return ImageTouchStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var startX: Number
        get() {
            // Passes the key, the current raw value and the readonly and shallow flags to _tRG,
            // and the caller gets _tRG's result cast to Number.
            return _tRG(__v_raw, "startX", __v_raw.startX, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            // A rejected key makes the assignment a silent no-op: the raw field keeps its value
            // and _tRS is not called.
            if (!__v_canSet("startX")) {
                return
            }
            // The old value is read before the write so _tRS gets the previous value. Setting
            // startX from 10 to 25 reports 10 and 25, whereas reading it afterwards would report
            // 25 twice.
            val startX = __v_raw.startX
            __v_raw.startX = value
            _tRS(__v_raw, "startX", startX, value)
        }
    /**
     * This and every property below follows the startX pattern, with the property name as the key
     * string in each call, so renaming a property means changing its strings too.
     */
    override var startY: Number
        get() {
            return _tRG(__v_raw, "startY", __v_raw.startY, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startY")) {
                return
            }
            val startY = __v_raw.startY
            __v_raw.startY = value
            _tRS(__v_raw, "startY", startY, value)
        }
    override var startLeft: Number
        get() {
            return _tRG(__v_raw, "startLeft", __v_raw.startLeft, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startLeft")) {
                return
            }
            val startLeft = __v_raw.startLeft
            __v_raw.startLeft = value
            _tRS(__v_raw, "startLeft", startLeft, value)
        }
    override var startTop: Number
        get() {
            return _tRG(__v_raw, "startTop", __v_raw.startTop, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startTop")) {
                return
            }
            val startTop = __v_raw.startTop
            __v_raw.startTop = value
            _tRS(__v_raw, "startTop", startTop, value)
        }
    override var startMidX: Number
        get() {
            return _tRG(__v_raw, "startMidX", __v_raw.startMidX, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startMidX")) {
                return
            }
            val startMidX = __v_raw.startMidX
            __v_raw.startMidX = value
            _tRS(__v_raw, "startMidX", startMidX, value)
        }
    override var startMidY: Number
        get() {
            return _tRG(__v_raw, "startMidY", __v_raw.startMidY, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startMidY")) {
                return
            }
            val startMidY = __v_raw.startMidY
            __v_raw.startMidY = value
            _tRS(__v_raw, "startMidY", startMidY, value)
        }
    override var startDistance: Number
        get() {
            return _tRG(__v_raw, "startDistance", __v_raw.startDistance, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startDistance")) {
                return
            }
            val startDistance = __v_raw.startDistance
            __v_raw.startDistance = value
            _tRS(__v_raw, "startDistance", startDistance, value)
        }
    override var startZoom: Number
        get() {
            return _tRG(__v_raw, "startZoom", __v_raw.startZoom, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startZoom")) {
                return
            }
            val startZoom = __v_raw.startZoom
            __v_raw.startZoom = value
            _tRS(__v_raw, "startZoom", startZoom, value)
        }
    override var startShellWidth: Number
        get() {
            return _tRG(__v_raw, "startShellWidth", __v_raw.startShellWidth, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startShellWidth")) {
                return
            }
            val startShellWidth = __v_raw.startShellWidth
            __v_raw.startShellWidth = value
            _tRS(__v_raw, "startShellWidth", startShellWidth, value)
        }
    override var startShellHeight: Number
        get() {
            return _tRG(__v_raw, "startShellHeight", __v_raw.startShellHeight, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("startShellHeight")) {
                return
            }
            val startShellHeight = __v_raw.startShellHeight
            __v_raw.startShellHeight = value
            _tRS(__v_raw, "startShellHeight", startShellHeight, value)
        }
    override var isPinching: Boolean
        get() {
            // The result is cast to Boolean here because isPinching is the only property that is
            // not a Number.
            return _tRG(__v_raw, "isPinching", __v_raw.isPinching, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(value) {
            if (!__v_canSet("isPinching")) {
                return
            }
            // Flipping the flag from false to true reports false, then true, to _tRS.
            val isPinching = __v_raw.isPinching
            __v_raw.isPinching = value
            _tRS(__v_raw, "isPinching", isPinching, value)
        }
}
