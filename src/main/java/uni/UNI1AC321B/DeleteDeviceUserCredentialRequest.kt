/*
 * Deletes the device's user credential and returns an empty object; device must be non-null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun deleteDeviceUserCredentialRequest(device: StoredDeviceContext?): UTSJSONObject {
    deleteUserCredential(device!!).await()
    return _uO()
}
