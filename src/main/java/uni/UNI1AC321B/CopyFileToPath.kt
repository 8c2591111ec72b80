/*
 * Copies a local file to a target path through the uni-app file system manager. The callback API
 * is wrapped in a promise so the caller suspends until the copy finishes. After a reported
 * success, the parent directory listing is checked for the copied entry, and a missing entry is
 * treated as a failure.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniFileSystemManager.CopyFileOptions

suspend fun copyFileToPath(sourcePath: String, targetPath: String): Unit {
	val from = normalizeLocalPath(sourcePath)
	val to = normalizeLocalPath(targetPath)
	// Empty or identical normalized paths return silently, so a file is never copied onto itself.
	if (from.length == 0 || to.length == 0 || from == to) {
		return
	}
	// Make sure the target's parent directory exists before copying.
	ensureDirectory__1(getParentDirectory(to))
	val fileSystemManager = getFileSystemManager()
	// Failure is logged, then rejected, so await rethrows it as a UTSError.
	UTSPromise<Unit> { resolve, reject ->
		fileSystemManager.copyFile(CopyFileOptions(
			srcPath = from,
			destPath = to,
			success = { _ ->
				resolve(Unit)
			},
			fail = { error ->
				val reason = describeArchiveError(error)
				logArchiveWarn(""
					+ "copyFile failed " + from + " -> " + to + ": " + reason)
				reject(UTSError("archive copy failed (" + from + " -> " + to + "): " + reason))
			}
		))
	}.await()
	// Confirm the copied file actually shows up in its parent directory's listing.
	if (!parentDirectoryHasEntry__1(to)) {
		throw UTSError("archive copy phantom: no such file after copy (" + to + ")");
	}
}
