/*
 * Reads buzzer pattern names straight from a device through its LAN API and returns the map's
 * keys, or an empty list when there is no usable object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await

suspend fun runFetchBuzzerPatternNamesFromLan(device: StoredDeviceContext): UTSArray<String> {
	val payload = await(requestDeviceLanApi(device, "/api/v1/buzzer/patterns", "GET", null, "buzzer patterns read")) as UTSJSONObject?;
	if (payload == null) {
		return _uA();
	}
	// The pattern map may be nested under "patterns" or be the payload itself
	var patterns: Any = payload;
	val nested: Any? = payload["patterns"];
	if (nested != null && UTSAndroid.`typeof`(nested) == "object" && !UTSArray.isArray(nested)) {
		patterns = nested;
	}
	// With no nested object, the whole payload's keys are returned, so any other top-level fields
	// are listed as names too.
	if (UTSAndroid.`typeof`(patterns) == "object" && !UTSArray.isArray(patterns)) {
		return UTSJSONObject.keys(patterns as UTSJSONObject);
	}
	return _uA();
}
