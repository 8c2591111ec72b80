package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// The clock's user credential: the clock keeps one user (set, read, deleted over LAN or the IoT
// cloud); the phone keeps the login it set per device (storage "device_user_credential_<deviceId>")
// to log in again when the token runs out.

open class AuthStatusResult(var hasUser: Boolean, var username: String) : UTSObject()

open class LocalUserCredential(var username: String, var password: String) : UTSObject()

fun ensureOkResponse__1(raw: UTSJSONObject): UTSJSONObject = ensureOkResponse(raw)

val fetchAuthStatus = fun(device: StoredDeviceContext): UTSPromise<AuthStatusResult> = wrapUTSPromise { runFetchAuthStatus(device) }

val saveUserCredential = fun(username: String, password: String, device: StoredDeviceContext?): UTSPromise<UTSJSONObject> =
    wrapUTSPromise { saveUserCredentialStep(username, password, device) }

val saveDeviceUserCredential = fun(device: StoredDeviceContext?, username: String, password: String): UTSPromise<UTSJSONObject?> =
    wrapUTSPromise { saveDeviceUserCredentialStep(device, username, password) }

val clearDeviceUserCredential = fun(device: StoredDeviceContext?): UTSPromise<Any?> = wrapUTSPromise { clearDeviceUserCredentialRequest(device) }

val loginDeviceUser = fun(device: StoredDeviceContext, username: String, password: String): UTSPromise<CachedUserToken> =
    wrapUTSPromise { deviceUserLogin(device, username, password) }

private fun localCredentialKey(deviceId: String) = "device_user_credential_$deviceId"

fun saveLocalCredentials(deviceId: String, username: String, password: String) =
    setStorageSync(localCredentialKey(deviceId), UTSJSONObject().also { it["username"] = username; it["password"] = password })

fun getLocalCredentials(deviceId: String): LocalUserCredential? {
    val o = getStorageSync(localCredentialKey(deviceId)) as? UTSJSONObject ?: return null
    val c = LocalUserCredential(getStringValue(o, "username"), getStringValue(o, "password"))
    return if (c.username.isEmpty()) null else c
}

fun getLocalUserPassword(deviceId: String): String? = getLocalCredentials(deviceId)?.password

/** Forgets the login kept for the device and its token. */
fun clearUserAuth(deviceId: String) {
    removeStorageSync(localCredentialKey(deviceId))
    removeStorageSync("device_user_token_$deviceId")
}
