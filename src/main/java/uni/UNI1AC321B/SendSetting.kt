/*
 * Uploads the selected dial digit images one after another behind a masked loading dialog that
 * shows progress, then sets the device displayMode property. isSending blocks overlapping runs. It
 * and the loading dialog are reset in finally whatever the outcome. A failing upload stops the
 * remaining uploads and the mode switch, and its message is shown instead.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

private suspend fun sendSetting(
	isSending: Ref<Boolean>,
	t: (key: String) -> String,
	getSelectedDigitUploadItems: () -> UTSArray<SelectedDigitUploadItem>,
	selectedMode: Ref<String>,
	uploadDialDigitImage: (item: SelectedDigitUploadItem) -> UTSPromise<Unit>
) {
	if (isSending.value) {
		uni_showToast(ShowToastOptions(title = t("dialSetting.uploadInProgress"), icon = "none"));
		return;
	}
	val uploadItems = getSelectedDigitUploadItems();
	if (numberEquals(uploadItems.length, 0)) {
		uni_showToast(ShowToastOptions(title = t("dialSetting.selectAtLeastOneImage"), icon = "none"));
		return;
	}
	isSending.value = true;
	// The dialog starts at 0/N, and the loop shows 1/N before the first upload, so 3 items show
	// 0/3, 1/3, 2/3, 3/3.
	uni_showLoading(ShowLoadingOptions(title = "${t("dialSetting.uploadingProgress")} 0/${uploadItems.length.toString(10)}", mask = true));
	try {
		var index: Number = 0;
		while (index < uploadItems.length) {
			uni_showLoading(ShowLoadingOptions(title = "${t("dialSetting.uploadingProgress")} ${(index + 1).toString(10)}/${uploadItems.length.toString(10)}", mask = true));
			// Each upload is awaited in turn, and a rejection throws straight to the catch,
			// skipping the later items.
			uploadDialDigitImage(uploadItems[index]).await();
			index = index + 1;
		}
		// Switch the device display mode: 2 for album mode, 1 otherwise
		val displayModeValue = if (selectedMode.value == "album") 2 else 1;
		val switchResult = setCurrentSkillDevicePropertys(_uO("displayMode" to displayModeValue)).await();
		// A null result is reported as a failed mode switch without throwing.
		if (switchResult != null) {
			uni_showToast(ShowToastOptions(title = t("dialSetting.deviceModeSendSuccess"), icon = "success"));
		} else {
			uni_showToast(ShowToastOptions(title = t("dialSetting.deviceModeSendFailed"), icon = "none"));
		}
	} catch (caught: Throwable) {
		val error = caught;
		// The exception message is shown when it is non-empty; otherwise the generic upload-failed
		// text is used.
		uni_showToast(ShowToastOptions(title = error.message?.takeIf { it.length > 0 } ?: t("dialSetting.uploadFailed"), icon = "none"));
	} finally {
		// This runs on success and on failure, so a later call is never left blocked by isSending.
		uni_hideLoading(null);
		isSending.value = false;
	}
}
