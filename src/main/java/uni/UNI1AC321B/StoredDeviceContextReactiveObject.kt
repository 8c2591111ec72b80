/*
 * Wraps a StoredDeviceContext so that every property read and write is routed to the wrapped
 * instance, __v_raw, with _tRG or _tRS called around each access. A read returns whatever _tRG
 * gives back for the raw value under the current readonly and shallow flags. A write first asks
 * __v_canSet, then stores into __v_raw, then reports the key with its old and new values to _tRS.
 * Because the data lives only in __v_raw, wrappers made by __v_clone or by
 * StoredDeviceContext.__v_create share the same state and see each other's writes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor gets copies of the raw field values only to satisfy its twelve
 * required parameters. Every property is overridden below to use __v_raw, so those inherited
 * backing fields are not read through these accessors.
 */
class StoredDeviceContextReactiveObject(__v_raw: StoredDeviceContext, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : StoredDeviceContext(__v_raw.id, __v_raw.name, __v_raw.deviceId, __v_raw.status, __v_raw.mqttStatus, __v_raw.lanStatus, __v_raw.image, __v_raw.version, __v_raw.model, __v_raw.ipAddress, __v_raw.port, __v_raw.lastCommTime), IUTSReactive<StoredDeviceContext> {
    /**
     * The wrapped instance that owns the data; it is assigned in init. The superclass property
     * initializers write their own backing fields directly rather than calling the overridden
     * setters, so nothing here touches __v_raw before it is set.
     */
    override var __v_raw: StoredDeviceContext
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Returns a fresh wrapper over the same __v_raw with the given flags, so a readonly or shallow
     * view can be made without copying the device data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StoredDeviceContextReactiveObject {
        return StoredDeviceContextReactiveObject(this.__v_raw, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip)
    }
    override var id: String
        get() {
            // The raw value is read first and passed along with the key and both flags. The getter
            // returns _tRG's result, not the raw value itself.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns silently and gives the caller no error: __v_raw stays
            // unchanged and _tRS is skipped.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the assignment so that _tRS receives both values.
            // For example, changing id from a to b reports a as old and b as new.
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
            _tRS(__v_raw, "port", _old, value)
        }
    override var lastCommTime: Number
        get() {
            // lastCommTime takes the same read path as the string fields, and the Number is passed
            // through as it is.
            return _tRG(__v_raw, "lastCommTime", __v_raw.lastCommTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lastCommTime")) {
                return
            }
            val _old = __v_raw.lastCommTime
            __v_raw.lastCommTime = value
            _tRS(__v_raw, "lastCommTime", _old, value)
        }
    /**
     * The overriding properties have no initializers, so they must be set here. The order of these
     * four assignments does not matter because none of them reads another.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
