/*
 * Toggles device playback for a tapped ringtone item: a second tap on the playing item stops it,
 * otherwise the current playback is stopped, the payload resolved and its rttl sent to the device.
 * Failures end in a translated toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun playTapPlayback(
	`$itemKey`: (UTSJSONObject) -> String,
	item: UTSJSONObject,
	`$playingId`: Ref<String>,
	`$stopPlayback`: () -> Unit,
	stopOnDeviceQuietly: () -> UTSPromise<Unit>,
	`$t`: (key: String) -> String,
	resolvePayload: (id: String) -> UTSPromise<UTSJSONObject?>,
	`$readItemString`: (item: UTSJSONObject, key: String) -> String,
	`$playProgress`: Ref<Number>,
	`$startPlayTimer`: (n: Number) -> Unit,
	`$readItemNumber`: (item: UTSJSONObject, key: String) -> Number
) {
	val id = `$itemKey`(item)
	if (id.length == 0) {
		return
	}
	// The toggle check comes before the device lookup, so stopping works even when no device
	// resolves.
	if (`$playingId`.value == id) {
		`$stopPlayback`()
		stopOnDeviceQuietly().await()
		return
	}
	val context = resolveRingtoneDevice()
	if (context == null) {
		showToast(ShowToastOptions(title = `$t`("ringtoneCommunity.deviceRequired"), icon = "none"))
		return
	}
	stopOnDeviceQuietly().await()
	`$stopPlayback`()
	val payload = try {
		resolvePayload(id).await()
	} catch (_: Throwable) {
		showToast(ShowToastOptions(title = `$t`("common.networkError"), icon = "none"))
		return
	}
	if (payload == null) {
		showToast(ShowToastOptions(title = `$t`("ringtoneCommunity.playFailed"), icon = "none"))
		return
	}
	val rttl = `$readItemString`(payload, "rttl")
	// Set before the device call is awaited, so a tap during playback hits the stop branch above.
	`$playingId`.value = id
	`$playProgress`.value = 0
	// Timer length comes from the tapped item, not from the payload.
	val durationMs = `$readItemNumber`(item, "duration_ms")
	`$startPlayTimer`(durationMs)
	try {
		playRingtoneOnDevice(context, rttl).await()
	} catch (_: Throwable) {
		`$stopPlayback`()
		showToast(ShowToastOptions(title = `$t`("ringtoneCommunity.playFailed"), icon = "none"))
	}
}
