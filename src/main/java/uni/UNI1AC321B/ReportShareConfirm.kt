/*
 * Confirms a report on a shared card: closes the modal, stores the trimmed reason, then sends the
 * report under a masked loading indicator and shows a toast that depends on whether the card was
 * hidden.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun reportShareConfirm(
    activeReportCard: Ref<ShareArchiveCard?>,
    value: String?,
    reportModalVisible: Ref<Boolean>,
    reportReasonText: Ref<String>,
    t: (String) -> String,
    reportReasonType: Ref<Number>,
    removeLocalShareCard: (targetId: String) -> Unit
): Unit {
    val card = activeReportCard.value
    val normalizedReason = (value ?: "").trim()
    // The modal closes and the reason is stored even when no card is active.
    reportModalVisible.value = false
    reportReasonText.value = normalizedReason
    if (card == null) {
        return
    }
    showLoading(ShowLoadingOptions(title = t("sharePage.reportSubmitting"), mask = true))
    try {
        val result = await(
            reportDialShare(
                card.id,
                reportReasonType.value,
                normalizedReason
            )
        )
        hideLoading(null)
        // A hidden result also removes the card locally, so it disappears without a reload.
        if (result.hidden) {
            removeLocalShareCard(card.id)
            showToast(ShowToastOptions(
                title = t("sharePage.reportHiddenToast"),
                icon = "success"
            ))
        } else {
            showToast(ShowToastOptions(
                title = t("sharePage.reportSubmittedToast"),
                icon = "none"
            ))
        }
    } catch (error: Throwable) {
        // A failure only dismisses the loading indicator, with no toast.
        hideLoading(null)
    }
}
