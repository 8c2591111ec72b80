/*
 * Wraps a CoordsType so that every read and write of its five properties goes through the uni-app
 * reactivity helpers. Each getter passes the raw object, the key, the raw value and the readonly
 * and shallow flags to _tRG and returns its result. Each setter asks __v_canSet first, writes the
 * raw object, then reports the old and new value to _tRS. All state lives in __v_raw, which clones
 * share.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor receives the raw object's current values, but every property below is
 * overridden to read and write __v_raw, so those inherited values are not what callers see.
 */
class CoordsTypeReactiveObject(__v_raw: CoordsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : CoordsType(__v_raw.x, __v_raw.y, __v_raw.width, __v_raw.height, __v_raw.data), IUTSReactive<CoordsType> {
    override var __v_raw: CoordsType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init{
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper over the same raw object with different flags, so a write through
     * either wrapper changes the one shared CoordsType.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CoordsTypeReactiveObject {
        return CoordsTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var x: Number
        get() {
            return _tRG(this.__v_raw, "x", this.__v_raw.x, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("x")) {
                return
            }
            // The old value is read before the raw field is overwritten so that _tRS gets both the
            // previous and the new value; if __v_canSet returns false the assignment is dropped
            // without an error.
            val rawKey = this.__v_raw.x
            this.__v_raw.x = value
            _tRS(this.__v_raw, "x", rawKey, value)
        }
    override var y: Number
        get() {
            return _tRG(this.__v_raw, "y", this.__v_raw.y, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("y")) {
                return
            }
            val rawKey = this.__v_raw.y
            this.__v_raw.y = value
            _tRS(this.__v_raw, "y", rawKey, value)
        }
    override var width: Number
        get() {
            return _tRG(this.__v_raw, "width", this.__v_raw.width, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("width")) {
                return
            }
            val rawKey = this.__v_raw.width
            this.__v_raw.width = value
            _tRS(this.__v_raw, "width", rawKey, value)
        }
    override var height: Number
        get() {
            return _tRG(this.__v_raw, "height", this.__v_raw.height, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("height")) {
                return
            }
            val rawKey = this.__v_raw.height
            this.__v_raw.height = value
            _tRS(this.__v_raw, "height", rawKey, value)
        }
    override var data: UxCalendarDate
        get() {
            return _tRG(this.__v_raw, "data", this.__v_raw.data, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("data")) {
                return
            }
            val rawKey = this.__v_raw.data
            this.__v_raw.data = value
            _tRS(this.__v_raw, "data", rawKey, value)
        }
}
