/*
 * Runs dispatchPropertySet for one device and reports a single result; null params skip dispatch
 * entirely.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

suspend fun setDevicePropertiesDispatch(normalizedParams: UTSJSONObject?, device: StoredDeviceContext): UTSJSONObject? {
	if (normalizedParams == null) {
		return null
	}
	val dispatchResults = await(dispatchPropertySet(normalizedParams, device, "property set"))
	// the last dispatched result is the one reported back
	if (dispatchResults.length > 0) {
		// With results [a, b, c], length 3 gives index 2, so c is returned; an empty array gives
		// null.
		return dispatchResults[dispatchResults.length - 1] as UTSJSONObject?
	}
	return null
}
