/*
 * Deletes the schedule being edited, then returns to the previous page. The deleting flag blocks
 * overlapping calls. A failure shows a credential toast when the error message names the missing
 * credential, and a generic delete toast otherwise.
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

internal suspend fun gen_removeSchedule_fn(deleting: Ref<Boolean>, editingId: Ref<Number>, t: (key: String) -> String) {
    // Ignores repeat taps while a delete is in flight.
    if (deleting.value) {
        return
    }
    if (editingId.value <= 0) {
        return
    }
    deleting.value = true;
    try {
        (deleteDeviceSchedule(editingId.value)).await();
        showToast(ShowToastOptions(title = t("scheduleSetting.deleteSuccessToast"), icon = "none"));
        navigateBack(NavigateBackOptions(delta = 1));
    }
     catch (e: Throwable) {
        // A null message becomes an empty string, which selects the generic failure toast.
        val errMsg = if (e.message != null) "" + (e.message as String) else "";
        if (errMsg.indexOf("USER_CREDENTIAL_NOT_CONFIGURED") >= 0) {
            showToast(ShowToastOptions(title = t("reminderCommon.userCredentialRequiredToast"), icon = "none"));
        } else {
            showToast(ShowToastOptions(title = t("scheduleSetting.deleteFailedToast"), icon = "none"));
        }
    } finally{
        // Cleared on both outcomes, so a failed delete can be retried.
        deleting.value = false;
    }
}
