/*
 * Sends the pending shared dial payload to the current device and drives the progress refs from
 * the transfer's callback. Boot and shutdown groups carry their category on the payload, while
 * other groups pass a dial id parsed from the last path segment. After a successful transfer the
 * download is reported and the local count is updated. On failure the progress panel is hidden and
 * the error is shown, and in either case the pending payload and share id end up cleared.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.split
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun transferDeviceGroup(
    pendingShareDownloadPayload: Ref<DeviceDialShareDownloadPayload?>,
    group: DeviceDialFileGroup,
    devicePickerVisible: Ref<Boolean>,
    transferProgressVisible: Ref<Boolean>,
    transferProgressTotal: Ref<kotlin.Number>,
    transferProgressStage: Ref<String>,
    transferTotalBytes: Ref<kotlin.Number>,
    t: (key: String) -> String,
    pendingShareDownloadId: Ref<String>,
    updateLocalItemStats: (id: String, patch: DialShareStatsPatch) -> Unit
) {
    // With no pending payload nothing is touched, so the picker and progress refs keep their
    // current state.
    val payload = pendingShareDownloadPayload.value ?: return
    // boot and shutdown dials are sent without a dial id
    val isSystemDial = group.category == "boot" || group.category == "shutdown"
    if (isSystemDial) {
        payload.category = group.category
    }
    val pathParts = group.path.split("/")
    val dialIdStr = pathParts[pathParts.length - 1]
    // For a path like "dials/1024" the last segment "1024" parses to 1024, while a non-numeric
    // segment such as "abc" parses to NaN and falls back to 0.
    val parsedDialId = parseInt(dialIdStr)
    val dialId: kotlin.Number = if (isNaN(parsedDialId)) {
        0
    } else {
        parsedDialId
    }
    devicePickerVisible.value = false
    transferProgressVisible.value = true
    // This starts as the file count, and the progress callback below replaces it with whatever
    // total the transfer reports.
    transferProgressTotal.value = payload.files.length
    transferProgressStage.value = "preparing"
    transferTotalBytes.value = 0
    run {
        var i: kotlin.Number = 0
        while (i < payload.files.length) {
            transferTotalBytes.value = transferTotalBytes.value + payload.files[i].size
            i = i + 1
        }
    }
    val transferFailedToast = t("sharePage.deviceTransferFailedToast")
    try {
        transferDialShareToCurrentDevice(payload, targetGroupIndex = if (isSystemDial) {
            null
        } else {
            dialId
        }
        , onProgress = fun(progress: DeviceDialTransferProgress){
            transferProgressTotal.value = progress.total
            transferProgressStage.value = "" + progress.stage
        }
        ).await()
        val transferToast = t("sharePage.deviceTransferSuccessToast")
        val shareId = pendingShareDownloadId.value
        if (shareId.length > 0) {
            try {
                val result = reportDialShareDownload(shareId).await()
                updateLocalItemStats(shareId, DialShareStatsPatch(downloadCount = result.download_count))
            }
            catch (reportError: Throwable) {
                // a failed download report does not fail the transfer
            }
        }
        // On success the progress panel stays visible, and only the stage moves to "done".
        transferProgressStage.value = "done"
    }
    catch (e: Throwable) {
        var errorMessage: String = ""
        try {
            errorMessage = resolveTransferErrorMessage(e)
            if (errorMessage.length <= 0) {
                errorMessage = t("sharePage.deviceTransferFailedToast")
            }
            transferProgressVisible.value = false
        }
        finally {
            pendingShareDownloadPayload.value = null
            pendingShareDownloadId.value = ""
        }
        if (isLanUnreachableTransferError(errorMessage)) {
            showModal(ShowModalOptions(
                title = t("me.deviceDialTransferLanUnreachableTitle"),
                content = errorMessage,
                showCancel = false,
                confirmText = t("common.confirm")
            ))
        } else {
            showToast(ShowToastOptions(
                title = errorMessage,
                icon = "none"
            ))
        }
        return
    }
    // This is reached only on success, because the catch branch has already cleared these and
    // returned.
    pendingShareDownloadPayload.value = null
    pendingShareDownloadId.value = ""
}
