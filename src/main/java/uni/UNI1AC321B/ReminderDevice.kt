package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// Alarms and schedules on the current device: the promise helpers the pages call, each handing on
// to its body (LAN first, the cloud's alarmCmd / scheduleCmd when LAN fails), and the record and
// week-day mask conversions.

/** The device type the alarm delete body casts its helper to: a stored device, or none. */
typealias DeviceProfile = StoredDeviceContext?

/** Week-day ids in mask-bit order: Monday "1" = 1, ... Saturday "6" = 32, Sunday "0" = 64. */
private val WEEK_DAY_IDS = listOf("1", "2", "3", "4", "5", "6", "0")

/** The ids of the days set in [mask], Monday first; bits above Sunday are ignored. */
fun parseWeekDayMask(mask: Number): UTSArray<String> {
    val bits = mask.toInt()
    return UTSArray(WEEK_DAY_IDS.filterIndexed { i, _ -> bits and (1 shl i) != 0 })
}

/** The mask of the day ids in [days]; unknown ids add nothing, repeats count once. */
fun buildWeekDayMask(days: UTSArray<String>): Number {
    var mask = 0
    for (id in days) {
        val i = WEEK_DAY_IDS.indexOf(id.trim())
        if (i >= 0) mask = mask or (1 shl i)
    }
    return mask
}

// The id of the alarm or schedule that the list page opens its editor with (0 = a new one).
private var pendingAlarmId: Number = 0
private var pendingScheduleId: Number = 0
val pendingEditAlarmId: Number get() = pendingAlarmId
val pendingEditScheduleId: Number get() = pendingScheduleId

fun setPendingEditAlarmId(id: Number) { pendingAlarmId = id }
fun setPendingEditScheduleId(id: Number) { pendingScheduleId = id }

private fun recordNumber(raw: UTSJSONObject, key: String, fallback: Number = 0): Number = when (val v = raw[key]) {
    is Number -> v
    is String -> v.trim().toDoubleOrNull()?.let { if (it % 1.0 == 0.0) it.toLong().toInt() else it } ?: fallback
    is Boolean -> if (v) 1 else 0
    else -> fallback
}

private fun recordBoolean(raw: UTSJSONObject, key: String, fallback: Boolean): Boolean = when (val v = raw[key]) {
    is Boolean -> v
    is Number -> v.toDouble() != 0.0
    is String -> v.trim().lowercase().let { it == "true" || it == "1" }
    else -> fallback
}

private fun recordString(raw: UTSJSONObject, key: String): String = when (val v = raw[key]) {
    null -> ""
    is String -> v
    else -> io.dcloud.uts.jsString(v)
}

/** An alarm as the device or the cloud lists it; missing fields become 0, "" or enabled. */
val normalizeAlarmRecord = fun(raw: UTSJSONObject): DeviceAlarmRecord {
    return DeviceAlarmRecord(
        id = recordNumber(raw, "id"),
        enabled = recordBoolean(raw, "enabled", true),
        hour = recordNumber(raw, "hour"),
        minute = recordNumber(raw, "minute"),
        dow = recordNumber(raw, "dow"),
        label = recordString(raw, "label"),
        buzzerPattern = recordString(raw, "buzzerPattern"),
    )
}

/** A schedule as the device or the cloud lists it; missing fields become 0, "" or enabled. */
val normalizeScheduleRecord = fun(raw: UTSJSONObject): DeviceScheduleRecord {
    return DeviceScheduleRecord(
        id = recordNumber(raw, "id"),
        enabled = recordBoolean(raw, "enabled", true),
        year = recordNumber(raw, "year"),
        month = recordNumber(raw, "month"),
        day = recordNumber(raw, "day"),
        hour = recordNumber(raw, "hour"),
        minute = recordNumber(raw, "minute"),
        title = recordString(raw, "title"),
        content = recordString(raw, "content"),
        repeat = recordNumber(raw, "repeat"),
        weekDays = recordNumber(raw, "weekDays"),
        action = recordNumber(raw, "action"),
        buzzerPattern = recordString(raw, "buzzerPattern"),
    )
}

val fetchDeviceAlarmsCloud = fun(device: StoredDeviceContext?): UTSPromise<UTSArray<UTSJSONObject>> {
    return wrapUTSPromise { fetchDeviceAlarmsCloudBody(device) }
}

/** The current device's alarms, in the device's order. */
val fetchDeviceAlarms = fun(): UTSPromise<UTSArray<DeviceAlarmRecord>> {
    return wrapUTSPromise { fetchDeviceAlarmsCore() }
}

/** Adds (no id) or updates (id above 0) an alarm on [device]; resolves the saved id (0 when the reply has none). */
val saveDeviceAlarmCloud = fun(device: StoredDeviceContext?, payload: UTSJSONObject): UTSPromise<Number> {
    return wrapUTSPromise { saveAlarmWithFallback(device, payload) }
}

val saveDeviceAlarm = fun(payload: DeviceAlarmUpsertPayload): UTSPromise<Number> {
    return wrapUTSPromise { saveDeviceAlarmPayload(payload) }
}

val setDeviceAlarmEnabled = fun(id: Number, enabled: Boolean): UTSPromise<Number> {
    return wrapUTSPromise { setDeviceAlarmEnabledRequest(id, enabled) }
}

val deleteDeviceAlarmCloud = fun(device: StoredDeviceContext?, id: Number): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise { DeleteDeviceAlarmCloudLambda(device, id)() }
}

val deleteDeviceAlarm = fun(id: Number): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise { deleteDeviceAlarmCall(id) }
}

/** Adds (no id) or updates (id above 0) a schedule on [device]; resolves the saved id (0 when the reply has none). */
val saveDeviceScheduleCloud = fun(device: StoredDeviceContext?, payload: UTSJSONObject): UTSPromise<Number> {
    return wrapUTSPromise { saveDeviceScheduleCloudLambda(device, payload) }
}

val saveDeviceSchedule = fun(payload: DeviceScheduleUpsertPayload): UTSPromise<Number> {
    return wrapUTSPromise { saveDeviceScheduleLambda(payload) }
}

/** The LAN half of a schedule delete. */
suspend fun deleteDeviceScheduleLocal(device: StoredDeviceContext, id: Number): Any? = DeleteDeviceScheduleCloudLambda(device, id)()

val deleteDeviceSchedule = fun(id: Number): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise { DeleteDeviceScheduleLambda(id)() }
}
