package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.toFixed
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

// The weather settings' helpers: the city rows of the weather API's lookup, reverse geocoding through
// the IoT cloud (GEO_URL), the key check, the device's weather fields and the credential kept per device.

/** One city row of a lookup; `label`/`locationId` are the names the settings page reads. */
open class GeoCityItem(
    @JsonNotNull open var id: String, @JsonNotNull open var name: String, @JsonNotNull open var adm1: String,
    @JsonNotNull open var adm2: String, @JsonNotNull open var displayName: String,
    @JsonNotNull open var lat: String, @JsonNotNull open var lon: String,
) : UTSReactiveObject() {
    val label: String get() = displayName
    val locationId: String get() = id
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject =
        GeoCityItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}

/** The first city of a reverse lookup. */
open class GeoCity(@JsonNotNull open var id: String, @JsonNotNull open var name: String, @JsonNotNull open var adm1: String,
                   @JsonNotNull open var adm2: String, @JsonNotNull open var displayName: String) : UTSObject()

/** The IoT cloud path that turns "lon,lat" into cities (setting geo.url). */
val GEO_URL: String get() = AppSettings.get("geo.url", "/qweather/getGeo")

/** The weather API language of the app's locale (stored by the i18n install). */
fun resolveWeatherLang(): String = if (io.dcloud.uts.jsString(getStorageSync("uVueI18nLocale")).startsWith("en")) "en" else "zh"

fun readString(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun readString__1(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)

/** The `location` rows of a lookup reply (empty when absent). */
fun extractLocationList(res: UTSJSONObject?): UTSArray<UTSJSONObject?> {
    val out = UTSArray<UTSJSONObject?>()
    (res?.get("location") as? List<*>)?.forEach { out.push(toJsonObject(it)) }
    return out
}

private fun toJsonObject(v: Any?): UTSJSONObject? = when (v) {
    null -> null
    is UTSJSONObject -> v
    is kotlin.collections.Map<*, *> -> UTSJSONObject().also { o -> v.forEach { (k, x) -> o[k.toString()] = x } }
    else -> null
}

/** "name, city, province" without repeats ("朝阳, 北京" for 朝阳/北京/北京). */
fun formatCityDisplayName(name: String, province: String, city: String): String =
    listOf(name, city, province).map { it.trim() }.filter { it.isNotEmpty() }.distinct().joinToString(", ")

fun formatCoord(n: Number): String = n.toFixed(2)

fun readGeoCityItem(row: UTSJSONObject): GeoCityItem {
    val name = readString__1(row, "name"); val adm1 = readString__1(row, "adm1"); val adm2 = readString__1(row, "adm2")
    return GeoCityItem(readString__1(row, "id"), name, adm1, adm2, formatCityDisplayName(name, adm1, adm2),
        readString__1(row, "lat"), readString__1(row, "lon"))
}

/** A host as typed: trimmed, "https://" added when it names no scheme, no trailing slash. */
fun normalizeHostInput(host: String): String {
    var h = host.trim().trimEnd('/')
    if (h.isNotEmpty() && !Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(h)) h = "https://$h"
    return h
}

/** The API base for [host], or the default weather host (setting weather.host) when blank. */
fun resolveApiHost(host: String): String = normalizeHostInput(host.ifBlank { AppSettings.get("weather.host") })

fun searchQweatherCities(key: String, keyword: String, host: String): UTSPromise<CitySearchResult> =
    wrapUTSPromise { searchQweatherCitiesStep(key, keyword, host) }

/** The city at (lon, lat), with the coordinates as located, or null when none is found or the call fails. */
fun reverseGeocode(longitude: Number, latitude: Number): UTSPromise<GeoCityItem?> = wrapUTSPromise {
    try {
        val c = getGeoByCoordinate(longitude, latitude) ?: return@wrapUTSPromise null
        GeoCityItem(c.id, c.name, c.adm1, c.adm2, c.displayName, formatCoord(latitude), formatCoord(longitude))
    } catch (e: Throwable) { null }
}

private fun httpGet(url: String, header: UTSJSONObject): UTSPromise<Pair<Number, Any?>?> = UTSPromise { resolve, _ ->
    val options = RequestOptions<Any>(url = url, method = "GET", header = header, timeout = 10000,
        success = { r -> resolve(Pair(r.statusCode, r.data)) }, fail = { _ -> resolve(null) })
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, object : TypeToken<Any>() {}.type, "java.lang.Object"))
}

