/*
 * Files a report against a ringtone share with its reason type and text, and resolves with the raw
 * reply object, leaving its reading to the caller. Failures are not caught here.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** 举报铃声分享 */
val reportRingtoneShare = fun(shareId: String, reasonType: Number, reasonText: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        val params = _uO("share_id" to shareId, "reason_type" to reasonType, "reason_text" to reasonText)
        return@w await(vkCallFunction(_uO("url" to "client/ringtone/share/kh/report", "data" to params)) as UTSPromise<UTSJSONObject>)
    })
}
