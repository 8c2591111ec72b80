package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

// The clock user's login token, kept per device (storage "device_user_token_<deviceId>") and sent
// as "Authorization: Bearer <token>" on the clock's admin calls.

val userLoginTimeout: Number = 8000

open class CachedUserToken(var token: String, var expiresAt: Number) : UTSObject()

/** The token of a login reply {token, expiresIn (s)}; null when it has none. */
fun parseLoginData(data: Any?): CachedUserToken? {
    val obj = parseRequestResponseData(data) as? UTSJSONObject ?: return null
    val token = getStringValue(obj, "token").ifEmpty { getStringValue(obj.getJSON("data"), "token") }
    if (token.isEmpty()) return null
    val ttl = getNumberValue(obj, "expiresIn").toLong().let { if (it > 0) it else 3600L }
    return CachedUserToken(token, System.currentTimeMillis() + ttl * 1000)
}

private fun tokenKey(deviceId: String) = "device_user_token_$deviceId"

fun cacheToken(deviceId: String, token: CachedUserToken) =
    setStorageSync(tokenKey(deviceId), UTSJSONObject().also { it["token"] = token.token; it["expiresAt"] = token.expiresAt })

/** The device's unexpired token, or null. */
fun getCachedToken(deviceId: String): CachedUserToken? {
    val o = getStorageSync(tokenKey(deviceId)) as? UTSJSONObject ?: return null
    val token = CachedUserToken(getStringValue(o, "token"), getNumberValue(o, "expiresAt"))
    if (token.token.isEmpty() || token.expiresAt.toLong() <= System.currentTimeMillis()) {
        removeStorageSync(tokenKey(deviceId))
        return null
    }
    return token
}
