package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uniapp.extapi.getImageInfo
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts._uA

import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess

/**
 * 将 GIF（或静态图片）拆分为 PNG 帧序列，输出到临时目录。
 */
internal suspend fun splitGifToFrames(gifPath: String): SplitGifResult {
    var splitInputPath: String = normalizeMediaPath(gifPath)
    // A path that is not already inside the ffmpeg-animation-dial folder is persisted there first.
    // If that throws, the image is materialized into the sandbox instead, and an empty result
    // leaves the normalized path in place.
    if (splitInputPath.indexOf("/ffmpeg-animation-dial/") < 0) {
        try {
            splitInputPath = persistAnimationDialSourceFile(gifPath, "").await()
        } catch (error: Throwable) {
            logAnimationDialService("split-gif:persist-fallback", "gifPath=$splitInputPath")
            val fallbackMaterializedGifPath = materializeImageToSandbox(gifPath).await()
            if (fallbackMaterializedGifPath.length > 0) {
                splitInputPath = fallbackMaterializedGifPath
            }
        }
    }
    // ffmpeg 解码前校验源文件：不存在时回退到原始路径或 content:// 地址。
    if (!fileExistsAtPath(splitInputPath)) {
        logAnimationDialServiceError("split-gif:input-missing", "splitInputPath=$splitInputPath, gifPath=$gifPath", null)
        val normalizedOriginalInputPath: String = normalizeMediaPath(gifPath)
        if (normalizedOriginalInputPath != splitInputPath && fileExistsAtPath(normalizedOriginalInputPath)) {
            splitInputPath = normalizedOriginalInputPath
            logAnimationDialService("split-gif:input-fallback", "useOriginal=$splitInputPath")
        } else if (splitInputPath.startsWith("content://") || normalizedOriginalInputPath.startsWith("content://")) {
            if (splitInputPath.startsWith("content://")) {
                logAnimationDialService("split-gif:content-uri", "useContentUri=$splitInputPath")
            } else {
                splitInputPath = normalizedOriginalInputPath
                logAnimationDialService("split-gif:content-uri", "useContentUri=$splitInputPath")
            }
        } else {
            throw UTSError("GIF 源文件不存在，无法拆帧: $splitInputPath")
        }
    }
    val sourceExtension: String = resolveSourceExtension(splitInputPath)
    // A file with a known non-gif extension is handled as a single picture, while an empty
    // extension is treated like a GIF, so an extensionless file still gets the canvas check and a
    // full frame split.
    val isStaticOrSinglePicture = !(sourceExtension == "gif" || sourceExtension.length == 0)
    logAnimationDialService(
        "split-gif:source-type",
        "ext=$sourceExtension, static=$isStaticOrSinglePicture"
    )
    // Static pictures get -1, so the size check below is skipped for them.
    val canvasPixels: Number = if (sourceExtension == "gif" || sourceExtension.length == 0) {
        readGifCanvasPixelCount(splitInputPath)
    } else {
        -1
    }
    // 画布像素超过上限时直接报错；试读失败（像素<=0）时继续尝试拆帧。
    if (canvasPixels > 0 && canvasPixels > GIF_MAX_CANVAS_PIXELS) {
        logAnimationDialServiceError(
            "split-gif:canvas-too-large",
            "gifPath=$splitInputPath, pixels=${canvasPixels.toString(10)}",
            null
        )
        throw UTSError(
            "GIF 画幅过大（${canvasPixels.toString(10)} 像素），设备内存不足已整帧解码，请更换较小的 GIF"
        )
    }
    // 输出到独立临时子目录
    val gifFramesDirectoryPath: String = "${ensureAnimationDialDirectory(_uA(splitInputPath))}/gif_frames_${Date().getTime().toString(10)}"
    ensureDirectory(gifFramesDirectoryPath)
    val escapedGifPath: String = escapeCommandPath(splitInputPath)
    val outputPattern: String = "${gifFramesDirectoryPath}/frame_%03d.png"
    val escapedOutputPattern: String = escapeCommandPath(outputPattern)
    logAnimationDialService("split-gif:start", "gifPath=$splitInputPath, dir=$gifFramesDirectoryPath")
    try {
        // 按 GIF_WORK_MAX_DIM 等比缩小输出帧。
        val gifWorkdownScaleFilter: String =
            "scale=${GIF_WORK_MAX_DIM.toString(10)}:${GIF_WORK_MAX_DIM.toString(10)}:force_original_aspect_ratio=decrease"
        // Still images write exactly frame_001.png using -frames:v 1, while animations use -vsync
        // 0 so each source frame becomes one numbered PNG instead of being duplicated or dropped
        // to fit a constant rate.
        if (isStaticOrSinglePicture) {
            val frames001Path: String = "${gifFramesDirectoryPath}/frame_001.png"
            val staticFrameCommand: String =
                "-y -i \"${escapedGifPath}\" -vf \"${gifWorkdownScaleFilter}\" -frames:v 1 \"${escapeCommandPath(frames001Path)}\""
            runFfmpegCommand(staticFrameCommand, frames001Path).await()
        } else {
            val splitFramesCommand: String =
                "-y -vsync 0 -i \"${escapedGifPath}\" -vf \"${gifWorkdownScaleFilter}\" \"${escapedOutputPattern}\""
            runFfmpegFramesCommand(splitFramesCommand, gifFramesDirectoryPath, "frame_").await()
        }
    } catch (error: Throwable) {
        // Partial frames are removed before rethrowing, so a failed run leaves no half-filled
        // folder behind.
        removeDirectoryRecursively(gifFramesDirectoryPath)
        throw error
    }
    // Only frame_*.png entries are counted, and a null listing counts as zero; the paths below are
    // rebuilt from this count and expect ffmpeg's numbering to run contiguously from 001.
    val frameCount: Number = getFileSystemManager().readdirSync(gifFramesDirectoryPath)?.let { names ->
        var n: Number = 0
        names.forEach { name ->
            if (name.startsWith("frame_") && name.endsWith(".png")) {
                n += 1
            }
        }
        n
    } ?: 0
    logAnimationDialService("split-gif:frames", "count=${frameCount.toString(10)}")
    val frameList: UTSArray<GifFrameInfo> = UTSArray<GifFrameInfo>()
    var frameIndex: Number = 0
    while (frameIndex < frameCount) {
        // Index 0 maps to frame_001.png to match the %03d pattern; for example, index 11 gives
        // frame_012.png.
        val framePath: String = "${gifFramesDirectoryPath}/frame_${"${(frameIndex + 1).toString(10)}".padStart(3, "0")}.png"
        frameList.push(GifFrameInfo(index = frameIndex, path = framePath, delayMs = 100))
        frameIndex = frameIndex + 1
    }
    var gifCanvasWidth: Number = 0
    var gifCanvasHeight: Number = 0
    if (frameCount > 0) {
        try {
            // getImageInfo is callback-based, so it is wrapped in a promise; a failure is only
            // logged and leaves width and height at 0.
            val firstFrameImageInfo = UTSPromise<GetImageInfoSuccess>({ resolve, reject ->
                getImageInfo(GetImageInfoOptions(
                    src = frameList[0].path,
                    success = { imageInfoSuccessResult -> resolve(imageInfoSuccessResult) },
                    fail = { getImageInfoFailResult -> reject(UTSError(getErrorMessage__1(getImageInfoFailResult))) }
                ))
            }).await()
            gifCanvasWidth = firstFrameImageInfo.width
            gifCanvasHeight = firstFrameImageInfo.height
        } catch (error: Throwable) {
            logAnimationDialService("split-gif:frame-size-fail", "firstFrame=${frameList[0].path}")
        }
    }
    // 宽高取自首帧（已缩放）的图片信息，读取失败时为 0。
    val fps: Number = 10
    logAnimationDialService(
        "split-gif:success",
        "fps=${fps.toString(10)}, width=${gifCanvasWidth.toString(10)}, height=${gifCanvasHeight.toString(10)}"
    )
    return SplitGifResult(
        frames = frameList,
        fps = fps,
        durationMs = frameCount.toInt() * 100,
        width = gifCanvasWidth,
        height = gifCanvasHeight,
        framesDir = gifFramesDirectoryPath
    )
}
