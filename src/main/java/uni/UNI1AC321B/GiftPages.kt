package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setInterval
import io.dcloud.uts.wrapUTSPromise
import java.text.SimpleDateFormat
import java.util.Locale

// The gift pages' own helpers: the list requests, display texts, the preview cells (a clock's
// digits with a blinking colon, album screens, .emt playback per group or card), the picker's
// cards built from dial shares and the hand-off of a picked group to gift-create.

/** A MAC the gift service can target ("AA:BB:CC:DD:EE:FF" in any notation). */
fun isGiftTargetMac(mac: String): Boolean = normalizeGiftMac__1(mac).isNotEmpty()

/** A device code as shown: a MAC upper-case with colons, a tag code trimmed and upper-cased. */
val formatDeviceInput = fun(raw: String): String = normalizeGiftMac__1(raw).ifEmpty { raw.trim().uppercase() }

/** A MAC, or a tag code of 6 to 32 letters, digits, "-" or "_". */
fun isDeviceInputValid(code: String): Boolean =
    isGiftTargetMac(code) || Regex("^[A-Za-z0-9_-]{6,32}$").matches(code.trim())

val giftCategoryLabel = fun(category: String): String = when (category) {
    GIFT_CATEGORY_CLOCK -> "时钟表盘"
    GIFT_CATEGORY_ALBUM -> "相册表盘"
    GIFT_CATEGORY_BOOT -> "开机动画"
    GIFT_CATEGORY_SHUTDOWN -> "关机动画"
    else -> category
}

/** The labels of a comma-separated category list, joined with "、". */
fun giftCategoryTextOf(raw: String): String =
    raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString("、") { giftCategoryLabel(it) }

/** Boot and shutdown animations have no slot on the clock. */
val giftCategoryIsFlat = fun(category: String): Boolean = category == GIFT_CATEGORY_BOOT || category == GIFT_CATEGORY_SHUTDOWN

/** The kind of content a category draws from: dials for clock and album, animations otherwise. */
val giftSourceCategoryOf = fun(category: String): String = if (giftCategoryIsFlat(category)) "animation" else category

/** 0 pending, 1 received, 2 revoked. */
val giftStateText = fun(state: Number): String = when (state.toInt()) {
    0 -> "待接收"
    1 -> "已接收"
    2 -> "已撤回"
    else -> "已失效"
}

fun formatGiftBytes(bytes: Number): String {
    val b = bytes.toDouble()
    return when {
        b < 1024 -> "${b.toLong()} B"
        b < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", b / 1024)
        else -> String.format(Locale.US, "%.1f MB", b / 1024 / 1024)
    }
}
fun formatGiftSize(bytes: Number): String = formatGiftBytes(bytes)

/** "刚刚", "N 分钟前", "N 小时前", "N 天前" (under a week), else the date; 0 gives "". */
val formatRelativeTime = fun(ts: Number, now: Number): String {
    if (ts.toDouble() <= 0) return ""
    val s = ((now.toDouble() - ts.toDouble()) / 1000).toLong().coerceAtLeast(0)
    return when {
        s < 60 -> "刚刚"
        s < 3600 -> "${s / 60} 分钟前"
        s < 86400 -> "${s / 3600} 小时前"
        s < 7 * 86400 -> "${s / 86400} 天前"
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date(ts.toLong()))
    }
}

// ---- requests ----

fun listGifts(page: Number, size: Number): UTSPromise<UTSArray<GiftItem>> = wrapUTSPromise { fetchGiftList(page, size).items }

fun listReceivedGifts(mac: String): UTSPromise<UTSArray<ReceivedGiftItem>> =
    wrapUTSPromise { await(fetchReceivedGiftList(_uA(mac), 1, 50)).items }

fun saveGiftToCloud(id: String, role: String, mac: String): UTSPromise<GiftSaveCloudResult> = wrapUTSPromise { saveGiftToCloudStep(id, role, mac) }

/** A gift detail's groups: [{category, slot, files[{screen, path, url, size}]}]; a missing slot is read from the device path. */
fun parseGiftGroups(o: UTSJSONObject): UTSArray<GiftGroupEntry> {
    val out = UTSArray<GiftGroupEntry>()
    (o["groups"] as? UTSArray<*>)?.forEach { g ->
        val go = g as? UTSJSONObject ?: return@forEach
        val files = UTSArray<GiftFileEntry>()
        (go["files"] as? UTSArray<*>)?.forEach { f ->
            val fo = f as? UTSJSONObject ?: return@forEach
            files.push(GiftFileEntry(giftNum(fo, "screen"), giftStr(fo, "path"), giftStr(fo, "url"), giftNum(fo, "size")))
        }
        val category = giftStr(go, "category")
        val slot: Number = if (go["slot"] is Number) giftNum(go, "slot") else if (giftCategoryIsFlat(category)) -1
            else files.firstOrNull()?.path?.split("/")?.getOrNull(2)?.toIntOrNull() ?: 0
        out.push(GiftGroupEntry(category, slot, files))
    }
    return out
}

