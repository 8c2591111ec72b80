/*
 * Reads the device's auth status with a GET request and maps its auth object to a result; with no
 * auth object, hasUser is false and the username is empty.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun runFetchAuthStatus(device: StoredDeviceContext): AuthStatusResult {
return ensureOkResponse(await(requestCurrentDeviceApi(device, "/api/v1/auth/status", null, "GET"))).get("auth")?.let { authObject ->
return AuthStatusResult(hasUser = getBooleanValue(authObject as UTSJSONObject , "hasUser"), username = getStringValue(authObject as UTSJSONObject , "username"));
}
 ?: return AuthStatusResult(hasUser = false, username = "");
}
