/*
 * Starts a firmware upgrade on the current device by handing both a device request and a cloud
 * request to the fallback helper; true means data came back.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

suspend fun runFirmwareUpgrade(url: String, expectVersion: String): Boolean {
	val device = getCurrentSkillDevice();
	// Without a current device, nothing is sent.
	if (device == null) {
		console.log("[device-control-gateway] ota update skipped: no current device");
		return false;
	}
	val data = await(requestDeviceControlWithFallback(device, {
		wrapUTSPromise { firmwareUpgradeRequest(url, expectVersion, device) };
	}, "ota update", {
		wrapUTSPromise { firmwareUpgradeCloudRequest(url, expectVersion, device) };
	}));
	return data != null;
}
