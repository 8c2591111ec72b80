/*
 * Returns an id's ringtone payload from the cache, or fetches details and caches a new rttl and
 * device-name object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import kotlin.jvm.internal.Ref

suspend fun resolveRingtonePayload(
	`$payloadCache`: Ref.ObjectRef<UTSJSONObject>,
	id: String
): UTSJSONObject? {
	val cached = `$payloadCache`.element.get(id)
	if (cached != null) {
		return cached as UTSJSONObject
	}
	val detail = fetchRingtoneDetail(id).await()
	// Missing or empty rttl is not cached, so later calls refetch.
	if (detail == null || detail.rttl.length == 0) {
		return null
	}
	val payload = _uO(
		"rttl" to detail.rttl,
		"device_name" to detail.deviceName
	)
	`$payloadCache`.element.set(id, payload)
	return payload
}
