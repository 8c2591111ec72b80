/*
 * Holds one set of weather readings: text, icon, wind direction and two time strings, plus numeric
 * temperature, wind scale, humidity, precipitation, feels-like value and unit. Only valid has a
 * default, false, so every other field must be supplied. Like UxUpgradeInfo, it provides
 * __v_create for the reactive layer.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("invisible_reference", "invisible_member")
open class WeatherNowData (
	@JsonNotNull
	open var valid: Boolean = false,
	@JsonNotNull
	open var text: String,
	@JsonNotNull
	open var temp: Number,
	@JsonNotNull
	open var icon: String,
	@JsonNotNull
	open var windDir: String,
	@JsonNotNull
	open var windScale: Number,
	@JsonNotNull
	open var humidity: Number,
	@JsonNotNull
	open var precip: Number,
	@JsonNotNull
	open var feelsLike: Number,
	@JsonNotNull
	open var obsTime: String,
	@JsonNotNull
	open var updateTime: String,
	@JsonNotNull
	open var unit: Number,
) : UTSReactiveObject() {
	/**
	 * Returns a WeatherNowDataReactiveObject built from this instance and the three flags it is
	 * given.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return WeatherNowDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
