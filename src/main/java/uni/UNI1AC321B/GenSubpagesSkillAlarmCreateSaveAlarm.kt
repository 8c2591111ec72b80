/*
 * Validates an alarm draft held in reactive refs, builds an upsert payload and saves it, reporting
 * each outcome with a localized toast. The saving ref is a busy flag, set before the request and
 * cleared in finally.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun saveAlarm(saving: Ref<Boolean>, draftHour: Ref<Number>, draftMinute: Ref<Number>, t: (key: String) -> String, draftDays: Ref<UTSArray<String>>, draftLabel: Ref<String>, editingId: Ref<Number>, editingEnabled: Ref<Boolean>, buildBuzzerPattern: () -> String): Unit {
    // Ignores calls while a save is still running, so repeated taps cannot send duplicate
    // requests.
    if (saving.value) {
        return
    }
    // Hours must be 0..23 and minutes 0..59, so 24:00 is rejected before any request.
    if (draftHour.value < 0 || draftHour.value > 23 || draftMinute.value < 0 || draftMinute.value > 59) {
        showToast(ShowToastOptions(title = t("alarmSetting.timeInvalidToast"), icon = "none"))
        return
    }
    if (numberEquals(draftDays.value.length, 0)) {
        showToast(ShowToastOptions(title = t("alarmSetting.daysRequiredToast"), icon = "none"))
        return
    }
    saving.value = true
    try {
        val trimmedLabel = draftLabel.value.trim()
        // A blank label such as "   " trims to empty and falls back to the localized default.
        val payload = DeviceAlarmUpsertPayload(id = editingId.value, enabled = editingEnabled.value, hour = draftHour.value, minute = draftMinute.value, dow = buildWeekDayMask(draftDays.value), label = if (trimmedLabel.length > 0) trimmedLabel else t("alarmSetting.defaultLabel"), buzzerPattern = buildBuzzerPattern())
        await(saveDeviceAlarm(payload))
        if (!editingEnabled.value) {
            showToast(ShowToastOptions(title = t("alarmSetting.savedButDisabledToast"), icon = "none"))
        } else {
            showToast(ShowToastOptions(title = t("alarmSetting.saveSuccessToast"), icon = "success"))
        }
        // The page is left only after a successful save, so a failed save keeps the user here to
        // retry.
        navigateBack(NavigateBackOptions(delta = 1))
    }
     catch (error: Throwable) {
        val message = (error.message ?: "")
        // The backend reports a missing user credential through this marker in the error message
        if (message.indexOf("USER_CREDENTIAL_NOT_CONFIGURED") >= 0) {
            showToast(ShowToastOptions(title = t("reminderCommon.userCredentialRequiredToast"), icon = "none"))
        } else {
            showToast(ShowToastOptions(title = t("alarmSetting.saveFailedToast"), icon = "none"))
        }
    } finally {
        // Runs after both success and failure, so the busy flag never stays stuck.
        saving.value = false
    }
}
