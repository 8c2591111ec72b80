/*
 * Deletes one alarm by id on the device from getCurrentSkillDevice and returns the cloud response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun deleteDeviceAlarmCall(id: Number): UTSJSONObject {
	return await((deleteDeviceAlarmCloud as (device: DeviceProfile, id: Number) -> UTSPromise<UTSJSONObject>).invoke(getCurrentSkillDevice(), id))
}
