/*
 * Copies the ringtone payload into a request body, renaming deviceName and licenseAckVersion to
 * snake_case keys. It then calls the ringtone share creation function and reads the id, duplicate
 * flag and message from the response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * 创建铃声 RTTL 云端分享。
 */
suspend fun createRingtoneShare(payload: RingtoneCreatePayload): RingtoneCreateResult {
    val body = _uO()
    body.set("title", payload.title); body.set("description", payload.description)
    body.set("topics", payload.topics); body.set("rttl", payload.rttl); body.set("device_name", payload.deviceName)
    body.set("palette", payload.palette); body.set("is_public", payload.isPublic); body.set("license_ack_version", payload.licenseAckVersion)
    val resp = await(vkCallFunction(_uO("url" to "client/ringtone/share/kh/create", "data" to body))) as UTSJSONObject
    // These three values are read from the top level of the response, not from a nested data
    // object.
    return RingtoneCreateResult(getString__1(resp, "_id"), getBoolean__1(resp, "duplicated"), getString__1(resp, "msg"))
}
