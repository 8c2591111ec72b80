/*
 * Tries the single batch upload first and falls back to per-file upload only when the error is a
 * LAN network failure. Any other error, such as a device rejection, is rethrown unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNRESOLVED_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
public suspend fun runDialFilesToDeviceUpload(baseUrl: String, payload: DeviceDialArchiveTransferPayload, groupIndex: Number, onProgress: (DeviceDialTransferProgress) -> Unit): Unit {
    try {
        uploadDialFilesBatch(baseUrl, payload, groupIndex, onProgress).await()
        return
    }
     catch (err: Throwable) {
        if (isLanNetworkFailureError(err)) {
            logDeviceDialTransferError("upload:batch-fallback", "批量上传失败，回退逐文件上传: " + resolveTransferErrorMessage(err))
            // The fallback re-sends every file, not just unsent ones, and any error it raises
            // propagates.
            uploadDialFilesIndividually(baseUrl, payload, groupIndex, onProgress).await()
            return
        }
        throw err
    }
}
