/*
 * Wraps an HSB so that reads of h, s and b go through _tRG with the raw value and the readonly and
 * shallow flags. Writes first pass a __v_canSet check, then go to __v_raw and on to _tRS.
 * __v_clone keeps the same __v_raw and swaps only the flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class HSBReactiveObject : HSB, IUTSReactive<HSB> {
    override var __v_raw: HSB;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * h, s and b are passed in that order to match HSB's constructor; the overridden accessors
     * below do not use the copies held by the base class.
     */
    constructor(__v_raw: HSB, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean, ): super(__v_raw.h, __v_raw.s, __v_raw.b) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override  fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HSBReactiveObject {
        return HSBReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var h: Number
        get() {
            return _tRG(this.__v_raw, "h", this.__v_raw.h, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused write returns quietly, so h on the raw object keeps its old value and _tRS
            // is not called.
            if (!this.__v_canSet("h")) {
                return;
            }
            val oldValue = this.__v_raw.h;
            this.__v_raw.h = value;
            _tRS(this.__v_raw, "h", oldValue, value);
        }
    override var s: Number
        get() {
            return _tRG(this.__v_raw, "s", this.__v_raw.s, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("s")) {
                return;
            }
            val oldValue = this.__v_raw.s;
            this.__v_raw.s = value;
            _tRS(this.__v_raw, "s", oldValue, value);
        }
    override var b: Number
        get() {
            return _tRG(this.__v_raw, "b", this.__v_raw.b, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("b")) {
                return;
            }
            val oldValue = this.__v_raw.b;
            this.__v_raw.b = value;
            _tRS(this.__v_raw, "b", oldValue, value);
        }
}
