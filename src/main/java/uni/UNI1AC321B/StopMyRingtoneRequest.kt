/*
 * Stops the device buzzer through the cloud and returns the response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun stopMyRingtoneRequest(device: StoredDeviceContext): UTSJSONObject? {
	return await(stopDeviceBuzzerCloud(device));
}
