/*
 * Uploads dial files one at a time to a directory derived from the payload's category and the
 * group index. A failed file does not stop the loop; its screen number is recorded. After every
 * file has been tried, a single error listing all failed screens is thrown.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNRESOLVED_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
public suspend fun runDialFilesIndividualUpload(payload: DeviceDialArchiveTransferPayload, groupIndex: Number, baseUrl: String, onProgress: (DeviceDialTransferProgress) -> Unit): Unit {
    val targetDir = buildTargetDirPath(payload.category, groupIndex)
    val failedScreens: UTSArray<Number> = UTSArray()
    val totalFiles = payload.files.length
    var i = 0
    while(i < totalFiles){
        val file = payload.files[i]
        try {
            uploadDialFileSingle(file, targetDir, baseUrl).await()
            // For example, the second of four files gives floor(2/4*100) = 50. Progress is emitted
            // only after a success, so a failed file skips its step.
            val progress = Math.floor(((i + 1) / totalFiles) * 100)
            emitTransferProgress(onProgress, totalFiles, i + 1, "uploading", progress)
        }
         catch (err: Throwable) {
            logDeviceDialTransferError("single:file-error", "screen=" + file.screen.toString(10) + ", err=" + resolveTransferErrorMessage(err))
            // The failure is swallowed here so the remaining files still upload.
            failedScreens.push(*arrayOf<Number>(file.screen))
        }
        i++
    }
    if (failedScreens.length > 0) {
        val failedScreensText = failedScreens.join(", ")
        logDeviceDialTransferError("single:summary", "失败屏: " + failedScreensText)
        // The message joins the failed screens, for example "3, 7".
        throw UTSError(t__1("me.deviceDialTransferFileFailedPrefix") + failedScreensText + t__1("me.deviceDialTransferFileFailedSuffix"))
    }
    logDeviceDialTransfer("single:all-done", "全部 " + totalFiles.toString(10) + " 个文件逐文件上传完成")
}
