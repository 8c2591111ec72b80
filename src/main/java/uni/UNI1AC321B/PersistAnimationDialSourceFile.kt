/*
 * Copies a temporary media file to a target path whose extension comes from the file itself or
 * from the fallback. It tries copyFile first and saveFile second. After each attempt it checks
 * that the file really exists before returning the normalized path. If neither attempt leaves a
 * file on disk, it throws.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniFileSystemManager.CopyFileOptions
import uts.sdk.modules.DCloudUniFileSystemManager.SaveFileOptions
import uts.sdk.modules.DCloudUniFileSystemManager.SaveFileSuccessResult

suspend fun persistAnimationDialSourceFile(
	tempFilePath: String,
	fallbackExt: String
): String {
	// An empty path throws at once, before any file operation.
	if (tempFilePath.length == 0) {
		throw UTSError("\u7d20\u6750\u8def\u5f84\u4e3a\u7a7a")
	}

	val detectedExt = resolveSourceExtension(tempFilePath)
	// A detected extension wins; otherwise fallbackExt goes through resolveKnownExtension.
	val ext = if (detectedExt.length > 0) {
		detectedExt
	} else {
		resolveKnownExtension(fallbackExt)
	}

	val targetPath = buildAnimationDialOutputPath(ext, _uA(tempFilePath))
	logAnimationDialService(
		"persist-source:type",
		"detected=" + detectedExt + ", fallback=" + fallbackExt + ", targetExt=" + ext
	)
	logAnimationDialService(
		"persist-source:start",
		"tempFilePath=" + tempFilePath + ", targetPath=" + targetPath
	)

	// The fail callback resolves false instead of rejecting, so a failed copy moves on to saveFile
	// rather than throwing.
	val copied = await(
		UTSPromise { resolve: (p1: Boolean) -> Unit, _ ->
			getFileSystemManager().copyFile(
				CopyFileOptions(
					srcPath = tempFilePath,
					destPath = targetPath,
					success = {
						resolve(true)
					},
					fail = { error ->
						logAnimationDialServiceError(
							"persist-source:copy-fail",
							"tempFilePath=" + tempFilePath + ", targetPath=" + targetPath,
							error
						)
						resolve(false)
					}
				)
			)
		}
	)

	// A success callback alone is not accepted; the target must also exist on disk.
	if (copied && fileExistsAtPath(targetPath)) {
		logAnimationDialService(
			"persist-source:success",
			"savedFilePath=" + targetPath + ", via=copyFile"
		)
		return normalizeMediaPath(targetPath)
	}
	// copyFile reported success but the target is missing; this is logged and the code falls
	// through to saveFile.
	if (copied) {
		logAnimationDialServiceError(
			"persist-source:phantom",
			"copyFile \u56de\u8c03\u6210\u529f\u4f46\u76ee\u6807\u4e0d\u5b58\u5728: " + targetPath,
			null
		)
	}

	val savedFilePath = await(
		UTSPromise<String?> { resolve: (String?) -> Unit, _ ->
			getFileSystemManager().saveFile(
				SaveFileOptions(
					tempFilePath = tempFilePath,
					filePath = targetPath,
					success = { result: SaveFileSuccessResult ->
						val savedPath = if (result.savedFilePath != null) ("" + result.savedFilePath) else ""
						resolve(if (savedPath.length > 0) savedPath else targetPath)
					},
					fail = { error ->
						logAnimationDialServiceError(
							"persist-source:save-fail",
							"tempFilePath=" + tempFilePath + ", targetPath=" + targetPath,
							error
						)
						resolve(null)
					}
				)
			)
		}
	)

	if (savedFilePath != null) {
		if (fileExistsAtPath(savedFilePath)) {
			logAnimationDialService(
				"persist-source:success",
				"savedFilePath=" + savedFilePath + ", via=saveFile"
			)
			return normalizeMediaPath(savedFilePath)
		}
		// When saveFile reported a different path that is missing, targetPath is checked as a
		// second chance.
		if (savedFilePath != targetPath && fileExistsAtPath(targetPath)) {
			logAnimationDialService(
				"persist-source:success",
				"savedFilePath=" + targetPath + ", via=saveFile-target"
			)
			return normalizeMediaPath(targetPath)
		}
		logAnimationDialServiceError(
			"persist-source:phantom",
			"saveFile \u56de\u8c03\u6210\u529f\u4f46\u76ee\u6807\u4e0d\u5b58\u5728: " + savedFilePath,
			null
		)
	}

	// Reached when saveFile failed, which gives null, or when neither the saved path nor the
	// target exists.
	throw UTSError("\u7d20\u6750\u6301\u4e45\u5316\u5931\u8d25\uff08\u76ee\u6807\u672a\u843d\u76d8\uff09: " + targetPath)
}
