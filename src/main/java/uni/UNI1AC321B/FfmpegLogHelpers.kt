/*
 * Helpers of the ffmpeg runners: the captured log kept for error messages, the log lines that mean
 * the command has failed, the paths ffmpeg can use, and the count of written frame files.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import java.io.File

// Keeps only the last FFMPEG_CAPTURED_LOG_MAX characters.
private val FFMPEG_CAPTURED_LOG_MAX = 4000

fun appendCapturedLog(captured: String, log: String): String {
	val next = if (captured.length == 0) log.trim() else captured + "\n" + log.trim()
	return if (next.length > FFMPEG_CAPTURED_LOG_MAX) next.substring(next.length - FFMPEG_CAPTURED_LOG_MAX) else next
}

private val FFMPEG_FATAL_PATTERNS = listOf("No such file or directory", "Invalid data found when processing input",
	"Conversion failed!", "Error opening", "Error initializing", "Error while opening", "Unrecognized option",
	"Invalid argument", "Permission denied", "Unable to find a suitable output format", "Option not found",
	"does not contain any stream", "Error while filtering", "Output file is empty")

// The log line, trimmed, when it reports an error that ends the command; "" otherwise.
fun findFatalFfmpegLog(log: String): String {
	val line = log.trim()
	return if (FFMPEG_FATAL_PATTERNS.any { line.contains(it) }) line else ""
}

// ffmpeg only reads and writes plain absolute file paths.
fun assertFfmpegReadyPath(path: String, label: String) {
	if (path.trim().length == 0 || !path.startsWith("/")) {
		throw UTSError("FFmpeg ${label}不是本地绝对路径: ${path}")
	}
}

fun countFrameFiles(directory: String, prefix: String): Number {
	return File(directory).list()?.count { it.startsWith(prefix) } ?: 0
}
