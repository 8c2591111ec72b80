/*
 * Puts a StoredDevice behind a reactive wrapper for eleven properties, with all reads and writes
 * routed to the wrapped instance, __v_raw. Each getter hands the value read from __v_raw to _tRG
 * and returns the result. Each setter checks __v_canSet, writes into __v_raw, then passes the key
 * with its old and new values to _tRS. Wrappers produced by __v_clone share the same __v_raw, so
 * they observe each other's writes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Eleven raw values seed the StoredDevice superclass. Since each property is overridden to read
 * and write __v_raw, these accessors never consult the inherited copies, which can fall behind
 * after writes.
 */
class StoredDeviceReactiveObject(__v_raw: StoredDevice, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : StoredDevice(__v_raw.id, __v_raw.name, __v_raw.deviceId, __v_raw.status, __v_raw.mqttStatus, __v_raw.lanStatus, __v_raw.image, __v_raw.version, __v_raw.model, __v_raw.ipAddress, __v_raw.port), IUTSReactive<StoredDevice> {
    /**
     * Owner of the data; it is set in init, after the superclass has finished setting up its own
     * fields.
     */
    override var __v_raw: StoredDevice
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Builds another wrapper over the same __v_raw with new flags. Nothing is copied, so a
     * readonly clone still reflects later writes made through a writable one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StoredDeviceReactiveObject {
        return StoredDeviceReactiveObject(this.__v_raw, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip)
    }
    override var id: String
        get() {
            // Reads go through _tRG with the key name, the current raw value and both flags, and
            // the caller sees _tRG's return value.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key the setter just returns, so neither __v_raw nor _tRS
            // is touched.
            if (!__v_canSet("id")) {
                return
            }
            // Capturing _old before the write is what lets _tRS see the change. Renaming id from x
            // to y passes x as old and y as new, whereas reading it after the write would pass y
            // twice.
            val _old = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", _old, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val _old = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", _old, value)
        }
    override var deviceId: String
        get() {
            return _tRG(__v_raw, "deviceId", __v_raw.deviceId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("deviceId")) {
                return
            }
            val _old = __v_raw.deviceId
            __v_raw.deviceId = value
            _tRS(__v_raw, "deviceId", _old, value)
        }
    override var status: String
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val _old = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", _old, value)
        }
    override var mqttStatus: String
        get() {
            return _tRG(__v_raw, "mqttStatus", __v_raw.mqttStatus, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("mqttStatus")) {
                return
            }
            val _old = __v_raw.mqttStatus
            __v_raw.mqttStatus = value
            _tRS(__v_raw, "mqttStatus", _old, value)
        }
    override var lanStatus: String
        get() {
            return _tRG(__v_raw, "lanStatus", __v_raw.lanStatus, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lanStatus")) {
                return
            }
            val _old = __v_raw.lanStatus
            __v_raw.lanStatus = value
            _tRS(__v_raw, "lanStatus", _old, value)
        }
    override var image: String
        get() {
            return _tRG(__v_raw, "image", __v_raw.image, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("image")) {
                return
            }
            val _old = __v_raw.image
            __v_raw.image = value
            _tRS(__v_raw, "image", _old, value)
        }
    override var version: String
        get() {
            return _tRG(__v_raw, "version", __v_raw.version, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("version")) {
                return
            }
            val _old = __v_raw.version
            __v_raw.version = value
            _tRS(__v_raw, "version", _old, value)
        }
    override var model: String
        get() {
            return _tRG(__v_raw, "model", __v_raw.model, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("model")) {
                return
            }
            val _old = __v_raw.model
            __v_raw.model = value
            _tRS(__v_raw, "model", _old, value)
        }
    override var ipAddress: String
        get() {
            return _tRG(__v_raw, "ipAddress", __v_raw.ipAddress, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("ipAddress")) {
                return
            }
            val _old = __v_raw.ipAddress
            __v_raw.ipAddress = value
            _tRS(__v_raw, "ipAddress", _old, value)
        }
    override var port: String
        get() {
            return _tRG(__v_raw, "port", __v_raw.port, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("port")) {
                return
            }
            val _old = __v_raw.port
            __v_raw.port = value
            // At the time of this call __v_raw.port already holds the new value, because the store
            // happens first.
            _tRS(__v_raw, "port", _old, value)
        }
    /**
     * These four overriding properties are declared without initializers, so this block is where
     * they receive the constructor arguments.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
