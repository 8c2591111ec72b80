/*
 * Probes device LAN reachability, records online or offline status, and returns the result; null
 * returns false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await

suspend fun refreshDeviceLanStatusBody(device: StoredDeviceContext?): Boolean {
    if (device == null) {
        return false
    }
    val ok = await(probeDeviceLanOnline(device))
    updateStoredDeviceLanStatus(device.id, if (ok) onlineStatus else offlineStatus)
    return ok
}
