/*
 * Promise form of runFfmpegFramesCommandSuspended: resolves with true once the frame files with the
 * prefix in outputDir stop growing in number, rejects with the runner's error otherwise.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import uni.app.runFfmpegFramesCommandSuspended

val runFfmpegFramesCommand = fun(command: String, outputDir: String, prefix: String?): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		runFfmpegFramesCommandSuspended(outputDir, prefix ?: "", command)
		true
	})
}
