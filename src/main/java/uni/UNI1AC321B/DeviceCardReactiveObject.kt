/*
 * Wraps a DeviceCard so that every property read and write goes through the reactive helpers. Each
 * accessor works on the wrapped __v_raw card, not on the wrapper's inherited fields. Getters pass
 * the raw value, the key and the readonly and shallow flags to _tRG and return its result. Setters
 * first ask __v_canSet, then store the value into __v_raw and report the old and new values to
 * _tRS. Several wrappers may share one raw card.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DeviceCardReactiveObject : DeviceCard, IUTSReactive<DeviceCard> {
    override var __v_raw: DeviceCard
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The super call copies the raw card's current values into the inherited fields because
     * DeviceCard's constructor requires them. The overridden accessors below read and write
     * __v_raw instead, so these copies are not consulted.
     */
    constructor(__v_raw: DeviceCard, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.deviceId, __v_raw.status, __v_raw.image, __v_raw.model, __v_raw.isPinned, __v_raw.lastCommTime) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper over the same raw card with different flags, such as a readonly view.
     * Writes through either wrapper reach the one shared DeviceCard.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceCardReactiveObject {
        return DeviceCardReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // The returned value is whatever _tRG gives back for the raw value under this key and
            // the two flags.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write returns silently: the raw card keeps its value and _tRS is not
            // called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is captured before the assignment so that _tRS receives the value from
            // before the change; reading it afterwards would pass the new value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var deviceId: String
        get() {
            return _tRG(this.__v_raw, "deviceId", this.__v_raw.deviceId, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("deviceId")) {
                return
            }
            val oldValue = this.__v_raw.deviceId
            this.__v_raw.deviceId = value
            _tRS(this.__v_raw, "deviceId", oldValue, value)
        }
    override var status: String
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("status")) {
                return
            }
            val oldValue = this.__v_raw.status
            this.__v_raw.status = value
            _tRS(this.__v_raw, "status", oldValue, value)
        }
    override var image: String
        get() {
            return _tRG(this.__v_raw, "image", this.__v_raw.image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("image")) {
                return
            }
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value
            _tRS(this.__v_raw, "image", oldValue, value)
        }
    override var model: String
        get() {
            return _tRG(this.__v_raw, "model", this.__v_raw.model, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("model")) {
                return
            }
            val oldValue = this.__v_raw.model
            this.__v_raw.model = value
            _tRS(this.__v_raw, "model", oldValue, value)
        }
    override var isPinned: Boolean
        get() {
            return _tRG(this.__v_raw, "isPinned", this.__v_raw.isPinned, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("isPinned")) {
                return
            }
            val oldValue = this.__v_raw.isPinned
            this.__v_raw.isPinned = value
            _tRS(this.__v_raw, "isPinned", oldValue, value)
        }
    override var lastCommTime: Number
        get() {
            return _tRG(this.__v_raw, "lastCommTime", this.__v_raw.lastCommTime, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("lastCommTime")) {
                return
            }
            val oldValue = this.__v_raw.lastCommTime
            this.__v_raw.lastCommTime = value
            // For example, setting lastCommTime from 100 to 200 stores 200 in the raw card and
            // then calls _tRS with 100 and 200.
            _tRS(this.__v_raw, "lastCommTime", oldValue, value)
        }
}
