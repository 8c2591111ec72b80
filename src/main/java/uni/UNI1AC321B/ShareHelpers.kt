package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import java.text.SimpleDateFormat
import java.util.Date as JDate
import java.util.Locale

// The share and ringtone community's own small helpers: reply rows into list items, the paging
// sizes, the dial share types and the request extras (app version, viewer uid).

/** Dial share types as the backend stores them. */
val DIAL_SHARE_TYPE_CLOCK: Number = 1
val DIAL_SHARE_TYPE_ALBUM: Number = 2

/** Page size of the ringtone community list and of my ringtones. */
val LIST_PAGE_SIZE__1: Number = 20
val LIST_PAGE_SIZE: Number = 20

/** Adds the app's version to a community request, for the backend's version-dependent replies. */
fun applyAppVersionToRequestData(data: UTSJSONObject) {
    val version = try { getSystemInfoSync().appVersion } catch (e: Throwable) { "" }
    if (version.isNotEmpty()) data["appVersion"] = version
}

/** The logged-in user's uid, or "" when logged out. */
fun resolveUid(): String = if (isLoggedIn()) getStoredProfile().uid else ""

/** A millisecond time as "YYYY-MM-DD HH:mm:ss" local time; 0 or less gives "". */
fun formatTimestampText(ms: Number): String =
    if (ms.toDouble() <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(JDate(ms.toLong()))

fun buildCurrentTimestampText(): String = formatTimestampText(System.currentTimeMillis())

/** A reply time (milliseconds, or text kept as given) as display text. */
internal fun timeText(o: UTSJSONObject?, key: String): String = when (val v = o?.get(key)) {
    is Number -> formatTimestampText(v)
    is String -> v
    else -> ""
}

internal fun timeMs(o: UTSJSONObject?, key: String): Number = when (val v = o?.get(key)) {
    is Number -> v
    is String -> v.toDoubleOrNull() ?: (try { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(v)?.time } catch (e: Exception) { null } ?: 0)
    else -> 0
}

fun readStringList(o: UTSJSONObject?, key: String): UTSArray<String> {
    val out = UTSArray<String>()
    (o?.get(key) as? UTSArray<*>)?.forEach { if (it is String && it.isNotEmpty()) out.push(it) }
    return out
}

/** One backend ringtone row as a community item. */
fun mapRingtoneShareItem(raw: Any?): RingtoneShareItem {
    val o = raw as? UTSJSONObject ?: _uO()
    return RingtoneShareItem(
        _id = getStringValue(o, "_id"), title = getStringValue(o, "title"), description = getStringValue(o, "description"),
        topics = readStringList(o, "topics"), waveform = getStringValue(o, "waveform"), palette = readNumberField(o, "palette"),
        bpm = readNumberField(o, "bpm"), noteCount = readNumberField(o, "note_count"), durationMs = readNumberField(o, "duration_ms"),
        deviceName = getStringValue(o, "device_name"), reviewStatus = readNumberField(o, "review_status"),
        reviewReason = getStringValue(o, "review_reason"), isPublic = getBooleanValue(o, "is_public"),
        isOfficial = getBooleanValue(o, "is_official"), likeCount = readNumberField(o, "like_count"),
        favoriteCount = readNumberField(o, "favorite_count"), downloadCount = readNumberField(o, "download_count"),
        authorId = getStringValue(o, "author_id"), authorNickname = getStringValue(o, "author_nickname"),
        authorAvatar = getStringValue(o, "author_avatar"), createdAt = timeMs(o, "created_at"),
        isLiked = getBooleanValue(o, "is_liked"), isFavorited = getBooleanValue(o, "is_favorited"),
        isOwner = getBooleanValue(o, "is_owner"), rttl = getStringValue(o, "rttl")
    )
}

/** One row of my ringtones as the ringtone card's JSON (snake_case keys, with defaults). */
fun toMyRingtoneCard(raw: Any?): UTSJSONObject {
    val o = raw as? UTSJSONObject ?: _uO()
    val card = _uO()
    for (k in listOf("_id", "title", "description", "waveform", "review_reason", "author_nickname", "author_avatar", "rttl", "device_name"))
        card[k] = getStringValue(o, k)
    for (k in listOf("palette", "bpm", "note_count", "duration_ms", "review_status", "like_count", "favorite_count", "download_count"))
        card[k] = readNumberField(o, k)
    for (k in listOf("is_public", "is_liked", "is_favorited")) card[k] = getBooleanValue(o, k)
    card["is_owner"] = true
    card["topics"] = readStringList(o, "topics")
    card["created_at"] = timeMs(o, "created_at")
    return card
}
