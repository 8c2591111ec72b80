/*
 * Asks the cloud to block one ringtone share listing.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 屏蔽铃声上架
 * 路由：client/ringtone/share/kh/block
 */
val blockRingtoneShare = fun(shareId: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        val data = _uO();
        data.set("share_id", shareId);
        val result = await(vkCallFunction(_uO("url" to "client/ringtone/share/kh/block", "data" to data)));
        // Unlike the dial version, the raw response object is passed back unconverted, so callers
        // must read its fields themselves.
        return@w result;
    })
}
