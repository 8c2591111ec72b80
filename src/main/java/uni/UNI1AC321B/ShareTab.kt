package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import java.util.Calendar

// The share tab's own helpers: tab and sort chips, topics ("# topic" in a description), the list
// cache that like, favourite, download and removal keep in step, and the cards the page shows.

open class ShareTabItem(open var key: String, open var name: String)
open class SortChip(open var key: String, open var text: String)

// ---- topics ----

/** Topics only the app's own posts may carry; a description naming one gets a hint. */
val RESERVED_DIAL_TOPICS: UTSArray<String> = _uA("官方", "official", "精选")

private val TOPIC_MARK = Regex("#\\s?([^\\s#]+)")

/** The "#topic" (or "# topic") words of [text], in order, without repeats, at most 10. */
fun resolveDialTopics(text: String): UTSArray<String> {
    val out = UTSArray<String>()
    TOPIC_MARK.findAll(text).forEach { m -> val t = m.groupValues[1].trim(); if (t.isNotEmpty() && out.indexOf(t) < 0 && out.size < 10) out.push(t) }
    return out
}

fun containsReservedDialTopic(text: String): Boolean =
    resolveDialTopics(text).any { t -> RESERVED_DIAL_TOPICS.any { it.equals(t, ignoreCase = true) } }

fun normalizeDialTopicList(topics: UTSArray<String>): UTSArray<String> =
    resolveDialTopics(topics.joinToString(" ") { "#" + it.trim().trimStart('#') })

/** "#topic" for a chip; a blank topic gives "". */
val buildDialTopicTag = fun(topic: String): String = topic.trim().trimStart('#').trim().let { if (it.isEmpty()) "" else "#$it" }

fun fetchDialShareTopics(type: Number): UTSPromise<UTSArray<DialShareTopicItem>> = wrapUTSPromise { fetchDialShareTopicList(type) }

// ---- the list cache (the last pages seen, by id) ----

private const val SHARE_LIST_CACHE_KEY = "dial_share_list_cache"
private const val SHARE_LIST_CACHE_MAX = 200

private fun readShareListCache(): MutableList<UTSJSONObject> {
    val text = getStorageSync(SHARE_LIST_CACHE_KEY) as? String ?: return mutableListOf()
    val rows = try { JSON.parse<UTSArray<UTSJSONObject>>(text) } catch (e: Exception) { null } ?: return mutableListOf()
    return rows.toMutableList()
}
private fun writeShareListCache(rows: List<UTSJSONObject>) =
    setStorageSync(SHARE_LIST_CACHE_KEY, JSON.stringify(UTSArray<UTSJSONObject>(rows.takeLast(SHARE_LIST_CACHE_MAX))))
private fun cacheRow(item: DialShareListItem): UTSJSONObject = JSON.parse<UTSJSONObject>(JSON.stringify(item)) ?: UTSJSONObject()
private fun rowId(row: UTSJSONObject): String = getStringValue(row, "_id")

fun replaceShareListCache(items: UTSArray<DialShareListItem>) = writeShareListCache(items.toList().map { item -> cacheRow(item) })

fun mergeShareListCache(items: UTSArray<DialShareListItem>) {
    val fresh = items.toList()
    val ids = fresh.map { item -> item._id }.toSet()
    writeShareListCache(readShareListCache().filter { row -> rowId(row) !in ids } + fresh.map { item -> cacheRow(item) })
}

fun removeDialShareFromCache(id: String) = writeShareListCache(readShareListCache().filter { row -> rowId(row) != id })

fun syncDialShareStats(id: String, patch: DialShareStatsPatch) {
    val rows = readShareListCache()
    for (row in rows) {
        if (rowId(row) != id) continue
        patch.isLiked?.let { v -> row["is_liked"] = v }
        patch.likeCount?.let { v -> row["like_count"] = v }
        patch.isFavorited?.let { v -> row["is_favorited"] = v }
        patch.favoriteCount?.let { v -> row["favorite_count"] = v }
        patch.downloadCount?.let { v -> row["download_count"] = v }
    }
    writeShareListCache(rows)
}

// ---- like, favourite, block ----

/** Toggles the like; the server flips it, so a result other than [wanted] is flipped once more. */
fun toggleDialShareLike(id: String, wanted: Boolean): UTSPromise<DialShareStatsPatch> = wrapUTSPromise {
    var r = toggleDialShareLikeRequest(id)
    if (r.is_liked != wanted) r = toggleDialShareLikeRequest(id)
    DialShareStatsPatch(isLiked = r.is_liked, likeCount = r.like_count)
}

