/*
 * Fetches, in one query, only the weather keys the current device has not loaded yet, then stores
 * each returned value or marks the absent keys as loaded. The refreshing ref stops overlapping
 * runs and is cleared in finally. A toast reports success or failure.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun refreshMissingWeather(
    loadCurrentDevice: () -> Unit,
    currentDevice: Ref<StoredDeviceContext?>,
    refreshing: Ref<Boolean>,
    lastChannel: Ref<String>,
    t: (String) -> String,
    normalizeWeatherResponse: (UTSJSONObject) -> UTSJSONObject,
    kLocatedName: String,
    formData: ComputedRef<UTSJSONObject>,
    locatedName: Ref<String>,
    decodeField: (String) -> String,
    restoreWeatherCredential: () -> Unit,
    weatherKeys: UTSArray<String>
) {
    // loadCurrentDevice runs first so currentDevice reflects the latest selection. With no device,
    // the function returns without querying or showing a toast.
    loadCurrentDevice()
    val device = currentDevice.value
    if (device == null) {
        return
    }
    // A refresh already in flight makes this call a no-op rather than issuing a second query.
    if (refreshing.value) {
        return
    }
    val deviceId = device.id
    val missingKeys = UTSArray<String>()
    // Collects the keys for which isDeviceFieldLoaded is false. For example, with three weather
    // keys of which one is loaded, only two are queried.
    weatherKeys.forEach({ key ->
        if (!isDeviceFieldLoaded(deviceId, key)) {
            missingKeys.push(key)
        }
    })
    // If every key is already loaded there is nothing to fetch, and no toast is shown.
    if (missingKeys.isEmpty()) {
        return
    }
    refreshing.value = true
    try {
        val response = await(queryCurrentSkillDevicePropertyDetail(missingKeys))
        // The channel is recorded right after the await, even when the response is null.
        lastChannel.value = getLastResolvedChannel()
        if (response != null) {
            val normalized = normalizeWeatherResponse(response)
            // Keys missing from the normalized response go to markFieldsLoaded instead of
            // applyDeviceValues, so no value is written for them.
            missingKeys.forEach({ key ->
                if (normalized.get(key) != null) {
                    applyDeviceValues(deviceId, _uO(key to normalized.get(key)), _uA(key))
                } else {
                    markFieldsLoaded(deviceId, _uA(key))
                }
            })
            val storedLocation = getStorageSync(kLocatedName)
            // locatedName is restored from storage only when both the stored value and the form's
            // weatherLocation render as non-empty strings.
            if (storedLocation != null && ("" + toString_number_nullable(storedLocation, 10)).length > 0 && ("" + toString_number_nullable(formData.value.get("weatherLocation"), 10)).length > 0) {
                locatedName.value = decodeField("" + toString_number_nullable(storedLocation, 10))
            }
            restoreWeatherCredential()
            showToast(ShowToastOptions(
                title = t("weatherSetting.refreshSuccessToast"),
                icon = "success"
            ))
        } else {
            showToast(ShowToastOptions(
                title = t("weatherSetting.refreshFailedToast"),
                icon = "none"
            ))
        }
    } catch (e: Throwable) {
        showToast(ShowToastOptions(
            title = t("weatherSetting.refreshFailedToast"),
            icon = "none"
        ))
    } finally {
        // Runs after a success, a null response or an exception, so the guard never stays set.
        refreshing.value = false
    }
}
