/*
 * Produces a Bearer Authorization header object for a device, or null when no token can be
 * obtained; tokens are cached per deviceId, and a fresh login result is cached under that same key
 * before it is returned.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

// Uses the cached token when present, otherwise logs in with the stored credential and caches the new token.
val resolveUserAuthHeaders = fun(device: StoredDeviceContext): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise(suspend w@{
        val deviceId = device.deviceId
        val cached = getCachedToken(deviceId)
        if (cached != null) {
            return@w _uO(
                "Authorization" to "Bearer ${cached.token}"
            )
        }
        val credential = getLocalCredentials(deviceId)
        // With no cached token and no stored credential, this resolves null so callers send no
        // header, and no login is attempted.
        if (credential == null) {
            console.log("[user-auth] no local user credential for", deviceId)
            return@w null
        }
        val token = await(loginDeviceUser(device, credential.username, credential.password))
        cacheToken(deviceId, token)
        return@w _uO(
            "Authorization" to "Bearer ${token.token}"
        )
    })
}
