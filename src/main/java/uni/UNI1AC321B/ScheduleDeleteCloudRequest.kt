/*
 * Sends a scheduleCmd with op "delete" and the given id to the cloud through
 * setCloudPropertiesChecked.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun scheduleDeleteCloudRequest(id: Number, dev: StoredDeviceContext): UTSJSONObject {
	return await(setCloudPropertiesChecked(dev, _uO("scheduleCmd" to _uO("op" to "delete", "id" to id)), "schedule delete"))
}
