/*
 * Normalizes the dial folder path, builds the folder API path from it, sends a POST to the current
 * device, and returns the checked response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

/**
 * 在当前设备中创建新的拨盘文件夹。
 */
suspend fun createCurrentDeviceDialFolder(folderPath: String): UTSJSONObject {
    val normalizedFolderPath = normalizeDeviceDialPath(folderPath)
    val apiPath = buildFolderApiPath("/api/v1/folder", normalizedFolderPath)
    return ensureOkResponse__2(await(requestCurrentDeviceApi__1(apiPath, "POST")))
}
