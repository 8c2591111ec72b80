/*
 * Builds a copy plan from the entry paths and the cover, then awaits materializeArchiveFiles with
 * it. It rebuilds every entry with its path mapped through the copy results, fills sizes that are
 * still zero from the local files, and picks a cover path.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

suspend fun persistDialDigitArchiveFilesBody(coverPath: String, archiveId: String, entries: UTSArray<DialDigitImageEntry>): PersistedDialDigitArchiveAssets {
	val sourceArgs = UTSArray<ArchiveFilePlan>()
	var idx: Number = 0
	while (idx < entries.length) {
		val item = entries[idx]
		// Entries with an empty path get no plan. Each target name is the entry id, a dot, and the
		// extension that getFileExtension__2 returns with "png" as its second argument.
		if (item.path.length > 0) {
			sourceArgs.push(
				ArchiveFilePlan(sourcePath = item.path, targetName = item.id + "." + getFileExtension__2(item.path, "png"))
			)
		}
		idx = idx + 1
	}
	// The cover is planned only when it is non-empty and hasPlannedSourcePath returns false for
	// it, so an entry path reused as the cover is copied once.
	if (coverPath.length > 0 && !hasPlannedSourcePath(sourceArgs, coverPath)) {
		sourceArgs.push(
			ArchiveFilePlan(sourcePath = coverPath, targetName = "cover." + getFileExtension__2(coverPath, "png"))
		)
	}
	val copied = await<UTSArray<CopiedArchiveFileResult>>(materializeArchiveFiles(archiveId, sourceArgs))
	val entriesPersisted = UTSArray<DialDigitImageEntry>()
	idx = 0
	while (idx < entries.length) {
		val item = entries[idx]
		// Every input entry is kept, including those with an empty path. A null size becomes 0,
		// which the next loop treats as unknown.
		entriesPersisted.push(
			DialDigitImageEntry(
				id = item.id,
				path = resolvePersistedPath(copied, item.path),
				size = item.size ?: 0
			)
		)
		idx = idx + 1
	}
	// Read sizes that are still unknown from the persisted local files
	idx = 0
	while (idx < entriesPersisted.length) {
		if ((entriesPersisted[idx].size ?: 0) > 0) {
			idx = idx + 1
			continue
		}
		if (entriesPersisted[idx].path.length == 0) {
			idx = idx + 1
			continue
		}
		val fileSize = await<Number>(resolveLocalFileSize(entriesPersisted[idx].path))
		// A size of 0 or less leaves the entry at 0.
		if (fileSize > 0) {
			entriesPersisted[idx].size = fileSize
		}
		idx = idx + 1
	}
	var persistedCoverPath = resolvePersistedPath(copied, coverPath)
	// When the cover resolves to an empty path, the first persisted entry's path is used, or ""
	// when there are no entries.
	if (persistedCoverPath.length <= 0) {
		if (entriesPersisted.length > 0) {
			persistedCoverPath = entriesPersisted[0].path
		} else {
			persistedCoverPath = ""
		}
	}
	return PersistedDialDigitArchiveAssets(coverPath = persistedCoverPath, entries = entriesPersisted)
}
