/*
 * Loads weather, then stores the result and the current time in the shared currentWeather and
 * currentWeatherTs values.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.await

// 拉取天气并刷新缓存与时间戳
suspend fun getSharedWeatherNow(force: Boolean): WeatherNowData {
	val data = await(loadWeather(force));
	currentWeather.value = data;
	currentWeatherTs.value = Date().getTime();
	return data;
}
