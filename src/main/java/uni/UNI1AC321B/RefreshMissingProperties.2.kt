package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Queries only fields not yet loaded for the current device and applies whatever values come back.
 */
suspend fun refreshMissingProperties(loadCurrentDevice: () -> Unit, currentDevice: Ref<StoredDeviceContext?>, refreshing: Ref<Boolean>, lastChannel: Ref<String?>, t: (key: String) -> String, formKeys: UTSArray<String>, applyDeviceValue: (key: String, value: Any) -> Unit) {
    loadCurrentDevice()
    val ctx = currentDevice.value
    if (ctx == null) {
        return
    }
    // Prevents overlapping queries. The flag is set only after confirming there is something to
    // query.
    if (refreshing.value == true) {
        return
    }
    val id = ctx.id
    val keysToQuery = UTSArray<String>()
    run {
        var i: Int = 0
        while(i < formKeys.length.toInt()){
            val key = formKeys.get(i)
            // Marking unreported fields as loaded keeps them out of this list on later calls.
            if (isDeviceFieldLoaded(id, key) == false) {
                keysToQuery.push(key)
            }
            i++
        }
    }
    // Nothing is missing, so there is no query and no toast.
    if (numberEquals(keysToQuery.length, 0)) {
        return
    }
    refreshing.value = true
    try {
        val data = queryCurrentSkillDevicePropertyDetail(keysToQuery).await()
        lastChannel.value = getLastResolvedChannel()
        if (data == null) {
            showToast(
                ShowToastOptions(
                    title = t("deviceControl.refreshFailedToast"),
                    icon = "none"
                )
            )
            return
        }
        val returnedKeys = UTSJSONObject.keys(data)
        run {
            var i: Int = 0
            while(i < keysToQuery.length.toInt()){
                val key = keysToQuery.get(i)
                if (returnedKeys.indexOf(key) >= 0) {
                    // A returned key with a null value throws here, which lands in the failure
                    // toast below.
                    applyDeviceValue(key, data.get(key)!!)
                } else {
                    // Fields the device did not report are still marked as loaded.
                    markFieldsLoaded(id, _uA(key))
                }
                i++
            }
        }
        showToast(
            ShowToastOptions(
                title = t("deviceControl.refreshSuccessToast"),
                icon = "success"
            )
        )
    } catch (e: Throwable) {
        showToast(
            ShowToastOptions(
                title = t("deviceControl.refreshFailedToast"),
                icon = "none"
            )
        )
    } finally {
        // This runs on every exit, including the early return on null data, so refreshing never
        // stays stuck.
        refreshing.value = false
    }
}
