/*
 * Builds an ffmpeg command from the source and output settings, runs it with output to rawPath,
 * then measures the resulting file; start and timing logs bracket the run, with elapsed time
 * counted from emtTimingNow taken before execution.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

// Runs the ffmpeg extraction into rawPath and resolves with the size of the produced raw file.
val runEmtFramesExtract = fun(sourcePath: String, mediaType: String, fps: Number, width: Number, height: Number, pixelFormat: String, rawPath: String): UTSPromise<Number> {
    return wrapUTSPromise(suspend w@{
        val command = buildEmtExtractCommand(
            sourcePath,
            mediaType,
            fps,
            width,
            height,
            pixelFormat,
            rawPath
        )
        val startedAt = emtTimingNow()
        logEmtService("extract:start", "pixelFormat=" + pixelFormat + ", sourcePath=" + sourcePath)
        await(runFfmpegCommand(command, rawPath))
        // The size is read only after the ffmpeg await finishes, so it reflects the output once
        // runFfmpegCommand has resolved.
        val rawBytes = await(resolveLocalFileSize(rawPath))
        logEmtTiming("extract", startedAt, "pixelFormat=" + pixelFormat + ", rawBytes=" + rawBytes.toString(10))
        return@w rawBytes
    })
}
