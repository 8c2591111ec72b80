// Stands in for the app's uniCloud backend (router cloud function): device gifts
// (client/device-gift/kh/...), sent by one user to a clock by its MAC or tag code.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private const val GIFTS = "gifts"
const val GIFT_PENDING = 0
const val GIFT_DELIVERED = 1
const val GIFT_REVOKED = 2

/** "AABBCCDDEEFF" for any spelling of a MAC, "" for anything else. */
fun macKey(s: String): String = s.uppercase().filter { it.isLetterOrDigit() }.takeIf { Regex("^[0-9A-F]{12}$").matches(it) } ?: ""

private fun macText(key: String) = key.chunked(2).joinToString(":")

/** The gift's slot is the numeric folder in its files' device paths ("/clock/3/0.png"), else -1. */
private fun slotOf(group: JsonObject): Int =
    group.arr("files").objs().firstNotNullOfOrNull { it.str("path").trim('/').split("/").getOrNull(1)?.takeIf { s -> s.all(Char::isDigit) && s.isNotEmpty() }?.toInt() } ?: -1

private fun categoryText(g: JsonObject) = g.arr("groups").objs().map { it.str("category") }.distinct().joinToString(",")

private fun Router.device(code: String): JsonObject? {
    val key = macKey(code)
    return col("devices").objs().firstOrNull { if (key.isNotEmpty()) macKey(it.str("mac")) == key else it.str("tag_code").equals(code.trim(), true) && code.isNotBlank() }
}

/** The newest pending gift for [mac] (any spelling), or the pending one with [id] when given; null when none. */
private fun Router.pendingGift(mac: String, id: String? = null): JsonObject? = macKey(mac).let { key ->
    col(GIFTS).objs().filter { key.isNotEmpty() && macKey(it.str("mac")) == key && it.num("state") == GIFT_PENDING.toDouble() && (id == null || it.str("_id") == id) }
        .maxByOrNull { it.long("_add_time") }
}

/** The gift waiting for the clock [mac] (for the clock stand-in): its id and its files as {url, path} items, or null. */
fun Router.pendingGiftFiles(mac: String, id: String? = null): Pair<String, List<Map<String, Any?>>>? = synchronized(this) {
    val g = pendingGift(mac, id) ?: return null
    g.str("_id") to g.arr("groups").objs().flatMap { it.arr("files").objs() }.map { mapOf("url" to it.str("url"), "path" to it.str("path")) }
}

/** Marks a pending gift as received by its clock (for the clock stand-in); false if it was not pending. */
fun Router.markGiftDelivered(id: String): Boolean = synchronized(this) {
    val g = find(GIFTS, id)?.takeIf { it.num("state") == GIFT_PENDING.toDouble() } ?: return false
    g.addProperty("state", GIFT_DELIVERED)
    g.addProperty("delivered_at", now())
    save()
    true
}

private fun giftRow(g: JsonObject) = obj("_id" to g.str("_id"), "code" to g.str("code"), "mac" to g.str("mac"), "title" to g.str("title"),
    "note" to g.str("note"), "ver" to g.long("ver"), "file_count" to g.long("file_count"), "total_bytes" to g.long("total_bytes"),
    "state" to g.long("state"), "group_count" to g.arr("groups").size(), "category_text" to categoryText(g),
    "_add_time" to g.long("_add_time"), "delivered_at" to g.long("delivered_at"))

/** The gift, if the user sent it or names its clock's MAC. */
private fun Router.giftFor(r: Req): JsonObject {
    val g = find(GIFTS, r.data.str("_id")) ?: fail(404, "Gift not found")
    val mac = macKey(r.data.str("mac"))
    if (g.str("author_id") != r.uid && (mac.isEmpty() || mac != macKey(g.str("mac")))) fail(403, "This gift is not yours")
    return g
}

