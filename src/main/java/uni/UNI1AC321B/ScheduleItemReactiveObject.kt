/*
 * Wraps a ScheduleItem so that each of its fields is read and written through _tRG and _tRS from
 * io.dcloud.uniapp.vue. Each getter passes the raw item, the field's own name, its current raw
 * value and the readonly and shallow flags to _tRG. Each setter first asks __v_canSet, then writes
 * into the raw item and passes the old and new values to _tRS. Field state lives in __v_raw, which
 * __v_clone shares, so a change made through any wrapper of one item shows through every other
 * wrapper of it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw item's values go to the ScheduleItem constructor, but every property is overridden to
 * use __v_raw, so those constructor values are not what these overrides return.
 */
class ScheduleItemReactiveObject(__v_raw: ScheduleItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ScheduleItem(__v_raw.id, __v_raw.date, __v_raw.time, __v_raw.title, __v_raw.remark, __v_raw.enabled, __v_raw.year, __v_raw.month, __v_raw.day, __v_raw.hour, __v_raw.minute, __v_raw.repeat, __v_raw.weekDays, __v_raw.action, __v_raw.buzzerPattern), IUTSReactive<ScheduleItem> {
    /**
     * The wrapped item; all 15 overridden properties read from and write to this object.
     */
    override var __v_raw: ScheduleItem;
    /**
     * __v_isReadonly and __v_isShallow are passed to every _tRG call, while __v_skip is only
     * stored here and copied by __v_clone.
     */
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * Builds a new wrapper over the same __v_raw with new flags, so a readonly view and a writable
     * view share one item and see each other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ScheduleItemReactiveObject {
        return ScheduleItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Every getter follows this pattern: the raw value is read again on each access, so the result
     * follows the raw item as it is at call time.
     */
    override var id: Number
        get() = _tRG(__v_raw, "id", __v_raw.id, (__v_isReadonly), (__v_isShallow))
        set(value) {
            // When __v_canSet returns false, the assignment is dropped without notice: the raw
            // item is unchanged, _tRS is not called, and this code throws nothing.
            if (__v_canSet("id")) {
                // The old value is taken before the write so that _tRS gets both values; for
                // example, setting id from 3 to 7 calls _tRS(__v_raw, "id", 3, 7) once __v_raw.id
                // is already 7.
                val oldValue: Number = __v_raw.id;
                __v_raw.id = value;
                _tRS(__v_raw, "id", oldValue, value);
            }
        }
    override var date: String
        get() = _tRG(__v_raw, "date", __v_raw.date, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("date")) {
                val oldValue: String = __v_raw.date;
                __v_raw.date = value;
                _tRS(__v_raw, "date", oldValue, value);
            }
        }
    override var time: String
        get() = _tRG(__v_raw, "time", __v_raw.time, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("time")) {
                val oldValue: String = __v_raw.time;
                __v_raw.time = value;
                _tRS(__v_raw, "time", oldValue, value);
            }
        }
    override var title: String
        get() = _tRG(__v_raw, "title", __v_raw.title, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("title")) {
                val oldValue: String = __v_raw.title;
                __v_raw.title = value;
                _tRS(__v_raw, "title", oldValue, value);
            }
        }
    override var remark: String
        get() = _tRG(__v_raw, "remark", __v_raw.remark, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("remark")) {
                val oldValue: String = __v_raw.remark;
                __v_raw.remark = value;
                _tRS(__v_raw, "remark", oldValue, value);
            }
        }
    /**
     * There is no equality check, so setting enabled to the value it already has still writes and
     * still calls _tRS.
     */
    override var enabled: Boolean
        get() = _tRG(__v_raw, "enabled", __v_raw.enabled, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("enabled")) {
                val oldValue: Boolean = __v_raw.enabled;
                __v_raw.enabled = value;
                _tRS(__v_raw, "enabled", oldValue, value);
            }
        }
    override var year: Number
        get() = _tRG(__v_raw, "year", __v_raw.year, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("year")) {
                val oldValue: Number = __v_raw.year;
                __v_raw.year = value;
                _tRS(__v_raw, "year", oldValue, value);
            }
        }
    override var month: Number
        get() = _tRG(__v_raw, "month", __v_raw.month, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("month")) {
                val oldValue: Number = __v_raw.month;
                __v_raw.month = value;
                _tRS(__v_raw, "month", oldValue, value);
            }
        }
    override var day: Number
        get() = _tRG(__v_raw, "day", __v_raw.day, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("day")) {
                val oldValue: Number = __v_raw.day;
                __v_raw.day = value;
                _tRS(__v_raw, "day", oldValue, value);
            }
        }
    override var hour: Number
        get() = _tRG(__v_raw, "hour", __v_raw.hour, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("hour")) {
                val oldValue: Number = __v_raw.hour;
                __v_raw.hour = value;
                _tRS(__v_raw, "hour", oldValue, value);
            }
        }
    override var minute: Number
        get() = _tRG(__v_raw, "minute", __v_raw.minute, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("minute")) {
                val oldValue: Number = __v_raw.minute;
                __v_raw.minute = value;
                _tRS(__v_raw, "minute", oldValue, value);
            }
        }
    override var repeat: Number
        get() = _tRG(__v_raw, "repeat", __v_raw.repeat, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("repeat")) {
                val oldValue: Number = __v_raw.repeat;
                __v_raw.repeat = value;
                _tRS(__v_raw, "repeat", oldValue, value);
            }
        }
    override var weekDays: Number
        get() = _tRG(__v_raw, "weekDays", __v_raw.weekDays, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("weekDays")) {
                val oldValue: Number = __v_raw.weekDays;
                __v_raw.weekDays = value;
                _tRS(__v_raw, "weekDays", oldValue, value);
            }
        }
    override var action: Number
        get() = _tRG(__v_raw, "action", __v_raw.action, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("action")) {
                val oldValue: Number = __v_raw.action;
                __v_raw.action = value;
                _tRS(__v_raw, "action", oldValue, value);
            }
        }
    /**
     * The string is stored as given; this class does not check buzzerPattern's content.
     */
    override var buzzerPattern: String
        get() = _tRG(__v_raw, "buzzerPattern", __v_raw.buzzerPattern, (__v_isReadonly), (__v_isShallow))
        set(value) {
            if (__v_canSet("buzzerPattern")) {
                val oldValue: String = __v_raw.buzzerPattern;
                __v_raw.buzzerPattern = value;
                _tRS(__v_raw, "buzzerPattern", oldValue, value);
            }
        }
    /**
     * Runs after the ScheduleItem constructor has received the raw values; it fills the interface
     * fields from the constructor parameters of the same names.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
