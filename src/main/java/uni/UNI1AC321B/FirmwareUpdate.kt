/*
 * Posts the firmware URL, plus the expected version when it is non-empty, to the device's LAN OTA
 * update endpoint and returns the awaited response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/** 发起 OTA：将固件 URL 提交给设备执行更新。 */
internal suspend fun requestFirmwareUpdate(
    zipUrl: String,
    expectVersion: String,
    device: StoredDeviceContext,
): Any? {
    val body: UTSJSONObject = _uO()
    body["url"] = zipUrl
    if (expectVersion.length > 0) {
        body["expect"] = expectVersion
    }
    return requestDeviceLanApi(device, "/api/v1/ota/update", "POST", body, "ota update").await()
}
