/*
 * Queries the properties named in displayKeysAfterModeSwitch for the current device and applies
 * every key in the response. Query and apply errors are swallowed, so the caller gets no exception
 * and no toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

suspend fun reloadDisplayKeys(
    currentDevice: Ref<StoredDeviceContext?>,
    displayKeysAfterModeSwitch: UTSArray<String>,
    applyDeviceValue: (String, Any) -> Unit
) {
    if (currentDevice.value == null) {
        return
    }
    val parsed = try {
        await(queryCurrentSkillDevicePropertyDetail(displayKeysAfterModeSwitch))
    }
    catch (e: Throwable) {
        null
    }
    if (parsed != null) {
        try {
            // Iterates the returned keys rather than the requested ones, so any extra key in the
            // response is applied as well.
            val returned = UTSJSONObject.keys(parsed)
            var index = 0
            while(index < returned.length){
                val key = returned[index]
                // A throw here ends the loop, and the keys applied before it stay applied.
                applyDeviceValue(key, parsed[key]!!)
                index++
            }
        }
        catch (e: Throwable) {
            // failures while applying values are ignored
        }
    }
}
