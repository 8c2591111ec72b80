/*
 * Crops an animated image with an ffmpeg command and returns the output path. It first derives the
 * output path, then escapes both paths, runs the crop and square scale, and logs the start and the
 * success.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.toString

/**
 * 裁剪动图并输出为动图。
 */
suspend fun cropAnimatedGif(options: AnimationDialCropOptions): String {
    val outputPath = buildAnimationDialOutputPath("gif", _uA(options.sourcePath))
    val sourcePath = normalizeMediaPath(options.sourcePath)
    val commandInput = escapeCommandPath(sourcePath)
    val commandOutput = escapeCommandPath(outputPath)
    val crop = options.cropRect
    // For example, a 200x200 crop at 10,20 with outputSize 240 produces
    // crop=200:200:10:20,scale=240:240. The -y flag overwrites an existing output file.
    val commandText = "-y -ignore_loop 1 -i \"" + commandInput + "\" -vf \"crop=" + crop.width.toString(10) + ":" + crop.height.toString(10) + ":" + crop.x.toString(10) + ":" + crop.y.toString(10) + ",scale=" + options.outputSize.toString(10) + ":" + options.outputSize.toString(10) + "\" -loop 0 \"" + commandOutput + "\""
    logAnimationDialService("crop-animated-gif:start", "sourcePath=" + sourcePath + ", outputPath=" + outputPath)
    await(runFfmpegCommand(commandText, outputPath))
    logAnimationDialService("crop-animated-gif:success", "outputPath=" + outputPath)
    return outputPath
}
