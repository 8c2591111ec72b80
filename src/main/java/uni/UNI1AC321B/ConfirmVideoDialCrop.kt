/*
 * Runs the confirm action of a video crop panel: it exports the selected clip and crop region,
 * then either saves a GIF result or, for the "emt" format, encodes an EMT file with several
 * fallbacks. A lossless source export is tried first for "emt"; a GIF export is used when that
 * fails or for any other format. One AnimationDialCropResult is built as a GIF record and changed
 * in place once the outcome is known. Each path that finishes saves the result and navigates back,
 * while exportingGif is reset only when an error escapes to the outer catch.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.minus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 确定裁剪：
 *   1. 全量 GIF 导出剪辑+裁剪 GIF
 *   2. EMT 模式（emt）：客户端本地编码生成 EMT 文件
 */
suspend fun confirmVideoDialCrop(
    targetId: Ref<String>,
    exportingGif: Ref<Boolean>,
    stopShift: () -> Unit,
    outputFormat: Ref<String>,
    playMode: Ref<String>,
    gifFps: Ref<Number>,
    sourcePath: Ref<String>,
    clipStartMs: Ref<Number>,
    clipEndMs: Ref<Number>,
    buildCropRect: () -> AnimationDialCropRect,
    outputWidth: Number,
    outputHeight: Number,
    previewPath: Ref<String>,
    cropState: Ref<CropLayoutState__2>,
    totalDurationMs: Ref<Number>,
    t: (key: String) -> String,
) {
    // An empty target id means there is nothing to attach a result to, so it returns before the
    // busy flag is set.
    if (targetId.value.length == 0) return
    // exportingGif is set before the first await, so a second confirm while the export is
    // suspended returns here; success paths leave it true because the page is closed.
    if (exportingGif.value) return
    exportingGif.value = true

    try {
        stopShift()

        // Format, play mode and fps are read once so every later branch uses the same values even
        // if the refs change during the awaits.
        val savedFormat = outputFormat.value
        val savedPlayMode = playMode.value
        val savedGifFps = gifFps.value
        var gifPath = ""
        // 无损直通成功时为 true：此时 gifPath 不是 GIF，EMT 失败时需重新导出 GIF 兜底
        var gifFallbackReady = false

        // ── emt 先尝试无损直通导出，成功后不再生成 GIF ──
        if (savedFormat == "emt") {
            try {
                // The duration is end minus start; for example, a clip from 1200 to 4700 ms is
                // passed as 3500.
                gifPath = exportAnimationDialLosslessSource(
                    AnimationDialExportOptions(
                        sourcePath.value,
                        "video",
                        clipStartMs.value,
                        clipEndMs.value - clipStartMs.value,
                        buildCropRect(),
                        outputWidth,
                        outputHeight,
                        savedGifFps,
                    )
                ).await()
                // This is reached only when the lossless export returned without throwing.
                gifFallbackReady = true
            } catch (losslessErr: Throwable) {
                // 无损直通失败仅记日志，随后改走 GIF 导出
                console.error("[video-dial-cropper][lossless:fail] " + losslessErr)
            }
        }

        // gifPath is still empty both for non-emt formats and after a failed lossless attempt, so
        // both cases export a GIF here.
        if (gifPath.length == 0) {
            gifPath = exportAnimationDialGif(
                AnimationDialExportOptions(
                    sourcePath.value,
                    "video",
                    clipStartMs.value,
                    clipEndMs.value - clipStartMs.value,
                    buildCropRect(),
                    outputWidth,
                    outputHeight,
                    savedGifFps,
                )
            ).await()
        }

        val gifSize = resolveLocalFileSize(gifPath).await()

        // The record starts as a GIF result with empty EMT fields, zero EMT size and outputFormat
        // "gif"; the EMT branch overwrites these fields later.
        val result: AnimationDialCropResult = AnimationDialCropResult(
            targetId.value,
            "video",
            sourcePath.value,
            previewPath.value,
            cropState.value.sourceWidth,
            cropState.value.sourceHeight,
            totalDurationMs.value,
            buildCropRect(),
            clipStartMs.value,
            clipEndMs.value - clipStartMs.value,
            gifPath,
            gifSize,
            "",
            0,
            "",
            savedPlayMode,
            savedGifFps,
            0,
            "gif",
        )

        if (savedFormat != "emt") {
            saveAnimationDialCropResult(result)
            navigateBack(null)
            return
        }

        // ── emt：用导出文件以 video 格式编码 EMT ──
        var emtResult: EmtExportResult? = null
        try {
            // A play mode other than "once" requests looping; the file is described as "video"
            // because it may still be the lossless source.
            emtResult = exportAnimationDialEmt(
                EmtExportOptions(
                    gifPath,
                    "video",
                    savedGifFps,
                    outputWidth,
                    outputHeight,
                    savedPlayMode != "once",
                )
            ).await()
        } catch (err: Throwable) {
            console.error("[video-dial-cropper][emt:fail] " + err)
        }

        // ── 无损源编码 EMT 失败时，导出 GIF 后以 gif 格式重试一次 ──
        if (emtResult == null && gifFallbackReady) {
            // A retry is made only when the first file was lossless; if it was already a GIF,
            // there is nothing different to retry with.
            try {
                val retryGifPath = exportAnimationDialGif(
                    AnimationDialExportOptions(
                        sourcePath.value,
                        "video",
                        clipStartMs.value,
                        clipEndMs.value - clipStartMs.value,
                        buildCropRect(),
                        outputWidth,
                        outputHeight,
                        savedGifFps,
                    )
                ).await()
                // The lossless file is deleted only after the new GIF exists, and the flag is
                // cleared so the fallback block below does not export a third time.
                removeLocalFile(gifPath)
                gifPath = retryGifPath
                result.exportPath = retryGifPath
                result.size = resolveLocalFileSize(retryGifPath).await()
                gifFallbackReady = false
                try {
                    emtResult = exportAnimationDialEmt(
                        EmtExportOptions(
                            retryGifPath,
                            "gif",
                            savedGifFps,
                            outputWidth,
                            outputHeight,
                            savedPlayMode != "once",
                        )
                    ).await()
                    console.log("[video-dial-cropper][emt:retry-gif] path=" + gifPath)
                } catch (retryEmtErr: Throwable) {
                    console.error("[video-dial-cropper][emt:retry-gif-fail] " + retryEmtErr)
                }
            } catch (retryGifErr: Throwable) {
                // If this GIF export throws, gifFallbackReady stays true, so the block below makes
                // one more GIF export attempt.
                console.error("[video-dial-cropper][emt:retry-gif-fail] " + retryGifErr)
            }
        }

        // EMT 仍失败：保存 GIF 结果；若当前文件是无损源，先换成 GIF
        if (emtResult == null) {
            // This block is reached only when the file on hand is the lossless source, which must
            // not be saved as a GIF result.
            if (gifFallbackReady) {
                try {
                    val fallbackGifPath = exportAnimationDialGif(
                        AnimationDialExportOptions(
                            sourcePath.value,
                            "video",
                            clipStartMs.value,
                            clipEndMs.value - clipStartMs.value,
                            buildCropRect(),
                            outputWidth,
                            outputHeight,
                            savedGifFps,
                        )
                    ).await()
                    removeLocalFile(gifPath)
                    result.exportPath = fallbackGifPath
                    result.size = resolveLocalFileSize(fallbackGifPath).await()
                } catch (fallbackErr: Throwable) {
                    console.error("[video-dial-cropper][fallback-gif:fail] " + fallbackErr)
                    // If the last GIF export fails too, the lossless file is still removed and the
                    // result is saved with an empty path and a size of 0.
                    removeLocalFile(gifPath)
                    result.exportPath = ""
                    result.size = 0
                }
            }
            // The saved record keeps outputFormat "gif", and the toast tells the user that EMT was
            // not produced.
            saveAnimationDialCropResult(result)
            showToast(ShowToastOptions(title = t("animationDialSetting.cropPanelEmtFallbackToast"), icon = "none"))
            navigateBack(null)
            return
        }

        var exportedCoverPath = ""
        try {
            // The cover is taken from gifPath, which here is either the lossless file or the retry
            // GIF; on failure, previewPath keeps its earlier value.
            exportedCoverPath = exportAnimationDialCoverFrame(gifPath).await()
        } catch (err: Throwable) {
            console.error("[video-dial-cropper][cover:fail] " + err)
        }

        // The intermediate file is deleted only after the cover frame has been read, because the
        // EMT result no longer points to it.
        removeLocalFile(gifPath)
        result.exportPath = ""
        result.size = emtResult.size
        result.emtPath = emtResult.path
        result.emtSize = emtResult.size
        result.emtPlayMode = savedPlayMode
        result.quantColors = emtResult.quantColors
        result.outputFormat = "emt"
        if (exportedCoverPath.length > 0) {
            result.previewPath = exportedCoverPath
        }
        saveAnimationDialCropResult(result)
        navigateBack(null)
    } catch (err: Throwable) {
        // This catches errors that the inner handlers do not, such as the first GIF export or a
        // size lookup; clearing the flag lets the user confirm again.
        showToast(ShowToastOptions(title = t("animationDialSetting.cropPanelExportFailed"), icon = "none"))
        exportingGif.value = false
    }
}
