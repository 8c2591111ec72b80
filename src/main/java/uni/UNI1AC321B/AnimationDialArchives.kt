/*
 * The current user's local animation dial archives, and the animation dial editor's stored state
 * that an archive is restored into for editing.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.jsString

val DEFAULT_ANIMATION_DIAL_FRAME_RATE: Number = 10
val DEFAULT_ANIMATION_DIAL_QUANT_COLORS: Number = 64
val DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT: String = "gif"

private const val ANIMATION_DIAL_ARCHIVES_KEY = "animation_dial_archives_"
private const val ANIMATION_DIAL_EDITOR_KEY = "animation_dial_editor_state"
private const val ANIMATION_DIAL_CLOCK_DOT_KEY = "animation_dial_clock_dot"

private fun animationArchivesKey(): String = ANIMATION_DIAL_ARCHIVES_KEY + resolveUid().ifEmpty { "guest" }

fun loadCurrentUserAnimationDialArchiveRecords(): UTSArray<AnimationDialArchiveRecord> {
    val text = getStorageSync(animationArchivesKey())?.let { jsString(it) } ?: ""
    if (text.isEmpty()) return UTSArray()
    return try { JSON.parse<UTSArray<AnimationDialArchiveRecord>>(text) ?: UTSArray() } catch (e: Exception) { UTSArray() }
}

private fun saveAnimationDialArchiveRecords(records: UTSArray<AnimationDialArchiveRecord>) =
    setStorageSync(animationArchivesKey(), JSON.stringify(records))

fun appendAnimationDialArchiveRecord(record: AnimationDialArchiveRecord) {
    val records = loadCurrentUserAnimationDialArchiveRecords()
    records.unshift(record)
    saveAnimationDialArchiveRecords(records)
}

fun replaceAnimationDialArchiveRecordById(record: AnimationDialArchiveRecord): Boolean {
    val records = loadCurrentUserAnimationDialArchiveRecords()
    val index = records.indexOfFirst { it.archive_key == record.archive_key }
    if (index < 0) return false
    records[index] = record
    saveAnimationDialArchiveRecords(records)
    return true
}

fun getAnimationDialArchiveRecordById(archiveKey: String): AnimationDialArchiveRecord? =
    if (archiveKey.isEmpty()) null else loadCurrentUserAnimationDialArchiveRecords().firstOrNull { it.archive_key == archiveKey }

fun markAnimationDialArchiveRecordPublished(archiveKey: String): Boolean {
    val record = getAnimationDialArchiveRecordById(archiveKey) ?: return false
    record.published = true
    return replaceAnimationDialArchiveRecordById(record)
}

fun removeAnimationDialArchiveRecordById(archiveKey: String): Boolean {
    val records = loadCurrentUserAnimationDialArchiveRecords()
    val kept = UTSArray<AnimationDialArchiveRecord>()
    for (r in records) if (r.archive_key != archiveKey) kept.push(r)
    if (kept.length == records.length) return false
    saveAnimationDialArchiveRecords(kept)
    return true
}

/** The file that shows a style: its EMT, else its exported GIF, else its preview or source image. */
fun resolveAnimationDialEntryAssetPath(entry: AnimationDialStyleEntry?): String {
    if (entry == null) return ""
    return listOf(entry.emtPath, entry.exportPath, entry.previewPath, entry.sourcePath).firstOrNull { it.isNotEmpty() } ?: ""
}

/** Puts the editor in [mode] with [entries], [activeStyleId] selected, editing the archive [archiveKey]. */
fun restoreAnimationDialEditorState(mode: String, entries: UTSArray<AnimationDialStyleEntry>, activeStyleId: String, archiveKey: String) {
    setStorageSync(ANIMATION_DIAL_EDITOR_KEY, JSON.stringify(_uO("mode" to mode, "entries" to entries, "activeStyleId" to activeStyleId, "archiveKey" to archiveKey)))
}

fun loadAnimationDialEditorState(): UTSJSONObject? =
    getStorageSync(ANIMATION_DIAL_EDITOR_KEY)?.let { JSON.parseObject(JSON.parse(jsString(it))) }

/** The clock-dot settings (custom colon, blink) saved in the archive's manifest, for the editor. */
fun restoreAnimationDialClockDotConfigFromManifest(archiveKey: String) {
    val manifest = loadLocalArchiveManifestRecord(archiveKey)
    setStorageSync(ANIMATION_DIAL_CLOCK_DOT_KEY, JSON.stringify(_uO("custom" to (manifest?.custom_clock_dot == true),
        "blink" to (manifest?.clock_dot_blink == true), "colonImagePath" to (manifest?.colon_image_path ?: ""),
        "spaceImagePath" to (manifest?.space_image_path ?: ""))))
}
