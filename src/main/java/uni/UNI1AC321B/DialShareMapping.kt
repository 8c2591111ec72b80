/*
 * Turns one loosely typed backend dial share row into a DialShareListItem by reading each field,
 * the nested author object and each image row through the shared getters; times come out both as
 * text and as milliseconds.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/** One backend dial share row as a list item. */
fun mapDialShareListItem(raw: Any?): DialShareListItem {
    // Input that is not a UTSJSONObject is swapped for _uO(), so the reads below still run on it.
    val o = raw as? UTSJSONObject ?: _uO()
    val a = getObjectValue(o, "author")
    val images = UTSArray<DialShareImage>()
    (o["images"] as? UTSArray<*>)?.forEach {
        // Image entries that are not objects are skipped; the rest are kept even with an empty
        // url.
        val im = it as? UTSJSONObject ?: return@forEach
        images.push(DialShareImage(readNumberField(im, "digit"), getStringValue(im, "file_id"), getStringValue(im, "url"),
            readNumberField(im, "size"), getStringValue(im, "cloud_path"), getStringValue(im, "provider")))
    }
    // The row's own author_id wins, and the author object's is used only when the row's is empty;
    // the same id feeds both author_id and the author.
    val authorId = getStringValue(o, "author_id").ifEmpty { getStringValue(a, "author_id") }
    return DialShareListItem(
        _id = getStringValue(o, "_id"), archive_key = getStringValue(o, "archive_key"), title = getStringValue(o, "title"),
        description = getStringValue(o, "description"), topics = readStringList(o, "topics"), type = readNumberField(o, "type"),
        type_text = getStringValue(o, "type_text"), review_status = readNumberField(o, "review_status"),
        review_reason = getStringValue(o, "review_reason"), is_public = getBooleanValue(o, "is_public"),
        is_deleted = getBooleanValue(o, "is_deleted"), author_id = authorId,
        author = DialShareAuthor(authorId, getStringValue(a, "nickname"), getStringValue(a, "avatar")), images = images,
        created_at = timeText(o, "created_at"), createdAtTs = timeMs(o, "created_at"), update_time = timeText(o, "update_time"),
        review_time = timeText(o, "review_time"), like_count = readNumberField(o, "like_count"),
        favorite_count = readNumberField(o, "favorite_count"), download_count = readNumberField(o, "download_count"),
        is_liked = getBooleanValue(o, "is_liked"), is_favorited = getBooleanValue(o, "is_favorited")
    )
}
