/*
 * Reads a device's alarm list by giving requestDeviceControlWithFallback a LAN reader and a cloud
 * property reader. Each reader wraps its list under an "alarms" key, so the caller reads one
 * shape. A null device, a null result or a non-array value gives an empty array.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

suspend fun fetchDeviceAlarmsCloudBody(device: StoredDeviceContext?): UTSArray<UTSJSONObject> {
	val dev = device ?: return UTSArray()
	val res = await(requestDeviceControlWithFallback(
		dev,
		 { wrapUTSPromise(suspend w@{
			val lanResponse = await(requestDeviceLanApi(dev, "/api/v1/alarms", "GET", null, "alarms read"))
			if (lanResponse == null) {
				// A missing LAN answer is handed back as null, not as an empty list.
				return@w null
			}
			// the LAN API may answer with the bare list or with an object holding it
			if (isUtsArrayLike(lanResponse)) {
				return@w _uO(
					"alarms" to lanResponse,
				)
			}
			if ((lanResponse as UTSJSONObject)["alarms"] != null) {
				return@w lanResponse
			}
			// An object that has no alarms field becomes an empty list.
			_uO(
				"alarms" to UTSArray<Any?>(),
			)
		}) },
		"alarms read",
		 { wrapUTSPromise(suspend w@{
			val response = await(queryDevicePropertyDetail(dev, _uA(
				"alarms",
			)))
			_uO(
				"alarms" to unwrapCloudList(response, "alarms"),
			)
		}) }
	)) as UTSJSONObject?
	val list = res?.get("alarms")
	// UTSArray.isArray guards the cast, so any other value under "alarms" falls through to the
	// empty array.
	if (list != null && UTSArray.isArray(list)) {
		return list as UTSArray<UTSJSONObject>
	}
	return UTSArray()
}
