/*
 * Asks the cloud to block one dial share listing and reduces the reply to a single flag.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 屏蔽表盘上架
 * 路由：client/community/share/kh/block
 */
val blockDialShare = fun(shareId: String): UTSPromise<DialShareBlockResult> {
    return wrapUTSPromise(suspend w@{
        val data = _uO();
        data.set("share_id", shareId);
        val result = await(vkCallFunction(_uO("url" to "client/community/share/kh/block", "data" to data))) as UTSJSONObject;
        // already_blocked reports whether the share was blocked before this call, so repeating the
        // call is reported rather than treated as new.
        return@w DialShareBlockResult(already_blocked = getBooleanValue(result, "already_blocked"));
    })
}
