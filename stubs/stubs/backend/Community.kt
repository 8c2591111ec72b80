// Stands in for the app's uniCloud backend (router cloud function): the community actions for shared
// dials (client/community/share/...) and shared ringtones (client/ringtone/share/...).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private const val DIALS = "dial_shares"
private const val RINGTONES = "ringtones"
private const val REPORTS_TO_HIDE = 3

/** The viewer of a pub/ action: the token's user, else the `uid` the request names. */
private fun Router.viewer(r: Req): JsonObject? = r.user ?: find("users", r.data.str("uid"))

private fun visible(s: JsonObject, viewer: JsonObject?): Boolean =
    !s.bool("is_deleted") && s.bool("is_public") && s.num("review_status") == 1.0 &&
        (viewer == null || (!viewer.arr("blocked_authors").hasStr(s.str("author_id")) && !viewer.arr("hidden_shares").hasStr(s.str("_id"))))

/** Topics as sent (`#` marks dropped), trimmed, without blanks or repeats, at most 10. */
private fun topics(d: JsonObject): List<String> =
    (d.get("topics") as? JsonArray)?.strs().orEmpty().map { it.trim().trimStart('#').trim() }.filter { it.isNotEmpty() }.distinct().take(10)

/** Keeps rows matching `topic` and `keyword` and sorts them by `sort` ("hot" or newest first). */
private fun filterSort(rows: List<JsonObject>, d: JsonObject): List<JsonObject> {
    val topic = d.str("topic").trim().trimStart('#')
    val keyword = d.str("keyword").trim()
    val out = rows.filter { s ->
        (topic.isEmpty() || s.arr("topics").hasStr(topic)) &&
            (keyword.isEmpty() || s.str("title").contains(keyword, true) || s.str("description").contains(keyword, true) || s.arr("topics").strs().any { it.contains(keyword, true) })
    }
    val newest = compareByDescending<JsonObject> { it.long("created_at") }
    return if (d.str("sort") == "hot") out.sortedWith(compareByDescending<JsonObject> {
        it.arr("liked_by").size() + it.arr("favorited_by").size() + it.long("download_count")
    }.then(newest)) else out.sortedWith(newest)
}

private fun topicRows(rows: List<JsonObject>): JsonObject =
    obj("rows" to rows.flatMap { it.arr("topics").strs() }.groupingBy { it }.eachCount().entries
        .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key }).map { obj("topic" to it.key, "count" to it.value) })

private fun stats(s: JsonObject, viewer: JsonObject?, out: JsonObject): JsonObject {
    val uid = viewer?.str("_id") ?: ""
    out.addProperty("like_count", s.arr("liked_by").size())
    out.addProperty("favorite_count", s.arr("favorited_by").size())
    out.addProperty("download_count", s.long("download_count"))
    out.addProperty("is_liked", uid.isNotEmpty() && s.arr("liked_by").hasStr(uid))
    out.addProperty("is_favorited", uid.isNotEmpty() && s.arr("favorited_by").hasStr(uid))
    return out
}

private fun Router.dialRow(s: JsonObject, viewer: JsonObject?): JsonObject {
    val out = s.without("liked_by", "favorited_by", "reported_by")
    val a = find("users", s.str("author_id"))
    out.add("author", obj("author_id" to s.str("author_id"), "nickname" to (a?.str("nickname") ?: ""), "avatar" to (a?.str("avatar") ?: "")))
    return stats(s, viewer, out)
}

private fun Router.ringtoneRow(s: JsonObject, viewer: JsonObject?): JsonObject {
    val out = s.without("liked_by", "favorited_by", "reported_by", "license_ack_version")
    val a = find("users", s.str("author_id"))
    out.addProperty("author_nickname", a?.str("nickname") ?: "")
    out.addProperty("author_avatar", a?.str("avatar") ?: "")
    out.addProperty("is_owner", viewer != null && viewer.str("_id") == s.str("author_id"))
    return stats(s, viewer, out)
}

private fun images(d: JsonObject): List<JsonObject> = (d.get("images") as? JsonArray)?.objs().orEmpty().map {
    if (it.str("url").isEmpty()) fail(400, "Every image needs a url")
    obj("digit" to it.num("digit"), "file_id" to it.str("file_id"), "url" to it.str("url"), "size" to it.num("size"),
        "cloud_path" to it.str("cloud_path"), "provider" to it.str("provider"))
}

