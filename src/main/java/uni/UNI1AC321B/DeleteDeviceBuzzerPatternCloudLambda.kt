/*
 * Deletes a named buzzer pattern on a stored device. It hands requestDeviceControlWithFallback a
 * local-API builder and a cloud builder. The local builder sends DELETE with the name as a query
 * value, and the cloud builder sets buzzerDeletePattern to the name. invoke awaits the promise
 * that helper returns.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import java.net.URLEncoder

internal class DeleteDeviceBuzzerPatternCloudLambda(private val device: StoredDeviceContext?, private val name: String) {
    suspend operator fun invoke(): UTSJSONObject {
        // A null device throws UTSError before any request is built.
        val dev = device ?: (throw UTSError("device is null"))
        val promise: UTSPromise<UTSJSONObject> = requestDeviceControlWithFallback(dev, fun(): UTSPromise<UTSJSONObject> {
            return wrapUTSPromise(suspend w@{
                // The pattern name is user text; encode it so it stays a single query value
                val lanPromise = requestDeviceLanApi(dev, "/api/v1/buzzer/patterns?name=" + URLEncoder.encode(name, "UTF-8"), "DELETE", null, "buzzer pattern delete")
                return@w await(lanPromise) as UTSJSONObject
            }
)
        }
, "buzzer pattern delete", fun(): UTSPromise<UTSJSONObject> {
            return wrapUTSPromise(suspend w@{
                // The cloud path passes the name unencoded, because here it is a JSON property
                // value and not part of a URL.
                val cloudPromise = setCloudPropertiesChecked(dev, _uO("buzzerDeletePattern" to name), "buzzer pattern delete")
                return@w await<UTSJSONObject>(cloudPromise)
            }
)
        }
) as UTSPromise<UTSJSONObject>
        return await<UTSJSONObject>(promise)
    }
}
