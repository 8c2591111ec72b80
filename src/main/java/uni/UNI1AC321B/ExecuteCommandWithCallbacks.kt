/*
 * Runs one ffmpeg command line through the XFFfmpegPlusUTS plug-in. onRetCode receives ffmpeg's
 * return code when it ends (0 success, 255 cancelled); onLog receives each log line as it comes.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.XFFfmpegPlusUTS.CommandOptions
import uts.sdk.modules.XFFfmpegPlusUTS.executeCommand

fun executeCommandWithCallbacks(cmd: String, onRetCode: (code: Number) -> Unit, onLog: (log: String) -> Unit) {
	executeCommand(CommandOptions(cmd = cmd, success = fun(_: Any) {
		onRetCode(0)
	}, cancel = fun(_: Any) {
		onRetCode(255)
	}, fail = fun(res: Any) {
		onRetCode(((res as UTSJSONObject)["errCode"] as Number?) ?: -1)
	}, log = fun(res: Any) {
		onLog("" + (res as UTSJSONObject)["message"])
	}))
}