/** Checks a key against a host by one city lookup; reason network, invalid_host, unauthorized, not_found, quota, legacy_<code> or http_<status>. */
fun verifyWeatherCredential(apiBase: String, apiKey: String): UTSPromise<WeatherVerifyResult> = wrapUTSPromise {
    val base = normalizeHostInput(apiBase)
    if (!Regex("^https?://[^/\\s]+").containsMatchIn(base)) return@wrapUTSPromise WeatherVerifyResult(false, 0, "invalid_host")
    val res = await(httpGet("$base/geo/v2/city/lookup?location=101010100&number=1&lang=" + resolveWeatherLang(), _uO("X-QW-Api-Key" to apiKey.trim())))
        ?: return@wrapUTSPromise WeatherVerifyResult(false, 0, "network")
    val status = res.first.toInt()
    val reason = when (status) {
        200 -> getStringValue(toJsonObject(res.second), "code").let { if (it == "200" || it.isEmpty()) "" else "legacy_$it" }
        401, 403 -> "unauthorized"
        404 -> "not_found"
        429 -> "quota"
        else -> "http_$status"
    }
    WeatherVerifyResult(reason.isEmpty(), status, reason)
}

/** Sends weather fields to device [deviceId] (LAN first, else the cloud): the channel that took them, "" when it failed. */
fun syncWeatherSettings(deviceId: String, payload: UTSJSONObject): UTSPromise<String> = wrapUTSPromise {
    val device = getStoredDeviceContexts().firstOrNull { it.id == deviceId } ?: return@wrapUTSPromise ""
    try {
        await(setDeviceProperties__1(payload, device)) ?: return@wrapUTSPromise ""
        for (k in UTSJSONObject.keys(payload)) setConfirmed(deviceId, k, payload[k])
        val key = payload["weatherApiKey"]; val host = payload["weatherApiBase"]
        if (key is String && host is String) saveWeatherCredential(deviceId, key, host)
        getLastResolvedChannel()
    } catch (e: Throwable) { "" }
}

/** Reads weather properties [keys] from [device]: the values, or null when the read failed. */
fun fetchWeatherSettings(device: StoredDeviceContext, keys: UTSArray<String>): UTSPromise<UTSJSONObject?> = wrapUTSPromise {
    try { await(readDeviceProperties(device, keys))["values"] as? UTSJSONObject } catch (e: Throwable) { null }
}

private fun credentialKey(deviceId: String) = "weather_credential_$deviceId"

fun saveWeatherCredential(deviceId: String, key: String, host: String) {
    setStorageSync(credentialKey(deviceId), _uO("key" to key, "host" to host))
}

/** The key and host last verified for [deviceId], or null when none was kept. */
fun loadWeatherCredential(deviceId: String): WeatherCredential? {
    val o = toJsonObject(getStorageSync(credentialKey(deviceId))) ?: return null
    val key = getStringValue(o, "key")
    return if (key.isEmpty()) null else WeatherCredential(key, getStringValue(o, "host"))
}

/** Checks [key] against [host] (the key check of verifyWeatherCredential, key first). */
fun verifyQweatherKey(key: String, host: String): UTSPromise<WeatherVerifyResult> = verifyWeatherCredential(host, key)

/** How long ensureWeatherDeviceFields waits after a failed read before it asks the device again. */
const val ENSURE_RETRY_COOLDOWN_MS = 30000

/** When ensureWeatherDeviceFields' last read failed (ms), 0 after a good one. */
var ensureFailedAtMs: Number = 0
