/*
 * Exports the current digit crop as a PNG snapshot: it stops the rotate press, sets the submitting
 * flag, waits for a stable frame, captures the element with id digit-export-target and passes the
 * temp file to finalizeCropWithPng. A missing element or a failed capture clears the flag and
 * shows a translated toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.TakeSnapshotFail
import io.dcloud.uniapp.runtime.TakeSnapshotOptions
import io.dcloud.uniapp.runtime.TakeSnapshotSuccess
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun confirmDigitCrop(
    submitting: Ref<Boolean>,
    digitId: Ref<String>,
    imagePath: Ref<String>,
    stopRotatePress: () -> Unit,
    waitRenderFrame: (stableMs: Number) -> UTSPromise<Unit>,
    t: (key: String) -> String,
    finalizeCropWithPng: (pngPath: String) -> Unit
): Unit {
    // Ignores repeat taps while an export is already running.
    if (submitting.value) {
        return
    }
    if ((digitId.value.length == 0) || (imagePath.value.length == 0)) {
        return
    }
    stopRotatePress()
    submitting.value = true
    await(waitRenderFrame(80))
    val exportElement = getElementById("digit-export-target")
    if (exportElement == null) {
        submitting.value = false
        showToast(ShowToastOptions(title = t("digitCropper.exportCanvasNotReady"), icon = "none"))
        return
    }
    // The success callback leaves submitting set to true.
    exportElement.takeSnapshot(TakeSnapshotOptions(type = "png", success = { res: TakeSnapshotSuccess ->
        finalizeCropWithPng(res.tempFilePath)
    }, fail = { _: TakeSnapshotFail ->
        submitting.value = false
        showToast(ShowToastOptions(title = t("digitCropper.cropFailed"), icon = "none"))
    }))
}
