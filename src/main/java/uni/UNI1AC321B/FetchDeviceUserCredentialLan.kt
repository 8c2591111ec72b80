/*
 * Turns the fetchAuthStatus result into a hasUser/username JSON object, the shape the cloud query
 * path also returns, and logs the status first.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console

internal suspend fun fetchDeviceUserCredentialLan(device: StoredDeviceContext): UTSJSONObject {
    val status = await(fetchAuthStatus(device))
    console.log("[device-control-gateway] user credential lan resolved", JSON.stringify(status))
    return _uO(
        "hasUser" to status.hasUser,
        "username" to status.username
    )
}
