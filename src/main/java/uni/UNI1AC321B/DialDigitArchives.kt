/*
 * The digit dial's stored state (mode, selected tile, images, a pending crop result, the archive
 * being edited), the current user's local digit dial archives, and the record store that keeps
 * them and the animation dial's archives alike.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise
import java.lang.reflect.Type

private const val DIAL_DIGIT_MODE_KEY = "dial_digit_mode"
private const val DIAL_DIGIT_STYLE_KEY = "dial_digit_active_style"
private const val DIAL_DIGIT_IMAGES_KEY = "dial_digit_images"
private const val DIAL_DIGIT_CROP_RESULT_KEY = "dial_digit_crop_result"
private const val DIAL_DIGIT_EDITING_KEY = "dial_digit_editing_archive_id"
private const val DIAL_DIGIT_ARCHIVES_KEY = "dial_digit_archives_"

/** One local digit dial archive (same fields as the animation dial's, with its digit labels). */
open class DialDigitArchiveRecord(
    open var archive_key: String,
    open var created_at: String,
    open var title: String,
    open var description: String,
    open var type: Number,
    open var type_text: String,
    open var dial_mode: String? = null,
    open var review_status: Number = 0,
    open var review_reason: String = "",
    open var is_public: Boolean = false,
    open var is_deleted: Boolean = false,
    open var author_id: String = "",
    open var cover_image: String,
    open var count: Number,
    open var digits: String,
    open var published: Boolean? = null,
    open var images: UTSArray<DialDigitImageEntry>
) : io.dcloud.uts.UTSObject()

private fun readStoredText(key: String): String = getStorageSync(key)?.let { jsString(it) } ?: ""

private inline fun <reified T> readStoredJson(key: String): T? {
    val text = readStoredText(key)
    if (text.isEmpty()) return null
    return try { JSON.parse<T>(text) } catch (e: Exception) { null }
}

/**
 * The current user's local dial archives of one kind (digit or animation records, one shape keyed by
 * archive_key), newest first, in storage under [keyPrefix] and the user's id ("guest" when logged out).
 */
class LocalDialArchiveStore<R : Any>(private val keyPrefix: String, private val type: Type, private val keyOf: (R) -> String, private val setPublished: (R) -> Unit) {
    private fun storageKey(): String = keyPrefix + resolveUid().ifEmpty { "guest" }

    fun load(): UTSArray<R> {
        val text = readStoredText(storageKey())
        if (text.isEmpty()) return UTSArray()
        return try { JSON.parse<UTSArray<R>>(text, type) ?: UTSArray() } catch (e: Exception) { UTSArray() }
    }

    private fun save(records: UTSArray<R>) = setStorageSync(storageKey(), JSON.stringify(records))

    fun append(record: R) {
        val records = load()
        records.unshift(record)
        save(records)
    }

    fun replace(record: R): Boolean {
        val records = load()
        val index = records.indexOfFirst { keyOf(it) == keyOf(record) }
        if (index < 0) return false
        records[index] = record
        save(records)
        return true
    }

    fun remove(archiveKey: String): Boolean {
        val records = load()
        val kept = UTSArray<R>()
        for (r in records) if (keyOf(r) != archiveKey) kept.push(r)
        if (kept.length == records.length) return false
        save(kept)
        return true
    }

    fun get(archiveKey: String): R? = if (archiveKey.isEmpty()) null else load().firstOrNull { keyOf(it) == archiveKey }

    fun markPublished(archiveKey: String): Boolean {
        val record = get(archiveKey) ?: return false
        setPublished(record)
        return replace(record)
    }
}

fun loadDialDigitMode(): String = if (readStoredText(DIAL_DIGIT_MODE_KEY) == "album") "album" else "time"
fun saveDialDigitMode(mode: String) = setStorageSync(DIAL_DIGIT_MODE_KEY, if (mode == "album") "album" else "time")

fun loadDialDigitActiveStyle(): String = readStoredText(DIAL_DIGIT_STYLE_KEY).ifEmpty { "digit-3" }
fun saveDialDigitActiveStyle(styleId: String) = setStorageSync(DIAL_DIGIT_STYLE_KEY, styleId)

fun loadDialDigitImages(): UTSArray<DialDigitImageEntry> =
    readStoredJson<UTSArray<DialDigitImageEntry>>(DIAL_DIGIT_IMAGES_KEY) ?: UTSArray()

/** Sets the image of one tile (an empty path removes it). */
fun updateDialDigitImage(id: String, path: String, size: Number) {
    val images = loadDialDigitImages()
    val kept = UTSArray<DialDigitImageEntry>()
    for (entry in images) if (entry.id != id) kept.push(entry)
    if (path.isNotEmpty()) kept.push(DialDigitImageEntry(id, path, size))
    kept.sort { a, b -> a.id.compareTo(b.id) }
    setStorageSync(DIAL_DIGIT_IMAGES_KEY, JSON.stringify(kept))
}

