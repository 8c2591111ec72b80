/*
 * POSTs an empty object body to a LAN path on the device and returns the awaited result.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts._uO

suspend fun postDeviceLanRequest(device: StoredDeviceContext, lanPath: String, debugLabel: String): Any {
	return (await<Any?>((requestDeviceLanApi!!(device, lanPath, "POST", _uO(), debugLabel)))) as Any;
}
