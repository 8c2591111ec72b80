/*
 * Fetches the buzzer pattern map like the lenient variant but returns null on a missing reply or a
 * non-object patterns field, so callers can tell failure from an empty map.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun runFetchBuzzerPatternMapStrict(): UTSJSONObject? {
	val payload = await(requestCurrentDeviceApiWithTimeout("/api/v1/buzzer/patterns", "GET", null, BUZZER_DEFAULT_TIMEOUT, true)) ?: return null;
	val patterns: Any? = payload["patterns"];
	if (patterns != null && UTSAndroid.`typeof`(patterns) == "object" && !UTSArray.isArray(patterns)) {
		return patterns as UTSJSONObject;
	}
	return null;
}
