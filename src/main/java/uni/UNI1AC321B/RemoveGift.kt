/*
 * Asks the client/device-gift/kh/remove cloud function to revoke a gift by id and role, and adds
 * mac only when it is non-empty. Resolves false when the reply has no data object, and otherwise
 * with giftBool's reading of revoked.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** 撤销礼物，返回 true 表示已设置 revoked */
val removeGift = fun(id: String, role: String, mac: String): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        val params = _uO("_id" to id, "role" to role)
        if (mac.length > 0) {
            params.set("mac", mac)
        }
        val res = await(vkCallFunction(_uO("url" to "client/device-gift/kh/remove", "data" to params))) as UTSJSONObject
        val data = res["data"] as UTSJSONObject?
        if (data == null) return@w false
        return@w giftBool(data, "revoked")
    })
}
