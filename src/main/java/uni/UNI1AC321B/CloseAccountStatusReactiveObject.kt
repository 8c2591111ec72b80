/*
 * Wraps a CloseAccountStatus so that every read and write of its six fields passes through the
 * uni-app Vue reactivity helpers. Each getter hands the raw object, field name, current value and
 * the readonly and shallow flags to _tRG and returns its result. Each setter checks __v_canSet,
 * writes into __v_raw, then reports the old and new values to _tRS. All field state the accessors
 * use lives in __v_raw, which __v_clone shares with the wrappers it creates.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CloseAccountStatusReactiveObject : CloseAccountStatus, IUTSReactive<CloseAccountStatus> {
    override var __v_raw: CloseAccountStatus;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The copy wraps the same raw object, so a write through either wrapper is seen by both; only
     * the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CloseAccountStatusReactiveObject {
        return CloseAccountStatusReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    open override var status: Number
        get() {
            // The readonly and shallow flags are passed on each read, so two wrappers over one raw
            // object can return different results for the same field.
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped without notice and _tRS is not
            // called.
            if (this.__v_canSet("status")) {
                // The old value is read before the write so that _tRS can receive both the
                // previous and the new value.
                val __v_old = this.__v_raw.status;
                this.__v_raw.status = value;
                _tRS(this.__v_raw, "status", __v_old, value);
            }
        }
    open override var hasApplication: Boolean
        get() {
            return _tRG(this.__v_raw, "hasApplication", this.__v_raw.hasApplication, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("hasApplication")) {
                val __v_old = this.__v_raw.hasApplication;
                this.__v_raw.hasApplication = value;
                _tRS(this.__v_raw, "hasApplication", __v_old, value);
            }
        }
    open override var confirmed: Boolean
        get() {
            return _tRG(this.__v_raw, "confirmed", this.__v_raw.confirmed, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("confirmed")) {
                val __v_old = this.__v_raw.confirmed;
                this.__v_raw.confirmed = value;
                _tRS(this.__v_raw, "confirmed", __v_old, value);
            }
        }
    open override var closeTime: Number
        get() {
            return _tRG(this.__v_raw, "closeTime", this.__v_raw.closeTime, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("closeTime")) {
                val __v_old = this.__v_raw.closeTime;
                this.__v_raw.closeTime = value;
                _tRS(this.__v_raw, "closeTime", __v_old, value);
            }
        }
    open override var duration: Number
        get() {
            return _tRG(this.__v_raw, "duration", this.__v_raw.duration, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("duration")) {
                val __v_old = this.__v_raw.duration;
                this.__v_raw.duration = value;
                _tRS(this.__v_raw, "duration", __v_old, value);
            }
        }
    open override var reason: String
        get() {
            return _tRG(this.__v_raw, "reason", this.__v_raw.reason, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (this.__v_canSet("reason")) {
                val __v_old = this.__v_raw.reason;
                this.__v_raw.reason = value;
                _tRS(this.__v_raw, "reason", __v_old, value);
            }
        }
    /**
     * The superclass is filled with the raw object's values at construction, but the overridden
     * accessors always go to __v_raw, so later changes to the raw object show through.
     */
    constructor(__v_raw: CloseAccountStatus, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(status = __v_raw.status, hasApplication = __v_raw.hasApplication, confirmed = __v_raw.confirmed, closeTime = __v_raw.closeTime, duration = __v_raw.duration, reason = __v_raw.reason) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
}
