/*
 * Handles a confirmed block: it closes the dialog, takes the pending card and calls blockDialShare
 * behind a masked loading indicator. Only on success is the card removed locally and a toast
 * shown; a failure just hides the loading.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun onBlockConfirm(
  blockModalVisible: Ref<Boolean>,
  activeBlockCard: Ref<ShareArchiveCard?>,
  t: (key: String) -> String,
  removeLocalShareCard: (cardId: String) -> Unit
) {
  blockModalVisible.value = false;
  val card = activeBlockCard.value;
  // Cleared before any await, so a repeated confirm finds null and returns.
  activeBlockCard.value = null;
  if (card == null) {
    return
  }
  showLoading(ShowLoadingOptions(title = t("sharePage.blockSubmitting"), mask = true));
  try {
    blockDialShare(card.id).await();
    hideLoading(null);
    removeLocalShareCard(card.id);
    showToast(ShowToastOptions(title = t("sharePage.blockSuccessToast"), icon = "success"));
  } catch (e: Throwable) {
    hideLoading(null);
  }
}