fun uploadGiftGroup(draft: GiftDraftGroup, slot: Number, onProgress: ((progress: GiftUploadProgress) -> Unit)?): UTSPromise<GiftGroupPayload> =
    wrapUTSPromise { UploadGiftGroupCoroutine(slot, draft, onProgress).invoke() }

// ---- preview cells ----

val defaultWeatherPath = "/static/weather/100.png"

/** Which gift group or picker card plays its .emt cells, and the colon's blink phase. */
private val giftPlayingKey = ref("")
private val giftBlinkOn = ref(true)
private var giftBlinkTimer: Number? = null

val giftIsPlaying = fun(key: String): Boolean = key.isNotEmpty() && giftPlayingKey.value == key
fun toggleGiftPlay(key: String) { giftPlayingKey.value = if (giftPlayingKey.value == key) "" else key }
fun clearGiftPlay() { giftPlayingKey.value = "" }
fun startGiftBlink() {
    if (giftBlinkTimer != null) return
    giftBlinkTimer = setInterval({ giftBlinkOn.value = !giftBlinkOn.value }, 500)
}
fun stopGiftBlink() {
    giftBlinkTimer?.let { clearInterval(it) }
    giftBlinkTimer = null
    giftBlinkOn.value = true
}

private fun showsAlt(cell: GiftPreviewCell) = !giftBlinkOn.value && cell.altPath.isNotEmpty()
val giftCellPath = fun(cell: GiftPreviewCell): String = if (showsAlt(cell)) cell.altPath else cell.path
val giftCellIsEmt = fun(cell: GiftPreviewCell): Boolean = if (showsAlt(cell)) cell.altIsEmt else cell.isEmt
val giftCellLabel = fun(cell: GiftPreviewCell): String = if (showsAlt(cell)) cell.altLabel else cell.label
val giftCellPlayPath = fun(cell: GiftPreviewCell): String = cell.playPath

private fun isEmtPath(path: String) = path.split("?")[0].lowercase().endsWith(".emt")

/**
 * A clock face showing "12:34" and the weather: four digit cells, the colon (blinking to the
 * space image) and the weather icon. [playPaths] maps an image path to the .emt that plays it.
 */
fun buildClockCells(sources: ClockImageSources, playPaths: Map<String, String>): UTSArray<GiftPreviewCell> {
    val out = UTSArray<GiftPreviewCell>()
    fun cell(key: String, label: String, path: String, alt: String = "", altLabel: String = "") {
        val play = playPaths.get(path) ?: (if (isEmtPath(path)) path else "")
        out.push(GiftPreviewCell(key, label, path, alt, altLabel, isEmtPath(path), isEmtPath(alt), play))
    }
    listOf(1, 2).forEach { cell("d$it", "$it", sources.digitPaths.getOrNull(it) ?: "") }
    cell("colon", ":", sources.colonPath, sources.spacePath, " ")
    listOf(3, 4).forEach { cell("d$it", "$it", sources.digitPaths.getOrNull(it) ?: "") }
    cell("weather", "", sources.weatherPath)
    return out
}

// ---- the gift picker ----

/** The picker's target slot kind: clock, album, boot or shutdown (clock for anything else). */
fun normalizeGiftPickTarget(raw: String): String =
    raw.trim().lowercase().takeIf { it in listOf(GIFT_CATEGORY_CLOCK, GIFT_CATEGORY_ALBUM, GIFT_CATEGORY_BOOT, GIFT_CATEGORY_SHUTDOWN) } ?: GIFT_CATEGORY_CLOCK

private fun extOfUrl(url: String, fallback: String): String =
    url.split("?")[0].split("#")[0].substringAfterLast('/').substringAfterLast('.', "").lowercase().ifEmpty { fallback }

