/*
 * Local media files of the animation dial and EMT helpers: path normalizing, the ffmpeg work
 * directory and output names, command-line quoting, file checks and sizes, GIF canvas probing.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import java.io.File
import java.io.RandomAccessFile

// Frames are scaled down to fit this square before editing.
val GIF_WORK_MAX_DIM: Number = 480
// A GIF whose canvas has more pixels than this is refused (every frame is decoded whole).
val GIF_MAX_CANVAS_PIXELS: Number = 2048 * 2048
// Keeps the names of frames copied or imported within one millisecond apart.
var gifFrameCopySeq: Number = 0
private var animationDialOutputSeq = 0

private val KNOWN_MEDIA_EXTENSIONS = setOf("gif", "png", "jpg", "jpeg", "webp", "bmp", "heic", "mp4", "mov", "m4v", "3gp", "webm", "mkv", "avi", "emt")

// A plain path for ffmpeg and java.io: "file://" is dropped; other schemes are kept.
val normalizeMediaPath = fun(path: String): String {
	val p = path.trim()
	return if (p.startsWith("file://")) "/" + p.substring(7).trimStart('/') else p
}

// "scheme:///x" (three or more slashes after the scheme) becomes "scheme://x".
fun collapseSchemeSlashes(path: String): String {
	return Regex("^([A-Za-z][A-Za-z0-9+.-]*:)//+").replace(path, "$1//")
}

fun isRealAbsolutePath(path: String): Boolean = path.startsWith("/") && !path.startsWith("//")

fun isRemoteSource(source: String): Boolean = source.startsWith("http://") || source.startsWith("https://")

// Quotes are escaped: every path goes inside a double-quoted argument of the command line.
fun escapeCommandPath(path: String): String = path.replace("\"", "\\\"")

val escapeCommandPath__1 = fun(path: String): String = escapeCommandPath(path)

fun ensureDirectory(path: String) {
	if (path.length > 0) File(normalizeMediaPath(path)).mkdirs()
}

fun fileExistsAtPath(path: String): Boolean = path.length > 0 && File(normalizeMediaPath(path)).exists()

fun parentDirectoryHasEntry(path: String): Boolean = fileExistsAtPath(path)

fun removeLocalFile(path: String) {
	if (path.length > 0 && !File(normalizeMediaPath(path)).delete()) {
		console.log("[animation-dial][remove-file] not removed: ${path}")
	}
}

// Size in bytes, 0 when the file is missing.
fun resolveLocalFileSize(path: String): UTSPromise<Number> {
	val file = File(normalizeMediaPath(path))
	return UTSPromise.resolve<Number>(if (path.length > 0 && file.isFile) file.length() else 0)
}

// The lower-case extension of a known media type in the path, or "".
fun resolveSourceExtension(path: String): String {
	val ext = getFileExtension(path, "")
	return if (KNOWN_MEDIA_EXTENSIONS.contains(ext)) ext else ""
}

fun resolveKnownExtension(ext: String): String {
	val e = ext.trim().trimStart('.').lowercase()
	return if (KNOWN_MEDIA_EXTENSIONS.contains(e)) e else "bin"
}

// The ffmpeg work directory (created): under the app's data directory, else beside the first
// absolute source path.
fun ensureAnimationDialDirectory(sourcePaths: UTSArray<String>): String {
	var root = env.USER_DATA_PATH
	if (!isRealAbsolutePath(root)) {
		for (path in sourcePaths) {
			val source = normalizeMediaPath(path)
			if (isRealAbsolutePath(source)) {
				root = File(source).parent ?: root
				break
			}
		}
	}
	val directory = "${root}/ffmpeg-animation-dial"
	ensureDirectory(directory)
	return directory
}

fun buildAnimationDialOutputPath(ext: String, sourcePaths: UTSArray<String>): String {
	animationDialOutputSeq += 1
	return "${ensureAnimationDialDirectory(sourcePaths)}/animation_${System.currentTimeMillis()}_${animationDialOutputSeq}.${resolveKnownExtension(ext).let { if (it == "bin") ext else it }}"
}

// Milliseconds as ffmpeg seconds ("1.500"); negative values count as 0.
fun buildDurationArgument(ms: Number): String {
	return String.format(java.util.Locale.ROOT, "%.3f", Math.max(0.0, ms.toDouble()) / 1000.0)
}

// Fits the cropped picture inside the output size and pads the rest with black, centred.
fun buildFitPadFilter(cropWidth: Number, cropHeight: Number, outputWidth: Number, outputHeight: Number): String {
	val w = outputWidth.toInt()
	val h = outputHeight.toInt()
	if (cropWidth.toInt() <= 0 || cropHeight.toInt() <= 0) return "scale=${w}:${h}"
	return "scale=${w}:${h}:force_original_aspect_ratio=decrease,format=rgb24,pad=${w}:${h}:(ow-iw)/2:(oh-ih)/2:color=black,setsar=1"
}

// Width x height of a GIF's logical screen, or 0 when the file is not a readable GIF.
fun readGifCanvasPixelCount(path: String): Number {
	try {
		RandomAccessFile(normalizeMediaPath(path), "r").use { file ->
			val header = ByteArray(10)
			if (file.read(header) < 10 || String(header, 0, 3, Charsets.US_ASCII) != "GIF") return 0
			val width = (header[6].toInt() and 0xff) or ((header[7].toInt() and 0xff) shl 8)
			val height = (header[8].toInt() and 0xff) or ((header[9].toInt() and 0xff) shl 8)
			return width * height
		}
	} catch (e: Exception) {
		return 0
	}
}

fun getErrorMessage__1(error: Any?): String = describeErrorValue(error)

fun getErrorMessage__2(error: Any?): String = describeErrorValue(error)

private fun describeErrorValue(error: Any?): String {
	return when (error) {
		null -> ""
		is UTSJSONObject -> "" + (error["errMsg"] ?: error["message"] ?: error.toString())
		is Throwable -> error.message ?: error.toString()
		else -> error.toString()
	}
}

fun logEmtService(step: String, detail: String) {
	console.log("[emt][${step}] ${detail}")
}

val logEmtServiceError = fun(step: String, detail: String, error: Any?) {
	console.error("[emt][${step}] ${detail}", error)
}
