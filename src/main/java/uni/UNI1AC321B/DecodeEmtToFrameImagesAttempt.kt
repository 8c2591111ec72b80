/*
 * Builds frame-by-frame PNG previews for an EMT animation and returns them as preview info. When
 * useEmtNative allows it, the native decoder is tried first. If it fails, the code falls back to a
 * pipeline: read the bytes, decode them in Kotlin, write a raw video file, split it into frame
 * PNGs with ffmpeg, list the PNGs and pair them with delays. Each fallback failure returns a null
 * info plus a reason that includes the native failure message, or a default hint when native was
 * never tried.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.Uint16Array
import io.dcloud.uts.Uint8Array
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import uts.sdk.modules.ysdEmt.EmtNativePreviewOptions
import uts.sdk.modules.ysdEmt.EmtNativePreviewResult
import uts.sdk.modules.ysdEmt.decodeEmtToFrameImagesNative

suspend fun decodeEmtToFrameImagesAttempt(emtPath: String, directory: String, pixelFormat: String): EmtDecodeAttempt {
	var nativeReason = ""
	if ((useEmtNative as () -> Boolean).invoke()) {
		val nativeStart = (emtTimingNow as () -> Number).invoke()
		val nativeResult = decodeEmtToFrameImagesNative((EmtNativePreviewOptions(emtPath, directory, EMT_PREVIEW_FRAME_PREFIX) as EmtNativePreviewOptions)) as EmtNativePreviewResult
		// Native counts as success only when it reports ok and returns at least one name; an ok
		// result with no names falls through to the fallback.
		if (nativeResult.ok && nativeResult.names.length > 0) {
			(logEmtTiming as (stage: String, start: Number, extra: String?) -> Unit).invoke("preview:native", nativeStart, "frames=" + nativeResult.frameCount.toString(10) + ", decode=" + nativeResult.decodeMs.toString(10) + ", render=" + nativeResult.renderMs.toString(10))
			val nativeDelays: UTSArray<Number> = _uA()
			var nativeDelayIndex: Number = 0
			while(nativeDelayIndex < nativeResult.names.length){
				// Delays are mapped by index to the names, and missing or non-positive values
				// become 100. For example, delays [80, 0] with three names gives [80, 100, 100].
				var nativeDelay: Number = if (nativeDelayIndex < nativeResult.delays.length) {
					nativeResult.delays[nativeDelayIndex]
				} else {
					0
				}
				if (nativeDelay <= 0) {
					nativeDelay = 100
				}
				nativeDelays.push(nativeDelay)
				nativeDelayIndex += 1
			}
			// The frame count comes from names.length, not nativeResult.frameCount.
			return EmtDecodeAttempt(EmtPreviewInfo(EMT_PREVIEW_INFO_VERSION, nativeResult.width, nativeResult.height, nativeResult.loop, nativeDelays, nativeResult.names, nativeResult.names.length, "", 0, 0, 0, 0, 0, 0), "")
		}
		nativeReason = nativeResult.message
		(logEmtServiceError as (tag: String, message: String, error: UTSError?) -> Unit).invoke("preview:native-fail", "回落 ffmpeg 链路：" + nativeReason, null)
	}
	// nativeReason is set only after a failed native attempt.
	val nativeHint = if (nativeReason.length > 0) nativeReason else "原生不可用"

	// 0. 源 EMT 字节（原生不可用时兜底反遗留到中间 raw）
	val bytes = (readFileBytes as (p: String) -> Uint8Array?).invoke(emtPath)
	if (bytes == null) {
		return EmtDecodeAttempt(null, "读取源文件失败（原生: " + nativeHint + "）")
	}
	// 1. 自研解码
	val decoded = (decodeEmtBytes as (bytes: Uint8Array) -> EmtDecoded?).invoke(bytes)
	if (decoded == null) {
		return EmtDecodeAttempt(null, "EMT 解码失败（头/帧表非法；原生: " + nativeHint + "）")
	}
	val width = decoded.width
	val height = decoded.height

	// 2. 中间 raw（统一成 rawvideo 交 ffmpeg；不依赖可选滤镜）
	val emtRawPath = "$directory/source-$pixelFormat.raw"
	// The RGBA flag is true only for EMT_PIXEL_FORMAT_RGBA, and the same pixelFormat goes into
	// ffmpeg -pix_fmt. The raw byte layout therefore matches what ffmpeg is told to read.
	val rawBytes = (buildRawBytesFromRgb565Frames as (frames: UTSArray<Uint16Array>, w: Number, h: Number, rgba: Boolean) -> Uint8Array).invoke(decoded.frames, width, height, pixelFormat == EMT_PIXEL_FORMAT_RGBA)
	if (!(writeFileBytes as (p: String, b: Uint8Array) -> Boolean).invoke(emtRawPath, rawBytes)) {
		return EmtDecodeAttempt(null, "写入中间 raw 失败: " + emtRawPath)
	}

	// 3. ffmpeg 切帧
	val inputArg = (escapeCommandPath__1 as (p: String) -> String).invoke(emtRawPath)
	val outputPattern = (escapeCommandPath__1 as (p: String) -> String).invoke("$directory/frame_%03d.png")
	// For a 240 by 240 image this gives "-s 240x240". Passing "-vsync 0" makes ffmpeg pass frames
	// through without duplicating or dropping them.
	val command = "-y -f rawvideo -pix_fmt $pixelFormat -s " + width.toString(10) + "x" + height.toString(10) + " -i \"" + inputArg + "\" -vsync 0 \"" + outputPattern + "\""
	// The boolean result is ignored; success is judged later by which PNG files actually exist.
	await((runFfmpegFramesCommand as (command: String, directory: String, prefix: String?) -> UTSPromise<Boolean>).invoke(command, directory, "frame_"))

	// 4. 清理中间 raw（best-effort）
	try {
		(getFileSystemManager() as FileSystemManager).unlinkSync(emtRawPath)
	} catch (_: Throwable) {}

	// 5. 收集真实产物（readdir 按名过滤 + sort，按文件名升序即时间序）
	val names: UTSArray<String> = _uA()
	try {
		val entries = (getFileSystemManager() as FileSystemManager).readdirSync(directory)
		if (entries != null) {
			var i: Number = 0
			while(i < entries.length){
				val n: String = entries[i]
				if (n.startsWith("frame_") && n.endsWith(".png")) {
					names.push(n)
				}
				i += 1
			}
		}
	} catch (_: Throwable) {}
	// This is a lexical sort. The three-digit zero padding of frame_%03d keeps it in numeric order
	// up to frame_999.
	names.sort()

	// Errors from readdirSync are swallowed, so a listing failure also ends up here.
	if (numberEquals(names.length, 0)) {
		return EmtDecodeAttempt(null, "ffmpeg 未产出任何帧图（pixelFormat=$pixelFormat）")
	}

	// 6. 延迟：取 EMT 帧表，按实际帧数映射
	val delays: UTSArray<Number> = _uA()
	var i: Number = 0
	while(i < names.length){
		var delay: Number = if (i < decoded.delays.length) {
			decoded.delays[i]
		} else {
			0
		}
		if (delay <= 0) {
			delay = 100
		}
		delays.push(delay)
		i += 1
	}

	return EmtDecodeAttempt(EmtPreviewInfo(EMT_PREVIEW_INFO_VERSION, width, height, decoded.loop, delays, names, names.length, "", 0, 0, 0, 0, 0, 0), "")
}
