/*
 * Sends a firmware upgrade to the cloud as device properties and returns the response only when it
 * is accepted; otherwise it returns null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun firmwareUpgradeCloudRequest(url: String, expectVersion: String, device: StoredDeviceContext): UTSJSONObject? {
	val properties = _uO("firmwareUrl" to url);
	// An empty version is left out of the properties entirely.
	if (expectVersion.length > 0) {
		properties["expectVersion"] = expectVersion;
	}
	val legacyData = await(setDeviceProperties(device, properties));
	if (isIotResponseAccepted(legacyData) !== true) {
		console.log("[device-control-gateway] ota update cloud rejected", JSON.stringify(legacyData));
		return null;
	}
	return legacyData;
}
