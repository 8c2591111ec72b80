/*
 * Sends property changes to a stored device and turns any reply that isIotResponseAccepted rejects
 * into a thrown UTSError.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun setCloudPropertiesCheckedRequest(device: StoredDeviceContext, params: UTSJSONObject, debugLabel: String): UTSJSONObject {
	val reqRes = await(setDeviceProperties(device, params))
	if (!isIotResponseAccepted(reqRes)) {
		console.log("[device-control-gateway] $debugLabel rejected by cloud", JSON.stringify(reqRes))
		throw UTSError("cloud rejected the command: " + JSON.stringify(reqRes))
	}
	// A null reply that passes the check becomes an empty object.
	return reqRes ?: _uO()
}
