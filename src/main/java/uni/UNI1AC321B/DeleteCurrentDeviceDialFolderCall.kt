/*
 * Deletes a folder on the current device. The path is normalized first, a POST goes to the
 * file-delete API, and the reply passes through ensureOkResponse__2 before it is returned.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

// 删除文件夹：目录走 /api/v1/file/delete 接口
suspend fun deleteCurrentDeviceDialFolderCall(folderPath: String): UTSJSONObject {
	val path = normalizeDeviceDialPath(folderPath)
	return ensureOkResponse__2(await((requestCurrentDeviceApi__1 as (apiPath: String, method: String) -> UTSPromise<UTSJSONObject>).invoke((buildFolderApiPath as (apiPath: String, path: String) -> String).invoke("/api/v1/file/delete", path), "POST")))
}
