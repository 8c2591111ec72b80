/*
 * Calls the cloud buzzer stop for this device and passes its response through.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun stopRingtoneOnDeviceRequest(device: StoredDeviceContext): UTSJSONObject? {
	return await(stopDeviceBuzzerCloud(device));
}
