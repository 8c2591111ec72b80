/*
 * Sends a DELETE for one schedule id directly to the device's local API, with no cloud path, and
 * returns the awaited response untyped.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.toString

internal class DeleteDeviceScheduleCloudLambda(private val dev: StoredDeviceContext, private val id: Number) {
    suspend operator fun invoke(): Any? {
        val promise = requestDeviceLanApi(dev, "/api/v1/schedules?id=${id.toString(10)}", "DELETE", null, "schedule delete")
        return await<Any?>(promise)
    }
}
