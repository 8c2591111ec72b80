/*
 * Handles a tap that installs a ringtone card onto the user's device, one install at a time. After
 * checking the card id and the device, it loads the payload through the given resolver, stops any
 * preview that is playing, and writes the rttl and device name to the device. The shared
 * installing id marks the attempt and is cleared in finally.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun onRingtoneInstallTap(ringtoneCardKey: (item: UTSJSONObject) -> String, item: UTSJSONObject, ringtoneInstallingId: Ref<String>, resolveRingtonePayload: (id: String) -> UTSPromise<UTSJSONObject?>, ringtonePlayingId: Ref<String>, stopRingtonePlayback: () -> Unit, stopRingtoneOnDeviceQuietly: () -> UTSPromise<Unit>, readRingtoneString: (obj: UTSJSONObject, key: String) -> String, installRingtoneMessageByKey: (errorKey: String) -> String) {
    val id = ringtoneCardKey(item);
    // A non-empty installing id means an install is already running, so a second tap is dropped,
    // not queued.
    if (id.length === 0 || ringtoneInstallingId.value.length > 0) {
        return;
    }
    val device = resolveMyRingtoneDevice();
    if (device == null) {
        uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.installNoDevice"), icon = "none"));
        return;
    }
    // This is set before the first await so a tap during the install hits the guard above; every
    // later return, including thrown errors, passes through finally, which clears it.
    ringtoneInstallingId.value = id;
    try {
        val payload = resolveRingtonePayload(id).await();
        if (payload == null) {
            uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.installWriteFailed"), icon = "none"));
            return;
        }
        // Only when a card is marked as playing is the preview stopped, both locally and on the
        // device, before the write starts.
        if (ringtonePlayingId.value.length > 0) {
            stopRingtonePlayback();
            stopRingtoneOnDeviceQuietly().await();
        }
        val result = installRingtoneToDevice(device, id, readRingtoneString(payload, "rttl"), readRingtoneString(payload, "device_name")).await();
        // A failed result picks its message from errorKey; a thrown error falls to the catch and
        // shows the generic write-failed toast.
        if (!result.ok) {
            uni_showToast(ShowToastOptions(title = installRingtoneMessageByKey(result.errorKey), icon = "none"));
            return;
        }
        // Already installed gets a light toast, while a new install gets a modal with only a
        // confirm button.
        if (result.alreadyInstalled) {
            uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.installAlready"), icon = "none"));
        } else {
            uni_showModal(ShowModalOptions(title = t("ringtoneCommunity.installSuccessTitle"), content = t("ringtoneCommunity.installSuccessBody"), showCancel = false, confirmText = t("common.confirm")));
        }
    }
     catch (e: Throwable) {
        uni_showToast(ShowToastOptions(title = t("ringtoneCommunity.installWriteFailed"), icon = "none"));
    }
     finally {
        ringtoneInstallingId.value = "";
    }
}
