/*
 * Runs frame extraction into a raw file, reads the bytes back and returns them, converting RGBA
 * output to RGB565 first; every failure path yields null instead of throwing.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Uint8Array
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

internal suspend fun loadEmtFramesRaw(sourcePath: String, mediaType: String, fps: Number, width: Number, height: Number, pixelFormat: String, rawPath: String): Uint8Array? {
	val resultCode = await(runEmtFramesExtract(sourcePath, mediaType, fps, width, height, pixelFormat, rawPath));
	// A result code of zero or below counts as extraction failure.
	if (resultCode.compareTo(0) <= 0) {
		return null;
	}
	val bytes = readFileBytes(rawPath);
	if (bytes == null || numberEquals(bytes.length, 0)) {
		return null;
	}
	if (pixelFormat == EMT_PIXEL_FORMAT_RGBA) {
		val converted = convertRgbaRawToRgb565Raw(bytes, width, height);
		return if (converted.length.compareTo(0) > 0) {
			converted
		} else {
			null
		};
	}
	return bytes;
}
