/*
 * Saves the pending dial digit images as a local archive after checking that a title and at least
 * one entry with a cover exist. It first persists the cover and entries under an archive key. It
 * then either replaces the matched existing record, keeping its key, or appends a new record. The
 * result is mirrored into a local manifest. A persistence or replace failure returns early and
 * leaves the popup and selection untouched. The popup, the selection and, for new archives, the
 * editing id are reset only after the record is stored.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// === saveDigitArchive ===
private suspend fun saveDigitArchive(
	draftArchiveTitle: Ref<String>,
	t: (key: String) -> String,
	pendingArchiveEntries: Ref<UTSArray<DialDigitImageEntry>>,
	pendingArchiveCoverPath: Ref<String>,
	closeArchiveMetaPopup: () -> Unit,
	matchedExistingArchive: Ref<DialDigitArchiveRecord?>,
	replaceExisting: Boolean,
	draftArchiveIntroduction: Ref<String>,
	selectedMode: Ref<String>,
	pendingArchiveDigits: Ref<String>,
	resetCurrentDigitSelection: () -> Unit,
	buildArchiveTimeText: () -> String
) {
	val title = draftArchiveTitle.value.trim();
	// The title is trimmed first, so a whitespace-only title counts as empty and keeps the popup
	// open for editing.
	if (title.length == 0) {
		uni_showToast(ShowToastOptions(title = t("dialSetting.enterDialTitle"), icon = "none"));
		return;
	}
	// Unlike the title check, this closes the popup, since there is nothing the user can fix
	// there.
	if (numberEquals(pendingArchiveEntries.value.length, 0) || pendingArchiveCoverPath.value.length == 0) {
		uni_showToast(ShowToastOptions(title = t("dialSetting.noLocalArchiveToSave"), icon = "none"));
		closeArchiveMetaPopup();
		return;
	}
	val existing = matchedExistingArchive.value;
	// Reusing the existing key makes the replacement overwrite the same archive; otherwise the key
	// comes from the current millisecond time, e.g. Date.now() of 123 gives "dial-archive-123".
	val archiveKey = if (replaceExisting && existing != null) existing.archive_key else "dial-archive-" + Date.now().toString(10);
	val persisted: PersistedDialDigitArchiveAssets;
	try {
		// Any throw here returns before a record is created, so no record refers to files that
		// were not persisted.
		persisted = persistDialDigitArchiveFiles(archiveKey, pendingArchiveCoverPath.value, pendingArchiveEntries.value).await();
	} catch (error: Throwable) {
		console.error("persist dial digit archive failed", error);
		uni_showToast(ShowToastOptions(title = t("dialSetting.archivePersistFailedToast"), icon = "none"));
		return;
	}
	val persistedEntries = persisted.entries;
	val coverPath = persisted.coverPath;
	if (replaceExisting && existing != null) {
		// The replacement keeps the original created_at and published state, and its entry count
		// comes from the persisted entries.
		val updatedRecord = createDialDigitArchiveRecord(
			archiveKey,
			existing.created_at,
			title,
			draftArchiveIntroduction.value.trim(),
			selectedMode.value,
			coverPath,
			persistedEntries.length,
			pendingArchiveDigits.value,
			existing.published == true,
			persistedEntries
		);
		val replaced = replaceDialDigitArchiveRecordById(updatedRecord);
		// On failure nothing is reset, so the user can try again.
		if (!replaced) {
			uni_showToast(ShowToastOptions(title = t("dialSetting.replaceSaveFailed"), icon = "none"));
			return;
		}
		val localManifestSaved = saveLocalArchiveManifestRecord(buildLocalArchiveManifestFromDigit(updatedRecord, "local"));
		if (!localManifestSaved) {
			// A manifest write failure is only logged, and the save still ends with the success
			// toast.
			console.warn("save local archive manifest failed: ${updatedRecord.archive_key}");
		}
		// The count shown in the toast comes from the pending entries, not the persisted ones.
		val savedCount = pendingArchiveEntries.value.length;
		closeArchiveMetaPopup();
		resetCurrentDigitSelection();
		uni_showToast(ShowToastOptions(title = "${t("dialSetting.replaceSavedPrefix")}${savedCount.toString(10)}${t("dialSetting.replaceSavedSuffix")}", icon = "success"));
		return;
	}
	// New records always start unpublished and take their time text from buildArchiveTimeText.
	val record = createDialDigitArchiveRecord(
		archiveKey,
		buildArchiveTimeText(),
		title,
		draftArchiveIntroduction.value.trim(),
		selectedMode.value,
		coverPath,
		persistedEntries.length,
		pendingArchiveDigits.value,
		false,
		persistedEntries
	);
	appendDialDigitArchiveRecord(record);
	val localManifestSaved = saveLocalArchiveManifestRecord(buildLocalArchiveManifestFromDigit(record, "local"));
	if (!localManifestSaved) {
		console.warn("save local archive manifest failed: ${record.archive_key}");
	}
	val savedCount = pendingArchiveEntries.value.length;
	// Only the new-archive path clears the editing archive id.
	clearDialDigitEditingArchiveId();
	closeArchiveMetaPopup();
	resetCurrentDigitSelection();
	uni_showToast(ShowToastOptions(title = "${t("dialSetting.savedLocalPrefix")}${savedCount.toString(10)}${t("dialSetting.savedLocalSuffix")}", icon = "success"));
}
