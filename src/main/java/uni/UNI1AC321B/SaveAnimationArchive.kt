/*
 * Checks a drafted animation dial archive, persists its cover and entries under an archive key,
 * then either replaces the matched existing record or appends a new one. Both paths build a
 * "local" manifest from the saved record and store it. A failed manifest save only logs a warning.
 * The popup, status and saved notice are updated only after the record is stored.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun saveAnimationArchive(
	draftArchiveTitle: Ref<String>,
	t: (String) -> String,
	pendingArchiveEntries: Ref<UTSArray<AnimationDialStyleEntry>>,
	pendingArchiveCoverPath: Ref<String>,
	closeArchiveMetaPopup: () -> Unit,
	matchedExistingArchive: Ref<AnimationDialArchiveRecord?>,
	replaceExisting: Boolean,
	draftArchiveIntroduction: Ref<String>,
	selectedMode: Ref<String>,
	setStatus: (String) -> Unit,
	notifyArchiveSaved: (String) -> Unit,
	buildArchiveTimeText: () -> String,
	selectedStyleId: Ref<String>,
) {
	// The title is trimmed first, so a title of only spaces counts as empty and keeps the popup
	// open for editing.
	val cleanTitle = draftArchiveTitle.value.trim()
	if (cleanTitle.length == 0) {
		showToast(ShowToastOptions(
			title = t("animationDialSetting.enterDialTitle"),
			icon = "none"
		))
		return
	}
	// Saving needs at least one pending entry and a non-empty cover path. Unlike the empty-title
	// case, this case also closes the popup.
	if (numberEquals(pendingArchiveEntries.value.length, 0) || pendingArchiveCoverPath.value.length == 0) {
		showToast(ShowToastOptions(
			title = t("animationDialSetting.noLocalArchiveToSave"),
			icon = "none"
		))
		closeArchiveMetaPopup()
		return
	}
	// The matched archive is read once, before the files are persisted
	val existingArchive = matchedExistingArchive.value
	// A replacement reuses the existing key, so the persisted files and the record share one key.
	// Otherwise the key is built from the current time in milliseconds, for example 1234 gives
	// "animation-dial-archive-1234".
	val archiveKey = if (replaceExisting && existingArchive != null) {
		existingArchive.archive_key
	} else {
		"animation-dial-archive-" + Date.now().toString(10)
	}
	// Any error while persisting or awaiting ends the save with a toast, before any record or
	// manifest is written.
	val persistedResult = try {
		persistAnimationDialArchiveFiles(
			archiveKey,
			pendingArchiveCoverPath.value,
			pendingArchiveEntries.value
		).await()
	} catch (error: Throwable) {
		console.error("persist animation dial archive failed", error)
		showToast(ShowToastOptions(
			title = t("animationDialSetting.archivePersistFailedToast"),
			icon = "none"
		))
		return
	}
	val persistedEntries = persistedResult.entries
	val persistedCoverPath = persistedResult.coverPath
	// The replacement keeps created_at, active_style_id and the published flag from the existing
	// record. Title, introduction, mode, cover and entries come from the draft and the persist
	// result.
	if (replaceExisting && existingArchive != null) {
		val replaceRecord = createAnimationDialArchiveRecord(
			archiveKey,
			existingArchive.created_at,
			cleanTitle,
			draftArchiveIntroduction.value.trim(),
			selectedMode.value,
			existingArchive.active_style_id,
			persistedCoverPath,
			persistedEntries.length,
			existingArchive.published == true,
			persistedEntries
		)
		val replaceSaved = replaceAnimationDialArchiveRecordById(replaceRecord)
		// On failure the popup stays open and no manifest is built.
		if (!replaceSaved) {
			showToast(ShowToastOptions(
				title = t("animationDialSetting.replaceSaveFailed"),
				icon = "none"
			))
			return
		}
		val replaceManifest = buildLocalArchiveManifestFromAnimation(replaceRecord, "local")
		val replaceManifestSaved = saveLocalArchiveManifestRecord(replaceManifest)
		if (!replaceManifestSaved) {
			console.warn("save local archive manifest failed: " + replaceRecord.archive_key)
		}
		// The count in the status text comes from the pending entries, not the persisted ones.
		val archivedCount = pendingArchiveEntries.value.length
		closeArchiveMetaPopup()
		setStatus(t("animationDialSetting.replaceSavedPrefix") + archivedCount.toString(10) + t("animationDialSetting.replaceSavedSuffix"))
		notifyArchiveSaved(t("animationDialSetting.replaceSavedToast"))
		return
	}
	// A new record gets fresh time text, the currently selected style and published set to false.
	val record = createAnimationDialArchiveRecord(
		archiveKey,
		buildArchiveTimeText(),
		cleanTitle,
		draftArchiveIntroduction.value.trim(),
		selectedMode.value,
		selectedStyleId.value,
		persistedCoverPath,
		persistedEntries.length,
		false,
		persistedEntries
	)
	appendAnimationDialArchiveRecord(record)
	val manifest = buildLocalArchiveManifestFromAnimation(record, "local")
	val manifestSaved = saveLocalArchiveManifestRecord(manifest)
	if (!manifestSaved) {
		console.warn("save local archive manifest failed: " + record.archive_key)
	}
	val archivedCount = pendingArchiveEntries.value.length
	// Only the new-archive path clears the editing archive id.
	clearAnimationDialEditingArchiveId()
	closeArchiveMetaPopup()
	setStatus(t("animationDialSetting.savedLocalPrefix") + archivedCount.toString(10) + t("animationDialSetting.savedLocalSuffix"))
	notifyArchiveSaved(t("animationDialSetting.savedLocalToast"))
}
