/*
 * Wraps a DeviceStorageInfo so that each byte-count property is read through _tRG and written
 * through _tRS against the wrapped raw instance. Each wrapper keeps its own readonly, shallow and
 * skip flags, and __v_clone builds a new wrapper over the same raw object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass gets copies of the raw values only to satisfy its constructor; the overridden
 * accessors below bypass that copy and always use __v_raw.
 */
class DeviceStorageInfoReactiveObject(__v_raw: DeviceStorageInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : DeviceStorageInfo(__v_raw.totalBytes, __v_raw.usedBytes, __v_raw.availableBytes), IUTSReactive<DeviceStorageInfo> {
    override var __v_raw: DeviceStorageInfo
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceStorageInfoReactiveObject {
        return DeviceStorageInfoReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var totalBytes: Number
        get() {
            return _tRG(__v_raw, "totalBytes", __v_raw.totalBytes, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            // When __v_canSet returns false for this key, the assignment is dropped silently and
            // the raw field stays unchanged.
            if (this.__v_canSet<Object?>("totalBytes") === false) {
                return
            }
            // The old value is read before overwriting so that _tRS receives both the previous and
            // the new value.
            val oldValue = __v_raw.totalBytes
            __v_raw.totalBytes = value
            _tRS(__v_raw, "totalBytes", oldValue, value)
        }
    override var usedBytes: Number
        get() {
            return _tRG(__v_raw, "usedBytes", __v_raw.usedBytes, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (this.__v_canSet<Object?>("usedBytes") === false) {
                return
            }
            val oldValue = __v_raw.usedBytes
            __v_raw.usedBytes = value
            _tRS(__v_raw, "usedBytes", oldValue, value)
        }
    override var availableBytes: Number
        get() {
            return _tRG(__v_raw, "availableBytes", __v_raw.availableBytes, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (this.__v_canSet<Object?>("availableBytes") === false) {
                return
            }
            val oldValue = __v_raw.availableBytes
            __v_raw.availableBytes = value
            _tRS(__v_raw, "availableBytes", oldValue, value)
        }
    /**
     * Any clone made by __v_clone shares this raw instance, so writes through either wrapper reach
     * the same object.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
