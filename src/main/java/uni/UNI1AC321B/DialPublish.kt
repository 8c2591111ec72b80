package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import java.io.File

// Publishing a local dial archive to the community: the uploader, the upload paths, the archive's
// digits in order, the local file checks, and the create reply's images and topics.

/** The uid the share images are uploaded under; publishing needs a login. */
fun getUploadUserId(): String = resolveUid().ifEmpty { throw UTSError(t("sharePage.loginRequiredToast")) }

/** One upload batch's folder name: the current time in milliseconds. */
fun buildUploadTimestampText(): String = System.currentTimeMillis().toString()

/** "dial-share/<uid>/<batch>/<digit|colon|space>.<ext>". */
fun buildShareUploadCloudPath(uid: String, timestamp: String, name: String, ext: String): String =
    "dial-share/" + uid + "/" + timestamp + "/" + name + "." + ext.ifEmpty { "png" }

fun getFileExtension__3(path: String): String = getFileExtension(path, "png")

/** The archive's images as digits ("digit-N" ids, else their place), in digit order. */
fun buildOrderedArchiveDigits(record: DialDigitArchiveRecord): UTSArray<DialShareArchiveDigit> {
    val out = UTSArray<DialShareArchiveDigit>()
    record.images.forEachIndexed { i, img ->
        if (img.path.isNotEmpty()) out.push(DialShareArchiveDigit(img.id.substringAfter("digit-").toIntOrNull() ?: i, img.path, img.id))
    }
    out.sortBy { it.digit.toInt() }
    return out
}

fun uploadOrderedDigitImages(digits: UTSArray<DialShareArchiveDigit>, uid: String, timestamp: String, onProgress: ((DialShareProgress) -> Unit)?): UTSPromise<UTSArray<DialShareImage>> =
    wrapUTSPromise { uploadOrderedDigitImagesLoop(digits, onProgress, uid, timestamp) }

/** Whether a local file exists; a fresh output may show up late, so it looks again up to 3 times. */
fun verifyOutputFile(path: String, attempt: Number): UTSPromise<Boolean> = wrapUTSPromise {
    var n = attempt.toInt()
    val f = File(normalizeLocalPath(path))
    while (!f.isFile && n < 3) { Thread.sleep(50); n++ }
    f.isFile
}

/** A local file's size, looked at again (up to 3 times) while it reads as 0. */
fun getFileSizeWithRetry(path: String, attempt: Number): UTSPromise<Number> = wrapUTSPromise {
    var n = attempt.toInt()
    val f = File(normalizeLocalPath(path))
    while (f.length() == 0L && n < 3) { Thread.sleep(50); n++ }
    f.length()
}

fun getArrayValue(obj: UTSJSONObject?, key: String): UTSArray<Any?> =
    (obj?.get(key) as? List<*>)?.let { UTSArray<Any?>().apply { it.forEach { v -> push(v) } } } ?: UTSArray()

/** The create/update reply's image rows as share images (rows without a url are dropped). */
fun buildResponseDigitImages(rows: UTSArray<Any?>): UTSArray<DialShareImage> {
    val out = UTSArray<DialShareImage>()
    rows.forEach { r ->
        val o = r as? UTSJSONObject ?: return@forEach
        val url = getStringValue__4(o, "url")
        if (url.isNotEmpty()) out.push(DialShareImage(getNumberValue__2(o, "digit"), getStringValue__4(o, "file_id"), url,
            getNumberValue__2(o, "size"), getStringValue__4(o, "cloud_path"), getStringValue__4(o, "provider")))
    }
    return out
}

fun resolvePostTopics(post: UTSJSONObject): UTSArray<String> {
    val topics = UTSArray<String>()
    getArrayValue(post, "topics").forEach { if (it is String) topics.push(it) }
    return normalizeDialTopicList(topics)
}

/** A reply's time field (milliseconds or text) as display text. */
fun getDisplayTimestampText(obj: UTSJSONObject?, key: String): String = timeText(obj, key).let { if (it.length >= 16) it.substring(0, 16) else it }

/**
 * An animation archive's styles as share assets, in digit order: "clock-N" is digit N, the colon 10,
 * the space 11, any other style its place. The clock's EMT is the asset's ready file.
 */
fun buildOrderedAnimationAssets(record: AnimationDialArchiveRecord): UTSArray<DialShareAnimationAsset> {
    val out = UTSArray<DialShareAnimationAsset>()
    record.images.forEachIndexed { i, s ->
        val digit = when (s.id) { "__colon__" -> 10; "__space__" -> 11; else -> s.id.substringAfter("clock-").toIntOrNull() ?: i }
        if (s.sourcePath.isNotEmpty() || s.emtPath.isNotEmpty() || s.exportPath.isNotEmpty()) out.push(DialShareAnimationAsset(digit, s.id,
            s.sourcePath, s.exportPath, s.emtPath, s.mediaType ?: "", s.startMs, s.clipDurationMs, s.cropRect, s.sourceWidth, s.sourceHeight))
    }
    out.sortBy { it.digit.toInt() }
    return out
}

fun uploadOrderedAnimationImages(assets: UTSArray<DialShareAnimationAsset>, uid: String, timestamp: String, onProgress: ((DialShareProgress) -> Unit)?): UTSPromise<UTSArray<DialShareImage>> =
    wrapUTSPromise { uploadOrderedAnimationImagesLoop(assets, onProgress, uid, timestamp) }
