/*
 * Builds the alarm JSON from a DeviceAlarmUpsertPayload and saves it to the current skill device
 * through saveDeviceAlarmCloud, returning the awaited number.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

internal suspend fun saveDeviceAlarmPayload(payload: DeviceAlarmUpsertPayload): Number {

		
			val obj = _uO(
				"enabled" to payload.enabled,
				"hour" to payload.hour,
				"minute" to payload.minute,
				"dow" to payload.dow,
				"label" to payload.label,
				"buzzerPattern" to payload.buzzerPattern
			);
			// Only an existing alarm (id above zero) carries its id.
			if (payload.id > 0) {
				obj.set("id", payload.id);
			}
			return saveDeviceAlarmCloud(
				getCurrentSkillDevice(),
				obj
			).await();
		
	
}
