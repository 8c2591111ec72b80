package uni.UNI1AC321B

import io.dcloud.uniapp.UniError
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise

// The clock's LAN API at the device's stored address, and its property endpoints.

val deviceLanRequestTimeout: Number = 8000
val credentialRequestTimeout: Number = 8000

/** "http://<ip>:<port>" from the stored address, or "" when the device has no IP. */
fun buildDeviceLanBaseUrl(device: StoredDeviceContext?): String {
    val ip = device?.ipAddress?.trim() ?: ""
    if (ip.isEmpty()) return ""
    val base = if (ip.startsWith("http://") || ip.startsWith("https://")) ip.trimEnd('/') else "http://$ip"
    val port = device!!.port.trim()
    return if (port.isEmpty() || Regex(":\\d+$").containsMatchIn(base)) base else "$base:$port"
}

/** Headers of an admin call to the clock: the device user's login token when one is cached. */
fun buildDeviceAdminAuthHeaders(device: StoredDeviceContext?): UTSJSONObject {
    val headers = UTSJSONObject()
    getCachedToken(device?.deviceId ?: return headers)?.let { headers["Authorization"] = "Bearer ${it.token}" }
    return headers
}

fun buildCurrentDeviceAuthHeaders(): UTSJSONObject = buildDeviceAdminAuthHeaders(getCurrentSkillDevice())

val buildCurrentDeviceBaseUrl = fun(): String = buildDeviceLanBaseUrl(getCurrentSkillDevice())
fun buildCurrentDeviceBaseUrl__1(): String = buildCurrentDeviceBaseUrl()

/** A reply body as a value: JSON text parsed, objects and arrays as they are; null when not JSON. */
fun parseRequestResponseData(data: Any?): Any? {
    if (data !is String) return data
    val text = data.trim()
    if (text.isEmpty()) return UTSJSONObject()
    return try { JSON.parse(text) } catch (e: Throwable) { null }
}

/** A reply body as an object (anything else gives an empty one). */
fun parseRequestResponseData__1(data: Any?): UTSJSONObject = parseRequestResponseData(data) as? UTSJSONObject ?: UTSJSONObject()

/** The reply itself, unless the clock says {ok:false} (or success:false): then its error text is thrown. */
fun ensureOkResponse(raw: UTSJSONObject): UTSJSONObject {
    val ok = raw["ok"] ?: raw["success"]
    if (ok == false || ok == "false") {
        val msg = listOf("error", "message", "msg").map { raw[it] }.firstOrNull { it is String && it.isNotEmpty() }
        throw UTSError(msg ?: "device rejected the request")
    }
    return raw
}

/** The text of a failed request (its errMsg), or [fallback] when it has none. */
fun resolveRequestErrorMessage(err: Any?, fallback: String): String {
    val msg = when (err) {
        is UniError -> err.errMsg
        is Throwable -> err.message ?: ""
        is UTSJSONObject -> jsString(err["errMsg"] ?: "")
        else -> ""
    }
    return msg.ifEmpty { fallback }
}

fun resolveRequestErrorMessage__1(err: Any?, fallback: String): String = resolveRequestErrorMessage(err, fallback)

fun stringifyLogValue(value: Any?): String = when (value) {
    null -> "null"
    is String -> value
    is UniError -> "${value.errCode} ${value.errMsg}"
    is Throwable -> value.toString()
    else -> try { JSON.stringify(value) } catch (e: Throwable) { value.toString() }
}

