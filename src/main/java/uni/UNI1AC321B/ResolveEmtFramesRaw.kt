/*
 * Returns raw video frames for a source, first from a cached frames file and otherwise by
 * extracting frames with each candidate pixel format until one gives output that is a whole
 * multiple of one frame. The mode is chosen by useEmtNative: native mode returns only a path and
 * byte length, while the other mode also returns the bytes held in memory. Each success touches
 * the entry's LRU key and prunes the frames cache. If every candidate fails, the last captured
 * error message is thrown.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.Uint8Array
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.toString

suspend fun resolveEmtFramesRawCore(sourcePath: String, workDirectory: String, sourceSize: Number, fps: Number, width: Number, height: Number, framesRootDirectory: String, mediaType: String): EmtFramesRawResult {
		val useNative = useEmtNative();
		val pixelFormatCandidates = buildPixelFormatCandidates();
		// Reuse an existing cached frames file for the first pixel format that has one.
		var index: Number = 0;
		while (index < pixelFormatCandidates.length) {
			val pixelFormat = pixelFormatCandidates[index];
			// The key combines source path, size, fps, width, height and pixel format, so a change
			// in any of them misses the cache.
			val cacheKey = buildEmtFramesCacheKey(sourcePath, sourceSize, fps, width, height, pixelFormat);
			val hit = await(resolveEmtFramesCacheHit(framesRootDirectory, cacheKey));
			if (hit) {
				val path = resolveEmtFramesCachePath(framesRootDirectory, cacheKey);
				if (useNative) {
					val nativeSize = await(resolveLocalFileSize(path));
					// A zero size means the cached file is unusable, so the loop moves on to the
					// next pixel format instead of returning.
					if (nativeSize > 0) {
						logEmtService("frames-cache-hit:native", "pixelFormat=" + pixelFormat + ", rawBytes=" + nativeSize.toString(10));
						pruneEmtFramesCache(framesRootDirectory, touchLruKey(emtFramesLruStorageKey, cacheKey));
						return EmtFramesRawResult(path, null, nativeSize, pixelFormat);
					}
				} else {
					val readStartedAt = emtTimingNow();
					val cachedBytes = readFileBytes(path);
					// A null or empty read falls through to the next candidate, just like a miss.
					if (cachedBytes != null && !numberEquals(cachedBytes.length, 0)) {
						logEmtTiming("frames-cache-hit", readStartedAt, "pixelFormat=" + pixelFormat + ", rawBytes=" + cachedBytes.length.toString(10));
						pruneEmtFramesCache(framesRootDirectory, touchLruKey(emtFramesLruStorageKey, cacheKey));
						return EmtFramesRawResult(path, cachedBytes, cachedBytes.length, pixelFormat);
					}
				}
			}
			index = index + 1;
		}
		// No usable cache: extract the frames, trying each pixel format in turn.
		val ffmpegInputPath = await(relocateFfmpegInputPath(sourcePath, workDirectory));
		var lastError = "";
		var candidateIndex: Number = 0;
		while (candidateIndex < pixelFormatCandidates.length) {
			val pixelFormat = pixelFormatCandidates[candidateIndex];
			val cacheKey = buildEmtFramesCacheKey(sourcePath, sourceSize, fps, width, height, pixelFormat);
			val outputPath = resolveEmtFramesCachePath(framesRootDirectory, cacheKey);
			if (useNative) {
				var rawSize: Number = 0;
				// A thrown extraction leaves rawSize at zero, so the check below moves to the next
				// candidate; lastError keeps only the latest message.
				try {
					rawSize = await(runEmtFramesExtract(ffmpegInputPath, mediaType, fps, width, height, pixelFormat, outputPath));
				} catch (e: Throwable) {
					lastError = getErrorMessage__2(e);
					logEmtServiceError("extract:fail", "pixelFormat=" + pixelFormat, e);
				}
				if (rawSize <= 0) {
					candidateIndex = candidateIndex + 1;
				} else {
					val frameBytes = emtRawFrameByteCount(width, height, pixelFormat);
					// If frameBytes were 100, a rawSize of 250 leaves 50, so the partial output is
					// cleared and the next format is tried; 300 would pass as three frames.
					if (frameBytes <= 0 || !numberEquals(rawSize % frameBytes, 0)) {
						logEmtServiceError("extract:misaligned", "pixelFormat=" + pixelFormat + ", rawBytes=" + rawSize.toString(10) + ", frameBytes=" + frameBytes.toString(10), null);
						clearEmtFramesCacheEntry(framesRootDirectory, cacheKey);
						candidateIndex = candidateIndex + 1;
					} else {
						writeEmtFramesCacheLength(framesRootDirectory, cacheKey, rawSize);
						pruneEmtFramesCache(framesRootDirectory, touchLruKey(emtFramesLruStorageKey, cacheKey));
						return EmtFramesRawResult(outputPath, null, rawSize, pixelFormat);
					}
				}
			} else {
				var rawBytes: Uint8Array? = null;
				try {
					rawBytes = await(produceEmtFramesRaw(ffmpegInputPath, mediaType, fps, width, height, pixelFormat, outputPath));
				} catch (e: Throwable) {
					lastError = getErrorMessage__2(e);
					logEmtServiceError("extract:fail", "pixelFormat=" + pixelFormat, e);
				}
				if (rawBytes == null || numberEquals(rawBytes.length, 0)) {
					candidateIndex = candidateIndex + 1;
				} else {
					val frameBytes = emtRawFrameByteCount(width, height, pixelFormat);
					// The size comes from the written file rather than from rawBytes.length, so
					// the alignment check judges what is on disk.
					val rawSize = await(resolveLocalFileSize(outputPath));
					if (frameBytes <= 0 || rawSize <= 0 || !numberEquals(rawSize % frameBytes, 0)) {
						logEmtServiceError("extract:misaligned", "pixelFormat=" + pixelFormat + ", rawBytes=" + rawSize.toString(10) + ", frameBytes=" + frameBytes.toString(10), null);
						clearEmtFramesCacheEntry(framesRootDirectory, cacheKey);
						candidateIndex = candidateIndex + 1;
					} else {
						writeEmtFramesCacheLength(framesRootDirectory, cacheKey, rawSize);
						pruneEmtFramesCache(framesRootDirectory, touchLruKey(emtFramesLruStorageKey, cacheKey));
						return EmtFramesRawResult(outputPath, rawBytes, rawSize, pixelFormat);
					}
				}
			}
		}
		// This line runs only after every candidate fails; lastError stays empty if none threw,
		// for example when all outputs were empty or misaligned.
		throw UTSError("EMT 原始帧提取失败: " + lastError);
	}
