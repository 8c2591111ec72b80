/*
 * Saves an alarm's id and enabled flag for the current skill device through saveDeviceAlarmCloud.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun setDeviceAlarmEnabledRequest(id: Number, enabled: Boolean): Number {
	return await(saveDeviceAlarmCloud(getCurrentSkillDevice(), _uO(
		"id" to id,
		"enabled" to enabled
	)))
}
