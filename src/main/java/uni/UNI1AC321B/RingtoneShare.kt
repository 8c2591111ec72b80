package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// The ringtone community's own helpers: the list and topic requests, the card JSON, the clock
// (play, stop, install a shared melody into its buzzer library), the edit and publish drafts and
// the small display helpers of the ringtone card and wave.

fun t__5(key: String): String = t(key)
val translate = fun(key: String): String = t(key)
val translateGift = fun(key: String): String = t(key)

fun getObject(o: UTSJSONObject?, key: String): UTSJSONObject? = getObjectValue(o, key)

open class SortChip__1(open var key: String, open var text: String)

fun fetchRingtoneList(pageIndex: Number, pageSize: Number, topic: String, keyword: String, sort: String): UTSPromise<RingtoneListResult> =
    wrapUTSPromise { fetchRingtoneListBody(pageIndex, pageSize, topic, keyword, sort) }

fun fetchRingtoneTopicList(): UTSPromise<UTSArray<RingtoneTopicItem>> = wrapUTSPromise { fetchRingtoneTopicListBody() }

fun toggleRingtoneFavorite(shareId: String): UTSPromise<RingtoneFavoriteResult> = wrapUTSPromise { toggleRingtoneFavoriteRequest(shareId) }

fun updateRingtoneShare(id: String, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean): UTSPromise<UTSJSONObject> =
    wrapUTSPromise { updateRingtoneShareRequest(id, title, description, topics, isPublic) }

/** A community item as the ringtone card's JSON (snake_case keys; `duration` in seconds, as the page's preview reads it). */
fun toRingtoneCardJson(item: RingtoneShareItem): UTSJSONObject = _uO(
    "_id" to item._id, "title" to item.title, "description" to item.description, "topics" to item.topics,
    "waveform" to item.waveform, "palette" to item.palette, "bpm" to item.bpm, "note_count" to item.noteCount,
    "duration_ms" to item.durationMs, "duration" to item.durationMs.toDouble() / 1000, "device_name" to item.deviceName, "review_status" to item.reviewStatus,
    "review_reason" to item.reviewReason, "is_public" to item.isPublic, "is_official" to item.isOfficial,
    "like_count" to item.likeCount, "favorite_count" to item.favoriteCount, "download_count" to item.downloadCount,
    "author_id" to item.authorId, "author_nickname" to item.authorNickname, "author_avatar" to item.authorAvatar,
    "created_at" to item.createdAt, "is_liked" to item.isLiked, "is_favorited" to item.isFavorited, "is_owner" to item.isOwner, "rttl" to item.rttl
)

// ---- the clock ----

/** The clock a shared melody plays on or installs to: the current skill device. */
fun resolveRingtoneDevice(): StoredDeviceContext? = getCurrentSkillDevice()

fun playRingtoneOnDevice(device: StoredDeviceContext?, rttl: String): UTSPromise<UTSJSONObject> = wrapUTSPromise { playRingtoneOnDeviceBody(device, rttl) }
/** Plays a resolved payload ({rttl, device_name}) on the current clock. */
suspend fun playRingtoneOnDevice(payload: Any): UTSJSONObject {
    val device = resolveRingtoneDevice() ?: throw io.dcloud.uts.UTSError("no device")
    return playRingtoneOnDeviceBody(device, getStringValue(payload, "rttl"))
}
fun stopRingtoneOnDevice(device: StoredDeviceContext): UTSPromise<UTSJSONObject?> = wrapUTSPromise { stopRingtoneOnDeviceRequest(device) }

/** A melody preview on one clock. */
open class MelodySession(val device: StoredDeviceContext) {
    suspend fun stop() { await(stopDeviceBuzzerCloud(device)) }
    fun dispose() {}
}

const val OUTCOME_NO_DEVICE = "noDevice"
const val OUTCOME_INVALID_RTTL = "invalidRttl"
const val OUTCOME_READ_FAILED = "readFailed"
const val OUTCOME_LIBRARY_FULL = "libraryFull"
const val OUTCOME_WRITE_FAILED = "writeFailed"
const val OUTCOME_PENDING = "pendingConfirm"

fun buildOutcome(errorKey: String): RingtoneInstallOutcome = RingtoneInstallOutcome(false, "", "", false, false, errorKey)

