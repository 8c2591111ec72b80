/*
 * Posts a trimmed username and the raw password to the current device's /api/v1/auth/users
 * endpoint, and returns the response only after ensureOkResponse__1 has checked it.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun saveUserCredentialStep(
  username: String,
  password: String,
  device: StoredDeviceContext?
): UTSJSONObject {
  val payload = _uO(
    "username" to username.trim(),
    "password" to password
  )
  val response = await(requestCurrentDeviceApi(
    device,
    "/api/v1/auth/users",
    payload,
    "POST"
  ))
  return ensureOkResponse__1(response)
}
