/*
 * Grabs a video's first frame into a new JPG using an ffmpeg command, logs the start and the
 * success, and returns the image path.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uA
import io.dcloud.uts.await

suspend fun runExtractVideoPreview(videoPath: String): String {
	val previewPath = buildAnimationDialOutputPath("jpg", _uA(videoPath));
	val mediaPath = normalizeMediaPath(videoPath);
	// Escaping is only for the quoted command string; the log lines and the return value use the
	// unescaped paths.
	val normalizedVideoPath = escapeCommandPath(mediaPath);
	val normalizedPreviewPath = escapeCommandPath(previewPath);
	logAnimationDialService("preview:start", "videoPath=${mediaPath}, previewPath=${previewPath}");
	// Grab the first frame of the video as a preview image
	await(runFfmpegCommand("-y -ss 0 -i \"${normalizedVideoPath}\" -frames:v 1 \"${normalizedPreviewPath}\"", previewPath));
	logAnimationDialService("preview:success", "previewPath=${previewPath}");
	return previewPath;
}
