/*
 * Resolves a device's user credential as an AuthStatusResult. The LAN auth-status read and the
 * authUser property query both go to requestDeviceControlWithFallback, and only the result's
 * "username" field is used.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

internal val fetchDeviceUserCredential = fun(device: StoredDeviceContext?): UTSPromise<AuthStatusResult?> {
    return wrapUTSPromise(suspend w@{
        if (device == null) {
            console.log("[device-control-gateway] user credential read skipped: device is null")
            return@w null
        }
        val raw = try {
            await(requestDeviceControlWithFallback(device, { wrapUTSPromise(suspend { fetchDeviceUserCredentialLan(device) }) }, "user credential read", { wrapUTSPromise(suspend { fetchDeviceUserCredentialQueried(device) }) }))
        } catch (e: Throwable) {
            console.log("[device-control-gateway] user credential read failed", "" + e)
            throw e
        }
        if (raw == null) {
            return@w null
        }
        val usernameRaw = raw!!["username"]
        val username = if (usernameRaw != null) {
            ("" + usernameRaw.toString_number_nullable(10)).trim()
        } else {
            ""
        }
        // Any "hasUser" in the raw result is ignored: hasUser is true only when the trimmed
        // username is non-empty, so "  " gives false.
        return@w AuthStatusResult(username!!.length > 0, username)
    })
}
