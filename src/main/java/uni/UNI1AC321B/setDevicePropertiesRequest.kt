/*
 * Normalizes property params, wraps them with the device into a request body, and posts it to
 * /iot/deviceSetProperty through requestSignedIotApi.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun setDevicePropertiesRequest(params: UTSJSONObject, device: StoredDeviceContext?): UTSJSONObject? {
	val normalizedParams = normalizeDevicePropertyParams(params)
	// Unusable params or device end the call early with null, not an error.
	if (normalizedParams == null) {
		console.log("iot deviceSetProperty skipped: no valid params")
		return null
	}
	val body = buildDeviceRequestBody(device, _uO(
		"params" to normalizedParams
	))
	if (body == null) {
		console.log("iot deviceSetProperty skipped: invalid device")
		return null
	}
	console.log("iot deviceSetProperty begin", JSON.stringify(_uO(
		"deviceId" to (device?.id ?: ""),
		"params" to normalizedParams
	)))
	// A null device passes an empty string as the device id.
	return await(requestSignedIotApi(
		"/iot/deviceSetProperty",
		body,
		"iot deviceSetProperty",
		device?.id ?: ""
	))
}
