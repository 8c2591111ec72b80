/*
 * Sends a community share report with its reason type and text. It wraps the reply's hidden flag,
 * read by getBooleanValue__2 from the top level of the reply rather than a data field, in a
 * DialShareReportResult.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** 举报分享，返回是否已隐藏 */
val reportDialShare = fun(shareId: String, reasonType: Number, reasonText: String): UTSPromise<DialShareReportResult> {
    return wrapUTSPromise(suspend w@{
        val params = _uO("share_id" to shareId, "reason_type" to reasonType, "reason_text" to reasonText)
        val data = await(vkCallFunction(_uO("url" to "client/community/share/kh/report", "data" to params))) as UTSJSONObject
        return@w DialShareReportResult(getBooleanValue__2(data, "hidden"))
    })
}
