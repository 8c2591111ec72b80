/*
 * Converts each ordered animation asset into a prepared image, uploads it to external storage, and
 * returns one DialShareImage per asset in input order. Each conversion and upload is awaited
 * before the next asset starts, so only one upload runs at a time. When onProgress is given, it is
 * called twice for each asset.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString

internal suspend fun uploadOrderedAnimationImagesLoop(orderedAssets: UTSArray<DialShareAnimationAsset>, onProgress: ((DialShareProgress) -> Unit)?, uploadUserId: String, uploadTimestamp: String): UTSArray<DialShareImage> {
	val quotedDigits = UTSArray<DialShareImage>()
	var index = 0
	while(index < orderedAssets.length){
		val asset = orderedAssets[index]
		val hasSource = asset.readyPath.length > 0 || asset.exportPath.length > 0
		// The phase is "converting" for image assets and for assets with neither a readyPath nor
		// an exportPath; otherwise it is "uploading". current counts from 1, so the first of three
		// assets reports 1 of 3.
		onProgress?.invoke(DialShareProgress(current = index + 1, total = orderedAssets.length, digit = asset.digit, phase = if (asset.mediaType == "image" || !hasSource) "converting" else "uploading"))
		val preparedImage = await(convertAnimationAssetToGif(asset))
		onProgress?.invoke(DialShareProgress(current = index + 1, total = orderedAssets.length, digit = asset.digit, phase = "uploading"))
		// Colon and space assets get fixed suffixes; every other asset uses its decimal digit, so
		// digit 7 gives "7".
		val suffix = if (asset.id == "__colon__") "colon" else if (asset.id == "__space__") "space" else "${asset.digit.toString(10)}"
		val cloudPath = buildShareUploadCloudPath(uploadUserId, uploadTimestamp, suffix, getFileExtension__3(preparedImage.localPath))
		val uploadedImage = await(uploadLocalFileToExtStorage(preparedImage.localPath, cloudPath))
		quotedDigits.push(DialShareImage(
			digit = asset.digit,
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
