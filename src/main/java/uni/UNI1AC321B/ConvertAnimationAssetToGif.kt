/*
 * Resolves a dial share asset to a local file and its byte size. It tries, in order, an already
 * prepared file, then an exported file (non-image media) or the source itself (image media), and
 * finally renders a GIF. Each candidate path is normalized, checked with verifyOutputFile and
 * sized. A missing or zero-size ready or export file falls through to the next step, but a bad
 * source image or generated GIF throws.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

suspend fun convertAnimationAssetToGif(asset: DialShareAnimationAsset): DialSharePreparedImage {
	val readyPath = if (asset.readyPath.length > 0) {
		normalizeLocalPath__1(asset.readyPath)
	} else {
		""
	}
	// An empty readyPath skips this check entirely, so no verification runs on an empty path.
	if (readyPath.length > 0 && verifyOutputFile(readyPath, 0).await()) {
		val readySize = getFileSizeWithRetry(readyPath, 0).await()
		if (readySize > 0) {
			return DialSharePreparedImage(digit = asset.digit, localPath = readyPath, size = readySize)
		}
	}

	// Image media never reaches GIF export: this branch either returns the source file or throws.
	if (asset.mediaType != "image") {
		val exportPath = if (asset.exportPath.length > 0) {
			normalizeLocalPath__1(asset.exportPath)
		} else {
			""
		}
		if (exportPath.length > 0 && verifyOutputFile(exportPath, 0).await()) {
			val exportSize = getFileSizeWithRetry(exportPath, 0).await()
			if (exportSize > 0) {
				return DialSharePreparedImage(digit = asset.digit, localPath = exportPath, size = exportSize)
			}
		}
	} else {
		val imagePath = normalizeLocalPath__1(asset.sourcePath)
		if (!verifyOutputFile(imagePath, 0).await()) {
			throw UTSError("原始图片文件不存在：" + imagePath)
		}
		val imageSize = getFileSizeWithRetry(imagePath, 0).await()
		if (imageSize <= 0) {
			throw UTSError("原始图片文件为空：" + imagePath)
		}
		return DialSharePreparedImage(digit = asset.digit, localPath = imagePath, size = imageSize)
	}

	// Without an explicit crop, use the whole source frame (falling back to 135x240).
	val cropRect = asset.cropRect ?: AnimationDialCropRect(
		x = 0,
		y = 0,
		width = if (asset.sourceWidth > 0) asset.sourceWidth else 135,
		height = if (asset.sourceHeight > 0) asset.sourceHeight else 240
	)

	// Output is fixed at 135x240. With no cropRect and sourceWidth 0, sourceHeight 300, the crop
	// becomes 135x300 at 0,0.
	val gifPath = exportAnimationDialGif(
		AnimationDialExportOptions(
			sourcePath = asset.sourcePath,
			mediaType = asset.mediaType,
			startMs = asset.startMs,
			durationMs = asset.clipDurationMs,
			cropRect = cropRect,
			outputWidth = 135,
			outputHeight = 240,
			12
		)
	).await() as String
	// The returned path is normalized like every other candidate before it is verified and sized.
	val normalizedGifPath = normalizeLocalPath__1(gifPath)
	if (!verifyOutputFile(normalizedGifPath, 0).await()) {
		throw UTSError("GIF 输出文件不存在：" + normalizedGifPath)
	}
	val gifSize = getFileSizeWithRetry(normalizedGifPath, 0).await()
	if (gifSize <= 0) {
		throw UTSError("GIF 输出文件为空：" + normalizedGifPath)
	}
	return DialSharePreparedImage(digit = asset.digit, localPath = normalizedGifPath, size = gifSize)
}