/** Creates a dial share of [uid]; also used when a gift is saved to the cloud. */
internal fun Router.createDial(uid: String, d: JsonObject, isPublic: Boolean): JsonObject {
    val title = d.str("title").trim()
    val key = d.str("archive_key").trim()
    if (title.isEmpty()) fail(400, "A title is required")
    if (key.isEmpty()) fail(400, "archive_key is required")
    val imgs = images(d)
    if (imgs.isEmpty()) fail(400, "At least one image is required")
    if (myDial(uid, key) != null) fail(409, "This archive is already published")
    val t = now()
    val s = obj("_id" to newId(), "author_id" to uid, "archive_key" to key, "title" to title, "description" to d.str("description").trim(),
        "topics" to topics(d), "type" to d.num("type").let { if (it <= 0) 1.0 else it }, "type_text" to "", "is_public" to isPublic,
        "is_deleted" to false, "review_status" to 1, "review_reason" to "", "review_time" to t, "images" to imgs,
        "created_at" to t, "update_time" to t, "download_count" to 0)
    col(DIALS).add(s)
    return s
}

internal fun Router.myDial(uid: String, key: String): JsonObject? =
    col(DIALS).objs().firstOrNull { it.str("author_id") == uid && it.str("archive_key") == key && !it.bool("is_deleted") }

private fun Router.myRingtone(r: Req): JsonObject {
    val s = find(RINGTONES, r.data.str("_id")) ?: fail(404, "Ringtone not found")
    if (s.bool("is_deleted") || s.str("author_id") != r.uid) fail(404, "Ringtone not found")
    return s
}

/** Like, favorite, report, block and download count, the same for dials and ringtones. */
private fun Router.interactions(prefix: String, name: String) {
    fun target(r: Req): JsonObject {
        val s = find(name, r.data.str("share_id"))
        // The viewer's own blocks and hidden shares do not stop these (a blocked author can be blocked again).
        if (s == null || s.bool("is_deleted") || (!visible(s, null) && s.str("author_id") != r.uid)) fail(404, "Share not found")
        return s
    }
    on("$prefix/kh/toggleLike") { r ->
        val s = target(r)
        obj("is_liked" to s.arr("liked_by").toggle(r.uid), "like_count" to s.arr("liked_by").size())
    }
    on("$prefix/kh/toggleFavorite") { r ->
        val s = target(r)
        obj("is_favorited" to s.arr("favorited_by").toggle(r.uid), "favorite_count" to s.arr("favorited_by").size())
    }
    on("$prefix/kh/report") { r ->
        val s = target(r)
        if (s.str("author_id") == r.uid) fail(400, "You cannot report your own share")
        if (!s.arr("reported_by").hasStr(r.uid)) {
            s.arr("reported_by").add(r.uid)
            col("reports").add(obj("_id" to newId(), "kind" to name, "share_id" to s.str("_id"), "uid" to r.uid,
                "reason_type" to r.data.num("reason_type"), "reason_text" to r.data.str("reason_text").trim(), "_add_time" to now()))
        }
        if (s.arr("reported_by").size() >= REPORTS_TO_HIDE && s.num("review_status") == 1.0) {
            s.addProperty("review_status", 2)
            s.addProperty("review_reason", "Reported by several users")
            s.addProperty("review_time", now())
        }
        val hidden = r.me().arr("hidden_shares")
        if (!hidden.hasStr(s.str("_id"))) hidden.add(s.str("_id"))
        obj("msg" to "Reported", "hidden" to true)
    }
    on("$prefix/kh/block") { r ->
        val s = target(r)
        val author = s.str("author_id")
        if (author == r.uid) fail(400, "You cannot block yourself")
        val blocked = r.me().arr("blocked_authors")
        val already = blocked.hasStr(author)
        if (!already) blocked.add(author)
        obj("msg" to "Blocked", "already_blocked" to already)
    }
    on("$prefix/kh/reportDownload") { r ->
        val s = target(r)
        s.addProperty("download_count", s.long("download_count") + 1)
        obj("download_count" to s.long("download_count"))
    }
}

