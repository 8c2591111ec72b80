/*
 * Sending dial files to the current clock over its LAN API: the multipart bodies of
 * /api/v1/upload/batch (each file named by its target path), the target folders and file names,
 * progress, errors and the transfer log.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.Uint8Array
import io.dcloud.uts.console
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise
import java.io.ByteArrayOutputStream

val deviceDialTransferUploadTimeout: Number = 60000
val deviceDialTransferRequestTimeout: Number = 10000

fun logDeviceDialTransfer(step: String, message: String) = console.log("[dial-transfer][" + step + "] " + message)
fun logDeviceDialTransferError(step: String, message: String) = console.error("[dial-transfer][" + step + "] " + message)

/**
 * Looks up the text for the key in the app's current locale; prefixing "" makes the result a
 * String.
 */
fun t__1(key: String): String = "" + `$ux`.locale.i18n().t(key, null, null)

fun stringifyLogValue__1(value: Any?): String = stringifyLogValue(value)
fun parseRequestResponseData__2(data: Any?): UTSJSONObject? = parseRequestResponseData(data) as? UTSJSONObject
fun getBooleanValue__1(obj: Any?, key: String): Boolean = getBooleanValue(obj, key)
fun getStringValue__3(obj: Any?, key: String): String = getStringValue(obj, key)
fun getNumberValue__1(obj: Any?, key: String): Number = getNumberValue(obj as? UTSJSONObject, key)
/**
 * Only elements that are UTSJSONObject are kept, so a missing key, a value that is not a list, or
 * a list of plain values all give an empty array instead of an error.
 */
fun getObjectArrayValue(obj: Any?, key: String): UTSArray<UTSJSONObject> {
    val out = UTSArray<UTSJSONObject>()
    ((obj as? UTSJSONObject)?.get(key) as? List<*>)?.forEach { if (it is UTSJSONObject) out.push(it) }
    return out
}

/**
 * Boot and shutdown each have a single folder with no group index, as buildTargetDirPath shows.
 */
fun isBootLikeCategory(category: String?): Boolean = category == "boot" || category == "shutdown"

/** "/boot", "/shutdown", or "/<category>/<group>". */
fun buildTargetDirPath(category: String, groupIndex: Number): String =
    if (isBootLikeCategory(category)) "/" + category else "/" + category + "/" + groupIndex.toInt()

/** The file name of a screen on the clock: 0-9, then the colon and the blank screen. */
fun resolveDialScreenTargetName(screen: Number): String = when (screen.toInt()) {
    // Screen 10 is stored as "colon" and 11 as "space"; any other screen keeps its number, so
    // screen 7 becomes "7".
    10 -> "colon"
    11 -> "space"
    else -> screen.toInt().toString()
}

fun buildPayloadLogSummary(payload: DeviceDialArchiveTransferPayload): String =
    "category=" + payload.category + ", displayMode=" + payload.displayMode + ", files=" + payload.files.length

/**
 * Does nothing when no callback is given, so callers can pass null freely.
 */
fun emitTransferProgress(onProgress: ((DeviceDialTransferProgress) -> Unit)?, total: Number, completed: Number, stage: String, percent: Number) {
    onProgress?.invoke(DeviceDialTransferProgress(total, completed, stage, percent))
}

/**
 * Gives a Throwable's message, or a UTS object's errMsg and then its message, and "" for null, so
 * callers can test the result with isEmpty.
 */
fun resolveTransferErrorMessage(error: Any?): String = when (error) {
    null -> ""
    is Throwable -> error.message ?: error.toString()
    is io.dcloud.uts.UTSObject -> "" + (error["errMsg"] ?: error["message"] ?: error.toString())
    else -> error.toString()
}

/** A failure to reach the clock at all (no reply), as opposed to an error reply. */
fun isLanNetworkFailureError(error: Any?): Boolean {
    // The match ignores case, and any keyword anywhere counts: "Connection refused" matches, while
    // "HTTP 500" does not.
    val text = resolveTransferErrorMessage(error).lowercase()
    return listOf("timeout", "timed out", "refused", "unreachable", "connect", "network", "网络").any { text.contains(it) }
}

fun resolveLanNetworkErrorText(error: Any?): String {
    val text = resolveTransferErrorMessage(error)
    // An empty message leaves only the localized title; otherwise the message follows it in
    // brackets, as in "Title (timeout)".
    return t__1("me.deviceDialTransferLanUnreachableTitle") + (if (text.isNotEmpty()) " (" + text + ")" else "")
}

private fun fileBytesOf(path: String): ByteArray {
    val file = io.dcloud.uniapp.extapi.UniHost.file(normalizeLocalPath(path))
    // The whole file is read into memory; a path that is not a regular file throws the localized
    // failure text with the path appended.
    if (!file.isFile) throw UTSError(t__1("me.deviceDialTransferFailedToast") + ": file not found: " + path)
    return file.readBytes()
}

