/*
 * Reports a shared ringtone with the given reason, then shows a translated confirmation toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitRingtoneReport(
	id: String,
	reasonType: Number,
	`$t`: (key: String) -> String
) {
	try {
		reportRingtoneShare(id, reasonType, "").await()
	} catch (_: Throwable) {
		// A failed report returns without any toast or error.
		return
	}
	try {
		showToast(ShowToastOptions(title = `$t`("ringtoneCommunity.reportSubmitted"), icon = "none"))
	} catch (_: Throwable) {
	}
}
