/*
 * Writes a schedule to a device over LAN or cloud through requestDeviceControlWithFallback, then
 * reads the id the device reports back as the return value.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

suspend fun saveDeviceScheduleCloudLambda(device: StoredDeviceContext?, payload: UTSJSONObject): Number {
  if (device == null) {
    throw UTSError("device is null")
  }
  val context = device!!
  val assigned = await(requestDeviceControlWithFallback(context, fun(): UTSPromise<Any?> {
    return wrapUTSPromise(suspend {
      scheduleWriteLanRequest(context, payload)
    }
    )
  }, "schedule write", fun(): UTSPromise<Any?> {
    return wrapUTSPromise(suspend {
      scheduleCmdWriteRequest(payload, context)
    }
    )
  }
  )) as UTSJSONObject?
  if (assigned != null && assigned["id"] != null) {
    val newId = parseInt("" + toString_number_nullable(assigned["id"], 10))
    if (isNaN(newId) == false) {
      return newId
    }
  }
  return 0
}
