/*
 * Wraps a WeatherNowData record so that each read and write of its twelve weather fields goes
 * through the reactive helpers from io.dcloud.uniapp.vue. Every getter passes the raw object, the
 * field name as a string, the current raw value and the readonly and shallow flags to _tRG, and
 * returns what it gives back. Every setter first checks __v_canSet, then saves the old value,
 * writes the new one into the raw object, and only then reports both values to _tRS. Copies made
 * by __v_clone share the same raw object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Extends WeatherNowData so the wrapper can be used wherever the plain record is expected, and
 * overrides every field so that it reads and writes through __v_raw.
 */
class WeatherNowDataReactiveObject : WeatherNowData, IUTSReactive<WeatherNowData> {
    /**
     * The wrapped record holds the real field values; all accessors below use it rather than the
     * superclass state.
     */
    override var __v_raw: WeatherNowData;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean = false;
    /**
     * Returns a new wrapper over the same __v_raw with the given flags, for example a readonly
     * view and a writable view of one record. Because both wrap one object, writes made through
     * either view are seen by the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): WeatherNowDataReactiveObject {
        return WeatherNowDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * The superclass is built from a snapshot of the raw values, but every field is overridden
     * here, so these accessors never read that snapshot.
     */
    constructor(__v_raw: WeatherNowData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.valid, __v_raw.text, __v_raw.temp, __v_raw.icon, __v_raw.windDir, __v_raw.windScale, __v_raw.humidity, __v_raw.precip, __v_raw.feelsLike, __v_raw.obsTime, __v_raw.updateTime, __v_raw.unit) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var valid: Boolean
        get() {
            // The string key must match the field name, so renaming a field means updating the key
            // in both its getter and its setter.
            return _tRG<Boolean>(__v_raw, "valid", __v_raw.valid, __v_isReadonly, __v_isShallow);
        }
        set(valid) {
            // If __v_canSet refuses, the assignment is dropped without an error and the raw value
            // stays unchanged.
            if (__v_canSet("valid")) {
                // Read before the write, because afterwards the raw field already holds the new
                // value.
                val oldValue = __v_raw.valid;
                __v_raw.valid = valid;
                // Called only after the raw write, so _tRS sees the record already holding the new
                // value.
                _tRS(__v_raw, "valid", oldValue, valid);
            }
        }
    override var text: String
        get() {
            return _tRG<String>(__v_raw, "text", __v_raw.text, __v_isReadonly, __v_isShallow);
        }
        set(text) {
            if (__v_canSet("text")) {
                val oldValue = __v_raw.text;
                __v_raw.text = text;
                _tRS(__v_raw, "text", oldValue, text);
            }
        }
    override var temp: Number
        get() {
            return _tRG<Number>(__v_raw, "temp", __v_raw.temp, __v_isReadonly, __v_isShallow);
        }
        set(temp) {
            if (__v_canSet("temp")) {
                val oldValue = __v_raw.temp;
                __v_raw.temp = temp;
                // For example, changing temp from 20 to 25 stores 25 in the raw record and then
                // calls _tRS with oldValue 20 and new value 25.
                _tRS(__v_raw, "temp", oldValue, temp);
            }
        }
    override var icon: String
        get() {
            return _tRG<String>(__v_raw, "icon", __v_raw.icon, __v_isReadonly, __v_isShallow);
        }
        set(icon) {
            if (__v_canSet("icon")) {
                val oldValue = __v_raw.icon;
                __v_raw.icon = icon;
                _tRS(__v_raw, "icon", oldValue, icon);
            }
        }
    override var windDir: String
        get() {
            return _tRG<String>(__v_raw, "windDir", __v_raw.windDir, __v_isReadonly, __v_isShallow);
        }
        set(windDir) {
            if (__v_canSet("windDir")) {
                val oldValue = __v_raw.windDir;
                __v_raw.windDir = windDir;
                _tRS(__v_raw, "windDir", oldValue, windDir);
            }
        }
    override var windScale: Number
        get() {
            return _tRG<Number>(__v_raw, "windScale", __v_raw.windScale, __v_isReadonly, __v_isShallow);
        }
        set(windScale) {
            if (__v_canSet("windScale")) {
                val oldValue = __v_raw.windScale;
                __v_raw.windScale = windScale;
                _tRS(__v_raw, "windScale", oldValue, windScale);
            }
        }
    override var humidity: Number
        get() {
            return _tRG<Number>(__v_raw, "humidity", __v_raw.humidity, __v_isReadonly, __v_isShallow);
        }
        set(humidity) {
            if (__v_canSet("humidity")) {
                val oldValue = __v_raw.humidity;
                __v_raw.humidity = humidity;
                _tRS(__v_raw, "humidity", oldValue, humidity);
            }
        }
    override var precip: Number
        get() {
            return _tRG<Number>(__v_raw, "precip", __v_raw.precip, __v_isReadonly, __v_isShallow);
        }
        set(precip) {
            if (__v_canSet("precip")) {
                val oldValue = __v_raw.precip;
                __v_raw.precip = precip;
                _tRS(__v_raw, "precip", oldValue, precip);
            }
        }
    override var feelsLike: Number
        get() {
            return _tRG<Number>(__v_raw, "feelsLike", __v_raw.feelsLike, __v_isReadonly, __v_isShallow);
        }
        set(feelsLike) {
            if (__v_canSet("feelsLike")) {
                val oldValue = __v_raw.feelsLike;
                __v_raw.feelsLike = feelsLike;
                _tRS(__v_raw, "feelsLike", oldValue, feelsLike);
            }
        }
    override var obsTime: String
        get() {
            return _tRG<String>(__v_raw, "obsTime", __v_raw.obsTime, __v_isReadonly, __v_isShallow);
        }
        set(obsTime) {
            if (__v_canSet("obsTime")) {
                val oldValue = __v_raw.obsTime;
                __v_raw.obsTime = obsTime;
                _tRS(__v_raw, "obsTime", oldValue, obsTime);
            }
        }
    override var updateTime: String
        get() {
            return _tRG<String>(__v_raw, "updateTime", __v_raw.updateTime, __v_isReadonly, __v_isShallow);
        }
        set(updateTime) {
            if (__v_canSet("updateTime")) {
                val oldValue = __v_raw.updateTime;
                __v_raw.updateTime = updateTime;
                _tRS(__v_raw, "updateTime", oldValue, updateTime);
            }
        }
    override var unit: Number
        get() {
            // Like the other fields, unit is read from __v_raw, not from the value passed to the
            // superclass constructor.
            return _tRG<Number>(__v_raw, "unit", __v_raw.unit, __v_isReadonly, __v_isShallow);
        }
        set(unit) {
            if (__v_canSet("unit")) {
                val oldValue = __v_raw.unit;
                __v_raw.unit = unit;
                _tRS(__v_raw, "unit", oldValue, unit);
            }
        }
}
