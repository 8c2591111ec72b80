/*
 * Revokes a gift through the cloud function route, passing the given id as _id.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val revokeGift = fun(id: String): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        val data = _uO()
        data.set("_id", id)
        await(vkCallFunction(_uO(
            "url" to "client/device-gift/kh/revoke",
            "data" to data
        )))
        // The response is ignored, so any failure rejects rather than resolving false.
        return@w true
    })
}