fun clearDialDigitImages() = removeStorageSync(DIAL_DIGIT_IMAGES_KEY)

fun saveDialDigitCropResult(result: DialDigitCropResult) = setStorageSync(DIAL_DIGIT_CROP_RESULT_KEY, JSON.stringify(result))

/** The crop result waiting for the dial setting page, removed as it is read. */
fun consumeDialDigitCropResult(): DialDigitCropResult? {
    val result = readStoredJson<DialDigitCropResult>(DIAL_DIGIT_CROP_RESULT_KEY)
    removeStorageSync(DIAL_DIGIT_CROP_RESULT_KEY)
    return if (result != null && result.id.isNotEmpty() && result.path.isNotEmpty()) result else null
}

fun loadDialDigitEditingArchiveId(): String = readStoredText(DIAL_DIGIT_EDITING_KEY)
fun saveDialDigitEditingArchiveId(archiveId: String) = setStorageSync(DIAL_DIGIT_EDITING_KEY, archiveId)
fun clearDialDigitEditingArchiveId() = removeStorageSync(DIAL_DIGIT_EDITING_KEY)

private val digitArchives = LocalDialArchiveStore<DialDigitArchiveRecord>(DIAL_DIGIT_ARCHIVES_KEY,
    object : TypeToken<UTSArray<DialDigitArchiveRecord>>() {}.type, { it.archive_key }, { it.published = true })

fun loadCurrentUserDialDigitArchiveRecords(): UTSArray<DialDigitArchiveRecord> = digitArchives.load()

fun createDialDigitArchiveRecord(archiveKey: String, createdAt: String, title: String, description: String, mode: String, coverPath: String, count: Number, digits: String, published: Boolean, images: UTSArray<DialDigitImageEntry>): DialDigitArchiveRecord {
    val album = mode == "album"
    return DialDigitArchiveRecord(archive_key = archiveKey, created_at = createdAt, title = title, description = description,
        type = if (album) DIAL_SHARE_TYPE_ALBUM else DIAL_SHARE_TYPE_CLOCK, type_text = if (album) "相册" else "时钟",
        dial_mode = if (album) "album" else "time", author_id = resolveUid(), cover_image = coverPath, count = count,
        digits = digits, published = published, images = images)
}

/** Newest first. */
fun appendDialDigitArchiveRecord(record: DialDigitArchiveRecord) = digitArchives.append(record)

fun replaceDialDigitArchiveRecordById(record: DialDigitArchiveRecord): Boolean = digitArchives.replace(record)

fun removeDialDigitArchiveRecordById(archiveKey: String): Boolean = digitArchives.remove(archiveKey)

fun getDialDigitArchiveRecordById(archiveKey: String): DialDigitArchiveRecord? = digitArchives.get(archiveKey)

fun markDialDigitArchiveRecordPublished(archiveKey: String): Boolean = digitArchives.markPublished(archiveKey)

/** The images' files go into the archive's own directory first: (key, cover, images), as its callers pass them. */
fun persistDialDigitArchiveFiles(archiveKey: String, coverPath: String, entries: UTSArray<DialDigitImageEntry>): UTSPromise<PersistedDialDigitArchiveAssets> =
    wrapUTSPromise(suspend { persistDialDigitArchiveFilesBody(coverPath, archiveKey, entries) })

/**
 * The dial setting page's save: copies the images into the archive directory, then replaces the
 * record of [archiveKey] (keeping its creation time and published state) or appends a new one.
 */
suspend fun saveCurrentUserDialDigitArchiveRecord(archiveKey: String, mode: String, title: String, description: String, digits: String, coverPath: String, images: UTSArray<DialDigitImageEntry>): DialDigitArchiveRecord {
    val existing = getDialDigitArchiveRecordById(archiveKey)
    val key = if (existing != null) archiveKey else "dial-archive-" + System.currentTimeMillis()
    val persisted = persistDialDigitArchiveFiles(key, coverPath, images).await()
    val record = createDialDigitArchiveRecord(key, existing?.created_at ?: buildCurrentTimestampText(), title, description, mode,
        persisted.coverPath, persisted.entries.length, digits, existing?.published == true, persisted.entries)
    if (existing != null) replaceDialDigitArchiveRecordById(record) else appendDialDigitArchiveRecord(record)
    saveLocalArchiveManifestRecord(buildLocalArchiveManifestFromDigit(record, "local"))
    return record
}

/** The render form of a stored path: local absolute files as file:// URLs, others as they are. */
fun normalizeRenderSrc(src: String?): String {
    val s = src?.trim() ?: ""
    return if (s.startsWith("/") && !s.startsWith("/static/") && !s.startsWith("//")) "file://$s" else s
}

/** The digit cropper's image size at zoom 1 (covering the crop frame). */
open class DigitCropLayoutState(open var baseWidth: Number, open var baseHeight: Number) : io.dcloud.uts.UTSObject()
