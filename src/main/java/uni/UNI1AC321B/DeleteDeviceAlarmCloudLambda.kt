/*
 * Deletes one alarm on a stored device. It gives requestDeviceControlWithFallback two promise
 * builders: one sends a DELETE to the device's local alarms endpoint, and the other sets an
 * alarmCmd cloud property with op "delete" and the alarm id. invoke awaits the promise that helper
 * returns.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

internal class DeleteDeviceAlarmCloudLambda(private val device: StoredDeviceContext?, private val id: Number) {
    suspend operator fun invoke(): UTSJSONObject {
        // A null device throws UTSError before either request builder is created.
        val dev = device ?: (throw UTSError("device is null"))
        val promise: UTSPromise<UTSJSONObject> = requestDeviceControlWithFallback(dev, fun(): UTSPromise<UTSJSONObject> {
            return wrapUTSPromise(suspend w@{
                // toString(10) writes the id in base 10, so id 7 gives /api/v1/alarms?id=7.
                val lanPromise = requestDeviceLanApi(dev, "/api/v1/alarms?id=${id.toString(10)}", "DELETE", null, "alarm delete")
                return@w await(lanPromise) as UTSJSONObject
            }
)
        }
, "alarm delete", fun(): UTSPromise<UTSJSONObject> {
            return wrapUTSPromise(suspend w@{
                val cloudPromise = setCloudPropertiesChecked(dev, _uO("alarmCmd" to _uO("op" to "delete", "id" to id)), "alarm delete")
                return@w await<UTSJSONObject>(cloudPromise)
            }
)
        }
) as UTSPromise<UTSJSONObject>
        return await<UTSJSONObject>(promise)
    }
}
