/*
 * Posts the schedule payload to the device's local /api/v1/schedules endpoint and awaits the
 * reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun scheduleWriteLanRequest(dev: StoredDeviceContext, payload: UTSJSONObject): Any? {
  return await(requestDeviceLanApi(dev, "/api/v1/schedules", "POST", payload, "schedule write"))
}
