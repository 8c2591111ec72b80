/*
 * Wraps one AlarmItem so reads and writes of its nine properties go through the reactive runtime.
 * Each getter reads the wrapped raw item and hands the value, with this wrapper's readonly and
 * shallow flags, to _tRG. Each setter first asks __v_canSet, then writes to the raw item and
 * passes the old and new values to _tRS. The wrapper therefore holds no alarm data of its own, and
 * every wrapper made over one raw item by __v_clone shares the same values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class AlarmItemReactiveObject : AlarmItem, IUTSReactive<AlarmItem> {
    override var __v_raw: AlarmItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The raw item's values go to the superclass constructor only because AlarmItem requires them;
     * the overridden accessors below never read those copies, so later changes to the raw item
     * still show through the wrapper.
     */
    constructor(__v_raw: AlarmItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.time, __v_raw.label, __v_raw.days, __v_raw.enabled, __v_raw.hour, __v_raw.minute, __v_raw.dow, __v_raw.buzzerPattern) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Keeps the same raw item and only changes the flags, so a readonly clone and a writable one
     * see each other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AlarmItemReactiveObject {
        return AlarmItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            // Passes this wrapper's flags with each read, so the same raw item can be read under
            // different flags through different wrappers.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped silently: no exception, the
            // raw item keeps its value and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value must be taken before the assignment; reading it afterwards would hand
            // _tRS the new value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            // Runs after the raw field is updated, so when _tRS receives the key with the old and
            // new values, the raw item already holds the new one.
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var time: String
        get() {
            return _tRG(this.__v_raw, "time", this.__v_raw.time, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("time")) {
                return
            }
            val oldValue = this.__v_raw.time
            this.__v_raw.time = value
            _tRS(this.__v_raw, "time", oldValue, value)
        }
    override var label: String
        get() {
            return _tRG(this.__v_raw, "label", this.__v_raw.label, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("label")) {
                return
            }
            val oldValue = this.__v_raw.label
            this.__v_raw.label = value
            _tRS(this.__v_raw, "label", oldValue, value)
        }
    /**
     * days is replaced as a whole array here; changing elements of the returned array does not
     * pass through this setter.
     */
    override var days: UTSArray<String>
        get() {
            return _tRG(this.__v_raw, "days", this.__v_raw.days, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("days")) {
                return
            }
            val oldValue = this.__v_raw.days
            this.__v_raw.days = value
            _tRS(this.__v_raw, "days", oldValue, value)
        }
    override var enabled: Boolean
        get() {
            return _tRG(this.__v_raw, "enabled", this.__v_raw.enabled, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("enabled")) {
                return
            }
            val oldValue = this.__v_raw.enabled
            this.__v_raw.enabled = value
            _tRS(this.__v_raw, "enabled", oldValue, value)
        }
    override var hour: Number
        get() {
            return _tRG(this.__v_raw, "hour", this.__v_raw.hour, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("hour")) {
                return
            }
            val oldValue = this.__v_raw.hour
            this.__v_raw.hour = value
            _tRS(this.__v_raw, "hour", oldValue, value)
        }
    override var minute: Number
        get() {
            return _tRG(this.__v_raw, "minute", this.__v_raw.minute, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("minute")) {
                return
            }
            val oldValue = this.__v_raw.minute
            this.__v_raw.minute = value
            _tRS(this.__v_raw, "minute", oldValue, value)
        }
    override var dow: Number
        get() {
            return _tRG(this.__v_raw, "dow", this.__v_raw.dow, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("dow")) {
                return
            }
            val oldValue = this.__v_raw.dow
            this.__v_raw.dow = value
            _tRS(this.__v_raw, "dow", oldValue, value)
        }
    override var buzzerPattern: String
        get() {
            return _tRG(this.__v_raw, "buzzerPattern", this.__v_raw.buzzerPattern, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("buzzerPattern")) {
                return
            }
            val oldValue = this.__v_raw.buzzerPattern
            this.__v_raw.buzzerPattern = value
            _tRS(this.__v_raw, "buzzerPattern", oldValue, value)
        }
}
