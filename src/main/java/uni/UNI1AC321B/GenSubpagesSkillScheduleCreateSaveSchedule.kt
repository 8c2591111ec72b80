/*
 * Validates a schedule draft held in reactive refs, then saves it to the device and leaves the
 * page if the save succeeds. Checks run first by repeat mode, then on time and title, and each
 * failure shows a toast and returns before anything is sent. The saving flag blocks overlapping
 * calls while the device request is awaited. Date fields and weekdays in the payload come from
 * resolveScheduleDate, not straight from the drafts.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun saveSchedule(saving: Ref<Boolean>, draftRepeat: Ref<Number>, isValidDate: (date: String) -> Boolean, draftDate: Ref<String>, t: (key: String) -> String, draftWeekDayIds: Ref<UTSArray<String>>, draftDayOfMonth: Ref<Number>, draftMonth: Ref<Number>, draftHour: Ref<Number>, draftMinute: Ref<Number>, draftTitle: Ref<String>, resolveScheduleDate: () -> ScheduleDateInfo, editingId: Ref<Number?>, editingEnabled: Ref<Boolean>, draftRemark: Ref<String>, draftAction: Ref<Number>, buildBuzzerPattern: () -> String) {
  // While an earlier call is still awaiting the device, a second tap returns here without doing
  // anything.
  if (saving.value) {
    return
  }
  // Repeat 0 needs a date, 2 weekdays, 3 a day of month, 4 a month and a day of month
  if (numberEquals(draftRepeat.value, 0)) {
    if (!isValidDate(draftDate.value.trim())) {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.dateInvalidToast"), icon = "none"))
      return
    }
  } else if (numberEquals(draftRepeat.value, 2)) {
    if (numberEquals(draftWeekDayIds.value.length, 0)) {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.weekdayRequiredToast"), icon = "none"))
      return
    }
  } else if (numberEquals(draftRepeat.value, 3)) {
    // Only the 1 to 31 range is checked here, so 31 passes whatever month applies.
    if (draftDayOfMonth.value < 1 || draftDayOfMonth.value > 31) {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.dayOfMonthInvalidToast"), icon = "none"))
      return
    }
  } else if (numberEquals(draftRepeat.value, 4)) {
    if (draftMonth.value < 1 || draftMonth.value > 12) {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.monthInvalidToast"), icon = "none"))
      return
    }
    if (draftDayOfMonth.value < 1 || draftDayOfMonth.value > 31) {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.dayOfMonthInvalidToast"), icon = "none"))
      return
    }
  }
  // This check applies to every repeat mode, so 24:00 or 12:60 is rejected.
  if (draftHour.value < 0 || draftHour.value > 23 || draftMinute.value < 0 || draftMinute.value > 59) {
    uni_showToast(ShowToastOptions(title = t("scheduleSetting.timeInvalidToast"), icon = "none"))
    return
  }
  if (draftTitle.value.trim().length == 0) {
    uni_showToast(ShowToastOptions(title = t("scheduleSetting.titleRequiredToast"), icon = "none"))
    return
  }
  // This runs before saving is set, and its year, month, day and weekDays are what the payload
  // carries.
  val scheduleDate = resolveScheduleDate()
  saving.value = true
  try {
    // A null editingId is sent as 0.
    val payload = DeviceScheduleUpsertPayload(
      editingId.value ?: 0,
      editingEnabled.value,
      scheduleDate.year,
      scheduleDate.month,
      scheduleDate.day,
      draftHour.value,
      draftMinute.value,
      draftTitle.value.trim(),
      draftRemark.value.trim(),
      draftRepeat.value,
      scheduleDate.weekDays,
      draftAction.value,
      buildBuzzerPattern()
    )
    saveDeviceSchedule(payload).await()
    // A disabled schedule is still saved, and only the toast text and icon change.
    if (!editingEnabled.value) {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.savedButDisabledToast"), icon = "none"))
    } else {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.saveSuccessToast"), icon = "success"))
    }
    // The page goes back only when the awaited save did not throw.
    uni_navigateBack(NavigateBackOptions(delta = 1))
  } catch (e: Throwable) {
    // A null message becomes an empty string, so the credential check fails and the generic
    // failure toast is shown.
    val errorText = if (e.message != null) "" + e.message else ""
    if (errorText.indexOf("USER_CREDENTIAL_NOT_CONFIGURED") >= 0) {
      uni_showToast(ShowToastOptions(title = t("reminderCommon.userCredentialRequiredToast"), icon = "none"))
    } else {
      uni_showToast(ShowToastOptions(title = t("scheduleSetting.saveFailedToast"), icon = "none"))
    }
  } finally {
    // Because this runs in finally, saving is cleared after a failed save too, which lets the user
    // retry.
    saving.value = false
  }
}
