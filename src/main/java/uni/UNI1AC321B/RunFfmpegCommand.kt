/*
 * Promise forms of the ffmpeg runners: resolve with true once the output file (or the frame
 * sequence with the prefix) is complete, reject with the runner's error otherwise.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import uni.app.runFfmpegCommandSuspended
import uni.app.runFfmpegFramesCommandSuspended

val runFfmpegCommand = fun(command: String, outputPath: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		runFfmpegCommandSuspended(outputPath, command)
		true
	})
}

val runFfmpegFramesCommand = fun(command: String, outputDir: String, prefix: String?): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		runFfmpegFramesCommandSuspended(outputDir, prefix ?: "", command)
		true
	})
}
