/*
 * Clears the credential by sending a userCredential property whose clear flag is true, awaiting
 * the checked cloud update.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun clearUserCredentialPropertiesRequest(device: StoredDeviceContext?): Any {
    val properties = _uO(
        "userCredential" to _uO(
            "clear" to true
        )
    )
    return setCloudPropertiesChecked(device, properties, "user credential clear").await()
}
