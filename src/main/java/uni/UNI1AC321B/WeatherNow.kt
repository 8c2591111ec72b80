package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.parseFloat
import io.dcloud.uts.wrapUTSPromise

// The current weather that the dial previews show: read through the IoT cloud's weather relay for the
// current device's city (or the phone's location), kept for 10 minutes in storage and shared by all slots.

const val WEATHER_CACHE_TTL_MS = 10 * 60 * 1000
private const val WEATHER_CACHE_KEY = "weather_now_cache"

val currentWeather: Ref<WeatherNowData?> = ref(null)
val currentWeatherTs: Ref<Number> = ref(0)

fun emptyWeather(): WeatherNowData = WeatherNowData(false, "", 0, "999", "", 0, 0, 0, 0, "", "", 0)

fun loadWeather(force: Boolean): UTSPromise<WeatherNowData> = wrapUTSPromise { loadWeatherBody(force) }

fun fetchWeatherNow(location: String, unit: Number, lang: String): UTSPromise<WeatherNowData?> =
    wrapUTSPromise { fetchWeatherNowBody(location, lang, unit) }

/** The `now` block of a weather reply, or null when the reply carries none (code other than "200"). */
fun extractNow(res: UTSJSONObject?): UTSJSONObject? {
    if (res == null || getStringValue(res, "code").let { it.isNotEmpty() && it != "200" }) return null
    return when (val n = res["now"]) {
        is UTSJSONObject -> n
        is kotlin.collections.Map<*, *> -> UTSJSONObject().also { o -> n.forEach { (k, v) -> o[k.toString()] = v } }
        else -> null
    }
}

/** A reply value as a whole number ("23" or 23.4 -> 23), or [fallback]. */
fun toInt(v: Any?, fallback: Number): Number = toFloatNum(v, fallback).let { if (it.toDouble().isNaN()) fallback else Math.floor(it.toDouble()).toInt() }

fun toFloatNum(v: Any?, fallback: Number): Number {
    val n = if (v is Number) v.toDouble() else parseFloat(io.dcloud.uts.jsString(v)).toDouble()
    return if (n.isNaN()) fallback else n
}

/** "23°C" or "73°F" by the reading's unit (0 Celsius). */
fun formatWeatherTemp(w: WeatherNowData): String = io.dcloud.uts.jsString(w.temp) + if (w.unit.toInt() == 0) "°C" else "°F"

/** Where and in which unit: the current device's city (or its coordinates), else the phone's location setting. */
fun resolveWeatherLocation(): WeatherLocation {
    val device = getCurrentSkillDevice()
    val f = if (device != null) getDeviceFields(device.id) else UTSJSONObject()
    val unit = (f["weatherTempUnit"] as? Number) ?: 0
    val city = decodeURIComponentOr(getStringValue(f, "weatherCity"))
    val loc = getStringValue(f, "weatherLocation")
    if (loc.isNotEmpty()) return WeatherLocation(loc, city, unit)
    val lat = getStringValue(f, "weatherLat"); val lon = getStringValue(f, "weatherLon")
    if (lat.isNotEmpty() && lon.isNotEmpty()) return WeatherLocation("$lon,$lat", city, unit)
    val coords = formatCoord(AppSettings.getNumber("location.longitude", 0.0)) + "," + formatCoord(AppSettings.getNumber("location.latitude", 0.0))
    return WeatherLocation(coords, city, unit)
}

private fun decodeURIComponentOr(s: String): String = io.dcloud.uts.decodeURIComponent(s) ?: s

fun loadCachedWeather(): WeatherCache? {
    val o = getStorageSync(WEATHER_CACHE_KEY) as? UTSJSONObject ?: return null
    val d = o["data"] as? UTSJSONObject ?: return null
    val data = WeatherNowData(d["valid"] == true, getStringValue(d, "text"), toFloatNum(d["temp"], 0), getStringValue(d, "icon"),
        getStringValue(d, "windDir"), toFloatNum(d["windScale"], 0), toFloatNum(d["humidity"], 0), toFloatNum(d["precip"], 0),
        toFloatNum(d["feelsLike"], 0), getStringValue(d, "obsTime"), getStringValue(d, "updateTime"), toFloatNum(d["unit"], 0))
    return WeatherCache(data, toFloatNum(o["ts"], 0))
}

fun saveCachedWeather(w: WeatherNowData) {
    setStorageSync(WEATHER_CACHE_KEY, _uO("ts" to io.dcloud.uts.Date.now(), "data" to _uO("valid" to w.valid, "text" to w.text, "temp" to w.temp,
        "icon" to w.icon, "windDir" to w.windDir, "windScale" to w.windScale, "humidity" to w.humidity, "precip" to w.precip,
        "feelsLike" to w.feelsLike, "obsTime" to w.obsTime, "updateTime" to w.updateTime, "unit" to w.unit)))
}
