/*
 * Converts a snapshot PNG to a JPEG with ffmpeg and returns the new file's path. The command's
 * callbacks are all ignored. Completion is found by polling the output file every 300 ms until its
 * size is above zero, and its base64 content is then checked for the JPEG header. The done flag
 * makes the promise settle once, whichever comes first: success, timeout, empty file or bad
 * header.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.replaceAll
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoOptions
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.IFileSystemManagerFail
import uts.sdk.modules.XFFfmpegPlusUTS.CommandOptions
import uts.sdk.modules.XFFfmpegPlusUTS.executeCommand

internal suspend fun convertSnapshotPngToJpg(pngPath: String): String {
    val exportDir = "${env.USER_DATA_PATH}/digit-export"
    ensureDirectory(exportDir)
    // The millisecond timestamp keeps each export's file name distinct, as in
    // digit_export_<ms>.jpg.
    val outputPath = "${exportDir}/digit_export_${Date().getTime().toString(10)}.jpg"
    // Both paths sit inside double quotes in the command, so any embedded quotes are
    // backslash-escaped to keep each path a single argument.
    val safeInputPath = normalizeMediaPath(pngPath).replaceAll("\"", "\\\"")
    val safeOutputPath = outputPath.replaceAll("\"", "\\\"")
    // -y overwrites without asking, yuvj420p gives full-range 4:2:0 pixels for the JPEG encoder,
    // and -q:v 5 sets a fixed quality where lower numbers mean better quality.
    val command = "-y -i \"${safeInputPath}\" -pix_fmt yuvj420p -q:v 5 \"${safeOutputPath}\""
    console.log(
        "[digit-cropper][ffmpeg:start] cmd=${command}"
    )
    return await(UTSPromise<String>({ resolve, reject ->
        var done = false
        var emptyCount = 0
        fun rejectOnce(message: String) {
            if (done) {
                return
            }
            done = true
            console.error(
                "[digit-cropper][ffmpeg:fail] message=${message}"
            )
            reject(UTSError(message))
        }
        // Accepts the output only if it starts with the JPEG magic bytes (base64 "/9j/")
        fun validate() {
            if (done) {
                return
            }
            try {
                val fs = getFileSystemManager()
                val base64Data: String = (fs.readFileSync(outputPath, "base64") as String)
                if (base64Data.startsWith("/9j/")) {
                    done = true
                    console.log(
                        "[digit-cropper][ffmpeg:success] outputPath=${outputPath}"
                    )
                    resolve(outputPath)
                } else {
                    rejectOnce("ffmpeg 输出不是合法 JPEG（magic 不符，疑似错误文件）: ${command}")
                }
            } catch (validateErr: Throwable) {
                // If the file cannot be read back, the path is resolved without the header check.
                done = true
                console.warn(
                    "[digit-cropper][ffmpeg:validate:skip] ${validateErr}"
                )
                resolve(outputPath)
            }
        }
        // With these values the wait is capped at 20 rounds of 300 ms, about 6 seconds.
        val checkInterval = 300
        val maxWaitCount = 20
        // Polls for the output file; gives up after maxWaitCount rounds or two empty results in a row
        fun checkOutput(round: Number) {
            if (done) {
                return
            }
            if (round >= maxWaitCount) {
                rejectOnce("ffmpeg 输出文件不存在: ${command}")
                return
            }
            setTimeout(fun() {
                if (done) {
                    return
                }
                getFileSystemManager().getFileInfo(GetFileInfoOptions(filePath = outputPath, success = fun(res: GetFileInfoSuccessResult) {
                    if (done) {
                        return
                    }
                    if (res.size > 0) {
                        validate()
                    } else {
                        // Two zero-size results with no failed lookup between them cause a
                        // rejection; a single one just polls again.
                        emptyCount += 1
                        if (emptyCount >= 2) {
                            rejectOnce("ffmpeg 输出文件为空（0KB）: ${command}")
                        } else {
                            checkOutput(round + 1)
                        }
                    }
                }, fail = fun(_: IFileSystemManagerFail) {
                    if (done) {
                        return
                    }
                    // A failed lookup means the file is not there yet, so the empty count is reset
                    // and polling continues.
                    emptyCount = 0
                    checkOutput(round + 1)
                }))
            }, checkInterval)
        }
        // Callbacks are ignored; completion is detected by polling the output file
        executeCommand(CommandOptions(command, null, { _ ->
        }, { _ ->
        }, { _ ->
        }, { _ ->
        }, null, { _ ->
        }))
        // Polling starts right after launch, and the first check runs 300 ms later.
        checkOutput(0)
    }))
}
