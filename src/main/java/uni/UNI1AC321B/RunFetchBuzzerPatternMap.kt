/*
 * Fetches the current device's buzzer pattern map and falls back to an empty object when the reply
 * is null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun runFetchBuzzerPatternMap(): UTSJSONObject {
	val payload = await(requestCurrentDeviceApiWithTimeout("/api/v1/buzzer/patterns", "GET", null, BUZZER_DEFAULT_TIMEOUT, true));
	val patterns: Any? = (payload ?: _uO())["patterns"];
	// Only a non-null, non-array object is accepted, so a list under patterns also gives the empty
	// fallback.
	if (patterns != null && UTSAndroid.`typeof`(patterns) == "object" && !UTSArray.isArray(patterns)) {
		return patterns as UTSJSONObject;
	}
	return _uO();
}
