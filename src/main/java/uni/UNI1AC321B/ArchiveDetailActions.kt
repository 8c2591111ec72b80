/*
 * The dial archive detail page's "continue editing" and "show an animation archive" as functions
 * of the page state they read and write, for the page's two captured-state wrappers
 * (ArchiveDetailActionLambda, ArchiveRecordLambda).
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.encodeURIComponent
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST")
private fun Ref<*>.put(value: Any?) { (this as Ref<Any?>).value = value }

/**
 * Continue editing: the archive goes to the animation dial editor (a digit archive as clock-<d>
 * image styles, time mode as the clock); [editorDigitId] gives the digit style to open on.
 */
fun GenSubpagesMeDialArchiveDetail.Companion.invokeArchiveDetailAction(archiveKind: Ref<*>, animationArchive: Ref<*>, t: (value: Any?) -> Any?, previewMode: Ref<*>,
    styleEntries: Ref<*>, activeStyleId: Ref<*>, archiveId: Ref<*>, digitArchive: Ref<*>, editorDigitId: () -> Unit, digitEntries: Ref<*>): Any? {
    val missing = fun() { showToast(ShowToastOptions(title = "" + t("me.archiveMissingToast"), icon = "none")) }
    val target = "/subpages/skill/animation-dial-setting?archiveId=" + encodeURIComponent("" + archiveId.value)
    if (archiveKind.value == "animation") {
        val record = animationArchive.value as? AnimationDialArchiveRecord ?: return missing()
        val active = "" + activeStyleId.value
        restoreAnimationDialEditorState(if (previewMode.value == "clock") "clock" else "animation", styleEntries.value as UTSArray<AnimationDialStyleEntry>,
            active.ifEmpty { "clock-0" }, record.archive_key)
        restoreAnimationDialClockDotConfigFromManifest(record.archive_key)
        return navigateWithAuth(target)
    }
    val record = digitArchive.value as? DialDigitArchiveRecord ?: return missing()
    val entries = UTSArray<AnimationDialStyleEntry>()
    (digitEntries.value as UTSArray<DialDigitImageEntry>).forEach { e ->
        entries.push(AnimationDialStyleEntry(e.id.replace("digit-", "clock-"), e.id.replace("digit-", ""), "image", e.path, e.path, 135, 240, 0, 0, 0, null, e.path,
            e.size ?: 0, "", 0, "", "loop", DEFAULT_ANIMATION_DIAL_FRAME_RATE, DEFAULT_ANIMATION_DIAL_QUANT_COLORS, DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT))
    }
    val digitId = (editorDigitId as () -> Any?).invoke() as? String ?: "digit-3"
    restoreAnimationDialEditorState(if (previewMode.value != "album") "clock" else "animation", entries, digitId.replace("digit-", "clock-"), record.archive_key)
    return navigateWithAuth(target)
}

/** Shows an animation archive: its kind, cover, mode, styles and texts, then the preview (ticking in clock mode). */
fun GenSubpagesMeDialArchiveDetail.Companion.handleArchiveRecord(clearState: () -> Unit, archiveKind: Ref<*>, coverImage: Ref<*>, previewMode: Ref<*>,
    getDialModeOfAnimation: (value: Any?) -> Any?, createdAt: Ref<*>, digitEntries: Ref<*>, styleEntries: Ref<*>, activeStyleId: Ref<*>, digitsText: Ref<*>,
    t: (value: Any?) -> Any?, isPublished: Ref<*>, publishLabel: Ref<*>, summaryText: Ref<*>, previewHintText: Ref<*>, actionHintText: Ref<*>,
    buildPreview: () -> Unit, startPreviewTicker: () -> Unit, record: AnimationDialArchiveRecord): Any? {
    archiveKind.put("animation")
    coverImage.put(record.cover_image)
    previewMode.put(getDialModeOfAnimation(record))
    createdAt.put(record.created_at)
    digitEntries.put(UTSArray<DialDigitImageEntry>())
    styleEntries.put(record.images)
    activeStyleId.put(record.active_style_id)
    digitsText.put(t(if (record.dial_mode == "clock") "me.archiveMaterialClock" else "me.archiveMaterialAlbum"))
    val published = record.published == true
    isPublished.put(published)
    publishLabel.put(t(if (published) "dialPublish.updateButtonIdle" else "dialPublish.publishButtonIdle"))
    summaryText.put("已保存 " + record.count.toInt() + " 个动画样式素材，可继续编辑当前动画表盘。")
    previewHintText.put(t(if (previewMode.value == "clock") "me.animationPreviewClock" else "me.animationPreviewAlbum"))
    actionHintText.put(t("me.actionEditAlbumMaterial"))
    buildPreview()
    startPreviewTicker()
    return null
}
