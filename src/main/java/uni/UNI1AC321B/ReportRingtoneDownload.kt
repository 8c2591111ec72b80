/*
 * Reports a ringtone share download as a silent call and resolves with download_count from the top
 * level of the reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** 铃声分享下载数上报，返回数量，-1=失败 */
val reportRingtoneDownload = fun(shareId: String): UTSPromise<Number> {
    return wrapUTSPromise(suspend w@{
        val params = _uO("share_id" to shareId)
        try {
            val data = await(vkCallFunction(_uO("url" to "client/ringtone/share/kh/reportDownload", "data" to params, "silent" to true))) as UTSJSONObject
            return@w getNumber__1(data, "download_count")
        } catch (e: Throwable) {
            return@w -1
        }
    })
}
