/*
 * Checks whether targetName appears in the device's buzzer pattern snapshot, returning true on the
 * first match.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await

internal suspend fun verifyInstalledLoop(channel: String, device: StoredDeviceContext, targetName: String): Boolean {
	// The "cloud" channel gets a second check after a 3000 ms delay; every other channel is
	// checked once.
	val maxAttempts = if (channel == "cloud") 2 else 1
	var attempt = 0
	while(attempt < maxAttempts){
		if (attempt > 0) {
			await(delay(3000))
		}
		val snapshot = await(fetchBuzzerPatternSnapshotStrict(device))
		if (snapshot != null && containsName(snapshot.names, targetName)) {
			return true
		}
		attempt += 1
	}
	return false
}
