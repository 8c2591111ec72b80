/*
 * Sends edited ringtone share metadata to the cloud function route client/ringtone/share/kh/update
 * and returns its JSON reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun updateRingtoneShareRequest(id: String, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean): UTSJSONObject {
	// Keys go out exactly as written, so the id is sent as _id.
	val data = _uO()
	data["_id"] = id
	data["title"] = title
	data["description"] = description
	data["topics"] = topics
	data["is_public"] = isPublic
	return vkCallFunction(_uO(
		"url" to "client/ringtone/share/kh/update",
		"data" to data
	)).await()
}
