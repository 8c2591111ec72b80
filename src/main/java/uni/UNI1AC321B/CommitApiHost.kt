/*
 * Saves the weather API host field. The input is trimmed and normalized first. Empty input writes
 * the confirmed host back and shows a required-field toast. Input equal to the confirmed host is
 * only written back in its normalized form, with no call to the device. Otherwise the normalized
 * value is stored and the injected applyWeatherField is awaited. The saved toast appears only if
 * the confirmed host now equals the new value.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun commitApiHost(currentDeviceId: ComputedRef<String>, formData: ComputedRef<UTSJSONObject>, t: (key: String) -> String, applyWeatherField: (key: String) -> UTSPromise<Unit>) {
    val deviceId = currentDeviceId.value
    if (deviceId.length == 0) {
        return
    }
    val nextValue = normalizeHostInput(("" + formData.value.get("weatherApiBase").toString_number_nullable(10)).trim())
    if (nextValue.length == 0) {
        setDeviceField(deviceId, "weatherApiBase", getConfirmed(deviceId, "weatherApiBase"))
        uni_showToast(ShowToastOptions(
            title = t("weatherSetting.apiHostRequiredToast"),
            icon = "none"
        , ))
        return
    }
    val currentValue = ("" + getConfirmed(deviceId, "weatherApiBase").toString(10)).trim()
    if (nextValue == currentValue) {
        // This still stores the normalized text, so " host " becomes "host" in the field when
        // "host" is already confirmed.
        setDeviceField(deviceId, "weatherApiBase", nextValue)
        return
    }
    setDeviceField(deviceId, "weatherApiBase", nextValue)
    await(applyWeatherField("weatherApiBase"))
    // The confirmed value is read again instead of using a return value, since the apply callback
    // resolves to Unit.
    if (("" + getConfirmed(deviceId, "weatherApiBase").toString(10)).trim() == nextValue) {
        uni_showToast(ShowToastOptions(
            title = t("weatherSetting.apiHostSavedToast"),
            icon = "none"
        , ))
    }
}
