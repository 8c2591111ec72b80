/*
 * Reads the device's authUser property through the cloud property query and builds the same
 * hasUser/username object the LAN path returns. A null property map yields hasUser false and an
 * empty username.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

internal suspend fun fetchDeviceUserCredentialQueried(device: StoredDeviceContext): UTSJSONObject {
    var map = extractCloudPropertyMap(await(queryDevicePropertyDetail(device, _uA("authUser"))))
    if (map == null) {
        console.log("[device-control-gateway] user credential cloud parsed: empty map")
        return _uO(
            "hasUser" to false,
            "username" to ""
        )
    }
    val authUserRaw = map["authUser"]
    val authUserRaw2 = authUserRaw
    // The value becomes a string through toString_number_nullable(10) and is trimmed. A missing
    // authUser gives an empty username.
    var username = if (authUserRaw2 != null) {
        ("" + authUserRaw2.toString_number_nullable(10)).trim()
    } else {
        ""
    }
    // The log shows the untrimmed authUser next to the trimmed username.
    console.log("[device-control-gateway] user credential cloud parsed", JSON.stringify(_uO("authUser" to if (authUserRaw2 != null) {
        "" + authUserRaw2.toString_number_nullable(10)
    } else {
        ""
    }, "username" to username!!, "hasUser" to (username!!.length > 0))))
    // hasUser depends only on the trimmed username being non-empty.
    return _uO(
        "hasUser" to (username!!.length > 0),
        "username" to username!!
    )
}
