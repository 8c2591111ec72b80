package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/*
 * The login session, kept in storage: the uni-id token (which the cloud client sends with every
 * call), its expiry time in ms (0 = none given) and the cached account profile.
 */
const val TOKEN_STORAGE_KEY = "uni_id_token"
const val TOKEN_EXPIRED_STORAGE_KEY = "uni_id_token_expired"
const val PROFILE_STORAGE_KEY = "account_profile"

/** The stored token, or "" when there is none or it has expired. */
fun getToken(): String {
    val token = getStorageSync(TOKEN_STORAGE_KEY) as? String ?: ""
    val expired = (getStorageSync(TOKEN_EXPIRED_STORAGE_KEY) as? Number)?.toDouble() ?: 0.0
    if (token.length == 0 || (expired > 0 && expired <= Date.now().toDouble())) {
        return ""
    }
    return token
}

fun isLoggedIn(): Boolean = getToken().length > 0

fun clearLogin() {
    removeStorageSync(TOKEN_STORAGE_KEY)
    removeStorageSync(TOKEN_EXPIRED_STORAGE_KEY)
    removeStorageSync(PROFILE_STORAGE_KEY)
}

/** The reply's `userInfo` object, or an empty one. */
fun getUserInfoValue(res: UTSJSONObject): UTSJSONObject = res["userInfo"] as? UTSJSONObject ?: _uO()

private fun profileOf(o: UTSJSONObject?): AccountProfile = AccountProfile(
    uid = getStringValue(o, "uid"), nickname = getStringValue(o, "nickname"), avatar = getStringValue(o, "avatar"),
    phone = getStringValue(o, "phone"), email = getStringValue(o, "email"), username = getStringValue(o, "username"),
    inviteCode = getStringValue(o, "inviteCode")
)

/** The cached profile; every field is "" when logged out. */
fun getStoredProfile(): AccountProfile = profileOf(getStorageSync(PROFILE_STORAGE_KEY) as? UTSJSONObject)

/** Caches the profile of a `userInfo` reply; [phone] stands in when it has no mobile. */
fun saveProfileFromUserInfo(userInfo: UTSJSONObject, phone: String): AccountProfile {
    val mobile = getStringValue(userInfo, "mobile")
    val stored = _uO(
        "uid" to getStringValue(userInfo, "_id").ifEmpty { getStringValue(userInfo, "uid") },
        "nickname" to getStringValue(userInfo, "nickname"),
        "avatar" to getStringValue(userInfo, "avatar"),
        "phone" to (if (mobile.length > 0) mobile else phone),
        "email" to getStringValue(userInfo, "email"),
        "username" to getStringValue(userInfo, "username"),
        "inviteCode" to getStringValue(userInfo, "my_invite_code")
    )
    setStorageSync(PROFILE_STORAGE_KEY, stored)
    return profileOf(stored)
}

/**
 * Stores the session of a login or register reply (`token`, `tokenExpired`, `userInfo`) made
 * with [account]; a reply without a token stores nothing and throws.
 */
fun saveSessionByResponse(response: UTSJSONObject, account: String, phone: String): AccountProfile {
    val token = getStringValue(response, "token")
    if (token.length == 0) {
        throw UTSError("登录失败（" + account + "）：" + getStringValue(response, "msg"))
    }
    setStorageSync(TOKEN_STORAGE_KEY, token)
    setStorageSync(TOKEN_EXPIRED_STORAGE_KEY, response["tokenExpired"] as? Number ?: 0)
    return saveProfileFromUserInfo(getUserInfoValue(response), phone)
}