private fun appendFilePart(out: ByteArrayOutputStream, boundary: String, file: DeviceDialArchiveTransferFile, dirPath: String) {
    val ext = getFileExtension(file.path, "png")
    // The filename carries the full target path: dirPath "/clock/2", screen 10 and a ".jpg" source
    // give "/clock/2/colon.jpg", with "png" passed to getFileExtension as its fallback.
    val target = dirPath + "/" + resolveDialScreenTargetName(file.screen) + "." + ext
    // Each file makes two parts, a "screen" field with the integer screen number and then the file
    // part.
    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"screen\"\r\n\r\n" + file.screen.toInt() + "\r\n").toByteArray())
    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + target + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").toByteArray())
    out.write(fileBytesOf(file.path))
    // Every part's bytes must end in CRLF before the next boundary line.
    out.write("\r\n".toByteArray())
}

/** All files of [payload] in one body; progress up to 80 while the files are read. */
fun buildMultipartBatchBody(payload: DeviceDialArchiveTransferPayload, groupIndex: Number, boundary: String, onProgress: (DeviceDialTransferProgress) -> Unit): Uint8Array {
    val dir = buildTargetDirPath(payload.category, groupIndex)
    val out = ByteArrayOutputStream()
    val total = payload.files.length
    for ((i, file) in payload.files.withIndex()) {
        appendFilePart(out, boundary, file, dir)
        // Progress rises in equal steps up to 80: with 4 files it reports 20, 40, 60 and 80.
        // Math.max keeps the divisor at least 1.
        emitTransferProgress(onProgress, total, i + 1, "reading", Math.floor((i + 1) * 80.0 / Math.max(1, total.toInt())))
    }
    // The closing boundary ends the body; with no files, the body is only this line.
    out.write(("--" + boundary + "--\r\n").toByteArray())
    return Uint8Array(out.toByteArray())
}

/**
 * Uses the same two-part layout as a batch body but holds one file and reports no progress.
 */
fun buildMultipartSingleBody(file: DeviceDialArchiveTransferFile, dirPath: String, boundary: String): Uint8Array {
    val out = ByteArrayOutputStream()
    appendFilePart(out, boundary, file, dirPath)
    out.write(("--" + boundary + "--\r\n").toByteArray())
    return Uint8Array(out.toByteArray())
}

fun uploadDialFilesToDevice(baseUrl: String, payload: DeviceDialArchiveTransferPayload, groupIndex: Number, onProgress: (DeviceDialTransferProgress) -> Unit): UTSPromise<Unit> =
    wrapUTSPromise(suspend { runDialFilesToDeviceUpload(baseUrl, payload, groupIndex, onProgress) })

fun uploadDialFilesBatch(baseUrl: String, payload: DeviceDialArchiveTransferPayload, groupIndex: Number, onProgress: (DeviceDialTransferProgress) -> Unit): UTSPromise<Unit> =
    wrapUTSPromise(suspend { runDialFilesBatchUpload(payload, groupIndex, onProgress, baseUrl) })

fun uploadDialFilesIndividually(baseUrl: String, payload: DeviceDialArchiveTransferPayload, groupIndex: Number, onProgress: (DeviceDialTransferProgress) -> Unit): UTSPromise<Unit> =
    wrapUTSPromise(suspend { runDialFilesIndividualUpload(payload, groupIndex, baseUrl, onProgress) })

/**
 * Data that is not a UTSJSONObject is passed on as null.
 */
fun requestDeviceApi(url: String, method: String, data: Any?): UTSPromise<UTSJSONObject> =
    wrapUTSPromise(suspend { requestDeviceApiBody(method, data as? UTSJSONObject, url) })

private const val DIAL_REGISTRY_KEY = "dial_registry_"

/** Remembers where the images of a clock's dial group came from (per device). */
fun recordDialDownload(category: String, styleIndex: Number, sourceType: String, sources: UTSArray<DialRegistryImageSource>) {
    val key = DIAL_REGISTRY_KEY + (getCurrentSkillDevice()?.deviceId ?: "")
    // Stored text that cannot be parsed, or that is not an object, starts a fresh registry, which
    // drops every earlier entry.
    val registry = (getStorageSync(key)?.let { try { JSON.parse(jsString(it)) } catch (e: Exception) { null } } as? UTSJSONObject) ?: UTSJSONObject()
    // The key truncates the index, so category "clock" with styleIndex 3 gives "clock:3", and a
    // later download to the same group replaces that entry. addedAt holds epoch milliseconds.
    registry[category + ":" + styleIndex.toInt()] = io.dcloud.uts._uO("key" to category + ":" + styleIndex.toInt(), "category" to category,
        "groupIndex" to styleIndex, "sourceType" to sourceType, "images" to sources, "addedAt" to System.currentTimeMillis())
    setStorageSync(key, JSON.stringify(registry))
}
