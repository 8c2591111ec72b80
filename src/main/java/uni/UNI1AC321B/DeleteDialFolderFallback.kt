/*
 * Deletes one dial folder, either on the connected device or through the cloud, chosen by the
 * manager channel. A negative group number from parseFolderGroupNumber stops the deletion with a
 * localized error before any request is made. On the device path, failures whose text looks like
 * an in-use dial lead to switchAwayFromActiveDial, while any other error propagates unchanged. The
 * cloud path needs a stored device record and treats any nonzero response code as failure.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toLowerCase

internal class DeleteDialFolderFallback(
    private val parseFolderGroupNumber: (ManagerDirectoryCard) -> Number,
    private val item: ManagerDirectoryCard,
    private val t: (String) -> String,
    private val managerChannel: Ref<String>,
    private val currentDevice: Ref<StoredDeviceContext?>,
    private val category: String,
    private val resolveCloudDeleteErrorText: (CloudDialDeleteResult) -> String,
    private val switchAwayFromActiveDial: (category: String, groupNumber: Number) -> UTSPromise<Unit>
) {
    suspend operator fun invoke() {
        val groupNumber = parseFolderGroupNumber(item)
        if (groupNumber < 0) {
            throw UTSError(t("dialManager.deleteOnlyLargestToast"))
        }
        // Any channel value other than "cloud", including an empty one, takes the device path.
        if (managerChannel.value != "cloud") {
            try {
                deleteCurrentDeviceDialFolder(item.description).await()
            } catch (error: Throwable) {
                // Errors mentioning an in-use dial get one retry after switching away from it.
                val message = "$error".toLowerCase()
                // Matching runs on the lowercased error text, so a message such as "Dial BUSY"
                // matches "busy"; the Chinese keywords are compared as written.
                val looksLikeActiveDial =
                    message.includes("protected")
                    || message.includes("in_use")
                    || message.includes("in use")
                    || message.includes("active")
                    || message.includes("busy")
                    || message.includes("使用中")
                    || message.includes("激活")
                    || message.includes("占用")
                    || message.includes("正在")
                if (!looksLikeActiveDial) {
                    throw error
                }
                switchAwayFromActiveDial(category, groupNumber).await()
                try {
                    deleteCurrentDeviceDialFolder(item.description).await()
                } catch (retryError: Throwable) {
                    // The retry's own error is discarded and replaced by a fixed active-dial
                    // message.
                    throw UTSError(t("dialManager.deleteActiveDialToast"))
                }
            }
            // Returning here keeps a device deletion from also reaching the cloud request below.
            return
        }
        val record = currentDevice.value ?: throw UTSError(t("dialManager.deviceEmpty"))
        val response = deleteCloudDialFolder(record, category, groupNumber).await()
        // Any code other than 0 counts as a failure, and the caller gets the text built from the
        // whole response.
        if (!numberEquals(response.code, 0)) {
            throw UTSError(resolveCloudDeleteErrorText(response))
        }
    }
}
