/*
 * Stops playback on the resolved device; no device or a failed stop returns silently.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await

suspend fun stopOnDeviceQuietly() {
	val context = resolveRingtoneDevice()
	if (context == null) {
		return
	}
	try {
		stopRingtoneOnDevice(context).await()
	} catch (_: Throwable) {
		// failures while stopping are ignored
	}
}
