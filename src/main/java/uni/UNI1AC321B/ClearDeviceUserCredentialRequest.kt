/*
 * Clears a device's user credential; a null device is logged and yields null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

suspend fun clearDeviceUserCredentialRequest(device: StoredDeviceContext?): Any? {
    if (device == null) {
        console.log("[device-control-gateway] user credential clear skipped: device is null")
        return null
    }
    // Hands the delete request and the properties-clear request, each wrapped as a promise, to the
    // control helper.
    return requestDeviceControlWithFallback(device, {
        wrapUTSPromise(suspend {
            deleteDeviceUserCredentialRequest(device)
        })
    }, "user credential clear", {
        wrapUTSPromise(suspend {
            clearUserCredentialPropertiesRequest(device)
        })
    }).await()
}
