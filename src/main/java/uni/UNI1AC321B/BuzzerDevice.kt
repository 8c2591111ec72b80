package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.request as uni_request

// The device buzzer: its settings keys and limits, the pattern library (LAN GET/POST/DELETE
// /api/v1/buzzer/patterns, cloud buzzerPatterns / buzzerAddPattern / buzzerDeletePattern) and
// playback (LAN POST /api/v1/buzzer/play, cloud buzzerPlay), as promise helpers over their bodies.

/** The patterns the firmware ships; they can't be replaced or deleted. */
val BUILTIN_BUZZER_PATTERNS: UTSArray<String> = _uA("alarm", "hourly", "startup", "button")

/** The buzzer settings a page reads and writes. */
val BUZZER_CONFIG_KEYS: UTSArray<String> = _uA("buzzerVolume", "buzzerSilentStart", "buzzerSilentEnd",
    "buzzerStartupPattern", "buzzerChimePattern", "buzzerButtonEnabled")

/** The settings and the pattern names, as the cloud reads them in one query. */
val BUZZER_ALL_KEYS: UTSArray<String> = BUZZER_CONFIG_KEYS.concat(_uA("buzzerPatterns"))

val BUZZER_DEFAULT_TIMEOUT: Number = 8000

/** The firmware's limits: custom patterns kept, and UTF-8 bytes of one RTTTL text. */
val MAX_BUZZER_CUSTOM_COUNT: Number = 16
val MAX_BUZZER_RTTTL_BYTES: Number = 1024

open class PatternItem(open var name: String, open var builtin: Boolean) : UTSObject()

/** A read of the pattern library: names, the name -> RTTTL map (LAN only) and the channel that answered. */
open class BuzzerPatternSnapshot(open var names: UTSArray<String>, open var map: UTSJSONObject?, open var channel: String) : UTSObject()

fun utf8ByteLength(text: String): Number = text.toByteArray(Charsets.UTF_8).size

fun isBuzzerRtttlWithinLimit(rttl: String): Boolean = utf8ByteLength(rttl).toInt() <= MAX_BUZZER_RTTTL_BYTES.toInt()

fun isBuiltinBuzzerPattern(name: String): Boolean = BUILTIN_BUZZER_PATTERNS.indexOf(name) >= 0

private val PATTERN_NAME = Regex("^[\\p{L}\\p{N}_\\-]([\\p{L}\\p{N}_\\- ]{0,22}[\\p{L}\\p{N}_\\-])?$")

/** 1–24 letters, digits, "_" or "-", with inner spaces: no ":" or "," that would break an RTTTL header or a list. */
fun isValidBuzzerPatternName(name: String): Boolean = PATTERN_NAME.matches(name)

fun countCustomPatterns(names: UTSArray<String>): Number = names.count { !isBuiltinBuzzerPattern(it) }

/** true / false from a boolean, a number or the texts "true"/"false"/"1"/"0"; null when unknown. */
fun parsePlayingValue(value: Any?): Boolean? = when (value) {
    is Boolean -> value
    is Number -> value.toDouble() != 0.0
    is String -> when (value.trim().lowercase()) { "true", "1" -> true; "false", "0" -> false; else -> null }
    else -> null
}

/**
 * A call to the current device's LAN API with its own [timeout]; resolves the reply object (null
 * when the body is not an object). [withAuth] adds the device's admin headers.
 */
fun requestCurrentDeviceApiWithTimeout(path: String, method: String, data: UTSJSONObject?, timeout: Number, withAuth: Boolean): UTSPromise<UTSJSONObject?> {
    val device = getCurrentSkillDevice() ?: return UTSPromise.reject(UTSError("current device is empty"))
    val baseUrl = buildDeviceLanBaseUrl(device)
    if (baseUrl.isEmpty()) return UTSPromise.reject(UTSError("device lan base url is empty"))
    val headers = if (withAuth) UTSJSONObject.assign(UTSJSONObject(), buildDeviceAdminAuthHeaders(device)) else UTSJSONObject()
    if (data != null) headers["Content-Type"] = "application/json"
    return UTSPromise { resolve, reject ->
        uni_request<Any>(RequestOptions(url = baseUrl + path, data = data, header = headers, method = method, timeout = timeout,
            success = { res ->
                if (res.statusCode.toInt() !in 200..299) {
                    reject(UTSError("device request failed with status " + jsString(res.statusCode)))
                } else {
                    try {
                        val body = parseRequestResponseData(res.data) as? UTSJSONObject
                        markDeviceCommunicated(device.id)
                        resolve(body?.let { ensureOkResponse(it) })
                    } catch (e: Throwable) {
                        reject(e)
                    }
                }
            },
            fail = { err -> reject(UTSError(resolveRequestErrorMessage(err, "device request failed"))) }))
    }
}

