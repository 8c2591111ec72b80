/*
 * Reads schedules with a GET to the device's LAN API and reshapes the reply so any non-null result
 * holds a "schedules" key.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun fetchDeviceSchedulesLanRaw(dev: StoredDeviceContext): UTSJSONObject? {
    val raw = await(requestDeviceLanApi(dev, "/api/v1/schedules", "GET", null, "schedules read"))
    if (raw == null) {
        return null
    }
    // A bare array response is wrapped under "schedules"
    if (isUtsArrayLike(raw)) {
        return _uO(
            "schedules" to raw
        )
    }
    // An object that already has "schedules" is passed through unchanged; any other object gets an
    // empty list.
    if ((raw as UTSJSONObject)["schedules"] != null) {
        return raw
    }
    return _uO(
        "schedules" to UTSArray<Any?>()
    )
}
