/*
 * Deletes the alarm being edited, then shows a success toast and goes back one page. On failure,
 * the toast depends on whether the error message mentions USER_CREDENTIAL_NOT_CONFIGURED. deleting
 * blocks overlapping calls and is cleared in finally.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun removeAlarm(deleting: Ref<Boolean>, editingId: Ref<Number>, t: (key: String) -> String): Unit {
    // A call made while a delete is still in flight returns at once, so only one request runs.
    if (deleting.value) {
        return
    }
    if (editingId.value <= 0) {
        return
    }
    deleting.value = true
    try {
        // If the delete throws, both the success toast and the navigation are skipped.
        await(deleteDeviceAlarm(editingId.value))
        showToast(ShowToastOptions(title = t("alarmSetting.deleteSuccessToast"), icon = "none"))
        navigateBack(NavigateBackOptions(
            delta = 1
        ))
    } catch (e: Throwable) {
        // Concatenating with "" turns a null message into an empty string before the substring
        // check.
        val message = ("" + (e.message ?: ""))
        if (message.indexOf("USER_CREDENTIAL_NOT_CONFIGURED") >= 0) {
            showToast(ShowToastOptions(title = t("reminderCommon.userCredentialRequiredToast"), icon = "none"))
        } else {
            showToast(ShowToastOptions(title = t("alarmSetting.deleteFailedToast"), icon = "none"))
        }
    } finally {
        deleting.value = false
    }
}
