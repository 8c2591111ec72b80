/*
 * Stops the buzzer by passing "!stop" to the cloud play call.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun stopBuzzerRequest(device: StoredDeviceContext): UTSJSONObject? {
	return await(playDeviceBuzzerCloud(device, "!stop"));
}
