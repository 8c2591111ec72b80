/*
 * Awaits saveUserCredential for the given login and device, then returns an empty JSON object
 * instead of its result.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun saveUserCredentialRequest(username: String, password: String, device: StoredDeviceContext): UTSJSONObject {
  await(saveUserCredential(username, password, device))
  return _uO()
}
