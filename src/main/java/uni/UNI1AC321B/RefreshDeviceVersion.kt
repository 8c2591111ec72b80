/*
 * Reads the device's firmware version only when a device is selected. It stores the result only if
 * it is non-empty, so a blank reply keeps the old value.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

internal suspend fun refreshDeviceVersion(currentDevice: Ref<StoredDeviceContext?>, deviceVersion: Ref<String>): Unit {
    if (currentDevice.value == null) {
        return;
    }
    val ver = await(fetchDeviceFirmwareVersion()) as String;
    if (ver.length > 0) {
        deviceVersion.value = ver;
    }
}
