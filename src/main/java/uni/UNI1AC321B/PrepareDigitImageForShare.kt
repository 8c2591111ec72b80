/*
 * Checks that a local image exists and is non-empty before sharing, returning its normalized path
 * and size together with the digit.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

suspend fun prepareDigitImageForShare(filePath: String, digit: Number): DialSharePreparedImage {
	val normalizedFilePath = normalizeLocalPath__1!!(filePath);
	if (!(await<Boolean>((verifyOutputFile(normalizedFilePath, 0))))) {
		throw UTSError("原始图片文件不存在：" + normalizedFilePath);
	}
	val fileSize = (await<Number>((getFileSizeWithRetry(normalizedFilePath, 0))));
	// Zero or negative sizes are rejected as an empty file.
	if (fileSize <= 0) {
		throw UTSError("原始图片文件为空：" + normalizedFilePath);
	}
	return DialSharePreparedImage(digit, normalizedFilePath, fileSize);
}
