/*
 * Asks the device for the form fields it has not yet loaded, applies the values that come back and
 * counts misses for the fields it leaves out. The refreshing flag stops two runs from overlapping
 * and is cleared in finally on every path after it is set. One toast reports the outcome. The
 * short overload passes an empty map and a tolerance of 1.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun refreshMissingProperties(
    loadCurrentDevice: () -> Unit,
    currentDevice: Ref<StoredDeviceContext?>,
    refreshing: Ref<Boolean>,
    lastChannel: Ref<String?>,
    t: (String) -> String,
    formKeys: UTSArray<String>,
    applyDeviceValue: (String, Any) -> Unit,
    fieldMissCounts: Map<String, Number>,
    FIELD_MISS_TOLERANCE: Number
) {
    // loadCurrentDevice runs first so that currentDevice holds its result; with no device the
    // function returns without touching refreshing.
    loadCurrentDevice()
    val device = currentDevice.value ?: return
    // A run already in progress turns this call into a no-op rather than queueing it.
    if (refreshing.value == true) {
        return
    }
    val deviceId = device.id
    val missing = UTSArray<String>()
    run {
        var index = 0
        // Collects, in formKeys order, the keys for which isDeviceFieldLoaded returns false.
        while(index < formKeys.length){
            val key = formKeys[index]
            if (!isDeviceFieldLoaded(deviceId, key)) {
                missing.push(key)
            }
            index++
        }
    }
    // With nothing missing there is no query and no toast.
    if (numberEquals(missing.length, 0)) {
        return
    }
    refreshing.value = true
    try {
        val parsed = await(queryCurrentSkillDevicePropertyDetail(missing))
        // Updated whenever the query resolves, even to null, but not when the await throws.
        lastChannel.value = getLastResolvedChannel()
        if (parsed != null) {
            val returnedKeys = UTSJSONObject.keys(parsed)
            var index2 = 0
            while(index2 < missing.length){
                val key = missing[index2]
                // A returned key is applied and its miss count is removed, so only consecutive
                // misses reach the tolerance.
                if (returnedKeys.indexOf(key) >= 0) {
                    applyDeviceValue(key, parsed[key]!!)
                    fieldMissCounts.delete(deviceId + "|" + key)
                } else {
                    val missKey = deviceId + "|" + key
                    // Counts are keyed as deviceId|key, so devices never share them. For example,
                    // with a tolerance of 3 a field absent three times in a row goes 1, 2, 3, and
                    // the third miss calls markFieldsLoaded.
                    val next = (fieldMissCounts[missKey] ?: 0) + 1
                    fieldMissCounts[missKey] = next
                    if (next >= FIELD_MISS_TOLERANCE) {
                        markFieldsLoaded(deviceId, _uA(key))
                    }
                }
                index2++
            }
            // Success is shown even if the response held none of the missing keys.
            showToast(ShowToastOptions(title = t("deviceControl.refreshSuccessToast"), icon = "success"))
        } else {
            showToast(ShowToastOptions(title = t("deviceControl.refreshFailedToast"), icon = "none"))
        }
    } catch (e: Throwable) {
        // A throw from the query or from applyDeviceValue ends in the same failure toast.
        showToast(ShowToastOptions(title = t("deviceControl.refreshFailedToast"), icon = "none"))
    } finally {
        refreshing.value = false
    }
}

/** Without miss counts: a field the device does not report is marked loaded at once. */
suspend fun refreshMissingProperties(loadCurrentDevice: () -> Unit, currentDevice: Ref<StoredDeviceContext?>, refreshing: Ref<Boolean>, lastChannel: Ref<String?>, t: (key: String) -> String, formKeys: UTSArray<String>, applyDeviceValue: (key: String, value: Any) -> Unit) =
    refreshMissingProperties(loadCurrentDevice, currentDevice, refreshing, lastChannel, t, formKeys, applyDeviceValue, Map(), 1)
