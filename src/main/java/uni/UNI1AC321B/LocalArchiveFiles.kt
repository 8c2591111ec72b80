/*
 * Files of the local dial archives: each archive's own directory under the app's data directory
 * (copied there through a staging directory), and its manifest.json.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import java.io.File

/** One file to copy into an archive: [relativePath] is its path inside the archive directory. */
open class ArchiveFilePlan(open var sourcePath: String, open var targetName: String, open var relativePath: String = targetName) : io.dcloud.uts.UTSObject()

typealias CopiedArchiveFileResult = PersistedArchiveFile

val archiveRootDirectory: String get() = env.USER_DATA_PATH + "/dial-archives"
val stagingRootDirectory: String get() = env.USER_DATA_PATH + "/dial-archive-staging"

fun buildArchiveDirectory(archiveId: String): String = archiveRootDirectory + "/" + safeArchiveName(archiveId)
fun buildStagingDirectory(archiveId: String): String = stagingRootDirectory + "/" + safeArchiveName(archiveId)
private fun safeArchiveName(id: String): String = id.replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "archive" }

/** A plain file path: "file://" dropped. */
val normalizeLocalPath = fun(path: String): String {
    val p = path.trim()
    return if (p.startsWith("file://")) "/" + p.substring(7).trimStart('/') else p
}

fun ensureDirectory__1(path: String) { if (path.isNotEmpty()) File(normalizeLocalPath(path)).mkdirs() }

fun clearDirectory(path: String) { if (path.isNotEmpty()) File(normalizeLocalPath(path)).deleteRecursively() }

fun getParentDirectory(path: String): String = path.substringBeforeLast('/', "")

fun fileExistsAtPath__2(path: String): Boolean = path.isNotEmpty() && File(normalizeLocalPath(path)).isFile

fun parentDirectoryHasEntry__1(path: String): Boolean {
    val file = File(normalizeLocalPath(path))
    return file.parentFile?.list()?.contains(file.name) == true
}

fun getFileExtension__2(path: String, fallback: String): String = getFileExtension(path, fallback)

fun hasPlannedSourcePath(plans: UTSArray<ArchiveFilePlan>, sourcePath: String): Boolean = plans.any { it.sourcePath == sourcePath }

fun hasTrackedSourcePath(paths: UTSArray<String>, sourcePath: String): Boolean = paths.contains(sourcePath)

/** A source already inside this archive's directory is kept as it is. */
fun shouldReusePersistedSourcePath(sourcePath: String, archiveDirectory: String): Boolean =
    normalizeLocalPath(sourcePath).startsWith(normalizeLocalPath(archiveDirectory) + "/")

/** Sources that are not local files (bundled or remote) stay referenced where they are. */
fun canKeepSourceOnCopyFailure(sourcePath: String): Boolean =
    sourcePath.startsWith("/static/") || sourcePath.startsWith("http://") || sourcePath.startsWith("https://")

fun describeArchiveError(error: Any?): String = when (error) {
    null -> "unknown"
    is Throwable -> error.message ?: error.toString()
    is io.dcloud.uts.UTSObject -> "" + (error["errMsg"] ?: error["message"] ?: error.toString())
    else -> error.toString()
}

fun isPermissionDeniedError(error: Any?): Boolean = describeArchiveError(error).lowercase().contains("permission")

fun isMissingFileError(error: Any?): Boolean = describeArchiveError(error).lowercase().let { it.contains("no such file") || it.contains("not exist") || it.contains("not found") }

fun logArchiveWarn(message: String) = console.warn("[dial-archive] " + message)

fun resolveBestAvailablePath(paths: UTSArray<String>): String = paths.firstOrNull { fileExistsAtPath__2(it) }?.let { normalizeLocalPath(it) } ?: ""

/** The archive copy of [sourcePath], or "" when it was not persisted. */
fun resolvePersistedPath(copied: UTSArray<CopiedArchiveFileResult>, sourcePath: String): String =
    if (sourcePath.isEmpty()) "" else copied.firstOrNull { it.sourcePath == sourcePath }?.targetPath ?: ""

fun materializeArchiveFiles(archiveId: String, plans: UTSArray<ArchiveFilePlan>): UTSPromise<UTSArray<CopiedArchiveFileResult>> =
    wrapUTSPromise(suspend { materializeArchiveFilesBody(plans, archiveId) })

fun removeLocalArchiveDirectory(archiveKey: String) { if (archiveKey.isNotEmpty()) clearDirectory(buildArchiveDirectory(archiveKey)) }

private fun totalFileSize(paths: List<String>): Number = paths.sumOf { p -> File(normalizeLocalPath(p)).let { if (it.isFile) it.length() else 0L } }

fun buildLocalArchiveManifestFromDigit(record: DialDigitArchiveRecord, source: String): LocalArchiveManifest =
    LocalArchiveManifest(schema_version = 1, archive_key = record.archive_key, created_at = record.created_at, title = record.title,
        description = record.description, dial_mode = record.dial_mode ?: "time", author_id = record.author_id, cover_image = record.cover_image,
        count = record.count, published = record.published == true, total_size = totalFileSize(record.images.map { e: DialDigitImageEntry -> e.path }), source = source,
        colon_image_path = "", space_image_path = "", colon_media_type = "", colon_preview_path = "", output_format = "", play_mode = "")

/** Writes manifest.json into the archive's directory; false when it cannot be written. */
fun saveLocalArchiveManifestRecord(manifest: LocalArchiveManifest): Boolean {
    if (manifest.archive_key.isEmpty()) return false
    return try {
        val dir = File(buildArchiveDirectory(manifest.archive_key)).apply { mkdirs() }
        File(dir, "manifest.json").writeText(JSON.stringify(manifest))
        true
    } catch (e: Exception) {
        logArchiveWarn("manifest not saved: " + manifest.archive_key + " (" + e + ")")
        false
    }
}

/** The manifest stored beside an archive's files, or null. */
fun loadLocalArchiveManifestRecord(archiveKey: String): LocalArchiveManifestStorage? {
    val file = File(buildArchiveDirectory(archiveKey), "manifest.json")
    if (!file.isFile) return null
    return try { JSON.parse<LocalArchiveManifestStorage>(file.readText()) } catch (e: Exception) { null }
}