val fetchBuzzerPatternMap = fun(): UTSPromise<UTSJSONObject> = wrapUTSPromise { runFetchBuzzerPatternMap() }
val fetchBuzzerPatternMapStrict = fun(): UTSPromise<UTSJSONObject?> = wrapUTSPromise { runFetchBuzzerPatternMapStrict() }

/** The current device's pattern names over LAN: built-ins first, then custom names sorted. */
val fetchBuzzerPatternNames = fun(): UTSPromise<UTSArray<String>> = wrapUTSPromise { runFetchBuzzerPatternNames() }

val fetchBuzzerPatternNamesFromLan = fun(device: StoredDeviceContext): UTSPromise<UTSArray<String>> =
    wrapUTSPromise { runFetchBuzzerPatternNamesFromLan(device) }

/** The pattern names of [device], LAN first, else the cloud's buzzerPatterns. */
val fetchDeviceBuzzerPatternNamesCloud = fun(device: StoredDeviceContext?): UTSPromise<UTSArray<String>> =
    wrapUTSPromise { fetchDeviceBuzzerPatternNamesCloudBody(device) }

/** {buzzerIsPlaying} from the LAN buzzer state, or null when the clock does not say. */
suspend fun buzzerPlayingReadResult(device: StoredDeviceContext): UTSJSONObject? = fetchDeviceBuzzerPlayingCloudResult(device)

/** Plays a pattern by name (or an inline RTTTL text) on [device]; "!stop" stops. */
val playDeviceBuzzerCloud = fun(device: StoredDeviceContext?, play: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise { playDeviceBuzzerCloudBody(device, play) }

val stopDeviceBuzzerCloud = fun(device: StoredDeviceContext?): UTSPromise<UTSJSONObject?> =
    wrapUTSPromise { stopBuzzerRequest(device ?: throw UTSError("device is null")) }

suspend fun saveBuzzerPatternLanWrite(name: String, rttl: String, device: StoredDeviceContext): Any? = writeBuzzerPattern(name, rttl, device)
suspend fun saveBuzzerPatternCloudWrite(name: String, rttl: String, device: StoredDeviceContext): UTSJSONObject =
    writeBuzzerPatternChecked(name, rttl, device)

/** Adds or replaces the custom pattern [name] on [device]. */
val saveDeviceBuzzerPatternCloud = fun(device: StoredDeviceContext?, name: String, rttl: String): UTSPromise<Any?> =
    wrapUTSPromise { saveDeviceBuzzerPatternCloudLambda(device, name, rttl) }

val deleteDeviceBuzzerPatternCloud = fun(device: StoredDeviceContext?, name: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise { DeleteDeviceBuzzerPatternCloudLambda(device, name)() }

// The RTTTL of the patterns added from this phone, by name, kept so that a pattern can be shared
// while the clock can't be read over LAN.
private const val ADDED_PATTERN_RTTTL_KEY = "buzzer_added_pattern_rttl"

private fun addedPatternRttls(): UTSJSONObject =
    (getStorageSync(ADDED_PATTERN_RTTTL_KEY) as? String)?.let { try { JSON.parse(it) as? UTSJSONObject } catch (e: Throwable) { null } } ?: UTSJSONObject()

fun readAddedPatternRttl(name: String): String = addedPatternRttls()[name] as? String ?: ""

fun rememberAddedPatternRttl(name: String, rttl: String) {
    setStorageSync(ADDED_PATTERN_RTTTL_KEY, JSON.stringify(addedPatternRttls().also { it[name] = rttl }))
}

fun forgetAddedPatternRttl(name: String) {
    val all = addedPatternRttls()
    if (all.hasOwnProperty(name)) setStorageSync(ADDED_PATTERN_RTTTL_KEY, JSON.stringify(UTSJSONObject().also { o ->
        for (key in UTSJSONObject.keys(all)) if (key != name) o[key] = all[key]
    }))
}
