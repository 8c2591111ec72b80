/*
 * Deletes a dial folder on the device and then drops its card from the list, keyed by category and
 * description. The display is reloaded before the success toast, and any error from these steps
 * turns into an error toast instead.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmDeleteDialFolder(
  deleteDialFolderWithActiveFallback: (category: String, card: ManagerDirectoryCard) -> UTSPromise<Unit>,
  category: String,
  item: ManagerDirectoryCard,
  removeDialFolderCard: (category: String, description: String) -> Unit,
  reloadCurrentDisplay: () -> UTSPromise<Unit>,
  t: (key: String) -> String,
  resolveRequestErrorText: (error: Any) -> String,
  loadingFiles: Ref<Boolean>
) {
  try {
    await(deleteDialFolderWithActiveFallback(category, item))
    // Runs only after the delete resolves, so a failed delete leaves the card in the list.
    removeDialFolderCard(category, item.description)
    await(reloadCurrentDisplay())
    showToast(ShowToastOptions(
      title = t("dialManager.folderDeleteSuccessToast"),
      icon = "success"
    ))
  } catch (e: Throwable) {
    showToast(ShowToastOptions(
      title = resolveRequestErrorText(e),
      icon = "none"
    ))
  } finally {
    // The loading flag is only reset here, on success or on failure.
    loadingFiles.value = false
  }
}
