/*
 * Fills the alarm edit form from the device's alarm list when editingId is positive, copying hour,
 * minute, label, weekday days, enabled flag and ringtone key into the draft refs. loading is true
 * while the fetch runs and is reset in finally, and a failed fetch only shows a toast.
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
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadEditAlarm(editingId: Ref<Number>, loading: Ref<Boolean>, t: (key: String) -> String, draftHour: Ref<Number>, draftMinute: Ref<Number>, draftLabel: Ref<String>, draftDays: Ref<UTSArray<String>>, editingEnabled: Ref<Boolean>, draftRingtoneKey: Ref<String>, patternNames: Ref<UTSArray<String>>): Unit {
    val id = editingId.value
    // A zero or negative id returns before loading is set, leaving the drafts untouched.
    if (id <= 0) {
        return
    }
    loading.value = true
    try {
        val list = await(fetchDeviceAlarms())
        var i: Number = 0
        // Linear scan that stops at the first matching id; if none matches, the drafts keep their
        // current values.
        while(i < list.length){
            val it = list[i]
            if (numberEquals(it.id, id)) {
                draftHour.value = it.hour
                draftMinute.value = it.minute
                draftLabel.value = it.label
                draftDays.value = parseWeekDayMask(it.dow)
                editingEnabled.value = it.enabled
                // Only a plain pattern name (no ':') is used as the ringtone key
                if ((it.buzzerPattern.length > 0) && (it.buzzerPattern.indexOf(":") < 0)) {
                    draftRingtoneKey.value = it.buzzerPattern
                    // Appends the pattern to patternNames when it is not already listed, so the
                    // selected key is among the names.
                    if (patternNames.value.indexOf(it.buzzerPattern) < 0) {
                        patternNames.value.push(it.buzzerPattern)
                    }
                } else {
                    // An empty or colon-containing pattern clears the key.
                    draftRingtoneKey.value = ""
                }
                break
            }
            i++
        }
    } catch (_e: Throwable) {
        showToast(ShowToastOptions(title = t("alarmSetting.loadFailedToast"), icon = "none"))
    } finally {
        loading.value = false
    }
}
