/*
 * Fetches one ringtone share by its id and maps it with mapRingtoneShareItem. The promise resolves
 * to null when the reply has no row object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val fetchRingtoneDetail = fun(id: String): UTSPromise<RingtoneShareItem?> {
	return wrapUTSPromise(suspend w@{
		val data = _uO()
		data.set("_id", id)
		val uid = resolveUid()
		// The uid is attached only when resolveUid returns a non-empty string.
		if (uid.length > 0) {
			data.set("uid", uid)
		}
		val result = await(vkCallFunction(_uO(
			"url" to "client/ringtone/share/pub/getDetail",
			"data" to data
		))) as UTSJSONObject
		val row = getObject(result, "row") ?: return@w null
		return@w mapRingtoneShareItem(row)
	})
}
