/*
 * Sends a delete command for one cloud dial folder to the device through sendFileCommand, without
 * polling for a receipt. It returns code 0 with "sent" once the command is dispatched, or -2 with
 * the error text if sending throws.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString

suspend fun deleteCloudDialFolderSend(category: String, styleId: Number, device: StoredDeviceContext): CloudDialDeleteResult {
	val payload = _uO()
	payload.set("op", "delete")
	// For example, category "boot" with styleId 12 gives the path "/boot/12".
	payload.set("path", ("/" + category) + "/" + styleId.toString(10))
	try {
		await((sendFileCommand as (context: StoredDeviceContext, parameters: UTSJSONObject) -> UTSPromise<UTSJSONObject>).invoke(device, payload))
	} catch (error: Throwable) {
		(logCloudDialManager as (stage: String, detail: String) -> Unit).invoke("delete:send-fail", ((category + "/") + styleId.toString(10)) + " " + error.toString())
		return CloudDialDeleteResult(-2, error.toString())
	}
	(logCloudDialManager as (stage: String, detail: String) -> Unit).invoke("delete:sent", ((category + "/") + styleId.toString(10)) + " dispatched (no receipt polling)")
	return CloudDialDeleteResult(0, "sent")
}
