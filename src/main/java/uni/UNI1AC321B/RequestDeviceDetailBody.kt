/*
 * Fetches device details through the signed IoT API, sending oneNetProductId and the given device
 * name, and returns the awaited JSON object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun requestDeviceDetailBody(deviceName: String, commDeviceId: String): UTSJSONObject {
	return await(requestSignedIotApi("/iot/deviceDetail", _uO("product_id" to oneNetProductId, "device_name" to deviceName), "iot deviceDetail", commDeviceId) as UTSPromise<UTSJSONObject>)
}
