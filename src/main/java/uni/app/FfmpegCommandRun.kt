/*
 * Runs an FFmpeg command through the native command queue and decides the outcome by polling the
 * output file, not by waiting for the command to return. executeCommandWithCallbacks records the
 * return code and scans log lines for fatal messages, while checkOutput re-arms itself through
 * setTimeout after each file-info read. The shared flag done lets only the first onSuccess or
 * onFail call settle the promise, and every later callback returns early. Success needs a non-zero
 * size that stays the same for FFMPEG_STABLE_ROUNDS polls in a row, with no error return code.
 */
package uni.app

import io.dcloud.uniapp.extapi.getFileSystemManager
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
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoOptions
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.IFileSystemManagerFail

internal suspend fun runFfmpegCommandSuspended(outputPath: String, cmd: String) {
	assertFfmpegReadyPath(outputPath, "输出文件");
	logAnimationDialService("ffmpeg:start", "outputPath=" + outputPath + ", cmd=" + cmd)
	enqueueNativeCommand(object : () -> UTSPromise<Unit> {
		override fun invoke(): UTSPromise<Unit> {
			return UTSPromise<Unit>(fun(resolve, reject) {
				// State shared by the closures below; -1 in exitCode, fatalPolls and prevSize
				// means the value has not been set yet.
				var done: Boolean = false
				var stableRounds: Number = 0
				var emptyRounds: Number = 0
				var exitCode: Number = -1
				var stderrLog: String = ""
				var fatalMessage: String = ""
				var fatalPolls: Number = -1
				var prevSize: Number = -1
				val onSuccess = fun(){
					if (done) {
						return
					}
					done = true
					logAnimationDialService("ffmpeg:success", "outputPath=" + outputPath)
					resolve(Unit)
				}
				// Both 0 and the unset value -1 count as no error, so a command still running is
				// not treated as failed.
				val exitedWithError = fun(): Boolean {
					return !exitCode.numberEquals(0) && !exitCode.numberEquals(-1)
				}
				val onFail = fun(message_in: String){
					var message = message_in
					if (done) {
						return
					}
					done = true
					// The return code and trimmed stderr are appended so the rejected error
					// carries the ffmpeg diagnostics.
					if (!exitCode.numberEquals(0) && !exitCode.numberEquals(-1)) {
						message = "" + message + " (ffmpeg returnCode=" + exitCode.toString(10) + ")"
					}
					var stderr: String = "" + stderrLog.trim()
					if (stderr.length > 0) {
						message = "" + message + " | stderr=" + stderr
					}
					logAnimationDialServiceError("ffmpeg:fail", "outputPath=" + outputPath + ", message=" + message, null)
					reject(UTSError("" + if (message.length <= 0) {
							"FFmpeg 命令执行失败: " + cmd
						} else {
							message
						}))
				}
				// Each call schedules one poll, and the next call happens from inside that poll's
				// callback, so pollCount counts polls already made.
				fun checkOutput(pollCount: Number){
					if (done) {
						return
					}
					// 检测到致命日志后，再等待若干轮轮询才判定失败
					if (fatalPolls.compareTo(0) >= 0) {
						// The countdown drops by one per poll: if it is armed at 2, the third
						// checkOutput after that fails, unless stable output settled the run
						// first.
						if (fatalPolls.numberEquals(0)) {
							onFail("FFmpeg 命令失败（" + fatalMessage + "）: " + cmd)
							return
						}
						fatalPolls = fatalPolls.minus(1)
					}
					// Hard limit on the number of polls, reached when the file never settles.
					if (pollCount.compareTo(FFMPEG_MAX_POLLS) >= 0) {
						onFail("FFmpeg 输出文件不存在: " + cmd)
						return
					}
					setTimeout(fun(){
						if (done) {
							return
						}
						getFileSystemManager().getFileInfo(GetFileInfoOptions(filePath = outputPath, success = fun(result: GetFileInfoSuccessResult){
							if (done) {
								return
							}
							val size = result.size
							if (size.compareTo(0) > 0) {
								// prevSize starts at -1, so the first non-zero read never counts:
								// with FFMPEG_STABLE_ROUNDS at 2, sizes 100, 100, 100 succeed on
								// the third read.
								if (prevSize.numberEquals(size)) {
									stableRounds = stableRounds + 1
									if (stableRounds.compareTo(FFMPEG_STABLE_ROUNDS) >= 0) {
										if (exitedWithError()) onFail("FFmpeg 命令失败: " + cmd) else onSuccess()
										return
									}
								} else {
									stableRounds = 0
								}
								emptyRounds = 0
							} else {
								stableRounds = 0
								emptyRounds = emptyRounds + 1
								// An empty file fails after FFMPEG_EMPTY_FAIL_ROUNDS when an error
								// code is known, otherwise after FFMPEG_EMPTY_GRACE_POLLS.
								if (exitedWithError() && emptyRounds.compareTo(FFMPEG_EMPTY_FAIL_ROUNDS) >= 0) {
									onFail("FFmpeg 输出文件为空（0KB）: " + cmd)
									return
								}
								if (emptyRounds.compareTo(FFMPEG_EMPTY_GRACE_POLLS) >= 0) {
									onFail("FFmpeg 输出文件为空（0KB）: " + cmd)
									return
								}
							}
							prevSize = size
							checkOutput(pollCount + 1)
						}, fail = fun(fail: IFileSystemManagerFail){
							if (done) {
								return
							}
							stableRounds = 0
							emptyRounds = 0
							prevSize = -1
							if (exitedWithError()) {
								onFail("FFmpeg 输出文件为空（0KB）: " + cmd)
								return
							}
							checkOutput(pollCount + 1)
						}
						))
					}
					, FFMPEG_POLL_INTERVAL)
				}
				// These callbacks only update shared state; the polling loop makes every decision.
				executeCommandWithCallbacks(cmd = cmd, onRetCode = fun(code: Number){
					exitCode = code
				}
				, onLog = fun(log: String){
					stderrLog = appendCapturedLog(stderrLog, log)
					// Only the first fatal line arms the countdown, so later fatal lines do not
					// restart it.
					if (fatalPolls.compareTo(0) < 0) {
						val parsedFatal = "" + findFatalFfmpegLog(log)
						if (parsedFatal.length > 0) {
							fatalMessage = parsedFatal
							fatalPolls = FFMPEG_FATAL_SETTLE_POLLS
						}
					}
					logAnimationDialService("ffmpeg:log", "outputPath=" + outputPath + ", log=" + log)
				})
				checkOutput(0)
			})
		}
	})
}
