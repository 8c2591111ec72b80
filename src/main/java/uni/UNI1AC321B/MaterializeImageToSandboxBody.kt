/*
 * Compresses an image into a sandbox file and returns its normalized path, or an empty string on
 * failure. The callback-based compressImage is wrapped in a UTSPromise that both callbacks resolve
 * and neither rejects, so a compression failure reaches the awaiting caller as "" rather than an
 * error.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.compressImage
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniMedia.CompressImageOptions

/**
 * Compresses the image at quality 100 with GIF_WORK_MAX_DIM into the sandbox;
 * yields "" when compression fails or the result file is missing.
 */
suspend fun materializeImageToSandboxBody(imagePath: String): String {
    val path = UTSPromise<String> { resolve, _reject ->
        compressImage(CompressImageOptions(imagePath, 100, null, null, null, null, GIF_WORK_MAX_DIM, fun(res) {
            val tempPath = normalizeMediaPath(res.tempFilePath)
            // A success callback is not enough, since a result file missing from disk is treated
            // like a compression failure.
            if (fileExistsAtPath(tempPath)) {
                resolve(tempPath)
            } else {
                resolve("")
            }
        }, fun(error) {
            logAnimationDialServiceError("materialize:compress-fail", "imagePath=" + imagePath, error)
            resolve("")
        }))
    }.await()
    // An empty path is the only failure signal, so its length picks the log line.
    if (path.length > 0) {
        logAnimationDialService("materialize:success", "imagePath=" + imagePath + ", path=" + path)
    } else {
        logAnimationDialService("materialize:fail", "imagePath=" + imagePath)
    }
    return path
}
