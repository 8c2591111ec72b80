package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// The settings pages' local copy of each device's fields: the value a page shows (edited at once),
// the value the device last confirmed (restored when a write fails), and which fields were read.
// Kept per device id for the app's run; a page reading getDeviceFields re-renders when one changes.

private val fieldStore = ref(HashMap<String, UTSJSONObject>())
private val confirmedStore = HashMap<String, UTSJSONObject>()
private val loadedFields = HashMap<String, HashSet<String>>()

/** What the LED, weather and device control pages show before the device's own values are read. */
private fun defaultDeviceFields(): UTSJSONObject = _uO("ledMode" to 0, "brightness" to 50, "color" to "#FFFFFF", "ledSpeed" to 5,
    "ledEyeCareIdleMinutes" to 0, "ledEyeCareDimPercent" to 30,
    "weatherTempUnit" to 0, "weatherFetchIntervalMinutes" to 60,
    "displayMode" to 1, "displayStyle" to 0, "displayLayout" to 0, "digitColor" to "#FFFFFF", "backlightPercent" to 80,
    "eyeCareDimPercent" to 30, "clockHourFormat" to 24, "timezoneMode" to "auto", "timezoneOffset" to 0)

/** The shown fields of device [deviceId] (the defaults for a device not read yet). */
fun getDeviceFields(deviceId: String): UTSJSONObject = fieldStore.value.getOrPut(deviceId) { defaultDeviceFields() }

fun setDeviceField(deviceId: String, field: String, value: Any?) {
    getDeviceFields(deviceId)[field] = value
}

fun getConfirmed(deviceId: String, field: String): Any? = confirmedStore[deviceId]?.get(field)

fun setConfirmed(deviceId: String, field: String, value: Any?) {
    confirmedStore.getOrPut(deviceId) { UTSJSONObject() }[field] = value
}

fun isDeviceFieldLoaded(deviceId: String, field: String): Boolean = loadedFields[deviceId]?.contains(field) == true

fun markFieldsLoaded(deviceId: String, fields: UTSArray<String>) {
    loadedFields.getOrPut(deviceId) { HashSet() }.addAll(fields)
}

/** Values read from the device: shown, confirmed and marked read, for the [keys] named. */
fun applyDeviceValues(deviceId: String, values: UTSJSONObject, keys: UTSArray<String>) {
    for (key in keys) {
        val v = values[key]
        setDeviceField(deviceId, key, v)
        setConfirmed(deviceId, key, v)
    }
    markFieldsLoaded(deviceId, keys)
}

/** Reads properties [names] (LAN first, else the cloud): {channel, values} (values null when none came). */
fun readDeviceProperties(device: StoredDeviceContext, names: UTSArray<String>): UTSPromise<UTSJSONObject> = wrapUTSPromise {
    val values = await(queryDevicePropertyDetail__1(device, names))
    _uO("channel" to getLastResolvedChannel(), "values" to values)
}

/** Writes one property (LAN first, else the cloud); the channel that took it, or rejects. */
fun writeDeviceField(device: StoredDeviceContext, field: String, value: Any?): UTSPromise<String> = wrapUTSPromise {
    await(setDeviceProperties__1(_uO(field to value), device)) ?: throw UTSError("write of $field failed")
    getLastResolvedChannel()
}
