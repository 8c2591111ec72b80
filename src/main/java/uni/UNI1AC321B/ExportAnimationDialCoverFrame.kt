/*
 * Uses ffmpeg to write the source's first video frame to a new jpg path and returns that path. The
 * -y flag overwrites any existing file, and both paths are escaped and quoted inside the command
 * string.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uA
import io.dcloud.uts.await

internal suspend fun exportAnimationDialCoverFrame(sourcePath: String): String {
	val coverPath = buildAnimationDialOutputPath("jpg", _uA(
		sourcePath
	));
	val normalizedSource = normalizeMediaPath(sourcePath);
	val escapedInput = escapeCommandPath(normalizedSource);
	val escapedOutput = escapeCommandPath(coverPath);
	logAnimationDialService("cover-frame:start", "sourcePath=${normalizedSource}, outputPath=${coverPath}");
	await(runFfmpegCommand("-y -i \"${escapedInput}\" -frames:v 1 \"${escapedOutput}\"", coverPath));
	logAnimationDialService("cover-frame:success", "outputPath=${coverPath}");
	return coverPath;
}
