/*
 * Handles a tap to install a community ringtone onto a device. It first checks for a non-empty
 * key, no install already running, a successful login and a resolved device. It then fetches the
 * ringtone payload, stops any playback, writes the ringtone to the device, reports the download
 * and patches the item's count. installingId works as a lock: it is set before the first await and
 * cleared in finally, so only one install runs at a time.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun installRingtoneTap(
    itemKey: (UTSJSONObject) -> String,
    item: UTSJSONObject,
    installingId: Ref<String>,
    ensureLogin: () -> Boolean,
    t: (String) -> String,
    resolvePayload: (String) -> UTSPromise<UTSJSONObject?>,
    playingId: Ref<String>,
    stopPlayback: () -> Unit,
    stopOnDeviceQuietly: () -> UTSPromise<Unit>,
    readItemString: (UTSJSONObject, String) -> String,
    patchItem: (String, UTSJSONObject) -> Unit,
    installMessageByKey: (String) -> String,
) {
    val key = itemKey(item)
    if (key.isEmpty()) return
    // A non-empty installingId means another install is in flight, so this tap is dropped rather
    // than queued.
    if (installingId.value.isNotEmpty()) return
    if (!ensureLogin()) return

    val device = resolveRingtoneDevice()
    if (device == null) {
        showToast(ShowToastOptions(title = t("ringtoneCommunity.installNoDevice"), icon = "none"))
        return
    }

    // This is set before any await so that a second tap arriving during suspension hits the check
    // above.
    installingId.value = key
    try {
        val payload = await(resolvePayload(key))
        if (payload == null) {
            showToast(ShowToastOptions(title = t("ringtoneCommunity.installWriteFailed"), icon = "none"))
            return
        }
        // Local and device playback are stopped before the write only when playingId is non-empty.
        if (playingId.value.isNotEmpty()) {
            stopPlayback()
            await(stopOnDeviceQuietly())
        }

        val outcome = await(installRingtoneToDevice(
            device,
            key,
            readItemString(payload, "rttl"),
            readItemString(payload, "device_name"),
        ))
        // A failed outcome shows the message mapped from its errorKey and ends without reporting a
        // download.
        if (!outcome.ok) {
            showToast(ShowToastOptions(title = installMessageByKey(outcome.errorKey), icon = "none"))
            return
        }

        // A ringtone that is already installed is not reported as a download.
        if (outcome.alreadyInstalled) {
            showToast(ShowToastOptions(title = t("ringtoneCommunity.installAlready"), icon = "none"))
            return
        }

        // 负数计数不回写
        val newCount = await(reportRingtoneDownload(key))
        // For example, -1 leaves the shown count as it was, while 0 or more replaces
        // download_count on the item.
        if (newCount >= 0) {
            patchItem(key, _uO("download_count" to newCount))
        }

        showModal(ShowModalOptions(
            title = t("ringtoneCommunity.installSuccessTitle"),
            content = t("ringtoneCommunity.installSuccessBody"),
            showCancel = false,
            confirmText = t("common.confirm"),
        ))
    } catch (_: Throwable) {
        // An exception from any awaited step shows the generic write-failed toast.
        showToast(ShowToastOptions(title = t("ringtoneCommunity.installWriteFailed"), icon = "none"))
    } finally {
        // This runs on every exit path, including the early returns, so the next tap is accepted.
        installingId.value = ""
    }
}
