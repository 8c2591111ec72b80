/*
 * Exports a source asset to an EMT animation file. It checks the source path, fills in a default
 * size and frame rate, and extracts raw frames into a frames directory, using a timestamped work
 * directory that is removed afterwards. If the native encoder is enabled and reports ok, it
 * encodes from the raw frame file and its frame count and delay shape the result. Otherwise the
 * raw bytes come from memory or are read back from the raw file, then encoded in UTS and written
 * to the output path. Both paths log their timings, and every failure throws UTSError.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.Uint8Array
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.ysdEmt.EmtNativeEncodeOptions
import uts.sdk.modules.ysdEmt.EmtNativeEncodeResult
import uts.sdk.modules.ysdEmt.encodeEmtFromRawFileNative

/**
 * Any UTSError thrown inside the suspend block rejects the returned promise instead of escaping to
 * the caller.
 */
val exportAnimationDialEmt = fun(options: EmtExportOptions): UTSPromise<EmtExportResult> {
	return wrapUTSPromise(suspend w@{
		if (options.sourcePath.length == 0) {
			throw UTSError("EMT 源素材为空")
		}
		val totalStart = emtTimingNow()

		// Each non-positive value falls back on its own, so outputWidth 0 with outputHeight 320
		// gives 135x320.
		val width: Number = if (options.outputWidth > 0) options.outputWidth else 135
		val height: Number = if (options.outputHeight > 0) options.outputHeight else 240
		val fps: Number = if (options.fps > 0) options.fps else 10
		val normalizedSourcePath = normalizeMediaPath(options.sourcePath)

		// The output name is built from the original source path, while the size lookup and frame
		// extraction use the normalized path.
		val outputPath = buildAnimationDialOutputPath("emt", _uA(options.sourcePath))
		val sourceSize = await(resolveLocalFileSize(normalizedSourcePath))
		val preferredFramesDirPath = resolveEmtRootDirectory(
			"emt-frames",
			emtFramesRootDirectory,
			_uA(options.sourcePath)
		)
		ensureDirectory(preferredFramesDirPath)
		val preferredWorkRootDirectory = resolveEmtRootDirectory(
			"emt-work",
			emtWorkRootDirectory,
			_uA(options.sourcePath)
		)
		// The millisecond timestamp gives each export its own subdirectory under the work root.
		val preferredWorkDirPath = preferredWorkRootDirectory + "/" + Date().getTime().toString(10)
		ensureDirectory(preferredWorkDirPath)

		var framesRawResult: EmtFramesRawResult? = null
		try {
			framesRawResult = await(resolveEmtFramesRaw(
				normalizedSourcePath,
				sourceSize,
				options.mediaType,
				fps,
				width,
				height,
				preferredFramesDirPath,
				preferredWorkDirPath
			))
		}
		finally {
			// The work directory is removed whether extraction returns or throws, but the frames
			// directory is kept.
			removeDirectoryRecursively(preferredWorkDirPath)
		}
		if (framesRawResult == null) {
			throw UTSError("EMT 原始帧提取失败")
		}
		// Copying into a val gives later steps a non-null value that cannot change.
		val framesRawData: EmtFramesRawResult = framesRawResult
		savePreferredPixelFormat(framesRawData.pixelFormat)

		// 由原始数据大小推导帧数
		val frameCount = resolveEmtFrameCountFromRawSize(
			framesRawData.rawSize,
			width,
			height,
			framesRawData.pixelFormat
		)
		// This count only gates the export and feeds the fallback result. The native path reports
		// the encoder's own frame count instead.
		if (frameCount <= 0) {
			throw UTSError("EMT 原始帧为空")
		}
		// This is a var because a positive native delay replaces it below.
		var delay: Number = resolveEmtDelayMsByFps(fps)

		if (EMT_ENABLE_BENCHMARK && !emtBenchmarkDone) {
			// The flag is set before the benchmark runs, so the benchmark runs at most once even
			// if it throws. A failure is only logged.
			emtBenchmarkDone = true
			try {
				val arr = runEmtArrayBenchmark(200000)
				logEmtService("bench:array", arr)
			} catch (e: Throwable) {
				logEmtService("bench:array", "failed")
			}
		}

		val encodeStart = emtTimingNow()

		// 原生编码：直接读取原始帧文件
		var nativeResult: EmtNativeEncodeResult? = null
		val nativeStart = emtTimingNow()
		// When native encoding is disabled, nativeResult stays null and the code falls through to
		// the UTS path without logging a native failure.
		if (useEmtNative()) {
			nativeResult = encodeEmtFromRawFileNative(EmtNativeEncodeOptions(
				framesRawData.rawPath,
				outputPath,
				"" + width.toString(10),
				"" + height.toString(10),
				"" + delay.toString(10),
				options.loop,
				"-1",
				framesRawData.pixelFormat
			))
		}

		// Success needs both a result and ok set to true. A result with ok false falls through to
		// the failure log below.
		if (nativeResult != null && (nativeResult as EmtNativeEncodeResult).ok) {
			val nativeData = nativeResult as EmtNativeEncodeResult
			val outputSize = await(resolveLocalFileSize(outputPath))
			// Only a positive delay reported by the native encoder overrides the delay derived
			// from fps.
			if (nativeData.delayMs > 0) {
				delay = nativeData.delayMs
			}
			logEmtTiming(
				"encode:plan",
				nativeStart,
				"plan=" + nativeData.planMs.toString(10) + "ms, colors=" + nativeData.colors.toString(10) + ", stride=" + nativeData.stride.toString(10) + ", psnr=" + nativeData.planPsnr.toString(10) + ", table=" + nativeData.planDetail
			)
			logEmtTiming(
				"encode:native",
				nativeStart,
				"frames=" + nativeData.frames.toString(10) + ", colors=" + nativeData.colors.toString(10) + ", stride=" + nativeData.stride.toString(10) + ", bytes=" + nativeData.bytes.toString(10) + ", read=" + nativeData.readMs.toString(10) + ", palette=" + nativeData.paletteMs.toString(10) + ", fill=" + nativeData.fillMs.toString(10) + ", apply=" + nativeData.applyMs.toString(10) + ", rle=" + nativeData.rleMs.toString(10) + ", finish=" + nativeData.finishMs.toString(10) + ", write=" + nativeData.writeMs.toString(10)
			)
			logEmtTiming("encode", encodeStart, "native total=" + nativeData.totalMs.toString(10) + "ms")
			logEmtTiming("total", totalStart, "native, frames=" + nativeData.frames.toString(10) + ", size=" + outputSize.toString(10) + ", pixelFormat=" + framesRawData.pixelFormat)
			logEmtService("export:success", "path=" + outputPath + ", frames=" + nativeData.frames.toString(10) + ", key=" + nativeData.keyFrames.toString(10) + ", delta=" + nativeData.deltaFrames.toString(10) + ", bytes=" + nativeData.bytes.toString(10) + ", size=" + outputSize.toString(10) + ", loop=" + options.loop + ", colors=" + nativeData.colors.toString(10) + ", stride=" + nativeData.stride.toString(10) + ", delay=" + delay.toString(10) + ", pixelFormat=" + framesRawData.pixelFormat + ", native=1")
			// A stride of zero or less is reported as 1.
			return@w EmtExportResult(
				outputPath,
				outputSize,
				nativeData.frames,
				width,
				height,
				delay,
				options.loop,
				nativeData.colors,
				if (nativeData.stride > 0) nativeData.stride else 1,
				framesRawData.pixelFormat
			)
		}

		if (nativeResult != null) {
			// The native encoder ran but did not report ok, so its message is logged before
			// falling back.
			logEmtServiceError("encode:native-fail", "回落纯 UTS：" + (nativeResult as EmtNativeEncodeResult).message, null)
		}
		// In-memory raw bytes are preferred, and the raw file is read only when rawBytes is null.
		val rawPixels: Uint8Array? = framesRawData.rawBytes ?: readFileBytes(framesRawData.rawPath)
		// A null result or a zero-length array both count as an empty read-back.
		if (rawPixels == null || numberEquals(rawPixels!!.length, 0)) {
			throw UTSError("EMT 原始帧为空（读回失败）")
		}
		val emtEncoded = encodeEmtFromRawBytesDetailed(rawPixels!!, width, height, delay, options.loop, 0)
		if (emtEncoded == null) {
			throw UTSError("EMT 打包失败（帧数据非法）")
		}
		val emtBinary = emtEncoded!!.bytes
		val encodeTiming = emtEncoded!!.timing
		logEmtTiming(
			"encode",
			encodeStart,
			"frames=" + frameCount.toString(10) + ", colors=0(ut-fallback), bytes=" + emtBinary.length.toString(10) + ", palette=" + encodeTiming.palette.toString(10) + ", fill=" + encodeTiming.fill.toString(10) + ", apply=" + encodeTiming.apply.toString(10) + ", rle=" + encodeTiming.write.toString(10) + ", finish=" + encodeTiming.finish.toString(10)
		)

		val writeStart = emtTimingNow()
		// The encoder's buffer is what gets written, while bytes serves only for lengths in the
		// logs.
		val writeOk = writeArrayBufferToFile(outputPath, emtEncoded!!.buffer)
		if (!writeOk) {
			throw UTSError("EMT 文件写入失败")
		}

		// The reported size is measured from the written file rather than taken from the encoded
		// length.
		val outputSize = await(resolveLocalFileSize(outputPath))
		logEmtTiming("write", writeStart, "size=" + outputSize.toString(10))
		logEmtTiming("total", totalStart, "frames=" + frameCount.toString(10) + ", size=" + outputSize.toString(10) + ", pixelFormat=" + framesRawData.pixelFormat)
		logEmtService(
			"export:success",
			"path=" + outputPath + ", frames=" + frameCount.toString(10) + ", bytes=" + emtBinary.length.toString(10) + ", size=" + outputSize.toString(10) + ", loop=" + options.loop + ", colors=0(ut-fallback), pixelFormat=" + framesRawData.pixelFormat + ", native=0"
		)

		// The fallback result always reports colors 0 and stride 1, matching the ut-fallback tag
		// in its logs.
		return@w EmtExportResult(
			outputPath,
			outputSize,
			frameCount,
			width,
			height,
			delay,
			options.loop,
			0,
			1,
			framesRawData.pixelFormat
		)
	})
}
