/*
 * Turns a list of edited frame images into a looping GIF with its own palette. The frames are
 * copied into a timestamped temporary directory under numbered names. One ffmpeg command then
 * reads them as a sequence, rotates, crops and resizes them, and builds and applies the palette.
 * The finally block removes the directory even on failure.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniFileSystemManager.CopyFileOptions

suspend fun runEditedGifExport(options: EditGifExportOptions): String {
	// An empty list is rejected before any directory is created, since ffmpeg would have no input.
	if (numberEquals(options.framePaths.length, 0)) {
		throw UTSError("没有可导出的帧");
	}
	val outputPath = buildAnimationDialOutputPath("gif", options.framePaths);
	val tempDirectoryPath = ensureAnimationDialDirectory(options.framePaths).plus("/edit_frames_").plus(Date().getTime().toString(10));
	try {
	ensureDirectory(tempDirectoryPath);
	val fs = getFileSystemManager();
	// Copy the frames into a numbered sequence that ffmpeg can read as an image pattern
	var frameIndex: Number = 0;
	while (frameIndex < options.framePaths.length) {
		// Index 0 becomes edit_001.png and index 11 becomes edit_012.png, which matches the %03d
		// input pattern below.
		val tempFramePath = tempDirectoryPath.plus("/edit_").plus("".plus((frameIndex + 1).toString(10)).padStart(3, "0")).plus(".png");
		await(UTSPromise<Unit>({ resolve, reject ->
			fs.copyFile(CopyFileOptions(options.framePaths[frameIndex], tempFramePath, { _ ->
				resolve(Unit);
			}, { error ->
				reject(UTSError(getErrorMessage__1(error)));
			}));
		}));
		frameIndex = frameIndex + 1;
	}
	val tempInputPattern = tempDirectoryPath.plus("/edit_%03d.png");
	val escapedInputPath = escapeCommandPath(tempInputPattern);
	val escapedOutputPath = escapeCommandPath(outputPath);
	var rotationFilter = "";
	// transpose=1 turns the frame 90° clockwise and transpose=2 turns it 90° counterclockwise. A
	// rotation of 180 applies the clockwise turn twice, and any other value adds no filter.
	if (numberEquals(options.rotation, 90)) {
		rotationFilter = "transpose=1,";
	} else if (numberEquals(options.rotation, 180)) {
		rotationFilter = "transpose=1,transpose=1,";
	} else if (numberEquals(options.rotation, 270)) {
		rotationFilter = "transpose=2,";
	}
	// The crop is appended after the rotation, so its x, y, width and height refer to the rotated
	// frame.
	if (options.cropRect != null) {
		rotationFilter += "crop=".plus(options.cropRect!!.width.toString(10)).plus(":").plus(options.cropRect!!.height.toString(10)).plus(":").plus(options.cropRect!!.x.toString(10)).plus(":").plus(options.cropRect!!.y.toString(10)).plus(",");
	}
	// With no crop, the frame is scaled straight to the output size, which can change its aspect
	// ratio.
	val resizeFilter = if (options.cropRect != null) buildFitPadFilter(options.cropRect!!.width, options.cropRect!!.height, options.outputWidth, options.outputHeight) else "scale=".plus(options.outputWidth.toString(10)).plus(":").plus(options.outputHeight.toString(10)).plus(":flags=lanczos");
	// split sends one copy of the stream to palettegen and the other to paletteuse, so the GIF is
	// quantized with a palette built from its own frames. stats_mode=diff builds that palette from
	// the pixels that change between frames.
	val gifFilterChain = "[0:v]".plus(rotationFilter).plus(resizeFilter).plus(",split[palette_source][gif_source];[palette_source]palettegen=stats_mode=diff[palette];[gif_source][palette]paletteuse=dither=bayer:bayer_scale=5");
	val ffmpegCommand = "-y -framerate ".plus(options.fps.toString(10)).plus(" -i \"").plus(escapedInputPath).plus("\" -filter_complex \"").plus(gifFilterChain).plus("\" -loop 0 \"").plus(escapedOutputPath).plus("\"");
	logAnimationDialService("export-edited-gif:start", "frameCount=".plus(options.framePaths.length.toString(10)).plus(", fps=").plus(options.fps.toString(10)).plus(", rotation=").plus(options.rotation.toString(10)));
	await(runFfmpegCommand(ffmpegCommand, outputPath));
	logAnimationDialService("export-edited-gif:success", "outputPath=".plus(outputPath));
	return outputPath;
	} finally {
		// The copied frames are removed whether or not the export succeeded.
		removeDirectoryRecursively(tempDirectoryPath);
	}
}
