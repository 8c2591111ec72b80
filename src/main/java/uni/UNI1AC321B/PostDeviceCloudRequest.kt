/*
 * Sets one device property to true through the cloud and returns the response only when
 * isIotResponseAccepted approves it; rejected responses are logged and give null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts._uO

suspend fun postDeviceCloudRequest(cloudKey: String, device: StoredDeviceContext, debugLabel: String): UTSJSONObject? {
	val response = (await<UTSJSONObject>((setDeviceProperties!!(device, _uO(
		cloudKey to true
	)))));
	if (!(isIotResponseAccepted!!(response))) {
		console.log("[device-control-gateway] " + debugLabel + " cloud rejected", JSON.stringify(response));
		return null;
	}
	return response;
}
