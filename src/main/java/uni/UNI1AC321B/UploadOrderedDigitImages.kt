/*
 * Prepares each ordered digit image and uploads it under a path built from the user id, timestamp
 * and digit. Results are collected in input order, one upload at a time.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString

internal suspend fun uploadOrderedDigitImagesLoop(orderedDigits: UTSArray<DialShareArchiveDigit>, onProgress: ((DialShareProgress) -> Unit)?, uploadUserId: String, uploadTimestamp: String): UTSArray<DialShareImage> {
	val quotedDigits = UTSArray<DialShareImage>()
	var index = 0
	while(index < orderedDigits.length){
		val digit = orderedDigits[index]
		// For each digit this reports "preparing" and then "uploading", with current counting from
		// 1 out of the total.
		onProgress?.invoke(DialShareProgress(current = index + 1, total = orderedDigits.length, digit = digit.digit, phase = "preparing"))
		val preparedImage = await(prepareDigitImageForShare(digit.path, digit.digit))
		onProgress?.invoke(DialShareProgress(current = index + 1, total = orderedDigits.length, digit = digit.digit, phase = "uploading"))
		// The extension comes from the original digit.path, not from the prepared localPath that
		// is actually uploaded.
		val cloudPath = buildShareUploadCloudPath(uploadUserId, uploadTimestamp, "${digit.digit.toString(10)}", getFileExtension__3(digit.path))
		val uploadedImage = await(uploadLocalFileToExtStorage(preparedImage.localPath, cloudPath))
		// size comes from the prepared image; the other fields come from the upload result.
		quotedDigits.push(DialShareImage(
			digit = digit.digit,
			file_id = uploadedImage.file_id,
			url = uploadedImage.url,
			size = preparedImage.size,
			cloud_path = uploadedImage.cloud_path,
			provider = uploadedImage.provider,
		))
		index += 1
	}
	return quotedDigits
}
