/*
 * Promise form of runFfmpegCommandSuspended: resolves with true once the output file is complete,
 * rejects with the runner's error otherwise.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import uni.app.runFfmpegCommandSuspended

val runFfmpegCommand = fun(command: String, outputPath: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		runFfmpegCommandSuspended(outputPath, command)
		true
	})
}
