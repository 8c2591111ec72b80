/*
 * Puts the ringtone id in a JSON body, sends it through vkCallFunction to URL_DELETE and resolves
 * with the reply unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * Sends body `{ "_id": "..." }` to URL_DELETE.
 */
internal val deleteMyRingtone = fun(id: String): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend w@{
		val data = _uO();
		data.set("_id", id);
		return@w await(vkCallFunction(_uO("url" to URL_DELETE, "data" to data)));
	});
}
