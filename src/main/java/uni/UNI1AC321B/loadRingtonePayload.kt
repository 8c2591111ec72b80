/*
 * Returns an id's rttl and device name, using the caller's cache when it has the id and fetching
 * otherwise; an empty fetched rttl returns null and is not cached.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun loadRingtonePayload(ringtonePayloadCache: UTSJSONObject, id: String): UTSJSONObject? {
    val cached = ringtonePayloadCache.get(id);
    if (cached != null) {
        return cached as UTSJSONObject;
    }
    val payload = fetchMyRingtonePayload(id).await();
    if (payload.rttl.length === 0) {
        return null;
    }
    val obj = _uO("rttl" to payload.rttl, "device_name" to payload.deviceName);
    ringtonePayloadCache.set(id, obj);
    return obj;
}
