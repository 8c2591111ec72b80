/*
 * Requests current weather for a location, language and unit, then copies the now block into a
 * WeatherNowData. It returns null when the response lacks that block or when any step throws, and
 * the failure is logged.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

suspend fun fetchWeatherNowBody(
    location: String,
    lang: String,
    unit: Number,
): WeatherNowData? {
    val params = _uO(
        "location" to location,
        "lang" to lang,
        "unit" to when {
            // A unit of 0 is sent as "m", and any other value as "i".
            numberEquals(unit, 0) -> "m"
            else -> "i"
        },
    );
    try {
        val res = await(requestIotApi("/qweather/getNow", params)) as UTSJSONObject;
        console.log("[weather-now] raw res=", JSON.stringify(res));
        val now = extractNow(res);
        if (now == null) {
            return null;
        }
        return WeatherNowData(
            valid = true,
            text = readString(now, "text"),
            temp = toInt(now.get("temp")!!, 0),
            icon = readString(now, "icon"),
            windDir = readString(now, "windDir"),
            windScale = toInt(now.get("windScale")!!, 0),
            humidity = toInt(now.get("humidity")!!, 0),
            precip = toFloatNum(now.get("precip")!!, 0),
            feelsLike = toInt(now.get("feelsLike")!!, 0),
            obsTime = readString(now, "obsTime"),
            updateTime = readString(res, "updateTime"),
            unit = unit,
        );
    }
     catch (e: Throwable) {
        console.log("[weather-now] fetch failed, err=", JSON.stringify(e));
        return null;
    }
}
