/*
 * Confirms a crop by exporting the edited GIF, building a crop result for the current target and
 * saving it before navigating back. A busy flag in exportingGif turns away a second run and empty
 * targets are ignored. If the output format is "emt", the GIF is converted to EMT. When that
 * conversion fails, the GIF result is saved with a fallback toast. When it succeeds, the GIF file
 * is deleted, the result gains the EMT fields, and an exported cover frame replaces the preview if
 * one was produced. Any other failure shows an export-failed toast and clears the busy flag.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class ConfirmCropAction(
    private val targetId: Ref<String>,
    private val exportingGif: Ref<Boolean>,
    private val stopGifPlay: () -> Unit,
    private val outputFormat: Ref<String>,
    private val playMode: Ref<String>,
    private val gifFps: Ref<Number>,
    private val exportGifEdited: () -> UTSPromise<String>,
    private val sourcePath: Ref<String>,
    private val previewPath: Ref<String>,
    private val cropState: Ref<CropLayoutState>,
    private val buildCropRect: () -> AnimationDialCropRect,
    private val outputWidth: Number,
    private val outputHeight: Number,
    private val t: (String) -> String
) {
    /**
     * Callers must run this from a coroutine, since it awaits the GIF export, the size lookup and
     * the optional EMT and cover exports one after another.
     */
    suspend operator fun invoke() {
        if (this.targetId.value.length == 0) {
            return
        }
        if (this.exportingGif.value) {
            return
        }
        // The flag is set before the first await, so a second tap during a long export hits the
        // check above. It is cleared only in the outer catch, so after a successful save it stays
        // set as the page goes back.
        this.exportingGif.value = true
        try {
            this.stopGifPlay()
            // Format, play mode and fps are read once, before any await, so the whole export uses
            // one consistent set of settings.
            val targetFormat = this.outputFormat.value
            val playMode = this.playMode.value
            val gifFpsValue = this.gifFps.value
            val gifPath = this.exportGifEdited().await()
            val gifSize = resolveLocalFileSize(gifPath).await()
            // The result first describes the GIF at gifPath with its file size, and the EMT branch
            // below changes this same object rather than building a new one.
            val result = AnimationDialCropResult(
                this.targetId.value,
                "gif",
                this.sourcePath.value,
                this.previewPath.value,
                this.cropState.value.sourceWidth,
                this.cropState.value.sourceHeight,
                0,
                this.buildCropRect(),
                0,
                0,
                gifPath,
                gifSize,
                "",
                0,
                "",
                playMode,
                gifFpsValue,
                0,
                "gif"
            )
            if (targetFormat != "emt") {
                saveAnimationDialCropResult(result)
                navigateBack(null)
                return
            }
            var emtResult: EmtExportResult? = null
            // EMT errors are caught here, so they lead to the GIF fallback and not the outer
            // export-failed toast; looping is requested for every play mode except "once".
            try {
                emtResult = exportAnimationDialEmt(
                    EmtExportOptions(
                        gifPath,
                        "gif",
                        gifFpsValue,
                        this.outputWidth,
                        this.outputHeight,
                        playMode != "once"
                    )
                ).await()
            } catch (err: Throwable) {
                console.error("[animation-dial-cropper][emt:fail] " +
                    err)
                emtResult = null
            }
            // Without an EMT file the GIF result is saved as it is
            if (emtResult == null) {
                saveAnimationDialCropResult(result)
                showToast(ShowToastOptions(
                    title = this.t("animationDialSetting.cropPanelEmtFallbackToast"),
                    icon = "none"
                ))
                navigateBack(null)
                return
            }
            // A failed cover export is only logged and leaves coverPath empty, so the preview
            // keeps previewPath; it must run before the GIF is deleted below.
            var coverPath = ""
            try {
                coverPath = exportAnimationDialCoverFrame(gifPath).await()
            } catch (err: Throwable) {
                console.error("[animation-dial-cropper][cover:fail] " +
                    err)
            }
            removeLocalFile(gifPath)
            // The GIF file is gone at this point, so exportPath is cleared, and both size and
            // emtSize take the EMT file's size in place of the GIF size.
            result.exportPath = ""
            result.size = emtResult.size
            result.emtPath = emtResult.path
            result.emtSize = emtResult.size
            result.emtPlayMode = playMode
            result.quantColors = emtResult.quantColors
            result.outputFormat = "emt"
            if (coverPath.length > 0) {
                result.previewPath = coverPath
            }
            saveAnimationDialCropResult(result)
            navigateBack(null)
        } catch (err: Throwable) {
            // A failure in the GIF export, the size lookup, saving or navigation ends here;
            // clearing the flag lets the user try again.
            showToast(ShowToastOptions(
                title = this.t("animationDialSetting.cropPanelExportFailed"),
                icon = "none"
            ))
            this.exportingGif.value = false
        }
    }
}
