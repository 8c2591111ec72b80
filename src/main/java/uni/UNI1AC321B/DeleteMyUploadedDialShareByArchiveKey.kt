/*
 * Asks the cloud function to delete an uploaded dial share by its archive key, and resolves with a
 * boolean built from the reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * client/community/share/kh/deleteByArchiveKey → { "deleted": true }; a missing "deleted" field counts as success.
 */
internal val deleteMyUploadedDialShareByArchiveKey = fun(archiveKey: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend w@{
		val data = _uO();
		data.set("archive_key", archiveKey);
		// The key goes under archive_key, and a reply that is not a JSON object fails the cast and
		// rejects the promise.
		val res: UTSJSONObject = await(vkCallFunction(_uO("url" to "client/community/share/kh/deleteByArchiveKey", "data" to data))) as UTSJSONObject;
		if (res.get("deleted") == null) {
			return@w true;
		}
		return@w getBooleanValue__2(res, "deleted");
	});
}
