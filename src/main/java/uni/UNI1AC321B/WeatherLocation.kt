/*
 * Plain UTSObject holding location, cityName and a numeric unit, each one a required constructor
 * argument.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("invisible_reference", "invisible_member")
open class WeatherLocation (
	@JsonNotNull
	open var location: String,
	@JsonNotNull
	open var cityName: String,
	@JsonNotNull
	open var unit: Number,
) : UTSObject()
