package uni.UNI1AC321B

import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * Posts one buzzer pattern `{name, rttl}` to the device over the LAN API
 * at `/api/v1/buzzer/patterns`.
 */
internal suspend fun writeBuzzerPattern(name: String, rttl: String, dev: StoredDeviceContext): Any? {
	// These field names match the cloud variant's buzzerAddPattern body, so both channels send one
	// shape.
	val obj = _uO("name" to name, "rttl" to rttl);
	return requestDeviceLanApi(
		dev,
		"/api/v1/buzzer/patterns",
		"POST",
		obj,
		"buzzer pattern write"
	).await();
}
