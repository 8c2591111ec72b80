/*
 * Reads from the device's LAN API whether the buzzer is playing, giving null when there is no
 * reply or no isPlaying field.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

internal val fetchBuzzerPlayingFromLan = fun(device: StoredDeviceContext): UTSPromise<Boolean?> {
	return wrapUTSPromise(suspend w@{
		val resp = await(requestDeviceLanApi(device, "/api/v1/buzzer", "GET", null, "buzzer playing read")) as io.dcloud.uts.UTSJSONObject?
		if (resp == null) {
			return@w null
		}
		val value = resp["isPlaying"]
		if (value == null) {
			return@w null
		}
		// For example, the string " TRUE " trims and lowercases to "true" and counts as playing,
		// while 0 or "yes" do not.
		return@w if (UTSAndroid.`typeof`(value) == "boolean") {
			value as Boolean
		} else {
			// Non-boolean values count as playing when they read "true" or "1"
			val raw = ("" + value.toString(10)).trim().toLowerCase()
			raw == "true" || raw == "1"
		}
	})
}
