/*
 * The current user's local animation dial archives (in the record store the digit archives use),
 * and the animation dial editor's stored state that an archive is restored into for editing.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts._uO
import io.dcloud.uts.jsString

val DEFAULT_ANIMATION_DIAL_FRAME_RATE: Number = 10
val DEFAULT_ANIMATION_DIAL_QUANT_COLORS: Number = 64
val DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT: String = "gif"

private const val ANIMATION_DIAL_ARCHIVES_KEY = "animation_dial_archives_"
private const val ANIMATION_DIAL_EDITOR_KEY = "animation_dial_editor_state"
private const val ANIMATION_DIAL_CLOCK_DOT_KEY = "animation_dial_clock_dot"

private val animationArchives = LocalDialArchiveStore<AnimationDialArchiveRecord>(ANIMATION_DIAL_ARCHIVES_KEY,
    object : TypeToken<UTSArray<AnimationDialArchiveRecord>>() {}.type, { it.archive_key }, { it.published = true })

fun loadCurrentUserAnimationDialArchiveRecords(): UTSArray<AnimationDialArchiveRecord> = animationArchives.load()

fun appendAnimationDialArchiveRecord(record: AnimationDialArchiveRecord) = animationArchives.append(record)

fun replaceAnimationDialArchiveRecordById(record: AnimationDialArchiveRecord): Boolean = animationArchives.replace(record)

fun getAnimationDialArchiveRecordById(archiveKey: String): AnimationDialArchiveRecord? = animationArchives.get(archiveKey)

fun markAnimationDialArchiveRecordPublished(archiveKey: String): Boolean = animationArchives.markPublished(archiveKey)

fun removeAnimationDialArchiveRecordById(archiveKey: String): Boolean = animationArchives.remove(archiveKey)

/** The file that shows a style: its EMT, else its exported GIF, else its preview or source image. */
fun resolveAnimationDialEntryAssetPath(entry: AnimationDialStyleEntry?): String {
    if (entry == null) return ""
    return listOf(entry.emtPath, entry.exportPath, entry.previewPath, entry.sourcePath).firstOrNull { it.isNotEmpty() } ?: ""
}

/** Puts the editor in [mode] with [entries], [activeStyleId] selected, editing the archive [archiveKey]. */
fun restoreAnimationDialEditorState(mode: String, entries: UTSArray<AnimationDialStyleEntry>, activeStyleId: String, archiveKey: String) {
    setStorageSync(ANIMATION_DIAL_EDITOR_KEY, JSON.stringify(_uO("mode" to mode, "entries" to entries, "activeStyleId" to activeStyleId, "archiveKey" to archiveKey)))
}

/** The editor no longer edits a stored archive (a new one was saved): its archive key is cleared. */
fun clearAnimationDialEditingArchiveId() {
    val state = loadAnimationDialEditorState() ?: return
    state["archiveKey"] = ""
    setStorageSync(ANIMATION_DIAL_EDITOR_KEY, JSON.stringify(state))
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
