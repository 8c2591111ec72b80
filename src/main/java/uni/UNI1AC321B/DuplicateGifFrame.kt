/*
 * Copies an existing frame image into its own directory under a fresh name and returns the new
 * path. The name joins the current time in milliseconds with the shared counter gifFrameCopySeq,
 * so two copies in one millisecond still differ. The callback-based copyFile is wrapped in a
 * promise, so the function suspends until the copy succeeds or rejects.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.plus
import io.dcloud.uts.slice
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniFileSystemManager.CopyFileOptions

internal suspend fun duplicateGifFrame(framePath: String): String {
	val normalizedSrc = normalizeMediaPath(framePath);
	if (!fileExistsAtPath(normalizedSrc)) {
		throw UTSError("帧文件不存在，无法添加帧: $normalizedSrc");
	}
	val dirEnd = normalizedSrc.lastIndexOf("/");
	// A path with no slash gives -1 and "/a.png" gives 0; both are rejected because there is no
	// directory part.
	if (dirEnd <= 0) {
		throw UTSError("帧路径非法，无法添加帧: $normalizedSrc");
	}
	gifFrameCopySeq += 1;
	val destPath = "${normalizedSrc.slice(0, dirEnd)}/frame_add_${Date().getTime().toString(10)}_${gifFrameCopySeq.toString(10)}.png";
	val fs = getFileSystemManager();
	await(UTSPromise<Unit>(fun(resolve, reject){
		fs.copyFile(CopyFileOptions(
			srcPath = normalizedSrc,
			destPath = destPath,
			success = fun(_: Any?){
				resolve(Unit);
			},
			fail = fun(err){
				reject(UTSError(getErrorMessage__1(err)));
			}
		));
	}
));
logAnimationDialService("add-frame:copy", "src=${normalizedSrc}, dest=${destPath}");
return destPath;
}
