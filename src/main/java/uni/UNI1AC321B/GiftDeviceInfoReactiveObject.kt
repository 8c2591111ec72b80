/*
 * Gives GiftDeviceInfo a reactive wrapper that redirects each of its eight properties to the
 * wrapped __v_raw instance. Reads go through _tRG with the property name and the readonly and
 * shallow flags. Writes are gated by __v_canSet and then reported to _tRS with their old and new
 * values. Because __v_clone and GiftDeviceInfo.__v_create both reuse the raw object, every wrapper
 * over one GiftDeviceInfo shares its state.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GiftDeviceInfoReactiveObject : GiftDeviceInfo, IUTSReactive<GiftDeviceInfo> {
    override var __v_raw: GiftDeviceInfo
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The fields copied into super only satisfy the base constructor; the overriding accessors
     * below read and write __v_raw, not those copies.
     */
    constructor(__v_raw: GiftDeviceInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.exists, __v_raw.inputType, __v_raw.tagState, __v_raw.tagCode, __v_raw.deviceName, __v_raw.productName, __v_raw.deviceStatus, __v_raw.terminalType) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper over the same __v_raw and changes only the flags; no field values are
     * copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftDeviceInfoReactiveObject {
        return GiftDeviceInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var exists: Boolean
        get() {
            // The getter does not return __v_raw.exists on its own. It hands that value to _tRG
            // along with the readonly and shallow flags and returns whatever _tRG gives back.
            return _tRG(__v_raw, "exists", __v_raw.exists, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write returns without changing the raw object or calling _tRS, so the
            // caller gets no error and no change is reported.
            if (!__v_canSet("exists")) {
                return;
            }
            // Reading old before the assignment lets _tRS see both values; flipping exists from
            // false to true passes old false and new true.
            val old = __v_raw.exists;
            __v_raw.exists = value;
            _tRS(__v_raw, "exists", old, value);
        }
    override var inputType: String
        get() {
            return _tRG(__v_raw, "inputType", __v_raw.inputType, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("inputType")) {
                return;
            }
            val old = __v_raw.inputType;
            __v_raw.inputType = value;
            _tRS(__v_raw, "inputType", old, value);
        }
    override var tagState: Number
        get() {
            return _tRG(__v_raw, "tagState", __v_raw.tagState, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("tagState")) {
                return;
            }
            val old = __v_raw.tagState;
            __v_raw.tagState = value;
            _tRS(__v_raw, "tagState", old, value);
        }
    override var tagCode: String
        get() {
            return _tRG(__v_raw, "tagCode", __v_raw.tagCode, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("tagCode")) {
                return;
            }
            val old = __v_raw.tagCode;
            __v_raw.tagCode = value;
            _tRS(__v_raw, "tagCode", old, value);
        }
    override var deviceName: String
        get() {
            return _tRG(__v_raw, "deviceName", __v_raw.deviceName, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("deviceName")) {
                return;
            }
            val old = __v_raw.deviceName;
            __v_raw.deviceName = value;
            _tRS(__v_raw, "deviceName", old, value);
        }
    override var productName: String
        get() {
            return _tRG(__v_raw, "productName", __v_raw.productName, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("productName")) {
                return;
            }
            val old = __v_raw.productName;
            __v_raw.productName = value;
            _tRS(__v_raw, "productName", old, value);
        }
    override var deviceStatus: Number
        get() {
            return _tRG(__v_raw, "deviceStatus", __v_raw.deviceStatus, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // deviceStatus, like tagState, is a generic Number that is stored and reported without
            // any conversion.
            if (!__v_canSet("deviceStatus")) {
                return;
            }
            val old = __v_raw.deviceStatus;
            __v_raw.deviceStatus = value;
            _tRS(__v_raw, "deviceStatus", old, value);
        }
    override var terminalType: String
        get() {
            return _tRG(__v_raw, "terminalType", __v_raw.terminalType, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("terminalType")) {
                return;
            }
            val old = __v_raw.terminalType;
            __v_raw.terminalType = value;
            _tRS(__v_raw, "terminalType", old, value);
        }
}