// Settings endpoints: GET gives the fields, POST {field: value} sets them.
private val LAN_SETTING_FIELDS: Map<String, Map<String, String>> = mapOf(
    "/api/v1/display" to mapOf("displayMode" to "mode", "displayStyle" to "style", "displayLayout" to "layout",
        "digitColor" to "digitColor", "backlightPercent" to "backlight", "eyeCareDimPercent" to "eyeCareDim",
        "clockHourFormat" to "hourFormat", "timezoneMode" to "tzMode", "timezoneOffset" to "tzOffset"),
    "/api/v1/led" to mapOf("ledMode" to "mode", "brightness" to "brightness", "color" to "color", "ledSpeed" to "speed",
        "ledEyeCareIdleMinutes" to "eyeCareIdleMinutes", "ledEyeCareDimPercent" to "eyeCareDimPercent"),
    "/api/v1/buzzer" to mapOf("buzzerVolume" to "volume", "buzzerSilentStart" to "silentStart", "buzzerSilentEnd" to "silentEnd",
        "buzzerStartupPattern" to "startupPattern", "buzzerChimePattern" to "chimePattern", "buzzerButtonEnabled" to "buttonEnabled"),
    "/api/v1/weather" to mapOf("weatherLocation" to "location", "weatherCity" to "city", "weatherLat" to "lat", "weatherLon" to "lon",
        "weatherTempUnit" to "tempUnit", "weatherFetchIntervalMinutes" to "fetchIntervalMinutes", "weatherProvider" to "provider",
        "weatherApiKey" to "apiKey", "weatherApiBase" to "apiBase", "language" to "language"),
)

/** The state endpoint answers {p: {<property>: {value}}} for the clock's read-only properties. */
val STATE_QUERY_ENDPOINT = "/api/v1/state"

/** Property -> the endpoint that reads it. */
val PROPERTY_QUERY_MAP: Map<String, String> = LAN_SETTING_FIELDS.flatMap { (endpoint, fields) -> fields.keys.map { it to endpoint } }.toMap() +
    listOf("deviceVersion", "lanIp", "otaState", "otaBoot", "otaRollbacks", "buzzerIsPlaying", "authUser").associateWith { STATE_QUERY_ENDPOINT }

internal fun getSettingForProperty(key: String): PropertyEndpointMapping? {
    for ((endpoint, fields) in LAN_SETTING_FIELDS) fields[key]?.let { return PropertyEndpointMapping(endpoint, it, it) }
    return null
}

/** Colours that the LAN endpoints take as 0xRRGGBB numbers. */
val HEX_COLOR_PROPERTY_KEYS: UTSArray<String> = _uA("color", "digitColor")

/** "#RRGGBB" (or "RRGGBB", "#RGB") as a number; null when it is not a colour. */
fun hexColorToInt32(value: Any?): Number? {
    var hex = (value as? String)?.trim()?.removePrefix("#")?.removePrefix("0x") ?: return null
    if (hex.length == 3) hex = hex.map { "$it$it" }.joinToString("")
    if (hex.length != 6 || !hex.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) return null
    return hex.toInt(16)
}

fun queryProperties(device: StoredDeviceContext, keys: UTSArray<String>, debugLabel: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise { queryPropertiesBody(keys, device, debugLabel) }

/** Sets properties over LAN; null when there is nothing LAN can set (the cloud then does it). */
suspend fun setDevicePropertiesOnDevice(params: UTSJSONObject?, device: StoredDeviceContext): UTSJSONObject? =
    setDevicePropertiesDispatch(params, device)

/** The non-null entries of [params], or null when none is left. */
private fun nonNullParams(params: UTSJSONObject?): UTSJSONObject? {
    if (params == null) return null
    val out = UTSJSONObject()
    for (key in UTSJSONObject.keys(params)) params[key]?.let { out[key] = it }
    return if (UTSJSONObject.keys(out).isEmpty()) null else out
}

fun normalizeDevicePropertyParams(params: UTSJSONObject): UTSJSONObject? = nonNullParams(params)
fun normalizeCloudPropertyParams(params: UTSJSONObject?): UTSJSONObject? = nonNullParams(params)

/** The params for LAN: only when every one has a LAN endpoint, so a set never goes half by LAN. */
fun normalizeDevicePropertyParams__1(params: UTSJSONObject?): UTSJSONObject? {
    val out = nonNullParams(params) ?: return null
    return if (UTSJSONObject.keys(out).all { getSettingForProperty(it) != null }) out else null
}
