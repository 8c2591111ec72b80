/*
 * Reports one download of a community share and wraps download_count, read by getNumberValue__2
 * from the top level of the reply, in a DialShareDownloadResult. Errors from the call reach the
 * caller uncaught.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** 上报分享下载并返回数量 */
val reportDialShareDownload = fun(shareId: String): UTSPromise<DialShareDownloadResult> {
    return wrapUTSPromise(suspend w@{
        val params = _uO("share_id" to shareId)
        val data = await(vkCallFunction(_uO("url" to "client/community/share/kh/reportDownload", "data" to params))) as UTSJSONObject
        return@w DialShareDownloadResult(getNumberValue__2(data, "download_count"))
    })
}
