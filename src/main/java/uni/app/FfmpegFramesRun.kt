/*
 * Runs an FFmpeg command that writes an image sequence, judging completion by how many files in
 * outputDir carry framePrefix. The flow matches runFfmpegCommandSuspended: logs feed the return
 * code and the fatal-line countdown, checkOutput polls on a timer, and done makes the first
 * outcome final. Success needs a non-zero frame count that stays unchanged for FRAME_STABLE_ROUNDS
 * polls with no error return code.
 */
package uni.app

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uni.UNI1AC321B.*

internal suspend fun runFfmpegFramesCommandSuspended(outputDir: String, framePrefix: String, cmd: String) {
	assertFfmpegReadyPath(outputDir, "帧序列输出目录");
	logAnimationDialService("ffmpeg-frames:start", "outputDir=" + outputDir + ", prefix=" + framePrefix + ", cmd=" + cmd)
	enqueueNativeCommand(object : () -> UTSPromise<Unit> {
		override fun invoke(): UTSPromise<Unit> {
			return UTSPromise<Unit>(fun(resolve, reject) {
				var done: Boolean = false
				var prevSize: Number = -1
				var stableRounds: Number = 0
				var emptyRounds: Number = 0
				// -1 means no return code has been reported yet.
				var returnCode: Number = -1
				var stderrLog: String = ""
				var fatalMessage: String = ""
				var fatalPolls: Number = -1
				val onSuccess = fun(){
					if (done) {
						return
					}
					done = true
					logAnimationDialService("ffmpeg-frames:success", "outputDir=" + outputDir)
					resolve(Unit)
				}
				val onFail = fun(message_in: String){
					var message = message_in
					if (done) {
						return
					}
					done = true
					if (!returnCode.numberEquals(0) && !returnCode.numberEquals(-1)) {
						message = "" + message + " (ffmpeg returnCode=" + returnCode.toString(10) + ")"
					}
					var stderr: String = "" + stderrLog.trim()
					if (stderr.length > 0) {
						message = "" + message + " | stderr=" + stderr
					}
					logAnimationDialServiceError("ffmpeg-frames:fail", "outputDir=" + outputDir + ", message=" + message, null)
					reject(UTSError("" + if (message.length <= 0) {
							"FFmpeg 命令执行失败: " + cmd
						} else {
							message
						}))
				}
				fun checkOutput(pollCount: Number){
					if (done) {
						return
					}
					// 检测到致命日志后，再等待若干轮轮询才判定失败
					if (fatalPolls.compareTo(0) >= 0) {
						// A fatal log fails the run only after its countdown has run down, one
						// step per poll.
						if (fatalPolls.numberEquals(0)) {
							onFail("FFmpeg 命令失败（" + fatalMessage + "）: " + cmd)
							return
						}
						fatalPolls = fatalPolls.minus(1)
					}
					// The poll budget for frames is FRAME_MAX_POLLS.
					if (pollCount.compareTo(FRAME_MAX_POLLS) >= 0) {
						onFail("FFmpeg 帧序列输出不完整: " + cmd)
						return
					}
					setTimeout(fun(){
						if (done) {
							return
						}
						// The count is read synchronously, so each poll decides without waiting on
						// a callback.
						val frameCount: Number = countFrameFiles(outputDir, framePrefix)
						if (frameCount.compareTo(0) > 0) {
							// prevSize holds the previous frame count, so a growing count resets
							// the stability streak.
							if (prevSize.numberEquals(frameCount)) {
								stableRounds = stableRounds + 1
								if (stableRounds.compareTo(FRAME_STABLE_ROUNDS) >= 0) {
									if (!returnCode.numberEquals(0) && !returnCode.numberEquals(-1)) onFail("FFmpeg 命令失败: " + cmd) else onSuccess()
									return
								}
							} else {
								stableRounds = 0
							}
							emptyRounds = 0
						} else {
							stableRounds = 0
							// 宽限轮询期内不计空轮次，等待 FFmpeg 写入第一帧
							if (pollCount.compareTo(FRAME_EMPTY_GRACE_POLLS) >= 0) {
								emptyRounds = emptyRounds + 1
								if (emptyRounds.compareTo(FFMPEG_EMPTY_FAIL_ROUNDS) >= 0) {
									onFail("FFmpeg 未生成任何帧: " + cmd)
									return
								}
							}
						}
						// The count is stored after the checks so the next poll compares against
						// it.
						prevSize = frameCount
						checkOutput(pollCount + 1)
					}
					, FFMPEG_POLL_INTERVAL)
				}
				// Return code and logs only update shared state for the polls to read.
				executeCommandWithCallbacks(cmd = cmd, onRetCode = fun(code: Number){
					returnCode = code
				}
				, onLog = fun(log: String){
					stderrLog = appendCapturedLog(stderrLog, log)
					if (fatalPolls.compareTo(0) < 0) {
						val parsedFatal = "" + findFatalFfmpegLog(log)
						if (parsedFatal.length > 0) {
							fatalMessage = parsedFatal
							fatalPolls = FFMPEG_FATAL_SETTLE_POLLS
						}
					}
					logAnimationDialService("ffmpeg-frames:log", "outputDir=" + outputDir + ", log=" + log)
				})
				// The first poll is scheduled right after the command is launched.
				checkOutput(0)
			})
		}
	})
}
