/*
 * Submits user feedback after a series of guards: it blocks re-entry, requires login, and requires
 * non-blank content and a valid contact email. It then uploads the attachments and calls the
 * "client/common/feedback.submit" server function. Callers pass in the state as Refs and the
 * helpers as lambdas. On success it clears the draft, shows a toast and navigates back after 500
 * ms. The submitting flag is reset once the try block has finished.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitFeedback(submitting: Ref<Boolean>, saveDraft: () -> Unit, t: (key: String) -> String, feedbackContent: Ref<String>, isValidEmail: (value: String) -> Boolean, feedbackEmail: Ref<String>, uploadAllAttachments: () -> UTSPromise<UTSArray<UploadedAttachment>>, feedbackType: Ref<String>, feedbackTitle: Ref<String>, getDeviceModel: () -> String, buildAttachmentPayload: (uploadedAttachments: UTSArray<UploadedAttachment>) -> UTSArray<UTSJSONObject>, clearDraft: () -> Unit, redirectToLogin: () -> Unit) {
  // submitting works as a re-entry lock, so a second tap while uploads or the request are still
  // running returns at once.
  if (submitting.value) {
    return
  }
  if (!isLoggedIn()) {
    // The draft is saved before the modal opens, so the text is kept if the user goes to log in,
    // and cancelling only closes the modal.
    saveDraft()
    showModal(ShowModalOptions(title = t("me.feedbackLoginModalTitle"), content = t("me.feedbackLoginModalBody"), cancelText = t("me.feedbackLoginLater"), confirmText = t("me.feedbackLoginGo"), success = fun(res){
      if (res.confirm) {
        redirectToLogin()
      }
    }
    ))
    return
  }
  val content = feedbackContent.value.trim()
  if (content == "") {
    showToast(ShowToastOptions(title = t("me.feedbackContentRequiredToast"), icon = "none"))
    return
  }
  if (!isValidEmail(feedbackEmail.value.trim())) {
    showToast(ShowToastOptions(title = t("me.feedbackContactInvalidToast"), icon = "none"))
    return
  }
  // The flag is set before the first await, so the guard at the top also covers the upload phase.
  submitting.value = true
  try {
    val uploadedAttachments = await(uploadAllAttachments())
    // If any attachment upload throws, control skips this call, so no feedback is sent with only
    // some of its attachments. The title and email are trimmed here, and content was already
    // trimmed above.
    await(vkCallFunction(_uO("url" to "client/common/feedback.submit", "data" to _uO("type" to feedbackType.value, "title" to feedbackTitle.value.trim(), "content" to content, "email" to feedbackEmail.value.trim(), "deviceModel" to getDeviceModel(), "appVersion" to default["versionName"], "submittedAt" to Date().toISOString(), "attachments" to buildAttachmentPayload(uploadedAttachments)))))
    clearDraft()
    showToast(ShowToastOptions(title = t("me.feedbackSuccessToast"), icon = "success"))
    setTimeout(fun() {
      navigateBack(null)
    }
    , 500)
  }
  catch (error: Throwable) {
  }
  // This line runs after both success and a caught failure, so the form unlocks again either way.
  submitting.value = false
}
