/*
 * Loads one gift's details by id and role, adding the device mac only when it is non-empty, then
 * maps the returned data object field by field into a GiftDetail, including its parsed groups.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun fetchGiftDetail(id: String, role: String, mac: String): GiftDetail {
	val data: UTSJSONObject = _uO();
	data.set("_id", id);
	data.set("role", role);
	if (mac.length > 0) {
		data.set("mac", mac);
	}
	val res = vkCallFunction(_uO("url" to "client/device-gift/kh/getDetail", "data" to data)).await() as UTSJSONObject;
	// A response with no data is thrown as a localized load-failure error.
	val d = res.get("data") ?: throw UTSError(t__5("gift.detailLoadFailed"));
	val o = d as UTSJSONObject;
	return GiftDetail(
		id = giftStr(o, "_id"),
		code = giftStr(o, "code"),
		mac = giftStr(o, "mac"),
		title = giftStr(o, "title"),
		note = giftStr(o, "note"),
		ver = giftNum(o, "ver"),
		fileCount = giftNum(o, "file_count"),
		totalBytes = giftNum(o, "total_bytes"),
		state = giftNum(o, "state"),
		createdAt = giftNum(o, "_add_time"),
		deliveredAt = giftNum(o, "delivered_at"),
		groups = parseGiftGroups(o)
	);
}
