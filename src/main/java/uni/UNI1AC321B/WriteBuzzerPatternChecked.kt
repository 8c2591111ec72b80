package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * Cloud-channel buzzer-pattern write through `setCloudPropertiesChecked`,
 * sent as the `buzzerAddPattern` property.
 *
 * The body shape `{name, rttl}` is identical to the LAN endpoint at
 * `/api/v1/buzzer/patterns`. Returns whatever `setCloudPropertiesChecked`
 * resolves to.
 */
internal suspend fun writeBuzzerPatternChecked(name: String, rttl: String, dev: StoredDeviceContext): UTSJSONObject {
		
	
			// The LAN variant posts this same object unwrapped, and both pass the "buzzer pattern
			// write" label.
			val obj = _uO("name" to name, "rttl" to rttl);
			return setCloudPropertiesChecked(
				dev,
				_uO("buzzerAddPattern" to obj),
				"buzzer pattern write"
			).await();
		
	
}