/** A buzzer pattern name from [raw]: lower-case letters, digits and "_", at most 24, else [fallback]. */
fun sanitizeName(raw: String, fallback: String): String {
    val s = raw.trim().lowercase().replace(Regex("[^a-z0-9_]+"), "_").trim('_').take(24)
    return if (s.isEmpty() || isBuiltinBuzzerPattern(s)) fallback else s
}

fun readExistingContent(snapshot: BuzzerPatternSnapshot, name: String): String? = snapshot.map?.get(name) as? String

/** [deviceName] sanitised; when taken, a suffix from the share id keeps it apart. */
fun resolveTargetName(deviceName: String, shareId: String, snapshot: BuzzerPatternSnapshot): String {
    val base = sanitizeName(deviceName, "ring")
    if (snapshot.names.indexOf(base) < 0) return base
    val suffix = shareId.filter { it.isLetterOrDigit() }.takeLast(6).lowercase()
    var name = (base.take(17) + "_" + suffix).trimEnd('_')
    var n = 2
    while (snapshot.names.indexOf(name) >= 0) name = base.take(17) + "_" + (n++)
    return name
}

/** Reads the library back (the cloud once more after a wait): true when [name] is there; a failed read is a miss. */
fun verifyInstalled(device: StoredDeviceContext, name: String, channel: String): UTSPromise<Boolean> = wrapUTSPromise {
    try { verifyInstalledLoop(channel, device, name) } catch (e: Throwable) { false }
}

fun delay(ms: Number): UTSPromise<Unit> = sleep(ms)

fun containsName(names: UTSArray<String>, name: String): Boolean = names.indexOf(name) >= 0

fun installRingtoneToDevice(device: StoredDeviceContext?, shareId: String, rttl: String, deviceName: String): UTSPromise<RingtoneInstallOutcome> =
    wrapUTSPromise { installRingtoneToDeviceBody(device, rttl, deviceName, shareId) }

// ---- display ----

/** The palette colours a shared melody picks from (index stored as `palette`). */
val RINGTONE_PALETTES: UTSArray<String> = _uA("#1D9E75", "#378ADD", "#D85A30", "#D4537E", "#7F77DD", "#BA7517")
/** The licence terms version the publisher ticks. */
val RINGTONE_LICENSE_ACK_VERSION: Number = 1

fun resolveRingtonePaletteColor(palette: Number): String {
    val i = palette.toInt()
    return RINGTONE_PALETTES[if (i in 0 until RINGTONE_PALETTES.size) i else 0]
}

/** "m:ss" of a duration in ms; 0 or less gives "0:00". */
fun formatRingtoneDuration(ms: Number): String {
    val s = if (ms.toDouble() > 0) Math.round(ms.toDouble() / 1000).toInt() else 0
    return "${s / 60}:${(s % 60).toString().padStart(2, '0')}"
}

/** A waveform text ("10,40,0,...") as amplitudes 0..100. */
fun decodeWaveform(text: String): UTSArray<Number> {
    val out = UTSArray<Number>()
    text.split(',').forEach { p -> p.trim().toDoubleOrNull()?.let { out.push(it.coerceIn(0.0, 100.0)) } }
    return out
}

/** [values] stretched or squeezed to [count] samples (the highest of each span); empty stays zeros. */
fun resampleWaveform(values: UTSArray<Number>, count: Number): UTSArray<Number> {
    val n = count.toInt()
    val out = UTSArray<Number>()
    for (i in 0 until n) {
        if (values.isEmpty()) { out.push(0); continue }
        val from = i * values.size / n
        val to = maxOf(from + 1, (i + 1) * values.size / n)
        out.push((from until to).maxOf { values[it].toDouble() })
    }
    return out
}

// ---- drafts handed from one page to the next ----

private const val RINGTONE_PUBLISH_DRAFT_KEY = "ringtone_publish_draft"

fun writeRingtonePublishDraft(rttl: String, deviceName: String) =
    setStorageSync(RINGTONE_PUBLISH_DRAFT_KEY, _uO("rttl" to rttl, "deviceName" to deviceName))

fun readRingtonePublishDraft(): RingtonePublishDraft? {
    val o = getStorageSync(RINGTONE_PUBLISH_DRAFT_KEY) as? UTSJSONObject ?: return null
    val rttl = getStringValue(o, "rttl")
    return if (rttl.isEmpty()) null else RingtonePublishDraft(rttl, getStringValue(o, "deviceName"))
}

fun clearRingtonePublishDraft() = removeStorageSync(RINGTONE_PUBLISH_DRAFT_KEY)

