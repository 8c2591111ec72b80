/*
 * Fetches one ringtone record by id and returns its rttl and device_name fields, sending the
 * stored uid only when non-empty.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun fetchMyRingtonePayload(id: String): MyRingtonePayload {
	val data = _uO("_id" to id)
	val profile = getStoredProfile()
	val uid = profile.uid
	if (uid.length > 0) data["uid"] = uid
	val res = await(vkCallFunction(_uO(
		"url" to URL_DETAIL,
		"data" to data,
	))) as UTSJSONObject
	// A missing row yields two empty strings.
	val row = (res["row"] ?: return MyRingtonePayload("", "")) as UTSJSONObject
	return MyRingtonePayload(getString(row, "rttl"), getString(row, "device_name"))
}
