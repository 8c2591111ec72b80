/*
 * Exports a time slice of a video or GIF source as a looping GIF by building a single ffmpeg
 * command string and running it through runFfmpegCommand. The source path is normalized and both
 * paths are escaped. The filters run as crop, then frame rate, then fit-pad. The output path is
 * returned once ffmpeg finishes.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts._uA
import io.dcloud.uts.toString

suspend fun runAnimationDialGifExport(options: AnimationDialExportOptions): String {
	val outputPath = buildAnimationDialOutputPath("gif", _uA(options.sourcePath));
	val normalizedSourcePath = normalizeMediaPath(options.sourcePath);
	val escapedInputPath = escapeCommandPath(normalizedSourcePath);
	val escapedOutputPath = escapeCommandPath(outputPath);
	val startTimeArg = buildDurationArgument(options.startMs);
	val durationArg = buildDurationArgument(options.durationMs);
	val finalCropRect = options.cropRect;
	// -ignore_loop 0 is placed before -i, so it applies to the GIF input, while -t still limits
	// how much of it is read.
	val loopArg = if (options.mediaType == "gif") "-ignore_loop 0 " else "";
	val resizeFilter = "crop=".plus(finalCropRect.width.toString(10)).plus(":").plus(finalCropRect.height.toString(10)).plus(":").plus(finalCropRect.x.toString(10)).plus(":").plus(finalCropRect.y.toString(10)).plus(",fps=").plus(options.fps.toString(10)).plus(",").plus(buildFitPadFilter(finalCropRect.width, finalCropRect.height, options.outputWidth, options.outputHeight));
	val gifCommand = "-y ".plus(loopArg).plus("-ss ").plus(startTimeArg).plus(" -t ").plus(durationArg).plus(" -i \"").plus(escapedInputPath).plus("\" -vf \"").plus(resizeFilter).plus("\" -loop 0 \"").plus(escapedOutputPath).plus("\"");
	logAnimationDialService("export-gif:start", "sourcePath=".plus(normalizedSourcePath).plus(", mediaType=").plus(options.mediaType).plus(", outputPath=").plus(outputPath));
	// If runFfmpegCommand rejects, the error propagates from this await, and neither the success
	// log nor the return is reached.
	await(runFfmpegCommand(gifCommand, outputPath));
	logAnimationDialService("export-gif:success", "outputPath=".plus(outputPath));
	return outputPath;
}
