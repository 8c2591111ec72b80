/*
 * Probes a device's gift-check endpoint over the LAN and maps the outcome to a status string.
 * Success gives an empty string, a 404 gives GIFT_RECEIVE_NEED_PAIR, and any other failure gives
 * GIFT_RECEIVE_OFFLINE.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val requestGiftReceive = fun(device: StoredDeviceContext): UTSPromise<String> {
    return wrapUTSPromise(suspend w@{
        // A device with no IP address has no LAN URL, so it is reported offline without trying a
        // request.
        if (device.ipAddress.length == 0) {
            return@w GIFT_RECEIVE_OFFLINE
        }
        try {
            await(requestDeviceLanApi(device, "/api/v1/gift/check", "POST", null, "gift-check"))
            return@w ""
        }
        catch (error: Throwable) {
            if (isLanEndpointNotFound(error) == true) {
                return@w GIFT_RECEIVE_NEED_PAIR
            }
            return@w GIFT_RECEIVE_OFFLINE
        }
    })
}
