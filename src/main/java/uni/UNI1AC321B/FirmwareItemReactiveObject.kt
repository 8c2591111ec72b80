/*
 * Wraps a FirmwareItem in a reactive view that implements IUTSReactive, so every property read and
 * write goes through the helpers _tRG and _tRS instead of touching the item directly. The
 * constructor hands the raw item's current values to the FirmwareItem superclass. Each overridden
 * property has custom accessors that use __v_raw instead, so those inherited copies are not what
 * callers see. Getters pass _tRG the raw object, the property name, its current value and the
 * readonly and shallow flags, and return its result. Setters check __v_canSet first, then store
 * into the raw object and pass the old and new value to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FirmwareItemReactiveObject : FirmwareItem, IUTSReactive<FirmwareItem> {
    /**
     * The superclass gets a snapshot of the raw item's fields taken at construction; the accessors
     * below never read those copies.
     */
    constructor(__v_raw: FirmwareItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw._id, __v_raw.device_model, __v_raw.version, __v_raw.url, __v_raw.change_log, __v_raw.min_hardware_version, __v_raw.is_mandatory, __v_raw.stable_publish, __v_raw.create_date, __v_raw._upgrading) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * This is the wrapped item that all ten properties below read and write, so several wrappers
     * around one item share a single set of values.
     */
    override var __v_raw: FirmwareItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Makes a new wrapper around the same raw item with different flags, so data changed through
     * one wrapper is seen through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FirmwareItemReactiveObject {
        return FirmwareItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var _id: String
        get() {
            // Each getter below follows this shape; when a field is added or renamed, the key
            // string must be kept equal to the property name.
            return _tRG(this.__v_raw, "_id", this.__v_raw._id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(_id: String) {
            // When __v_canSet refuses, the setter returns silently: the raw item keeps its value,
            // _tRS is not called and the caller gets no error.
            if (!this.__v_canSet("_id")) {
                return
            }
            // The old value is captured before the write so _tRS receives both the previous and
            // the new value; moving this after the assignment would pass the new value twice.
            var old: String = this.__v_raw._id
            this.__v_raw._id = _id
            _tRS(this.__v_raw, "_id", old, _id)
        }
    override var device_model: String
        get() {
            return _tRG(this.__v_raw, "device_model", this.__v_raw.device_model, this.__v_isReadonly, this.__v_isShallow)
        }
        set(device_model: String) {
            if (!this.__v_canSet("device_model")) {
                return
            }
            var old: String = this.__v_raw.device_model
            this.__v_raw.device_model = device_model
            _tRS(this.__v_raw, "device_model", old, device_model)
        }
    override var version: String
        get() {
            return _tRG(this.__v_raw, "version", this.__v_raw.version, this.__v_isReadonly, this.__v_isShallow)
        }
        set(version: String) {
            if (!this.__v_canSet("version")) {
                return
            }
            var old: String = this.__v_raw.version
            this.__v_raw.version = version
            _tRS(this.__v_raw, "version", old, version)
        }
    override var url: String
        get() {
            return _tRG(this.__v_raw, "url", this.__v_raw.url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(url: String) {
            if (!this.__v_canSet("url")) {
                return
            }
            var old: String = this.__v_raw.url
            this.__v_raw.url = url
            _tRS(this.__v_raw, "url", old, url)
        }
    override var change_log: String
        get() {
            return _tRG(this.__v_raw, "change_log", this.__v_raw.change_log, this.__v_isReadonly, this.__v_isShallow)
        }
        set(change_log: String) {
            if (!this.__v_canSet("change_log")) {
                return
            }
            var old: String = this.__v_raw.change_log
            this.__v_raw.change_log = change_log
            _tRS(this.__v_raw, "change_log", old, change_log)
        }
    override var min_hardware_version: String
        get() {
            return _tRG(this.__v_raw, "min_hardware_version", this.__v_raw.min_hardware_version, this.__v_isReadonly, this.__v_isShallow)
        }
        set(min_hardware_version: String) {
            if (!this.__v_canSet("min_hardware_version")) {
                return
            }
            var old: String = this.__v_raw.min_hardware_version
            this.__v_raw.min_hardware_version = min_hardware_version
            _tRS(this.__v_raw, "min_hardware_version", old, min_hardware_version)
        }
    override var is_mandatory: Boolean
        get() {
            return _tRG(this.__v_raw, "is_mandatory", this.__v_raw.is_mandatory, this.__v_isReadonly, this.__v_isShallow)
        }
        set(is_mandatory: Boolean) {
            if (!this.__v_canSet("is_mandatory")) {
                return
            }
            var old: Boolean = this.__v_raw.is_mandatory
            this.__v_raw.is_mandatory = is_mandatory
            _tRS(this.__v_raw, "is_mandatory", old, is_mandatory)
        }
    override var stable_publish: Boolean
        get() {
            return _tRG(this.__v_raw, "stable_publish", this.__v_raw.stable_publish, this.__v_isReadonly, this.__v_isShallow)
        }
        set(stable_publish: Boolean) {
            if (!this.__v_canSet("stable_publish")) {
                return
            }
            var old: Boolean = this.__v_raw.stable_publish
            this.__v_raw.stable_publish = stable_publish
            _tRS(this.__v_raw, "stable_publish", old, stable_publish)
        }
    /**
     * This is the only nullable property, so null is an accepted value here and is stored and
     * passed to _tRS like any other.
     */
    override var create_date: Any?
        get() {
            return _tRG(this.__v_raw, "create_date", this.__v_raw.create_date, this.__v_isReadonly, this.__v_isShallow)
        }
        set(create_date: Any?) {
            if (!this.__v_canSet("create_date")) {
                return
            }
            var old: Any? = this.__v_raw.create_date
            this.__v_raw.create_date = create_date
            _tRS(this.__v_raw, "create_date", old, create_date)
        }
    override var _upgrading: Boolean
        get() {
            return _tRG(this.__v_raw, "_upgrading", this.__v_raw._upgrading, this.__v_isReadonly, this.__v_isShallow)
        }
        set(_upgrading: Boolean) {
            if (!this.__v_canSet("_upgrading")) {
                return
            }
            var old: Boolean = this.__v_raw._upgrading
            this.__v_raw._upgrading = _upgrading
            _tRS(this.__v_raw, "_upgrading", old, _upgrading)
        }
}
