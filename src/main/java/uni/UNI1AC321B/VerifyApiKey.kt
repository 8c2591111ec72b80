/*
 * Checks the weather API key and host from the form, and on success pushes provider, key, host and
 * fetch interval to the device. An empty key or host stops with a toast before the verifying guard
 * is tested. verifying then blocks overlapping runs and is reset in finally. keyVerified ends true
 * only when both the check and the device write succeed.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun verifyApiKey(
    currentDeviceId: ComputedRef<String?>,
    formData: ComputedRef<UTSJSONObject>,
    t: (String) -> String,
    verifying: Ref<Boolean>,
    keyVerified: Ref<Boolean>,
    verifyFailureText: (WeatherVerifyResult) -> String,
    lastChannel: Ref<String>
) {
    // A missing device id becomes the empty string, which is then passed to the credential and
    // confirmation calls.
    val deviceId = currentDeviceId.value ?: ""
    val apiKey = ("" + toString_number_nullable(formData.value.get("weatherApiKey"), 10)).trim()
    // Emptiness is checked on the result of normalizeHostInput, not on the raw input.
    val apiBase = normalizeHostInput(("" + toString_number_nullable(formData.value.get("weatherApiBase"), 10)).trim())
    if (apiKey.length == 0) {
        showToast(ShowToastOptions(
            title = t("weatherSetting.apiKeyRequiredToast"),
            icon = "none"
        ))
        return
    }
    if (apiBase.length == 0) {
        showToast(ShowToastOptions(
            title = t("weatherSetting.apiHostRequiredToast"),
            icon = "none"
        ))
        return
    }
    // The guard comes after validation, so a repeated tap with an empty field still shows its
    // toast during a run.
    if (verifying.value) {
        return
    }
    verifying.value = true
    try {
        val result = await(verifyQweatherKey(apiKey, apiBase))
        if (result.ok) {
            // The credential is saved as soon as the check passes, whether or not the device write
            // below succeeds.
            saveWeatherCredential(deviceId, apiKey, apiBase)
            // Provider is fixed at 0, and the fetch interval is copied from the form as-is.
            val payload = _uO(
                "weatherProvider" to 0,
                "weatherApiKey" to apiKey,
                "weatherApiBase" to apiBase,
                "weatherFetchIntervalMinutes" to formData.value.get("weatherFetchIntervalMinutes")
            )
            val response = await(setCurrentSkillDevicePropertys(payload))
            lastChannel.value = getLastResolvedChannel()
            if (response != null) {
                keyVerified.value = true
                // Confirmed values are recorded only after the device accepts the payload;
                // weatherApiBase is also written as a device field.
                setConfirmed(deviceId, "weatherProvider", 0)
                setConfirmed(deviceId, "weatherApiKey", apiKey)
                setConfirmed(deviceId, "weatherApiBase", apiBase)
                setDeviceField(deviceId, "weatherApiBase", apiBase)
                showToast(ShowToastOptions(
                    title = t("weatherSetting.verifySuccessToast"),
                    icon = "success"
                ))
            } else {
                keyVerified.value = false
                showToast(ShowToastOptions(
                    title = t("weatherSetting.applyFailedToast"),
                    icon = "none"
                ))
            }
        } else {
            keyVerified.value = false
            // The toast joins the generic failure text and the result-specific reason with a
            // middle dot.
            showToast(ShowToastOptions(
                title = "${t("weatherSetting.verifyFailedToast")} · ${verifyFailureText(result)}",
                icon = "none"
            ))
        }
    } catch (e: Throwable) {
        // An exception from either await leaves the key unverified, even if the credential was
        // already saved.
        keyVerified.value = false
        showToast(ShowToastOptions(
            title = t("weatherSetting.verifyFailedToast"),
            icon = "none"
        ))
    } finally {
        verifying.value = false
    }
}
