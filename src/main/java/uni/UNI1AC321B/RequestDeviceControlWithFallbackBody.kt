/*
 * Runs a device control call over LAN when the device reports LAN as available, otherwise through
 * the cloud. The outcome is recorded in the shared lanHealthCache and lastResolvedChannel.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun requestDeviceControlWithFallbackBody(
	device: StoredDeviceContext?,
	lanHandler: (() -> UTSPromise<UTSJSONObject>),
	debugLabel: String,
	cloudRequest: (() -> UTSPromise<UTSJSONObject>)
): UTSJSONObject {
	val resolvedDevice = device
	if (resolvedDevice != null && resolveLanAvailable(resolvedDevice) as Boolean) {
		var lanError: Throwable? = null
		try {
			val response = await(lanHandler())
			// A null LAN result with no exception falls through to the cloud without touching the
			// health cache or logging a LAN failure.
			if (response != null) {
				lanHealthCache[resolvedDevice.id] = LanHealthEntry(true, Date.now())
				lastResolvedChannel = "lan"
				console.log("[device-control-gateway] ${debugLabel} resolved by lan")
				return response
			}
		} catch (e: Throwable) {
			lanError = e
		}
		if (lanError != null) {
			// Only unreachable errors mark the device offline; other LAN errors just fall back.
			if (isLanUnreachableError(lanError) as Boolean) {
				lanHealthCache[resolvedDevice.id] = LanHealthEntry(false, Date.now())
				updateStoredDeviceLanStatus(resolvedDevice.id, offlineStatus)
			}
			console.log("[device-control-gateway] ${debugLabel} lan failed, fallback cloud", "${lanError}")
		}
	}
	lastResolvedChannel = "cloud"
	console.log("[device-control-gateway] ${debugLabel} resolved by cloud")
	return await(cloudRequest())
}
