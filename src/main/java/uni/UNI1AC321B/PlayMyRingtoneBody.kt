/*
 * Plays the rttl string by passing the device and the string unchanged to playDeviceBuzzerCloud.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun playMyRingtoneBody(device: StoredDeviceContext?, rttl: String): UTSJSONObject {
	return await(playDeviceBuzzerCloud(device, rttl))
}
