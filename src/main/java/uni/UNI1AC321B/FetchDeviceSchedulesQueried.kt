/*
 * Queries the device's "schedules" property and puts the list from unwrapCloudList under a
 * "schedules" key, the same shape the LAN read returns.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun fetchDeviceSchedulesQueried(dev: StoredDeviceContext): UTSJSONObject {
    val out = await(queryDevicePropertyDetail(dev, _uA("schedules")))
    return _uO(
        "schedules" to unwrapCloudList(
            out,
            "schedules"
        )
    )
}
