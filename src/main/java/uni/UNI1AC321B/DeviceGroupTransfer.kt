/*
 * Sends a picked device file group to the current device, using a pending share-download payload
 * if one exists and otherwise the pending archive payload. Boot and shutdown groups set the
 * payload's category and pass no group index. Other groups pass a numeric index taken from the end
 * of the group path. Both paths hide the picker, reset the progress refs, sum file sizes into the
 * byte total and then await the transfer while its progress callback updates the total and stage.
 * On failure it hides progress, clears the sending flag and reports the resolved error text.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.split

suspend fun transferDeviceGroup(pendingShareDownloadPayload: Ref<DeviceDialShareDownloadPayload?>, group: DeviceDialFileGroup, showGroupPicker: Ref<Boolean>, archiveSending: Ref<Boolean>, transferProgressVisible: Ref<Boolean>, transferProgressTotal: Ref<Number>, transferProgressStage: Ref<String>, transferProgressShowSummary: Ref<Boolean>, transferTotalBytes: Ref<Number>, resolveArchiveTransferErrorText: (err: Any?, fallback: String) -> String, showArchiveTransferResult: (success: Boolean, detail: String) -> Unit, pendingTransferPayload: Ref<DeviceDialArchiveTransferPayload?>) {
    val sharePayload = pendingShareDownloadPayload.value
    if (sharePayload != null) {
        // Boot and shutdown groups are addressed by category, so the target index below becomes
        // null for them instead of the parsed group id.
        val categoryTarget = group.category == "boot" || group.category == "shutdown"
        if (categoryTarget) {
            sharePayload.category = group.category
        }
        val segments = group.path.split("/")
        val lastSegment = segments[segments.length - 1]
        // For a path "dials/3" the last segment is "3" and groupId becomes 3; for "dials/abc"
        // parseInt gives NaN and groupId becomes 0.
        val parsedId = parseInt(lastSegment)
        // group id is the last path segment, 0 when it is not numeric
        val groupId: Number = if (isNaN(parsedId)) 0 else parsedId
        showGroupPicker.value = false
        archiveSending.value = true
        transferProgressVisible.value = true
        transferProgressTotal.value = sharePayload.files.length
        transferProgressStage.value = "preparing"
        transferProgressShowSummary.value = false // share panel doesn't show summary
        transferTotalBytes.value = 0
        var i: Number = 0
        // The byte total is built before the transfer starts; share file sizes are added directly
        // without a null fallback.
        while (i < sharePayload.files.length) {
            transferTotalBytes.value = transferTotalBytes.value + sharePayload.files[i].size
            i = i + 1
        }
        try {
            // The progress callback overwrites the file-count total set above with the transfer's
            // own total, and turns the stage into a string.
            transferDialShareToCurrentDevice(
                sharePayload,
                targetGroupIndex = if (categoryTarget) null else groupId,
                onProgress = { p ->
                    transferProgressTotal.value = p.total
                    transferProgressStage.value = "" + p.stage
                }
            ).await()
            // The stage reaches "done" only when the awaited transfer returns without throwing.
            transferProgressStage.value = "done"
        } catch (transferErr: Throwable) {
            // Any thrown error is turned into display text, with the localized transfer-failed
            // message as the fallback.
            val msg = resolveArchiveTransferErrorText(transferErr, t("me.archiveTransferFailedToast"))
            transferProgressVisible.value = false
            archiveSending.value = false
            showArchiveTransferResult(false, msg)
        }
        // Returning here keeps a pending archive payload from being sent when a share payload was
        // handled.
        return
    }
    val payload = pendingTransferPayload.value
    // With neither payload pending, the function returns without touching any UI state.
    if (payload == null) return
    val categoryTarget = group.category == "boot" || group.category == "shutdown"
    if (categoryTarget) {
        payload.category = group.category
    }
    val segments = group.path.split("/")
    val lastSegment = segments[segments.length - 1]
    val parsedId = parseInt(lastSegment)
    // group id is the last path segment, 0 when it is not numeric
    val groupId: Number = if (isNaN(parsedId)) 0 else parsedId
    showGroupPicker.value = false
    archiveSending.value = true
    transferProgressVisible.value = true
    transferProgressTotal.value = payload.files.length
    transferProgressStage.value = "preparing"
    transferProgressShowSummary.value = true // archive transfer shows summary
    transferTotalBytes.value = 0
    var i: Number = 0
    while (i < payload.files.length) {
        // Archive file sizes may be null and then count as 0 toward the byte total.
        transferTotalBytes.value = transferTotalBytes.value + (payload.files[i].size ?: 0)
        i = i + 1
    }
    val failDefault = t("me.archiveTransferFailedToast")
    try {
        transferDialArchiveToCurrentDevice(
            payload,
            if (categoryTarget) null else groupId,
            { p ->
                transferProgressTotal.value = p.total
                transferProgressStage.value = "" + p.stage
            }
        ).await()
        transferProgressStage.value = "done"
    } catch (transferErr: Throwable) {
        val msg = resolveArchiveTransferErrorText(transferErr, t("me.archiveTransferFailedToast"))
        transferProgressVisible.value = false
        archiveSending.value = false
        showArchiveTransferResult(false, msg)
    }
}
