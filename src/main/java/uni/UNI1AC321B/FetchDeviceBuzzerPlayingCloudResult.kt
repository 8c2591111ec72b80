/*
 * Wraps the LAN buzzer-playing flag under buzzerIsPlaying, or returns null when no flag is read.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun fetchDeviceBuzzerPlayingCloudResult(dev: StoredDeviceContext): UTSJSONObject? {
	val isPlaying = await(fetchBuzzerPlayingFromLan(dev)) as Boolean? ?: return null
	return _uO(
		"buzzerIsPlaying" to isPlaying,
	)
}
