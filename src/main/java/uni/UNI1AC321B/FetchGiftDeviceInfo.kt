/*
 * Looks up device information for a gift from a normalized code and maps the returned fields into
 * a GiftDeviceInfo.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun fetchGiftDeviceInfo(code: String): GiftDeviceInfo {
	val data: UTSJSONObject = _uO();
	data.set("code", normalizeDeviceInput(code));
	val res = vkCallFunction(_uO("url" to "client/device-gift/kh/deviceInfo", "data" to data)).await() as UTSJSONObject;
	// Missing data throws a localized lookup error.
	val d = res.get("data") ?: throw UTSError(t__5("gift.deviceLookupFailed"));
	val o = d as UTSJSONObject;
	return GiftDeviceInfo(
		exists = giftBool(o, "exists"),
		inputType = giftStr(o, "inputType"),
		tagState = (if (o.get("tagState") == null) -1 else giftNum(o, "tagState")),
		tagCode = giftStr(o, "tagCode"),
		deviceName = giftStr(o, "deviceName"),
		productName = giftStr(o, "productName"),
		deviceStatus = giftNum(o, "deviceStatus"),
		terminalType = giftStr(o, "terminalType")
	);
}