internal fun Router.communityActions() {
    val dial = "client/community/share"
    on("$dial/pub/getList") { r ->
        val v = viewer(r)
        val type = if (r.data.has2("type")) r.data.num("type") else -1.0
        val rows = col(DIALS).objs().filter { visible(it, v) && (type < 0 || it.num("type") == type) }
        pageReply(filterSort(rows, r.data), r.data) { dialRow(it, v) }
    }
    on("$dial/pub/getTopicList") { r ->
        val v = viewer(r)
        val type = if (r.data.has2("type")) r.data.num("type") else -1.0
        topicRows(col(DIALS).objs().filter { visible(it, v) && (type < 0 || it.num("type") == type) })
    }
    on("$dial/kh/create") { r ->
        val s = createDial(r.me().str("_id"), r.data, !r.data.has2("is_public") || r.data.bool("is_public"))
        obj("msg" to "Published", "_id" to s.str("_id"), "post" to dialRow(s, r.user))
    }
    on("$dial/kh/updateByArchiveKey") { r ->
        val s = myDial(r.uid, r.data.str("archive_key").trim()) ?: fail(404, "No published post for this archive")
        val d = r.data
        if (d.has2("title")) s.addProperty("title", d.str("title").trim().ifEmpty { fail(400, "A title is required") })
        if (d.has2("description")) s.addProperty("description", d.str("description").trim())
        if (d.has2("topics")) s.add("topics", j(topics(d)))
        if (d.has2("is_public")) s.addProperty("is_public", d.bool("is_public"))
        images(d).takeIf { it.isNotEmpty() }?.let { s.add("images", j(it)) }
        s.addProperty("update_time", now())
        obj("msg" to "Updated", "updated" to true, "post" to dialRow(s, r.user))
    }
    on("$dial/kh/getByArchiveKey") { r ->
        val s = myDial(r.uid, r.data.str("archive_key").trim())
        if (s == null) obj() else obj("post" to dialRow(s, r.user))
    }
    on("$dial/kh/deleteByArchiveKey") { r ->
        val s = myDial(r.uid, r.data.str("archive_key").trim())
        s?.addProperty("is_deleted", true)
        s?.addProperty("update_time", now())
        obj("deleted" to (s != null))
    }
    on("$dial/kh/getUploadedList") { r ->
        val rows = col(DIALS).objs().filter { it.str("author_id") == r.uid && !it.bool("is_deleted") }.sortedByDescending { it.long("created_at") }
        pageReply(rows, r.data) { dialRow(it, r.user) }
    }
    interactions(dial, DIALS)

    val ring = "client/ringtone/share"
    on("$ring/pub/getList") { r ->
        val v = viewer(r)
        pageReply(filterSort(col(RINGTONES).objs().filter { visible(it, v) }, r.data), r.data) { ringtoneRow(it, v) }
    }
    on("$ring/pub/getTopicList") { r -> topicRows(col(RINGTONES).objs().filter { visible(it, viewer(r)) }) }
    on("$ring/pub/getDetail") { r ->
        val v = viewer(r)
        val s = find(RINGTONES, r.data.str("_id"))
        if (s == null || s.bool("is_deleted") || !(visible(s, v) || (v != null && s.str("author_id") == v.str("_id")))) obj()
        else obj("row" to ringtoneRow(s, v))
    }
    on("$ring/kh/create") { r ->
        val d = r.data
        val title = d.str("title").trim()
        if (title.isEmpty()) fail(400, "A title is required")
        val rttl = d.str("rttl").trim()
        val p = parseRtttl(rttl)
        if (p.error.isNotEmpty()) fail(400, "Invalid RTTTL: ${p.error}")
        val dup = col(RINGTONES).objs().firstOrNull { it.str("author_id") == r.uid && !it.bool("is_deleted") && it.str("rttl") == rttl }
        if (dup != null) return@on obj("msg" to "This ringtone is already shared", "_id" to dup.str("_id"), "duplicated" to true)
        val t = now()
        val s = obj("_id" to newId(), "author_id" to r.uid, "title" to title, "description" to d.str("description").trim(), "topics" to topics(d),
            "rttl" to rttl, "device_name" to d.str("device_name"), "palette" to d.num("palette"), "is_public" to (!d.has2("is_public") || d.bool("is_public")),
            "is_official" to false, "license_ack_version" to d.get("license_ack_version"), "bpm" to p.bpm, "note_count" to p.noteCount,
            "duration_ms" to p.durationMs, "waveform" to p.waveform.joinToString(","), "review_status" to 1, "review_reason" to "",
            "is_deleted" to false, "created_at" to t, "update_time" to t, "download_count" to 0)
        col(RINGTONES).add(s)
        obj("msg" to "Shared", "_id" to s.str("_id"), "duplicated" to false)
    }
    on("$ring/kh/update") { r ->
        val s = myRingtone(r)
        val d = r.data
        if (d.has2("title")) s.addProperty("title", d.str("title").trim().ifEmpty { fail(400, "A title is required") })
        if (d.has2("description")) s.addProperty("description", d.str("description").trim())
        if (d.has2("topics")) s.add("topics", j(topics(d)))
        if (d.has2("is_public")) s.addProperty("is_public", d.bool("is_public"))
        s.addProperty("update_time", now())
        obj("msg" to "Updated", "row" to ringtoneRow(s, r.user))
    }
    // My ringtones (the app's URL_GET_MINE and URL_DELETE; URL_DETAIL is pub/getDetail, which shows the owner's own too).
    on("$ring/kh/getMyList") { r ->
        val rows = col(RINGTONES).objs().filter { it.str("author_id") == r.uid && !it.bool("is_deleted") }.sortedByDescending { it.long("created_at") }
        pageReply(rows, r.data) { ringtoneRow(it, r.user) }
    }
    on("$ring/kh/delete") { r ->
        val s = myRingtone(r)
        s.addProperty("is_deleted", true)
        s.addProperty("update_time", now())
        obj("msg" to "Deleted", "deleted" to true)
    }
    interactions(ring, RINGTONES)
}

