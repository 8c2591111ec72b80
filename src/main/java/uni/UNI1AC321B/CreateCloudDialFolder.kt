package uni.UNI1AC321B

import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * Sends a `create` file command for the folder and returns once it is
 * dispatched, without waiting for a receipt. A failed send yields code -2.
 */
internal suspend fun createCloudDialFolder(
	folderPath: String,
	device: StoredDeviceContext,
	category: String
): CloudDialDeleteResult {
	val body = _uO()
	body["op"] = "create"
	body["path"] = folderPath
	try {
		sendFileCommand(device, body).await()
	} catch (e: Throwable) {
		logCloudDialManager("create:send-fail", "$category/$folderPath $e")
		return CloudDialDeleteResult(-2, "$e")
	}
	logCloudDialManager("create:sent", "$category $folderPath dispatched (no receipt polling)")
	return CloudDialDeleteResult(0, "sent")
}
