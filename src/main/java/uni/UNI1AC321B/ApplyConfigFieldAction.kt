/*
 * Sends a partial buzzer configuration to the current device after renaming the UI field names to
 * the device property names. Keys outside the six known fields are dropped. If nothing is left,
 * the function returns without a device call and leaves `lastError` and `lastChannel` unchanged.
 * Otherwise `lastError` is cleared on success or set to the failure text, and `lastChannel` is
 * refreshed whether the call succeeded or failed.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun applyConfigFieldAction(partial: UTSJSONObject, lastError: Ref<String>, t: (String) -> String, lastChannel: Ref<String>) {
    val keys = UTSJSONObject.keys(partial)
    // Map UI field names to the device property names
    val mapped = _uO()
    run {
        var number: Number = 0
        while(number < keys.length) {
            run {
                val key = keys[number]
                // Values pass through unchanged; only the key is renamed. For example, {volume: 5,
                // foo: 1} becomes {buzzerVolume: 5}.
                when (key) {
                    "volume" -> mapped["buzzerVolume"] = partial[key]
                    "buttonEnabled" -> mapped["buzzerButtonEnabled"] = partial[key]
                    "startupPattern" -> mapped["buzzerStartupPattern"] = partial[key]
                    "chimePattern" -> mapped["buzzerChimePattern"] = partial[key]
                    "silentStart" -> mapped["buzzerSilentStart"] = partial[key]
                    "silentEnd" -> mapped["buzzerSilentEnd"] = partial[key]
                }
            }
            number = number + 1
        }
    }
    // An empty mapping covers both an empty input and input that holds only unknown keys.
    if (numberEquals(UTSJSONObject.keys(mapped).length, 0)) {
        return
    }
    try {
        setCurrentSkillDevicePropertys(mapped).await()
        lastError.value = ""
    }
     catch (e: Throwable) {
        lastError.value = t("ringtoneSetting.saveFailedToast")
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.saveFailedToast"), icon = "none"))
    }
     finally {
        // This runs in `finally`, so the shown channel reflects the last resolution attempt even
        // when saving failed.
        lastChannel.value = getLastResolvedChannel()
    }
}
