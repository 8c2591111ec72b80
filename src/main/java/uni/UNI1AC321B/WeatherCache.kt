/*
 * Pairs a WeatherNowData value with a numeric ts, and both must be passed.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("invisible_reference", "invisible_member")
open class WeatherCache (
	@JsonNotNull
	open var data: WeatherNowData,
	@JsonNotNull
	open var ts: Number,
) : UTSObject()
