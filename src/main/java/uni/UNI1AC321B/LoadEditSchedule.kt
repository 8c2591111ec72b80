/*
 * Loads the schedule whose id equals editingId into the editor's draft refs by fetching every
 * device schedule and scanning for that id. The row's repeat value decides which date fields are
 * filled. Time, title, remark and ringtone key are copied for any matching row. While the fetch
 * runs, loading is true. A failed fetch shows a toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun gen_loadEditSchedule_fn(editingId: Ref<Number>, loading: Ref<Boolean>, t: (key: String) -> String, draftRepeat: Ref<Number>, draftAction: Ref<Number>, editingEnabled: Ref<Boolean>, draftDate: Ref<String>, twoDigits: (n: Number) -> String, draftWeekDayIds: Ref<UTSArray<String>>, draftDayOfMonth: Ref<Number>, draftMonth: Ref<Number>, draftHour: Ref<Number>, draftMinute: Ref<Number>, draftTitle: Ref<String>, draftRemark: Ref<String>, draftRingtoneKey: Ref<String>, patternNames: Ref<UTSArray<String>>) {
    val id = editingId.value;
    // A non-positive id returns before loading is set, so the drafts and the loading flag stay
    // untouched.
    if (id <= 0) {
        return
    }
    loading.value = true;
    try {
        // The whole list is fetched, then scanned. If no row matches, every draft keeps its
        // current value and no toast is shown.
        val rows = (fetchDeviceSchedules()).await();
        var i: Number = 0;
        while(i < rows.length){
            val row = rows[i];
            if (numberEquals(row.id, id)) {
                draftRepeat.value = row.repeat;
                draftAction.value = row.action;
                editingEnabled.value = row.enabled;
                if (numberEquals(row.repeat, 0)) {
                    val y = row.year;
                    val mo = row.month;
                    val da = row.day;
                    // If any of year, month or day is zero or negative, the date is cleared rather
                    // than partly built.
                    if (y > 0 && mo > 0 && da > 0) {
                        draftDate.value = y.toString(10) + "-" + twoDigits(mo) + "-" + twoDigits(da);
                    } else {
                        draftDate.value = "";
                    }
                } else if (numberEquals(row.repeat, 2)) {
                    draftWeekDayIds.value = parseWeekDayMask(row.weekDays);
                } else if (numberEquals(row.repeat, 3)) {
                    // A zero or negative day falls back to 1.
                    draftDayOfMonth.value = if (row.day > 0) row.day else 1;
                } else if (numberEquals(row.repeat, 4)) {
                    draftMonth.value = if (row.month > 0) row.month else 1;
                    draftDayOfMonth.value = if (row.day > 0) row.day else 1;
                }
                draftHour.value = row.hour;
                draftMinute.value = row.minute;
                draftTitle.value = row.title;
                draftRemark.value = row.content;
                // A pattern containing ":" is not a ringtone key
                if (row.buzzerPattern.length != 0 && row.buzzerPattern.indexOf(":") < 0) {
                    draftRingtoneKey.value = row.buzzerPattern;
                    // A stored key missing from patternNames is appended once, so it can still be
                    // chosen in the list.
                    if (patternNames.value.indexOf(row.buzzerPattern) < 0) {
                        patternNames.value.push(row.buzzerPattern);
                    }
                } else {
                    draftRingtoneKey.value = "";
                }
                // Stops at the first row with a matching id, so later duplicates are ignored.
                break;
            }
            i++;
        }
    }
     catch (e: Throwable) {
        showToast(ShowToastOptions(title = t("scheduleSetting.loadFailedToast"), icon = "none"));
    } finally{
        // Runs on success, on failure and after the break, so loading is always cleared.
        loading.value = false;
    }
}
