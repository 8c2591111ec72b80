/*
 * Reads a device's buzzer pattern names by giving requestDeviceControlWithFallback a LAN reader
 * and a cloud property reader. Both readers return an object keyed "buzzerPatterns". Only an array
 * under that key is returned; a null device, a null result or any other value gives an empty
 * array.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

suspend fun fetchDeviceBuzzerPatternNamesCloudBody(device: StoredDeviceContext?): UTSArray<String> {
	val dev = device ?: return UTSArray()
	val res = await(requestDeviceControlWithFallback(
		dev,
		 { wrapUTSPromise(suspend w@{
			val names = await(fetchBuzzerPatternNamesFromLan(dev))
			_uO("buzzerPatterns" to names)
		}) },
		"buzzer patterns read",
		 { wrapUTSPromise(suspend w@{
			val response = await(queryDevicePropertyDetail(dev, _uA(
				"buzzerPatterns",
			)))
			// A missing cloud list map, or a buzzerPatterns entry that is not an array, becomes an
			// empty list.
			val map = extractCloudListMap(response) as UTSJSONObject?
			if (map == null) {
				_uO("buzzerPatterns" to UTSArray<Any?>())
			} else {
				val patterns = map["buzzerPatterns"]
				_uO(
					"buzzerPatterns" to (if (patterns != null && UTSArray.isArray(patterns)) {
					patterns as UTSArray<*>
				} else {
					UTSArray<Any?>()
				}),
				)
			}
		}) }
	)) as UTSJSONObject?
	val names = res?.get("buzzerPatterns")
	if (names != null && UTSArray.isArray(names)) {
		return names as UTSArray<String>
	}
	return UTSArray()
}
