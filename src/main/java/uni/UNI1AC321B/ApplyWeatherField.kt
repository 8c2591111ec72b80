/*
 * Sends one edited form field to the current device and keeps the device's confirmed value for
 * that key in step with what the device accepted. It returns early when there is no device, no
 * form value, or the value already matches the confirmed one. It also holds back a weatherProvider
 * value that normalizes to 0 until keyVerified is true. A non-null reply marks the value as
 * confirmed. A null reply or an exception writes the confirmed value back into the field and shows
 * a failure toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun applyWeatherField(currentDevice: Ref<StoredDeviceContext?>, formData: ComputedRef<UTSJSONObject>, key: String, normalizeWeatherProvider: (value: Any?) -> Number, keyVerified: Ref<Boolean>, lastChannel: Ref<String>, t: (key: String) -> String) {
    val deviceId = currentDevice.value?.id ?: return
    val nextValue = formData.value.get(key) ?: return
    val currentValue = getConfirmed(deviceId, key)
    // Both sides are compared as base-10 strings, so a string "5" and a number 5 count as equal
    // and nothing is sent.
    if ("" + nextValue.toString_number_nullable(10) == "" + currentValue.toString(10)) {
        return
    }
    if (key == "weatherProvider" && numberEquals(normalizeWeatherProvider(nextValue), 0) && !keyVerified.value) {
        return
    }
    val payload = _uO()
    payload.set(key, nextValue)
    try {
        val result = await<UTSJSONObject?>(setCurrentSkillDevicePropertys(payload))
        // Only reached when the await returns, so a thrown error leaves lastChannel unchanged.
        lastChannel.value = getLastResolvedChannel()
        if (result != null) {
            setConfirmed(deviceId, key, nextValue)
            return
        }
        // A null reply is handled as a rejection, the same way as the catch branch.
        setDeviceField(deviceId, key, getConfirmed(deviceId, key))
        uni_showToast(ShowToastOptions(
            title = t("weatherSetting.applyFailedToast"),
            icon = "none"
        , ))
    }
     catch (e: Throwable) {
        setDeviceField(deviceId, key, getConfirmed(deviceId, key))
        uni_showToast(ShowToastOptions(
            title = t("weatherSetting.applyFailedToast"),
            icon = "none"
        , ))
    }
}
