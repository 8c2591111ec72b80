/*
 * Wraps an RGBA so that every read and write of r, g, b or a goes to the raw object rather than to
 * this instance's inherited fields. A read passes the raw value and the readonly and shallow flags
 * to _tRG. A write first checks __v_canSet, then stores into the raw object, then passes the old
 * and new values to _tRS. Instances come from RGBA.__v_create or from __v_clone.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class RGBAReactiveObject(
    __v_raw: RGBA,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
): RGBA(__v_raw.r, __v_raw.g, __v_raw.b, __v_raw.a), IUTSReactive<RGBA> {
    override var __v_raw: RGBA
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone shares the same raw object, so writes through either one reach the same data and
     * only the flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RGBAReactiveObject {
        return RGBAReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var r: Number
        get() = _tRG(__v_raw, "r", __v_raw.r, __v_isReadonly, __v_isShallow)
        set(value) {
            // A rejected key returns quietly and leaves both the raw object and _tRS untouched.
            if (!__v_canSet("r")) {
                return
            }
            // The old value is captured before the write so _tRS gets both values; g, b and a
            // repeat these steps.
            val __v_old = __v_raw.r
            __v_raw.r = value
            _tRS(__v_raw, "r", __v_old, value)
        }
    override var g: Number
        get() = _tRG(__v_raw, "g", __v_raw.g, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("g")) {
                return
            }
            val __v_old = __v_raw.g
            __v_raw.g = value
            _tRS(__v_raw, "g", __v_old, value)
        }
    override var b: Number
        get() = _tRG(__v_raw, "b", __v_raw.b, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("b")) {
                return
            }
            val __v_old = __v_raw.b
            __v_raw.b = value
            _tRS(__v_raw, "b", __v_old, value)
        }
    override var a: Number
        get() = _tRG(__v_raw, "a", __v_raw.a, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("a")) {
                return
            }
            val __v_old = __v_raw.a
            __v_raw.a = value
            _tRS(__v_raw, "a", __v_old, value)
        }
}
