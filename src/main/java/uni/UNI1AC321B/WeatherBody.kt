/*
 * Returns current weather, serving the cache within its TTL unless forced. Otherwise it fetches,
 * stamps the unit and caches the result, falling back to a stale cache or empty weather.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

suspend fun loadWeatherBody(force : Boolean) : WeatherNowData {
	val cache = loadCachedWeather()
	val now = Date().getTime()
	if (!force && cache != null && (now - cache.ts) < WEATHER_CACHE_TTL_MS) {
		return cache.data
	}
	val location = resolveWeatherLocation()
	val data = await(fetchWeatherNow(location.location, location.unit, resolveWeatherLang()))
	if (data != null) {
		data.unit = location.unit
		saveCachedWeather(data)
		return data
	}
	if (cache != null) {
		return cache.data
	}
	return emptyWeather()
}
