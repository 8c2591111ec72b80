/*
 * Turns a flat property map into LAN requests. Each key known to getSettingForProperty is filed
 * under its mapping's endpoint and payload key, so properties that share an endpoint go out in one
 * POST. Endpoints are then posted one after another, and their responses are collected in the
 * order each endpoint was first seen. An endpoint the firmware lacks is skipped.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

internal val dispatchPropertySet = fun(
	params: UTSJSONObject,
	device: StoredDeviceContext,
	debugLabel: String
): UTSPromise<UTSArray<UTSJSONObject>> {
	return wrapUTSPromise(suspend w@{
		val dispatchParamsMap = _uO();
		for (key in UTSJSONObject.keys(params)) {
			val mapping = getSettingForProperty(key);
			if (mapping == null) {
				continue;
			}
			var value: Any? = params.get(key);
			// Null values are dropped before an endpoint entry is made, so a key with no value
			// never creates a request on its own.
			if (value == null) {
				continue;
			}
			var endpointPayload = dispatchParamsMap.get(mapping.endpoint) as UTSJSONObject?;
			if (endpointPayload == null) {
				endpointPayload = _uO();
				dispatchParamsMap.set(mapping.endpoint, endpointPayload);
			}
			// LAN endpoints take colors as int32; convert hex color strings first.
			if (HEX_COLOR_PROPERTY_KEYS.indexOf(key) >= 0 && UTSAndroid.`typeof`(value) == "string") {
				val numeric = hexColorToInt32(value);
				if (numeric == null) {
					console.log("[device-control-gateway] skip invalid color for lan", key, value);
					// The endpoint entry already exists at this point, so it is still posted even
					// if this color was its only key.
					continue;
				}
				value = numeric;
			}
			(endpointPayload as UTSJSONObject).set(mapping.payloadKey, value);
		}
		val results = UTSArray<UTSJSONObject>();
		for (endpoint in UTSJSONObject.keys(dispatchParamsMap)) {
			val payload = dispatchParamsMap.get(endpoint) as UTSJSONObject;
			try {
				val dispatchResponse = await(requestDeviceLanApi(device, endpoint, "POST", payload, debugLabel)) as UTSJSONObject;
				results.push(dispatchResponse);
			} catch (err: Throwable) {
				if (isLanEndpointNotFound(err)) {
					// Firmware doesn't implement this endpoint; skip it.
					console.log("[device-control-gateway] dispatch set " + endpoint + " skipped: endpoint not implemented on device firmware");
					continue;
				}
				console.log("[device-control-gateway] dispatch set " + endpoint + " failed", "" + err);
				// Any other error is logged and rethrown. The promise then rejects, and earlier
				// endpoints that were already posted are not rolled back.
				throw err;
			}
		}
		return@w results;
	});
}
