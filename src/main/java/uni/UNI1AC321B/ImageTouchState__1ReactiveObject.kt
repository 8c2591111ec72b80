/*
 * Wraps one ImageTouchState__1 so that every property access goes through the reactive helpers.
 * Reads call _tRG with the raw object, the property name, its current raw value and the readonly
 * and shallow flags. Writes first ask __v_canSet, then store into the raw object and report the
 * old and new values to _tRS. The wrapper's only state is __v_raw and three flags, so wrappers
 * made by __v_clone share one raw object and see each other's writes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Subclassing the plain state class lets a wrapper stand wherever ImageTouchState__1 is expected,
 * while it also implements IUTSReactive over that same type.
 */
class ImageTouchState__1ReactiveObject : ImageTouchState__1, IUTSReactive<ImageTouchState__1> {
    override var __v_raw: ImageTouchState__1;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The super call copies the raw values only to satisfy the base constructor; the overridden
     * accessors below read and write __v_raw instead.
     */
    constructor(
        __v_raw: ImageTouchState__1,
        __v_isReadonly: Boolean,
        __v_isShallow: Boolean,
        __v_skip: Boolean
    ) : super(
        __v_raw.startX,
        __v_raw.startY,
        __v_raw.startLeft,
        __v_raw.startTop,
        __v_raw.startMidX,
        __v_raw.startMidY,
        __v_raw.startDistance,
        __v_raw.startZoom,
        __v_raw.startShellWidth,
        __v_raw.startShellHeight,
        __v_raw.isPinching) {
        // The reference is stored as given, so a write through the wrapper is a write to the
        // caller's object.
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Passes this.__v_raw rather than this, so the clone and the original share one raw object and
     * differ only in the three flags given here.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ImageTouchState__1ReactiveObject {
        return ImageTouchState__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Each getter hands _tRG the raw object, the key string and the value already read from it,
     * together with the current readonly and shallow flags; whatever _tRG returns is what the
     * caller sees.
     */
    override var startX: Number
        get() {
            return _tRG(this.__v_raw, "startX", this.__v_raw.startX, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A write rejected by __v_canSet returns silently: the raw field keeps its value, _tRS
            // is not called and the caller gets no error.
            if (!this.__v_canSet("startX")) {
                return
            }
            // The old value must be read before the assignment, or _tRS would receive the new
            // value twice; for example, setting startX from 10 to 25 reports 10 and then 25.
            val oldValue = this.__v_raw.startX
            this.__v_raw.startX = value
            // By the time _tRS runs, the raw field already returns the new value.
            _tRS(this.__v_raw, "startX", oldValue, value,);
        }
    /**
     * The remaining properties repeat the startX pattern, differing only in the key string, which
     * is the name that __v_canSet, _tRG and _tRS receive.
     */
    override var startY: Number
        get() {
            return _tRG(this.__v_raw, "startY", this.__v_raw.startY, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startY")) {
                return
            }
            val oldValue = this.__v_raw.startY
            this.__v_raw.startY = value
            _tRS(this.__v_raw, "startY", oldValue, value,);
        }
    override var startLeft: Number
        get() {
            return _tRG(this.__v_raw, "startLeft", this.__v_raw.startLeft, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startLeft")) {
                return
            }
            val oldValue = this.__v_raw.startLeft
            this.__v_raw.startLeft = value
            _tRS(this.__v_raw, "startLeft", oldValue, value,);
        }
    override var startTop: Number
        get() {
            return _tRG(this.__v_raw, "startTop", this.__v_raw.startTop, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startTop")) {
                return
            }
            val oldValue = this.__v_raw.startTop
            this.__v_raw.startTop = value
            _tRS(this.__v_raw, "startTop", oldValue, value,);
        }
    override var startMidX: Number
        get() {
            return _tRG(this.__v_raw, "startMidX", this.__v_raw.startMidX, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startMidX")) {
                return
            }
            val oldValue = this.__v_raw.startMidX
            this.__v_raw.startMidX = value
            _tRS(this.__v_raw, "startMidX", oldValue, value,);
        }
    override var startMidY: Number
        get() {
            return _tRG(this.__v_raw, "startMidY", this.__v_raw.startMidY, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startMidY")) {
                return
            }
            val oldValue = this.__v_raw.startMidY
            this.__v_raw.startMidY = value
            _tRS(this.__v_raw, "startMidY", oldValue, value,);
        }
    override var startDistance: Number
        get() {
            return _tRG(this.__v_raw, "startDistance", this.__v_raw.startDistance, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startDistance")) {
                return
            }
            val oldValue = this.__v_raw.startDistance
            this.__v_raw.startDistance = value
            _tRS(this.__v_raw, "startDistance", oldValue, value,);
        }
    override var startZoom: Number
        get() {
            return _tRG(this.__v_raw, "startZoom", this.__v_raw.startZoom, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startZoom")) {
                return
            }
            val oldValue = this.__v_raw.startZoom
            this.__v_raw.startZoom = value
            _tRS(this.__v_raw, "startZoom", oldValue, value,);
        }
    override var startShellWidth: Number
        get() {
            return _tRG(this.__v_raw, "startShellWidth", this.__v_raw.startShellWidth, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startShellWidth")) {
                return
            }
            val oldValue = this.__v_raw.startShellWidth
            this.__v_raw.startShellWidth = value
            _tRS(this.__v_raw, "startShellWidth", oldValue, value,);
        }
    override var startShellHeight: Number
        get() {
            return _tRG(this.__v_raw, "startShellHeight", this.__v_raw.startShellHeight, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("startShellHeight")) {
                return
            }
            val oldValue = this.__v_raw.startShellHeight
            this.__v_raw.startShellHeight = value
            _tRS(this.__v_raw, "startShellHeight", oldValue, value,);
        }
    /**
     * The base default of false never applies here, because the constructor always forwards
     * __v_raw.isPinching.
     */
    override var isPinching: Boolean
        get() {
            return _tRG(this.__v_raw, "isPinching", this.__v_raw.isPinching, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("isPinching")) {
                return
            }
            val oldValue = this.__v_raw.isPinching
            this.__v_raw.isPinching = value
            _tRS(this.__v_raw, "isPinching", oldValue, value,);
        }
}
