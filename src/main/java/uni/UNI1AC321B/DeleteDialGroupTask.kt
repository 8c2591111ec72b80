/*
 * Deletes a whole dial group for one category, either on the device or through the cloud, then
 * clears the matching card and persists the directory state. On the device channel it also resyncs
 * the remote directory before showing a success toast. An error in the deletion step propagates
 * before any card is cleared, so local state stays as it was.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class DeleteDialGroupTask(
    private val managerChannel: Ref<String>,
    private val currentDevice: Ref<StoredDeviceContext?>,
    private val t: (String) -> String,
    private val category: String,
    private val resolveCloudDeleteErrorText: (CloudDialDeleteResult) -> String,
    private val item: ManagerDirectoryCard,
    private val shutdownCard: Ref<ManagerDirectoryCard?>,
    private val bootCard: Ref<ManagerDirectoryCard?>,
    private val persistCurrentDirectoryState: () -> Unit,
    private val syncRemoteDirectoryState: (shouldRefreshCurrentState: Boolean) -> UTSPromise<Unit>
) {
    suspend operator fun invoke() {
        if (managerChannel.value != "cloud") {
            deleteCurrentDeviceDialFolder(item.description).await()
        } else {
            val record = currentDevice.value ?: throw UTSError(t("dialManager.deviceEmpty"))
            val response = deleteCloudDialGroup(record, category).await()
            if (!numberEquals(response.code, 0)) {
                throw UTSError(resolveCloudDeleteErrorText(response))
            }
        }
        // Any category other than "shutdown" clears bootCard.
        if (category == "shutdown") {
            shutdownCard.value = null
        } else {
            bootCard.value = null
        }
        // Persisting after the card is cleared means the saved state no longer holds the deleted
        // group.
        persistCurrentDirectoryState()
        // The resync runs only on the device channel, and true asks it to refresh the current
        // state as well.
        if (managerChannel.value != "cloud") {
            try {
                syncRemoteDirectoryState(true).await()
            } catch (error: Throwable) {
                // A failed resync does not undo the completed deletion.
            }
        }
        // The toast text follows the same shutdown-or-boot split as the card clearing above.
        showToast(ShowToastOptions(
            title = if (category == "shutdown") t("dialManager.shutdownDeletedToast") else t("dialManager.bootDeletedToast"),
            icon = "success"
        ))
    }
}
