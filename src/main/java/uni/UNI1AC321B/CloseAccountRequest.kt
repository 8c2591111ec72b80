/*
 * Asks the closeAccount route to close the account and reads msg and destroyed from the reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun closeAccountRequest(reason: String): CloseAccountResult {
    val payload = _uO()
    // An empty reason sends no reason field.
    if (reason.isNotEmpty()) {
        payload.set("reason", reason)
    }
    val responseValue = vkCallFunction(_uO(
        "url" to "user/kh/closeAccount",
        "data" to payload
    )).await()
    val json = responseValue as UTSJSONObject
    val response = CloseAccountResult(
        msg = getStringValue(json, "msg"),
        destroyed = getBooleanValue(json, "destroyed")
    )
    // Login is cleared only once the server reports destroyed.
    if (response.destroyed) {
        clearLogin()
    }
    return response
}
