/*
 * Exports a time slice of the source as an MP4 that keeps every pixel. It uses the same cut, crop,
 * frame-rate and fit-pad chain as runAnimationDialGifExport, but encodes with lossless H.264
 * instead of writing a GIF. The output path is returned only after runFfmpegCommand resolves, and
 * any failure propagates to the caller.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts._uA
import io.dcloud.uts.toString

suspend fun runAnimationDialLosslessExport(options: AnimationDialExportOptions): String {
	val outputPath = buildAnimationDialOutputPath("mp4", _uA(options.sourcePath));
	val normalizedSourcePath = normalizeMediaPath(options.sourcePath);
	val escapedInputPath = escapeCommandPath(normalizedSourcePath);
	val escapedOutputPath = escapeCommandPath(outputPath);
	val startTimeArg = buildDurationArgument(options.startMs);
	val durationArg = buildDurationArgument(options.durationMs);
	val finalCropRect = options.cropRect;
	val loopArg = if (options.mediaType == "gif") "-ignore_loop 0 " else "";
	val resizeFilter = "crop=".plus(finalCropRect.width.toString(10)).plus(":").plus(finalCropRect.height.toString(10)).plus(":").plus(finalCropRect.x.toString(10)).plus(":").plus(finalCropRect.y.toString(10)).plus(",fps=").plus(options.fps.toString(10)).plus(",").plus(buildFitPadFilter(finalCropRect.width, finalCropRect.height, options.outputWidth, options.outputHeight));
	// -an drops audio, -qp 0 makes libx264 lossless, yuv444p keeps full chroma resolution, and
	// -vsync 0 passes frames through without duplicating or dropping any.
	val losslessCommand = "-y ".plus(loopArg).plus("-ss ").plus(startTimeArg).plus(" -t ").plus(durationArg).plus(" -i \"").plus(escapedInputPath).plus("\" -vf \"").plus(resizeFilter).plus("\" -an -vsync 0 -c:v libx264 -preset ultrafast -qp 0 -pix_fmt yuv444p \"").plus(escapedOutputPath).plus("\"");
	logAnimationDialService("export-lossless:start", "sourcePath=".plus(normalizedSourcePath).plus(", outputPath=").plus(outputPath));
	await(runFfmpegCommand(losslessCommand, outputPath));
	logAnimationDialService("export-lossless:success", "outputPath=".plus(outputPath));
	return outputPath;
}
