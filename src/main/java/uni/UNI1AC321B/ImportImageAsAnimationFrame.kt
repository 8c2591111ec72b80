/*
 * Renders one image into a PNG frame of the requested size with ffmpeg and returns the new file
 * path. A content URI is first copied into the sandbox, and a plain path must already exist.
 * getImageInfo then checks the output size, and a frame of the wrong size is deleted and rejected.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getImageInfo
import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess

// 将图片转为指定画幅的 PNG 帧文件，并返回新文件路径。
suspend fun importImageAsAnimationFrame(imagePath: String, framesDir: String, frameWidth: Number, frameHeight: Number): String {
	val normalized = normalizeMediaPath(imagePath);
	// The content scheme may appear on either the raw or the normalized path, and such URIs skip
	// the file-existence check.
	val isContentUri = imagePath.startsWith("content://") || normalized.startsWith("content://");
	if (!isContentUri && !(fileExistsAtPath(normalized) as Boolean)) {
		throw UTSError("图片不存在，无法添加帧: ${normalized}");
	}
	if ((framesDir ?: "").length == 0) {
		throw UTSError("帧目录缺失，无法添加帧");
	}
	// Sizes are rounded and held at a minimum of 2, so 1.4x0.6 becomes 2x2 and 320.5 becomes 321.
	val safeWidth = Math.max(Math.round(frameWidth), 2);
	val safeHeight = Math.max(Math.round(frameHeight), 2);
	ensureDirectory(framesDir);
	// The shared counter goes up before the name is built, so two frames made in the same
	// millisecond get different file names.
	gifFrameCopySeq += 1;
	val targetFrame = "${framesDir}/frame_add_${Date().getTime().toString(10)}_${gifFrameCopySeq.toString(10)}.png";
	var sourcePath: String = normalized;
	if (isContentUri) {
		val sandbox = await(materializeImageToSandbox(imagePath));
		if ((sandbox ?: "").length > 0) {
			sourcePath = sandbox;
		}
	}
	// Shrinks the image to fit inside the box while keeping its aspect ratio, then pads it to the
	// exact size with centred black borders.
	val filter = "scale=${safeWidth.toString(10)}:${safeHeight.toString(10)}:force_original_aspect_ratio=decrease,pad=${safeWidth.toString(10)}:${safeHeight.toString(10)}:(ow-iw)/2:(oh-ih)/2:color=black";
	val imgSafe = escapeCommandPath(sourcePath);
	val dstSafe = escapeCommandPath(targetFrame);
	val command = "-y -i \"${imgSafe}\" -vf \"${filter}\" -frames:v 1 \"${dstSafe}\"";
	logAnimationDialService("add-frame:image-start", "src=" + sourcePath + ", size=" + safeWidth.toString(10) + "x" + safeHeight.toString(10));
	await(runFfmpegCommand(command, targetFrame));
	val info = await(UTSPromise<GetImageInfoSuccess>(fun(resolve: (value: GetImageInfoSuccess) -> Unit, reject: (reason: Any) -> Unit){
		getImageInfo(GetImageInfoOptions(src = targetFrame, success = fun(res: GetImageInfoSuccess){
			resolve(res);
		}, fail = fun(err: Any){
			reject(UTSError(getErrorMessage__1(err)));
		})
		);
	}
	));
	// A frame whose size does not match is removed, so no wrong-sized file is left in the frames
	// directory.
	if (!numberEquals(info.width, safeWidth) || !numberEquals(info.height, safeHeight)) {
		removeLocalFile(targetFrame);
		throw UTSError(("添加的帧画幅不符：${info.width.toString(10)}x${info.height.toString(10)}，需要 ${safeWidth.toString(10)}x${safeHeight.toString(10)}"));
	}
	logAnimationDialService("add-frame:image-success", "outputPath=" + targetFrame);
	return targetFrame;
}
