/*
 * Reads a device's buzzer settings by handing requestDeviceControlWithFallback two readers. The
 * primary reader merges the buzzer config properties with the pattern names read over LAN. The
 * fallback reader pulls every buzzer key from the cloud property detail.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

internal val fetchBuzzerSettingsCloud = fun(device: StoredDeviceContext?): UTSPromise<UTSJSONObject?> {
	return wrapUTSPromise(suspend w@{
		if (device == null) {
			return@w null
		}
		val dev = device
		return@w await(requestDeviceControlWithFallback(dev, fun(): UTSPromise<UTSJSONObject?> {
			return wrapUTSPromise(suspend primary@{
				var map = await(queryProperties(dev, BUZZER_CONFIG_KEYS, "buzzer config"))
				val names = await(fetchBuzzerPatternNamesFromLan(dev))
				// Null comes back only when both sources are empty; a missing config alone becomes
				// an empty object, so the names still get attached.
				if (map == null && numberEquals(names.length, 0)) {
					return@primary null
				}
				var finalMap = map
				if (finalMap == null) {
					finalMap = _uO()
				}
				// This overwrites any buzzerPatterns value that the config query returned.
				finalMap["buzzerPatterns"] = names
				return@primary finalMap
			})
		}, "buzzer settings read", fun(): UTSPromise<UTSJSONObject?> {
			return wrapUTSPromise(suspend fallback@{
				val resp = await(queryDevicePropertyDetail(dev, BUZZER_ALL_KEYS))
				return@fallback extractCloudPropertyMap(resp)
			})
		}))
	})
}
