/*
 * Builds a snapshot of the buzzer patterns a device offers, trying its LAN API first and then a
 * cloud property query. A LAN reply gives the pattern names from the keys of a map and keeps that
 * map. A cloud reply gives names only, taken from a list. Each successful path sets
 * lastResolvedChannel before returning, and an unusable reply ends in null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

internal val fetchBuzzerPatternSnapshotStrict = fun(device: StoredDeviceContext?): UTSPromise<BuzzerPatternSnapshot?> {
	return wrapUTSPromise(suspend w@{
		if (device == null) {
			return@w null
		}
		val dev = device
		// Any LAN error becomes null here, so a failed or non-object LAN reply falls through to
		// the cloud query below.
		if (resolveLanAvailable(dev)) {
			val lanResp: UTSJSONObject? = try {
				await(requestDeviceLanApi(dev, "/api/v1/buzzer/patterns", "GET", null, "buzzer patterns snapshot")) as UTSJSONObject?
			} catch (e: Throwable) {
				null
			}
			if (lanResp != null) {
				// The LAN response may carry the pattern map directly or wrapped in "patterns"
				var resp: Any = lanResp
				val inner = lanResp["patterns"]
				if (inner != null && UTSAndroid.`typeof`(inner) == "object" && !UTSArray.isArray(inner)) {
					resp = inner
				}
				if (UTSAndroid.`typeof`(resp) == "object" && !UTSArray.isArray(resp)) {
					val map = resp as UTSJSONObject
					val keys = UTSJSONObject.keys(map)
					lastResolvedChannel = "lan"
					return@w BuzzerPatternSnapshot(names = keys, map = map, channel = "lan")
				}
			}
		}
		val cloudResp: UTSJSONObject? = try {
			await(queryDevicePropertyDetail(dev, _uA("buzzerPatterns")))
		} catch (e: Throwable) {
			null
		}
		val patterns = extractCloudListMap(cloudResp)
		if (patterns == null) {
			return@w null
		}
		val raw = patterns["buzzerPatterns"]
		// Only an array counts as a cloud result; a missing or non-array buzzerPatterns value
		// gives null.
		if (raw != null && UTSArray.isArray(raw)) {
			val names = UTSArray<String>()
			val list = raw as UTSArray<Any>
			var i: Number = 0
			while (i < list.length) {
				// Each entry is stored in its string form, so numeric pattern entries become names
				// as well.
				names.push("" + list[i].toString(10))
				i = i + 1
			}
			lastResolvedChannel = "cloud"
			return@w BuzzerPatternSnapshot(names = names, map = null, channel = "cloud")
		}
		return@w null
	})
}