/** A dial share as a gift group for [target]: clock shares for the clock, album shares for the album; none else. */
val buildGiftDraftFromShareItem = fun(item: DialShareListItem, target: String): GiftDraftGroup? {
    val wanted = when (target) {
        GIFT_CATEGORY_CLOCK -> DIAL_SHARE_TYPE_CLOCK
        GIFT_CATEGORY_ALBUM -> DIAL_SHARE_TYPE_ALBUM
        else -> return null
    }
    val type = if (item.type.toDouble() <= 0) DIAL_SHARE_TYPE_CLOCK else item.type
    if (type.toInt() != wanted.toInt()) return null
    val files = UTSArray<GiftDraftFile>()
    var bytes = 0.0
    item.images.forEach { im ->
        if (im.url.isEmpty()) return@forEach
        files.push(GiftDraftFile(im.digit, resolveDialScreenTargetName(im.digit), extOfUrl(im.url, "png"), "", im.url, im.size))
        bytes += im.size.toDouble()
    }
    if (files.isEmpty()) return null
    return GiftDraftGroup(target, item.archive_key.ifEmpty { item._id }, item.title, files, bytes)
}

/** The preview of a dial share: its clock face, or its first album screens. */
val buildPickCellsFromShareItem = fun(item: DialShareListItem): UTSArray<GiftPreviewCell> {
    if (item.type.toInt() == DIAL_SHARE_TYPE_ALBUM.toInt()) {
        val out = UTSArray<GiftPreviewCell>()
        item.images.take(4).forEachIndexed { i, im ->
            val emt = isEmtPath(im.url)
            out.push(GiftPreviewCell("a-$i", im.digit.toString(), if (emt) "" else im.url, "", "", emt, false, if (emt) im.url else ""))
        }
        return out
    }
    val digits = _uA("", "", "", "", "", "", "", "", "", "")
    var colon = ""
    var space = ""
    item.images.forEach { im ->
        when (val d = im.digit.toInt()) {
            in 0..9 -> digits[d] = im.url
            10 -> colon = im.url
            11 -> space = im.url
        }
    }
    return buildClockCells(ClockImageSources(digits, colon, space, defaultWeatherPath), Map())
}

val buildMetaText = fun(draft: GiftDraftGroup): String = "" + draft.files.length + t("gift.fileUnit") + " · " + formatGiftBytes(draft.bytes)

/** Local archives offered on the picker's mine tab: the digit archives of the target's kind, with their local files (the uploaded ones are appended by the page). */
fun buildMyGiftPickCards(now: Number, target: String): UTSArray<GiftPickCard> {
    val cards = UTSArray<GiftPickCard>()
    if (target != GIFT_CATEGORY_CLOCK && target != GIFT_CATEGORY_ALBUM) return cards
    for (record in loadCurrentUserDialDigitArchiveRecords()) {
        if ((record.dial_mode == "album") != (target == GIFT_CATEGORY_ALBUM)) continue
        val files = UTSArray<GiftDraftFile>()
        var bytes = 0.0
        val digits = _uA("", "", "", "", "", "", "", "", "", "")
        record.images.forEachIndexed { i, e ->
            val file = java.io.File(normalizeLocalPath(e.path))
            if (e.path.isEmpty() || !file.isFile) return@forEachIndexed
            val digit = e.id.removePrefix("digit-").toIntOrNull() ?: i
            val size = e.size ?: file.length()
            files.push(GiftDraftFile(digit, resolveDialScreenTargetName(digit), extOfUrl(e.path, "png"), e.path, "", size))
            bytes += size.toDouble()
            if (digit in 0..9) digits[digit] = e.path
        }
        if (files.isEmpty()) continue
        val draft = GiftDraftGroup(target, record.archive_key, record.title, files, bytes)
        val slots = if (target == GIFT_CATEGORY_CLOCK) buildClockCells(ClockImageSources(digits, "", "", defaultWeatherPath), Map())
            else UTSArray<GiftPreviewCell>().also { out -> files.take(4).forEachIndexed { i, f -> out.push(GiftPreviewCell("a-$i", f.screen.toString(), f.localPath, "", "", false, false, "")) } }
        cards.push(GiftPickCard(draft.cardId, record.title.ifEmpty { t("gift.untitledDial") }, giftSourceCategoryOf(target), target, giftCategoryLabel(target), t("gift.pickMine"), buildMetaText(draft), slots, draft))
    }
    return cards
}

fun fetchCommunityGiftPickCards(page: Number, size: Number, now: Number, target: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise { fetchCommunityGiftPickCardsCore(page, size, target, now) }

/** The group picked last, until gift-create takes it. */
private var giftPickSelection: GiftPickSelection? = null
fun setGiftPickSelection(selection: GiftPickSelection) { giftPickSelection = selection }
fun takeGiftPickSelection(): GiftPickSelection? = giftPickSelection.also { giftPickSelection = null }
