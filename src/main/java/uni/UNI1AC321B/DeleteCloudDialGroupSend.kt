/*
 * Sends one delete command for a whole dial group, targeting the group root rather than a single
 * style folder. Results match the per-folder delete: 0 with "sent", or -2 with the error text.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await

// 删除整表盘组（开关机：/boot 或 /shutdown）：只发删除指令，不等回执；出错返回 -2
suspend fun deleteCloudDialGroupSend(category: String, device: StoredDeviceContext): CloudDialDeleteResult {
	val payload = _uO()
	payload.set("op", "delete")
	// Any category other than "shutdown" maps to /boot, so only the exact string "shutdown"
	// targets the shutdown group.
	payload.set("path", if (category == "shutdown") "/shutdown" else "/boot")
	try {
		await((sendFileCommand as (context: StoredDeviceContext, parameters: UTSJSONObject) -> UTSPromise<UTSJSONObject>).invoke(device, payload))
	} catch (error: Throwable) {
		(logCloudDialManager as (stage: String, detail: String) -> Unit).invoke("delete:send-fail", category + " " + error.toString())
		return CloudDialDeleteResult(-2, error.toString())
	}
	(logCloudDialManager as (stage: String, detail: String) -> Unit).invoke("delete:sent", category + " dispatched (no receipt polling)")
	return CloudDialDeleteResult(0, "sent")
}
