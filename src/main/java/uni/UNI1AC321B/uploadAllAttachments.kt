/*
 * Uploads feedback attachments one at a time, awaiting each upload before starting the next, and
 * returns the results in the same order as the attachments list.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun uploadAllAttachments(t: (key: String) -> String, attachments: Ref<UTSArray<FeedbackAttachment>>, uploadSingleAttachment: (item: FeedbackAttachment, index: Number) -> UTSPromise<UploadedAttachment>): UTSArray<UploadedAttachment> {
  try {
    val uploadedAttachments = UTSArray<UploadedAttachment>()
    var index: Number = 0
    while (index < attachments.value.length) {
      uploadedAttachments.push(await(uploadSingleAttachment(attachments.value.get(index), index)))
      index++
    }
    return uploadedAttachments
  }
  catch (error: Throwable) {
    // The toast is shown here, and the error is rethrown so the caller aborts its submission.
    showToast(ShowToastOptions(title = t("me.feedbackUploadFailToast"), icon = "none"))
    throw error
  }
}