class Rtttl(val error: String, val bpm: Int = 0, val noteCount: Int = 0, val durationMs: Long = 0, val waveform: List<Int> = emptyList())

/**
 * Reads RTTTL (`name:d=4,o=5,b=63:8c6,p,...`, or the notes alone): tempo, voiced-note count,
 * length, and a 32-bar waveform (0 for silence, else 10..100 by pitch).
 */
fun parseRtttl(text: String): Rtttl {
    val parts = text.split(":")
    if (parts.size != 3 && parts.size != 1) return Rtttl("invalid")
    var d = 4; var o = 6; var b = 63
    if (parts.size == 3) for (kv in parts[1].split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() }) {
        val v = kv.substringAfter("=", "").toIntOrNull() ?: return Rtttl("invalid")
        when (kv.substringBefore("=")) { "d" -> d = v; "o" -> o = v; "b" -> b = v; else -> return Rtttl("invalid") }
    }
    if (d !in setOf(1, 2, 4, 8, 16, 32) || o !in 3..8 || b !in 1..900) return Rtttl("invalid")
    val re = Regex("^(\\d{1,2})?([a-gp])(#?)(\\.?)(\\d?)(\\.?)$")
    val names = listOf("c", "c#", "d", "d#", "e", "f", "f#", "g", "g#", "a", "a#", "b")
    val notes = ArrayList<Pair<Long, Int>>() // length ms, pitch (-1 = rest)
    for (raw in parts.last().split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() }) {
        val m = re.matchEntire(raw) ?: return Rtttl("invalid")
        val (dur, name, sharp, dot1, oct, dot2) = m.destructured
        val len = dur.toIntOrNull() ?: d
        if (len !in setOf(1, 2, 4, 8, 16, 32)) return Rtttl("invalid")
        var ms = 240000.0 / b / len
        if (dot1.isNotEmpty() || dot2.isNotEmpty()) ms *= 1.5
        val pitch = if (name == "p") -1 else names.indexOf(name + sharp).let { if (it < 0) return Rtttl("invalid") else it } + 12 * ((oct.toIntOrNull() ?: o) - 3)
        notes.add(ms.toLong() to pitch)
    }
    if (notes.size > 256) return Rtttl("too_many_notes")
    val voiced = notes.count { it.second >= 0 }
    if (voiced == 0) return Rtttl("no_voiced_note")
    val total = notes.sumOf { it.first }
    val bars = (0 until 32).map { i ->
        val at = total * (i + 0.5) / 32
        var t = 0L
        val p = notes.firstOrNull { t += it.first; t > at }?.second ?: -1
        if (p < 0) 0 else 10 + minOf(90, p * 90 / 71)
    }
    return Rtttl("", b, voiced, total, bars)
}
