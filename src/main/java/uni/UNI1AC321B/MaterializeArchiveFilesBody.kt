package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/**
 * Copies the planned files into the archive directory of [archiveId], going
 * through a staging directory first.
 */
suspend fun materializeArchiveFilesBody(plans: UTSArray<ArchiveFilePlan>, archiveId: String): UTSArray<PersistedArchiveFile> {
    // Empty input returns before any directory is created or cleared.
    if (numberEquals(plans.length, 0)) {
        return UTSArray<PersistedArchiveFile>()
    }

    ensureDirectory__1(archiveRootDirectory)
    ensureDirectory__1(stagingRootDirectory)

    val archiveDirectory = buildArchiveDirectory(archiveId)
    val stagingDirectory = buildStagingDirectory(archiveId)

    // Source paths kept as they are: already persisted in the archive dir,
    // or left in place after a tolerated staging copy failure.
    val trackedSourcePaths = UTSArray<String>()

    // Copy all sources to staging first. A file that fails with a
    // permission or missing-file error, or whose source may be kept,
    // falls back to its original reference.
    clearDirectory(stagingDirectory)
    ensureDirectory__1(stagingDirectory)
    var i: Number = 0
    // A non-tolerated error rethrows here, before the archive directory is cleared, so its old
    // contents survive.
    while (i < plans.length) {
        val plan = plans[i]
        if (shouldReusePersistedSourcePath(plan.sourcePath, archiveDirectory)) {
            trackedSourcePaths.push(plan.sourcePath)
            i = i + 1
            continue
        }
        try {
            // The relative path is appended after "/" unchanged, so staging and archive copies
            // share the same layout.
            copyFileToPath(plan.sourcePath, stagingDirectory + "/" + plan.relativePath).await()
        } catch (error: Throwable) {
            if (isPermissionDeniedError(error) || isMissingFileError(error) || canKeepSourceOnCopyFailure(plan.sourcePath)) {
                logArchiveWarn("staging copy skipped, keep original reference: " + plan.sourcePath + " (" + error + ")")
                trackedSourcePaths.push(plan.sourcePath)
            } else {
                throw error
            }
        }
        i = i + 1
    }

    // All sources are in staging now; reset the archive dir.
    clearDirectory(archiveDirectory)
    ensureDirectory__1(archiveDirectory)

    // Each plan pushes exactly one entry, in plan order, so result indexes match plans.
    val result = UTSArray<PersistedArchiveFile>()
    i = 0
    while (i < plans.length) {
        val plan = plans[i]
        if (hasTrackedSourcePath(trackedSourcePaths, plan.sourcePath)) {
            // Tracked source: keep its own path if it still exists.
            val resolved = normalizeLocalPath(plan.sourcePath)
            // An empty path marks a tracked source that no longer exists.
            val existingPath = if (fileExistsAtPath__2(resolved)) resolved else ""
            result.push(PersistedArchiveFile(plan.sourcePath, existingPath))
            i = i + 1
            continue
        }

        val targetPath = archiveDirectory + "/" + plan.relativePath
        val stagingPath = stagingDirectory + "/" + plan.relativePath

        try {
            // Copy staging -> archive; a tolerated failure falls back to the
            // source path when it is still available.
            copyFileToPath(stagingPath, targetPath).await()
            val normalized = normalizeLocalPath(targetPath)
            result.push(PersistedArchiveFile(plan.sourcePath, normalized))
        } catch (error: Throwable) {
            if (isPermissionDeniedError(error) || isMissingFileError(error) || canKeepSourceOnCopyFailure(plan.sourcePath)) {
                // The staging copy is cleared before return, so only the source path is tried;
                // an empty fallback means it is not usable.
                val fallback = resolveBestAvailablePath(_uA(plan.sourcePath))
                logArchiveWarn("archive copy degraded: " + plan.sourcePath + " -> " + (if (fallback.length > 0) fallback else "(empty, fall back to GIF)") + " (" + error + ")")
                result.push(PersistedArchiveFile(plan.sourcePath, fallback))
            } else {
                // By now the archive directory has been cleared and staging is not cleaned up.
                throw error
            }
        }
        i = i + 1
    }

    // Staging cleanup.
    clearDirectory(stagingDirectory)

    return result
}
