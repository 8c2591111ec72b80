/*
 * Handles a tap on a ringtone card's play control. It toggles playback off for the card that is
 * playing, or stops any other preview and plays this card's rttl on the user's device. The shared
 * playing id and progress value drive a timer started before the device call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun onRingtonePlayTap(ringtoneCardKey: (item: UTSJSONObject) -> String, item: UTSJSONObject, ringtonePlayingId: Ref<String>, stopRingtonePlayback: () -> Unit, stopRingtoneOnDeviceQuietly: () -> UTSPromise<Unit>, resolveRingtonePayload: (id: String) -> UTSPromise<UTSJSONObject?>, readRingtoneString: (obj: UTSJSONObject, key: String) -> String, ringtonePlayProgress: Ref<Number>, startRingtonePlayTimer: (totalMs: Number) -> Unit, readRingtoneNumber: (obj: UTSJSONObject, key: String) -> Number) {
    val id = ringtoneCardKey(item);
    if (id.length === 0) {
        return;
    }
    // Tapping the card that is already playing works as a stop toggle and plays nothing.
    if (ringtonePlayingId.value == id) {
        stopRingtonePlayback();
        stopRingtoneOnDeviceQuietly().await();
        return;
    }
    val device = resolveMyRingtoneDevice();
    if (device == null) {
        uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.deviceRequired"), icon = "none"));
        return;
    }
    // Any earlier preview is stopped, device first, before loading starts, even if loading then
    // fails.
    stopRingtoneOnDeviceQuietly().await();
    stopRingtonePlayback();
    var payload: UTSJSONObject? = null;
    // A thrown resolver error shows a network-error toast, while a null payload shows a
    // play-failed toast below.
    try {
        payload = resolveRingtonePayload(id).await();
    }
     catch (e: Throwable) {
        uni_showToast(ShowToastOptions(title = t("common.networkError"), icon = "none"));
        return;
    }
    if (payload == null) {
        uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.playFailed"), icon = "none"));
        return;
    }
    val rttl = readRingtoneString(payload, "rttl");
    // The id and zero progress are set before playMyRingtone is awaited, so the card is marked
    // playing while the device call runs.
    ringtonePlayingId.value = id;
    ringtonePlayProgress.value = 0;
    // The timer length comes from the card item's duration_ms, not from the payload.
    startRingtonePlayTimer(readRingtoneNumber(item, "duration_ms"));
    try {
        playMyRingtone(device, rttl).await();
    }
     catch (e: Throwable) {
        // On a failed play only stopRingtonePlayback runs here, without a device stop.
        stopRingtonePlayback();
        uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.playFailed"), icon = "none"));
    }
}
