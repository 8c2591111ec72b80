/*
 * Fills in the device's weather location, city and temperature unit fields that are not yet loaded
 * by querying only those keys. Returned values are stored and every queried key is marked loaded.
 * A null result or a thrown error stamps ensureFailedAtMs, which blocks further queries until the
 * cooldown passes; a successful query resets it to 0.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus

internal suspend fun ensureWeatherDeviceFields(deviceId: String): Unit {
	val now = Date.now();
	// Skip while the retry cooldown after a failed query is still running
	if (ensureFailedAtMs > 0 && now - ensureFailedAtMs < ENSURE_RETRY_COOLDOWN_MS) {
		return;
	}
	val weatherFields = _uA(
		"weatherLocation",
		"weatherCity",
		"weatherTempUnit"
	);
	val missing = UTSArray<String>();
	var i: Number = 0;
	while(i < weatherFields.length){
		if (!isDeviceFieldLoaded(deviceId, weatherFields[i])) {
			missing.push(weatherFields[i]);
		}
		i += 1;
	}

	if (missing.length == 0) {
		return;
	}
	try {
		val detail = await(queryCurrentSkillDevicePropertyDetail(missing) as UTSPromise<UTSJSONObject?>);
		if (detail == null) {
			ensureFailedAtMs = Date.now();
			return;
		}
		ensureFailedAtMs = 0;
		var j: Number = 0;
		while(j < missing.length){
			val key = missing[j];
			val value = detail[key];
			if (value != null) {
				setDeviceField(deviceId, key, value);
			}
			// Keys are marked loaded even when detail lacks a value, so absent fields are not
			// queried again.
			markFieldsLoaded(deviceId, _uA(
				key
			));
			j += 1;
		}

	}
	catch (err: Throwable) {
	ensureFailedAtMs = Date.now();
}
}