internal fun Router.giftActions() {
    val p = "client/device-gift/kh"
    on("$p/deviceInfo") { r ->
        val code = r.data.str("code").trim()
        val key = macKey(code)
        val dev = device(code)
        val out = obj("exists" to (key.isNotEmpty() || (dev != null && dev.num("tag_state") == 1.0 && macKey(dev.str("mac")).isNotEmpty())),
            "inputType" to if (key.isNotEmpty()) "mac" else "tag", "tagCode" to (dev?.str("tag_code") ?: ""),
            "deviceName" to (dev?.str("device_name") ?: ""), "productName" to (dev?.str("product_name") ?: ""),
            "deviceStatus" to (dev?.num("status") ?: 0.0), "terminalType" to (dev?.str("terminal_type") ?: ""))
        if (key.isEmpty() && dev != null) out.addProperty("tagState", dev.long("tag_state"))
        obj("data" to out)
    }
    on("$p/create") { r ->
        val d = r.data
        val code = d.str("code").trim()
        val mac = macKey(code).ifEmpty { device(code)?.takeIf { it.num("tag_state") == 1.0 }?.let { macKey(it.str("mac")) } ?: "" }
        if (mac.isEmpty()) fail(404, "No device found for this code")
        val title = d.str("title").trim()
        if (title.isEmpty()) fail(400, "A title is required")
        val groups = (d.get("groups") as? JsonArray)?.objs().orEmpty().map { gr ->
            val files = gr.arr("files").objs().map {
                if (it.str("url").isEmpty() || it.num("size") <= 0) fail(400, "Every file needs a url and a size")
                obj("screen" to it.num("screen"), "path" to it.str("path"), "url" to it.str("url"), "size" to it.num("size"))
            }
            if (gr.str("category").isEmpty() || files.isEmpty()) fail(400, "Every group needs a category and files")
            obj("category" to gr.str("category"), "files" to files)
        }
        if (groups.isEmpty()) fail(400, "A gift needs content")
        groups.forEach { it.addProperty("slot", slotOf(it)) }
        val files = groups.flatMap { it.arr("files").objs() }
        val g = obj("_id" to newId(), "author_id" to r.uid, "code" to code, "mac" to macText(mac), "title" to title, "note" to d.str("note").trim(),
            "ver" to col(GIFTS).objs().count { macKey(it.str("mac")) == mac } + 1, "file_count" to files.size,
            "total_bytes" to files.sumOf { it.long("size") }, "groups" to groups, "state" to GIFT_PENDING,
            "_add_time" to now(), "delivered_at" to 0, "author_removed" to false, "hidden_by" to JsonArray())
        col(GIFTS).add(g)
        obj("msg" to "Gift created", "data" to obj("_id" to g.str("_id"), "code" to code, "ver" to g.long("ver"),
            "file_count" to g.long("file_count"), "total_bytes" to g.long("total_bytes")))
    }
    on("$p/pending") { r ->
        val mac = macKey(r.data.str("mac"))
        val g = pendingGift(mac)
        obj("data" to if (g == null) obj("hasGift" to false, "mac" to if (mac.isEmpty()) "" else macText(mac)) else obj(
            "hasGift" to true, "id" to g.str("_id"), "mac" to g.str("mac"), "ver" to g.long("ver"), "title" to g.str("title"), "note" to g.str("note"),
            "totalBytes" to g.long("total_bytes"), "fileCount" to g.long("file_count"), "groupCount" to g.arr("groups").size(),
            "categoryText" to categoryText(g), "createdAt" to g.long("_add_time")))
    }
    on("$p/getList") { r ->
        val rows = col(GIFTS).objs().filter { it.str("author_id") == r.uid && !it.bool("author_removed") }.sortedByDescending { it.long("_add_time") }
        pageReply(rows, r.data, ::giftRow)
    }
    on("$p/receivedList") { r ->
        val macs = (r.data.get("macs") as? JsonArray)?.strs().orEmpty().map(::macKey).filter { it.isNotEmpty() }.toSet()
        val rows = col(GIFTS).objs().filter { macKey(it.str("mac")) in macs && it.num("state") != GIFT_REVOKED.toDouble() && !it.arr("hidden_by").hasStr(r.uid) }
            .sortedByDescending { it.long("_add_time") }
        val (part, total) = page(rows, r.data)
        val size = r.data.num("pageSize").toInt().let { if (it <= 0) 20 else minOf(it, 100) }
        obj("rows" to part.map(::giftRow), "total" to total, "hasMore" to (maxOf(1, r.data.num("pageIndex").toInt()) * size < total))
    }
    on("$p/getDetail") { r ->
        val g = giftFor(r)
        val out = giftRow(g)
        out.add("groups", g.arr("groups").deepCopy())
        obj("data" to out)
    }
    on("$p/saveToCloud") { r ->
        val g = giftFor(r)
        var created = 0; var skipped = 0; var unsupported = 0
        g.arr("groups").objs().forEachIndexed { i, gr ->
            val type = when (gr.str("category")) { "clock" -> 1; "album" -> 2; else -> 0 }
            val key = "gift-${g.str("_id")}-$i"
            when {
                type == 0 -> unsupported++
                myDial(r.uid, key) != null -> skipped++
                else -> {
                    val images = gr.arr("files").objs().map {
                        obj("digit" to it.num("screen"), "file_id" to it.str("url"), "url" to it.str("url"), "size" to it.num("size"),
                            "cloud_path" to it.str("path"), "provider" to "extStorage")
                    }
                    createDial(r.uid, obj("title" to g.str("title") + if (g.arr("groups").size() > 1) " ${i + 1}" else "",
                        "description" to g.str("note"), "archive_key" to key, "type" to type, "images" to images), false)
                    created++
                }
            }
        }
        obj("data" to obj("created" to created, "skipped" to skipped, "unsupported" to unsupported))
    }
    on("$p/remove") { r ->
        val g = giftFor(r)
        var revoked = false
        if (g.str("author_id") == r.uid) {
            if (g.num("state") == GIFT_PENDING.toDouble()) { g.addProperty("state", GIFT_REVOKED); revoked = true }
            g.addProperty("author_removed", true)
        } else if (!g.arr("hidden_by").hasStr(r.uid)) g.arr("hidden_by").add(r.uid)
        obj("msg" to "Removed", "data" to obj("revoked" to revoked))
    }
    on("$p/revoke") { r ->
        val g = find(GIFTS, r.data.str("_id"))
        if (g == null || g.str("author_id") != r.uid) fail(404, "Gift not found")
        if (g.num("state") != GIFT_PENDING.toDouble()) fail(409, "Only a pending gift can be revoked")
        g.addProperty("state", GIFT_REVOKED)
        obj("msg" to "Gift revoked")
    }
}
