/*
 * Wraps a PairDevice so every property read and write goes through the Vue reactive helpers. Each
 * getter passes the raw object, the property name, the current raw value and the readonly and
 * shallow flags to _tRG. Each setter first asks __v_canSet. It then writes the new value into the
 * raw PairDevice and reports the old and new values to _tRS. The raw object therefore holds the
 * live state, and the fields copied into the superclass constructor are not read by these
 * accessors.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import uts.sdk.modules.androidBle.BleScanResult

/**
 * The superclass gets the raw values only to satisfy PairDevice's non-null constructor. All five
 * overridden properties read and write __v_raw instead.
 */
internal class PairDeviceReactiveObject(__v_raw: PairDevice, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : PairDevice(__v_raw.id, __v_raw.name, __v_raw.mac, __v_raw.rssiText, __v_raw.raw), IUTSReactive<PairDevice> {
    override var __v_raw: PairDevice
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Uses the IUTSReactive implementation of toJSON rather than the one inherited through
     * PairDevice. toLog and toLogV2Simple below follow the same rule.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
    /**
     * The clone shares the same raw PairDevice, so writes through either wrapper change the same
     * object. Only the flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PairDeviceReactiveObject {
        return PairDeviceReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // _tRG gets the raw value together with both flags, so the readonly and shallow
            // settings decide what the caller receives.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, for example on a readonly wrapper, the assignment is
            // dropped without any error and the raw object keeps its value.
            if (!__v_canSet("id")) return
            // The old value is read before the overwrite so that _tRS can be given both the old
            // and the new value.
            var oldValue = __v_raw.id
            __v_raw.id = value
            // _tRS runs only after the raw field already holds the new value.
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) return
            var oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var mac: String
        get() {
            return _tRG(__v_raw, "mac", __v_raw.mac, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("mac")) return
            var oldValue = __v_raw.mac
            __v_raw.mac = value
            _tRS(__v_raw, "mac", oldValue, value)
        }
    override var rssiText: String
        get() {
            return _tRG(__v_raw, "rssiText", __v_raw.rssiText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("rssiText")) return
            var oldValue = __v_raw.rssiText
            __v_raw.rssiText = value
            _tRS(__v_raw, "rssiText", oldValue, value)
        }
    override var raw: BleScanResult
        get() {
            return _tRG(__v_raw, "raw", __v_raw.raw, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("raw")) return
            var oldValue = __v_raw.raw
            __v_raw.raw = value
            _tRS(__v_raw, "raw", oldValue, value)
        }
    /**
     * The overriding flag and raw properties have no initializers, so they get their values here
     * from the constructor arguments.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
