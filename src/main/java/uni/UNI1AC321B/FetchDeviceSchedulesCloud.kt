/*
 * Reads a device's schedule list as an array of JSON objects. The LAN raw read and the
 * property-query read both go to requestDeviceControlWithFallback, and the list is taken from the
 * result's "schedules" key.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

internal val fetchDeviceSchedulesCloud = fun(device: StoredDeviceContext?): UTSPromise<UTSArray<UTSJSONObject>> {
    return wrapUTSPromise(suspend w@{
        if (device == null) {
            return@w UTSArray()
        }
        val raw = await(requestDeviceControlWithFallback(device, { wrapUTSPromise(suspend { fetchDeviceSchedulesLanRaw(device) }) }, "schedules read", { wrapUTSPromise(suspend { fetchDeviceSchedulesQueried(device) }) }))
        val schedules = if (raw != null) {
            raw["schedules"]
        } else {
            null
        }
        // A null device, a null result or a non-array "schedules" value all resolve to an empty
        // array rather than failing.
        if (schedules != null) {
            if (UTSArray.isArray(schedules)) {
                return@w schedules as UTSArray<UTSJSONObject>
            }
        }
        return@w UTSArray()
    })
}
