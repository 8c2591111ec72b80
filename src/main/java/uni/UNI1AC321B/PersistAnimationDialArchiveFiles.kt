/*
 * Builds a copy plan from each style entry's preview, export and emt paths plus the cover, and
 * hands it to materializeArchiveFiles. It then rebuilds every entry with those paths looked up in
 * the returned result through resolvePersistedPath. Entries with no positive size are measured
 * from their transfer path. The cover falls back to the first style's export path, then its
 * preview path.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toString

suspend fun persistAnimationDialArchiveFiles(
	archiveId: String,
	coverPath: String,
	entries: UTSArray<AnimationDialStyleEntry>
): PersistedAnimationDialArchiveAssets {
	// Each target name is the entry id plus a role suffix and an extension. The defaults passed to
	// getFileExtension__2 are jpg, gif and emt.
	val planList = UTSArray<ArchiveFilePlan>()
	run {
		var i: Number = 0
		while (i < entries.length) {
			val entry = entries[i]
			// Empty paths are skipped, so no plan has an empty source.
			if (entry.previewPath.length > 0) {
				planList.push(
					ArchiveFilePlan(
						sourcePath = entry.previewPath,
						targetName = entry.id + "-preview." + getFileExtension__2(entry.previewPath, "jpg")
					)
				)
			}
			if (entry.exportPath.length > 0) {
				planList.push(
					ArchiveFilePlan(
						sourcePath = entry.exportPath,
						targetName = entry.id + "-export." + getFileExtension__2(entry.exportPath, "gif")
					)
				)
			}
			if (entry.emtPath.length > 0) {
				planList.push(
					ArchiveFilePlan(
						sourcePath = entry.emtPath,
						targetName = entry.id + "-emt." + getFileExtension__2(entry.emtPath, "emt")
					)
				)
			}
			i++
		}
	}
	// The cover is planned only when no entry already plans the same source path, so the same file
	// is not copied twice.
	if (coverPath.length > 0 && !hasPlannedSourcePath(planList, coverPath)) {
		planList.push(
			ArchiveFilePlan(
				sourcePath = coverPath,
				targetName = "cover." + getFileExtension__2(coverPath, "jpg")
			)
		)
	}
	// This loop only logs whether each normalized source exists; the plan is not changed.
	run {
		var i: Number = 0
		while (i < planList.length) {
			val plan = planList[i]
			val src = normalizeLocalPath(plan.sourcePath)
			logArchiveWarn("plan[" + i.toString(10) + "] exists=" + fileExistsAtPath__2(src) + " src=" + src)
			i++
		}
	}
	val filePaths = await(materializeArchiveFiles(archiveId, planList))
	val styles = UTSArray<AnimationDialStyleEntry>()
	var styleIndex: Number = 0
	while (styleIndex < entries.length) {
		val entry = entries[styleIndex]
		// The rebuilt entry gets a new cropRect object, so it shares no crop data with the input.
		// sourcePath is only normalized, not archived, and a null size becomes 0.
		styles.push(
			AnimationDialStyleEntry(
				id = entry.id,
				label = entry.label,
				mediaType = entry.mediaType,
				sourcePath = normalizeLocalPath(entry.sourcePath),
				previewPath = resolvePersistedPath(filePaths, entry.previewPath),
				sourceWidth = entry.sourceWidth,
				sourceHeight = entry.sourceHeight,
				totalDurationMs = entry.totalDurationMs,
				startMs = entry.startMs,
				clipDurationMs = entry.clipDurationMs,
				cropRect = if (entry.cropRect != null) AnimationDialCropRect(x = entry.cropRect!!.x, y = entry.cropRect!!.y, width = entry.cropRect!!.width, height = entry.cropRect!!.height) else null,
				exportPath = resolvePersistedPath(filePaths, entry.exportPath),
				size = entry.size ?: 0,
				emtPath = resolvePersistedPath(filePaths, entry.emtPath),
				emtSize = entry.emtSize,
				emtPlayMode = entry.emtPlayMode,
				playMode = entry.playMode,
				frameRate = entry.frameRate,
				quantColors = entry.quantColors,
				outputFormat = entry.outputFormat
			)
		)
		styleIndex++
	}
	// Because size was defaulted to 0 above, this covers entries that came in with a null or
	// non-positive size. A measured size of 0 or less leaves the entry's size unchanged.
	var sizeLoopIndex: Number = 0
	while (sizeLoopIndex < styles.length) {
		val styleNeedSize = styles[sizeLoopIndex].size
		if (styleNeedSize != null && styleNeedSize > 0) {
			sizeLoopIndex++
			continue
		}
		val transferPathSz = resolveAnimationDialEntryTransferPath(styles[sizeLoopIndex])
		if (transferPathSz.length == 0) {
			sizeLoopIndex++
			continue
		}
		val measuredSz = await(resolveLocalFileSize(transferPathSz))
		if (measuredSz > 0) {
			styles[sizeLoopIndex].size = measuredSz
		}
		sizeLoopIndex++
	}
	val mappedCover = resolvePersistedPath(filePaths, coverPath)
	// For example, if the cover did not map to a path but the first style has an empty exportPath,
	// its previewPath becomes the cover.
	val finalCover = if (mappedCover.length > 0) {
		mappedCover
	} else if (styles.length > 0) {
		var authoritativeCover = styles[0].exportPath
		if (authoritativeCover.length <= 0) {
			authoritativeCover = styles[0].previewPath
		}
		authoritativeCover
	} else {
		""
	}
	return PersistedAnimationDialArchiveAssets(coverPath = finalCover, entries = styles)
}