fun toggleDialShareFavorite(id: String, wanted: Boolean): UTSPromise<DialShareStatsPatch> = wrapUTSPromise {
    var r = toggleDialShareFavoriteRequest(id)
    if (r.is_favorited != wanted) r = toggleDialShareFavoriteRequest(id)
    DialShareStatsPatch(isFavorited = r.is_favorited, favoriteCount = r.favorite_count)
}

fun toggleDialShareLike(id: String): UTSPromise<DialShareLikeResult> = wrapUTSPromise { toggleDialShareLikeRequest(id) }
fun toggleDialShareFavorite(id: String): UTSPromise<DialShareFavoriteResult> = wrapUTSPromise { toggleDialShareFavoriteRequest(id) }

fun blockDialShareAuthor(id: String): UTSPromise<DialShareBlockResult> = blockDialShare(id)

// ---- cards ----

fun getDialShareTypeText(type: Number): String = if (type.toInt() == DIAL_SHARE_TYPE_ALBUM.toInt()) "相册表盘" else "时钟表盘"

fun getDisplayTimestampText(ts: Number): String = formatTimestampText(ts).let { if (it.length >= 16) it.substring(0, 16) else it }

fun mapDialShareListItemToSourceCard(item: DialShareListItem): ShareSourceCard = ShareSourceCard(
    item._id, item.title, item.type_text.ifEmpty { getDialShareTypeText(item.type) }, item.description, item.topics,
    item.author.nickname.ifEmpty { t("gift.anonymousAuthor") }, item.author.avatar, item.author_id,
    getDisplayTimestampText(item.createdAtTs).ifEmpty { item.created_at }, getDialShareTypeText(item.type), item.type, item.images,
    item.createdAtTs, item.like_count, item.favorite_count, item.download_count, item.is_liked, item.is_favorited,
    item.review_status, item.review_reason, item.review_time
)

private fun isEmtUrl(url: String) = url.split("?")[0].lowercase().endsWith(".emt")

/**
 * The page's cards for the active tab. A clock card shows the time [now] as HH:MM from its digit
 * images (the colon shows the colon or the space image as [colonBlink] says) and the weather; an
 * album card shows its screens in order.
 */
fun buildShareArchiveCards(cards: UTSArray<ShareSourceCard>, activeKey: String, now: Number, colonBlink: String): UTSArray<ShareArchiveCard> {
    val out = UTSArray<ShareArchiveCard>()
    val cal = Calendar.getInstance().apply { timeInMillis = now.toLong() }
    val hhmm = "%02d%02d".format(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
    for (c in cards) {
        val byDigit = HashMap<Int, String>()
        c.images.forEach { byDigit[it.digit.toInt()] = it.url }
        val slots = UTSArray<SharePreviewSlot>()
        if (activeKey == "album" || c.type.toInt() == DIAL_SHARE_TYPE_ALBUM.toInt()) {
            c.images.forEachIndexed { i, im -> slots.push(SharePreviewSlot("album-$i", im.digit.toString(), im.url, isEmtUrl(im.url))) }
        } else {
            hhmm.forEachIndexed { i, ch ->
                if (i == 2) {
                    val p = byDigit[if (colonBlink == "space") 11 else 10] ?: ""
                    slots.push(SharePreviewSlot("clock-colon", ":", p, isEmtUrl(p)))
                }
                val p = byDigit[ch - '0'] ?: ""
                slots.push(SharePreviewSlot("clock-$i", ch.toString(), p, isEmtUrl(p)))
            }
            slots.push(SharePreviewSlot("clock-weather", "", ""))
        }
        out.push(ShareArchiveCard(c.id, c.title, c.subtitle, c.description, c.topics, UTSArray<String>(c.topics.toList().map { tp -> buildDialTopicTag(tp) }),
            c.authorName, c.authorAvatar, c.authorId, c.dateText, c.tagText, slots, UTSArray<String>(c.images.toList().map { im -> im.url }), c.images, c.type,
            c.createdAtTs, c.likeCount, c.favoriteCount, c.downloadCount, c.isLiked, c.isFavorited, c.reviewStatus, c.reviewReason, c.reviewTimeText))
    }
    return out
}

// ---- small pieces of the preview components ----

private var emtPreviewClipSeq = 0

/** The bundled icon of a weather code ("100" -> /static/weather/100.png), 999 when unknown. */
fun resolveWeatherIconPath(icon: String): String =
    "/static/weather/" + (if (Regex("^\\d{3}$").matches(icon.trim())) icon.trim() else "999") + ".png"
