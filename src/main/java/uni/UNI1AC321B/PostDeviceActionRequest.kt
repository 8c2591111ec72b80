/*
 * Sends one control action to the current device, giving a fallback helper both a LAN request and
 * a cloud property request to choose between.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

suspend fun postDeviceActionRequest(debugLabel: String, lanPath: String, cloudKey: String): UTSJSONObject? {
	val device = getCurrentSkillDevice!!();
	if (device == null) {
		console.log("[device-control-gateway] " + debugLabel + " skipped: no current device");
		return null;
	}
	// Both calls are wrapped in functions, so neither request starts until
	// requestDeviceControlWithFallback invokes it.
	val lanCall = fun(): UTSPromise<Any> {
		return wrapUTSPromise(suspend {
			postDeviceLanRequest(device, lanPath, debugLabel)
		});
	};
	val cloudCall = fun(): UTSPromise<UTSJSONObject?> {
		return wrapUTSPromise(suspend {
			postDeviceCloudRequest(cloudKey, device, debugLabel)
		});
	};
	return (await<UTSJSONObject?>((requestDeviceControlWithFallback(device, lanCall, debugLabel, cloudCall))));
}
