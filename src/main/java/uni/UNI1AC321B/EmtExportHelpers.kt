/*
 * The EMT export and preview chain's helpers: raw frame extraction (ffmpeg command, frame cache
 * with its recorded lengths and LRU), byte files, timing logs, the UTS fallback encoder's pieces
 * (RLE, little-endian writers) over the codec's format, and the preview cache (info.json, LRU).
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.Uint16Array
import io.dcloud.uts.Uint8Array
import io.dcloud.uts.console
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise
import unnamed.EmtCodec
import java.io.File
import java.net.URL
import java.security.MessageDigest

const val EMT_PIXEL_FORMAT_RGBA = "rgba"
const val EMT_PIXEL_FORMAT_RGB565 = "rgb565le"
const val EMT_ENABLE_BENCHMARK = false
var emtBenchmarkDone = false
var emtChainLogged = false
const val EMT_PREVIEW_CACHE_VERSION = 1
const val EMT_PREVIEW_INFO_VERSION = 1
const val EMT_PREVIEW_FRAME_PREFIX = "frame_"
/**
 * Layout sizes and the version number come from EmtCodec, so the UTS writers and the codec share
 * one format.
 */
val EMT_HEADER_BYTES_V2: Number = EmtCodec.HEADER_BYTES_V2
val EMT_FRAME_ENTRY_BYTES: Number = EmtCodec.FRAME_ENTRY_BYTES
val EMT_VERSION_V2: Number = EmtCodec.VERSION_V2
/**
 * The four magic bytes are the character codes of E, M, O and T, in that order.
 */
val EMT_MAGIC_BYTE_0: Number = 'E'.code
val EMT_MAGIC_BYTE_1: Number = 'M'.code
val EMT_MAGIC_BYTE_2: Number = 'O'.code
val EMT_MAGIC_BYTE_3: Number = 'T'.code
const val emtFramesLruStorageKey = "emt_frames_lru"
private const val EMT_PREVIEW_LRU_KEY = "emt_preview_lru"
private const val EMT_PIXEL_FORMAT_KEY = "emt_preferred_pixel_format"
/**
 * Both LRU lists keep this many newest keys; older entries are deleted when pruned.
 */
private const val EMT_CACHE_KEEP = 8

val emtFramesRootDirectory: String get() = env.USER_DATA_PATH + "/emt-frames"
val emtWorkRootDirectory: String get() = env.USER_DATA_PATH + "/emt-work"
/**
 * Process-wide maps from text keys to finished playbacks and to playbacks still loading.
 */
val emtPlaybackMemoryCache = Map<String, EmtPlayback>()
val emtPlaybackPending = Map<String, UTSPromise<EmtPlayback>>()

val emtTimingNow = fun(): Number = System.currentTimeMillis()
/**
 * Prints the milliseconds since start, such as "[emt][extract] 42ms", followed by extra or
 * nothing.
 */
val logEmtTiming = fun(stage: String, start: Number, extra: String?) {
    console.log("[emt][" + stage + "] " + (System.currentTimeMillis() - start.toLong()) + "ms " + (extra ?: ""))
}

/**
 * The MD5 of the text as lowercase hex, cut to its first 16 characters, so equal inputs always
 * give the same cache key or file name.
 */
fun hashText(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }.substring(0, 16)

/** [preferred] when it is a real absolute directory, else a [name] directory beside the first absolute source. */
fun resolveEmtRootDirectory(name: String, preferred: String, sources: UTSArray<String>): String {
    if (isRealAbsolutePath(preferred)) return preferred
    val source: String = sources.toList().map { s -> normalizeMediaPath(s) }.firstOrNull { s -> isRealAbsolutePath(s) } ?: return preferred
    // For example, a preferred path that is not absolute, a first absolute source /data/a/clip.mp4
    // and the name emt-frames give /data/a/emt-frames; with no absolute source, the preferred
    // value comes back unchanged.
    return (File(source).parent ?: "") + "/" + name
}

/**
 * Reads the whole file into memory; null when the path is not a regular file.
 */
val readFileBytes = fun(path: String): Uint8Array? {
    val file = File(normalizeMediaPath(path))
    return if (file.isFile) Uint8Array(file.readBytes()) else null
}

val writeFileBytes = fun(path: String, bytes: Uint8Array): Boolean = writeArrayBufferToFile(path, bytes.buffer)

fun writeArrayBufferToFile(path: String, buffer: ArrayBuffer): Boolean = try {
    // Creates missing parent directories first; any exception is logged and reported as false.
    File(normalizeMediaPath(path)).apply { parentFile?.mkdirs() }.writeBytes(buffer.bytes); true
} catch (e: Exception) { logEmtServiceError("write", path, e); false }

fun savePreferredPixelFormat(pixelFormat: String) = setStorageSync(EMT_PIXEL_FORMAT_KEY, pixelFormat)

/** The pixel format that worked last, then the others. */
fun buildPixelFormatCandidates(): UTSArray<String> {
    val preferred = getStorageSync(EMT_PIXEL_FORMAT_KEY)?.let { jsString(it) } ?: ""
    val list = UTSArray<String>()
    // The order is the saved preference, then rgb565le, then rgba, skipping empty and repeated
    // values: a saved rgba gives [rgba, rgb565le], and nothing saved gives [rgb565le, rgba].
    for (f in listOf(preferred, EMT_PIXEL_FORMAT_RGB565, EMT_PIXEL_FORMAT_RGBA)) if (f.isNotEmpty() && !list.contains(f)) list.push(f)
    return list
}

/**
 * 4 bytes per pixel for rgba and 2 for any other format, so 240 x 240 in rgb565le is 115200 bytes.
 */
fun emtRawFrameByteCount(width: Number, height: Number, pixelFormat: String): Number =
    width.toInt() * height.toInt() * (if (pixelFormat == EMT_PIXEL_FORMAT_RGBA) 4 else 2)

fun resolveEmtFrameCountFromRawSize(rawSize: Number, width: Number, height: Number, pixelFormat: String): Number {
    val frameBytes = emtRawFrameByteCount(width, height, pixelFormat).toLong()
    // Counts whole frames only: 345600 raw bytes at 115200 per frame gives 3, and a partial
    // trailing frame is dropped; 0 when the frame size is not positive.
    return if (frameBytes <= 0) 0 else rawSize.toLong() / frameBytes
}

/**
 * An fps that is not positive counts as 10 (100 ms); 30 fps gives round(33.3) = 33, and the result
 * is never below 1.
 */
fun resolveEmtDelayMsByFps(fps: Number): Number = Math.max(1, Math.round(1000.0 / (if (fps.toDouble() > 0) fps.toDouble() else 10.0)).toInt())

/** ffmpeg: the source at [fps] (a still image gives one frame), fitted and padded to width x height, as raw pixels. */
fun buildEmtExtractCommand(sourcePath: String, mediaType: String, fps: Number, width: Number, height: Number, pixelFormat: String, rawPath: String): String {
    val w = width.toInt(); val h = height.toInt()
    val still = mediaType == "image"
    // Scaling keeps the aspect ratio and only shrinks to fit, and the space left over is centered
    // black padding; both paths are escaped and quoted.
    return "-y -i \"" + escapeCommandPath(sourcePath) + "\" -vf \"" + (if (still) "" else "fps=" + fps.toString() + ",") +
        "scale=$w:$h:force_original_aspect_ratio=decrease,pad=$w:$h:(ow-iw)/2:(oh-ih)/2:color=black\"" +
        (if (still) " -frames:v 1" else "") + " -f rawvideo -pix_fmt " + pixelFormat + " \"" + escapeCommandPath(rawPath) + "\""
}

/**
 * The source size is part of the key, so a changed file at the same path gets a new cache entry;
 * width and height are truncated to integers first.
 */
fun buildEmtFramesCacheKey(sourcePath: String, sourceSize: Number, fps: Number, width: Number, height: Number, pixelFormat: String): String =
    hashText(listOf(sourcePath, sourceSize.toLong(), fps, width.toInt(), height.toInt(), pixelFormat).joinToString("|"))

fun resolveEmtFramesCachePath(rootDirectory: String, key: String): String = "$rootDirectory/$key.raw"

/**
 * Each raw cache file has a .len sibling that holds its recorded length as text.
 */
private fun emtFramesLengthFile(rootDirectory: String, key: String) = File(normalizeMediaPath("$rootDirectory/$key.len"))

/**
 * 0 when the .len file is missing or does not hold a whole number.
 */
fun readEmtFramesCacheLength(rootDirectory: String, key: String): Number =
    emtFramesLengthFile(rootDirectory, key).let { if (it.isFile) it.readText().trim().toLongOrNull() ?: 0L else 0L }

fun writeEmtFramesCacheLength(rootDirectory: String, key: String, length: Number) {
    emtFramesLengthFile(rootDirectory, key).apply { parentFile?.mkdirs() }.writeText(length.toLong().toString())
}

fun clearEmtFramesCacheEntry(rootDirectory: String, key: String) {
    File(normalizeMediaPath(resolveEmtFramesCachePath(rootDirectory, key))).delete()
    // Deletes both the .raw and the .len file; a missing file is left as it is.
    emtFramesLengthFile(rootDirectory, key).delete()
}

/** Moves [key] to the front of the list kept under [storageKey]; returns the list. */
fun touchLruKey(storageKey: String, key: String): UTSArray<String> {
    val text = getStorageSync(storageKey)?.let { jsString(it) } ?: ""
    // An unreadable stored list starts over as empty.
    val old = if (text.isEmpty()) UTSArray<String>() else try { JSON.parse<UTSArray<String>>(text) ?: UTSArray() } catch (e: Exception) { UTSArray<String>() }
    val keys = UTSArray<String>()
    keys.push(key)
    // The touched key goes first and any older copy of it is dropped, so the list stays newest
    // first with no duplicates.
    for (k in old) if (k != key) keys.push(k)
    setStorageSync(storageKey, JSON.stringify(keys))
    return keys
}

private fun dropBeyond(storageKey: String, keys: UTSArray<String>, remove: (String) -> Unit) {
    // Nothing changes while the list has at most 8 keys; with 10, the last 2 are handed to remove
    // and only the first 8 are stored again.
    if (keys.length.toInt() <= EMT_CACHE_KEEP) return
    keys.drop(EMT_CACHE_KEEP).forEach(remove)
    setStorageSync(storageKey, JSON.stringify(UTSArray<String>().also { a -> keys.take(EMT_CACHE_KEEP).forEach { a.push(it) } }))
}

/**
 * A pruned frames entry loses its .raw and .len files, while a pruned preview entry below loses
 * its whole directory, named by the key.
 */
fun pruneEmtFramesCache(rootDirectory: String, keys: UTSArray<String>) = dropBeyond(emtFramesLruStorageKey, keys) { clearEmtFramesCacheEntry(rootDirectory, it) }

fun touchEmtPreviewLru(key: String): UTSArray<String> = touchLruKey(EMT_PREVIEW_LRU_KEY, key)

fun pruneEmtPreviewCache(rootDirectory: String, keys: UTSArray<String>) = dropBeyond(EMT_PREVIEW_LRU_KEY, keys) { removeDirectoryRecursively("$rootDirectory/$it") }

/**
 * A promise wrapper around the suspend core, so callers outside coroutines can await it.
 */
val resolveEmtFramesRaw = fun(sourcePath: String, sourceSize: Number, mediaType: String, fps: Number, width: Number, height: Number, framesRootDirectory: String, workDirectory: String): UTSPromise<EmtFramesRawResult> =
    wrapUTSPromise(suspend { resolveEmtFramesRawCore(sourcePath, workDirectory, sourceSize, fps, width, height, framesRootDirectory, mediaType) })

val produceEmtFramesRaw = fun(sourcePath: String, mediaType: String, fps: Number, width: Number, height: Number, pixelFormat: String, rawPath: String): UTSPromise<Uint8Array?> =
    wrapUTSPromise(suspend { loadEmtFramesRaw(sourcePath, mediaType, fps, width, height, pixelFormat, rawPath) })

fun convertRgbaRawToRgb565Raw(bytes: Uint8Array, width: Number, height: Number): Uint8Array {
    val src = bytes.toByteArray()
    // Each input pixel takes four bytes, red, green, blue and alpha; alpha is ignored, and
    // leftover bytes short of a pixel are skipped.
    val pixels = src.size / 4
    val out = ByteArray(pixels * 2)
    for (p in 0 until pixels) {
        val c = packRgb888ToRgb565(src[p * 4].toInt() and 0xff, src[p * 4 + 1].toInt() and 0xff, src[p * 4 + 2].toInt() and 0xff).toInt()
        // Each 16-bit color is written low byte first (RGB565LE).
        out[p * 2] = c.toByte(); out[p * 2 + 1] = (c shr 8).toByte()
    }
    return Uint8Array(out)
}

/**
 * Keeps the top 5 bits of red and blue and the top 6 of green: white (255, 255, 255) gives 0xFFFF,
 * and pure red gives 0xF800.
 */
fun packRgb888ToRgb565(r: Number, g: Number, b: Number): Number =
    (((r.toInt() shr 3) shl 11) or ((g.toInt() shr 2) shl 5) or (b.toInt() shr 3)) and 0xffff

fun writeUint16Into(out: Uint8Array, offset: Number, value: Number): Number {
    val o = offset.toInt(); val v = value.toInt()
    // Little-endian, so 0x1234 is written as 0x34 then 0x12; the return value is the next free
    // offset, so calls can be chained.
    out[o] = v and 0xff; out[o + 1] = (v shr 8) and 0xff
    return o + 2
}

fun writeUint32Into(out: Uint8Array, offset: Number, value: Number): Number {
    val o = offset.toInt(); val v = value.toLong()
    for (i in 0 until 4) out[o + i] = ((v shr (8 * i)) and 0xff).toInt()
    return o + 4
}

/** The codec's RLE: u16 tokens, bit 15 = a run of one pixel, else that many literal pixels; a 0 token ends. Returns bytes written. */
fun emtEncodeRleInto(out: Uint8Array, base: Number, pixels: Uint16Array, pixelCount: Number): Number {
    val n = pixelCount.toInt()
    var cur: Number = base
    var x = 0
    while (x < n) {
        val color = pixels[x].toInt()
        var run = 1
        // Counts identical pixels from x, at most 0x7fff, so the count stays below bit 15.
        while (x + run < n && run < 0x7fff && pixels[x + run].toInt() == color) run++
        if (run >= 3) {
            // Runs of 3 or more are written as a run token and one color; shorter runs fall
            // through to literals.
            cur = writeUint16Into(out, writeUint16Into(out, cur, 0x8000 or run), color)
            x += run
            continue
        }
        var lit = 1
        val limit = minOf(n, x + 0x7fff)
        while (x + lit < limit) {
            val c = pixels[x + lit].toInt()
            // A literal stops where three equal pixels begin, so that spot can start a run on the
            // next pass; it is also capped at 0x7fff pixels.
            if (x + lit + 2 < n && pixels[x + lit + 1].toInt() == c && pixels[x + lit + 2].toInt() == c) break
            lit++
        }
        cur = writeUint16Into(out, cur, lit)
        for (i in 0 until lit) cur = writeUint16Into(out, cur, pixels[x + i])
        x += lit
    }
    // For example, pixels A A A A B C give the run token 0x8004 and A, then a literal count of 2
    // with B and C, then the 0 end token, so 12 bytes are returned.
    cur = writeUint16Into(out, cur, 0)
    return cur.toInt() - base.toInt()
}

/** The UTS fallback encoder over RGB565LE raw frames ([colors] > 0 maps them to a palette first); null when not one whole frame. */
fun encodeEmtFromRawBytesDetailed(raw: Uint8Array, width: Number, height: Number, delayMs: Number, loop: Boolean, colors: Number): EmtEncodedFile? {
    val pixelCount = width.toInt() * height.toInt()
    val bytes = raw.toByteArray()
    // Integer division, so any trailing partial frame is left out.
    val frameCount = if (pixelCount > 0) bytes.size / (pixelCount * 2) else 0
    if (frameCount <= 0) return null
    val t0 = System.currentTimeMillis()
    // With colors > 0, one palette is built from the bytes of all frames together and applied to
    // every frame.
    val mapper = if (colors.toInt() > 0) EmtPaletteMapper(UTSArray<Number>().also { a ->
        EmtCodec.buildPalette(bytes, width.toInt(), height.toInt(), colors.toInt(), EMT_PIXEL_FORMAT_RGB565).forEach { a.push(it) } }) else null
    val encoder = EmtStreamEncoder(frameCount, pixelCount, width, height, delayMs, loop)
    var previous: Uint16Array? = null
    for (f in 0 until frameCount) {
        val pixels = Uint16Array(pixelCount)
        val base = f * pixelCount * 2
        // Each pixel is rebuilt from two little-endian bytes.
        for (p in 0 until pixelCount) pixels[p] = (bytes[base + p * 2].toInt() and 0xff) or ((bytes[base + p * 2 + 1].toInt() and 0xff) shl 8)
        mapper?.apply(pixels, pixelCount)
        // Each frame is written with the one before it (null for the first), so frames must go in
        // order.
        encoder.writeFrame(pixels, previous)
        previous = pixels
    }
    val out = encoder.finish()
    // Only the fourth timing value is filled, with the whole loop's elapsed milliseconds; the
    // others are 0.
    return EmtEncodedFile(out, encoder.byteBuffer(), EmtEncodeTiming(0, 0, 0, System.currentTimeMillis() - t0, 0))
}

fun runEmtArrayBenchmark(size: Number): String {
    val t0 = System.nanoTime()
    val a = Uint8Array(size)
    for (i in 0 until size.toInt()) a[i] = i
    return "size=" + size.toInt() + ", ms=" + (System.nanoTime() - t0) / 1_000_000
}

// ---- preview ----

val isEmtFilePath = fun(path: String): Boolean = isEmtAssetPath(path)

val decodeEmtBytes = fun(bytes: Uint8Array): EmtDecoded? {
    // null when the codec cannot decode the bytes; otherwise the delays and frames are copied into
    // UTS arrays.
    val d = EmtCodec.decode(bytes.toByteArray()) ?: return null
    val delays = UTSArray<Number>().also { a -> d.delays.forEach { a.push(it) } }
    val frames = UTSArray<Uint16Array>()
    for (f in d.frames) frames.push(Uint16Array(f.size).also { u -> f.forEachIndexed { i, v -> u[i] = v } })
    return EmtDecoded(d.width, d.height, d.loop, delays, frames)
}

/** Decoded RGB565 frames back to raw bytes, RGB565LE or RGBA. */
val buildRawBytesFromRgb565Frames = fun(frames: UTSArray<Uint16Array>, width: Number, height: Number, rgba: Boolean): Uint8Array {
    val pixelCount = width.toInt() * height.toInt()
    val bpp = if (rgba) 4 else 2
    val out = ByteArray(frames.length.toInt() * pixelCount * bpp)
    var o = 0
    for (frame in frames) for (p in 0 until pixelCount) {
        val c = frame[p].toInt()
        if (!rgba) { out[o++] = c.toByte(); out[o++] = (c shr 8).toByte(); continue }
        val rgb = EmtCodec.rgb565ToRgb888(c)
        // RGBA output writes the three bytes of the codec's 24-bit color from high to low, then an
        // alpha of 255.
        out[o++] = (rgb shr 16).toByte(); out[o++] = (rgb shr 8).toByte(); out[o++] = rgb.toByte(); out[o++] = 0xff.toByte()
    }
    return Uint8Array(out)
}

val decodeEmtToFrameImages = fun(emtPath: String, directory: String, pixelFormat: String): UTSPromise<EmtDecodeAttempt> =
    wrapUTSPromise(suspend { decodeEmtToFrameImagesAttempt(emtPath, directory, pixelFormat) })

/** No native sprite sheet view here: the frames chain is used. */
fun useEmtSprite(): Boolean = false
fun isEmtSpriteEnabled(): Boolean = false
fun isEmtNativeEncodingEnabled(): Boolean = true

fun decodeEmtToFrameSheet(emtPath: String, directory: String): EmtDecodeAttempt = EmtDecodeAttempt(null, "sheet off")

/**
 * null when info.json is missing or cannot be parsed.
 */
fun readEmtPreviewInfo(directory: String): EmtPreviewInfo? {
    val file = File(normalizeMediaPath("$directory/info.json"))
    return if (!file.isFile) null else try { JSON.parse<EmtPreviewInfo>(file.readText()) } catch (e: Exception) { null }
}

fun writeEmtPreviewInfo(directory: String, info: EmtPreviewInfo) {
    File(normalizeMediaPath("$directory/info.json")).writeText(JSON.stringify(info))
}

/** The source copy an ffmpeg relocation left in the preview directory. */
fun dropEmtPreviewSourceCopy(directory: String) {
    // Deletes every file whose name starts with "source."; a missing directory does nothing.
    File(normalizeMediaPath(directory)).listFiles()?.filter { it.name.startsWith("source.") }?.forEach { it.delete() }
}

fun buildPlaybackFromPreviewInfo(source: String, cacheKey: String, directory: String, info: EmtPreviewInfo): EmtPlayback {
    val frames = UTSArray<String>().also { a -> info.names.forEach { a.push("file://$directory/$it") } }
    return EmtPlayback(source, info.width, info.height, info.loop, info.delays, frames, frames.length, cacheKey,
        if (info.sheetName.isEmpty()) "" else "file://$directory/${info.sheetName}", info.columns, info.rows, info.cellWidth, info.cellHeight, info.sheetWidth, info.sheetHeight)
}

/**
 * The promise rejects with a UTSError when no playback can be built for the source.
 */
val buildEmtPlayback = fun(source: String): UTSPromise<EmtPlayback> =
    wrapUTSPromise(suspend { loadEmtPlayback(source) ?: throw UTSError("EMT 预览失败: $source") })

/** A remote .emt downloaded once into the preview directory; null when it cannot be fetched. */
fun downloadRemoteEmtFile(url: String): UTSPromise<String?> = wrapUTSPromise(suspend {
    // The file name comes from the url's hash, so each url is downloaded at most once while its
    // file stays in place.
    val file = File(normalizeMediaPath(emtPreviewRootDirectory), "remote-" + hashText(url) + ".emt")
    // Downloads only when no file is there yet, and the copy runs on the IO dispatcher.
    if (!file.isFile) try {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            file.parentFile?.mkdirs()
            // On failure the partial file is deleted and the error logged, so the result below is
            // null.
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }
    } catch (e: Exception) { file.delete(); logEmtServiceError("download", url, e) }
    if (file.isFile) file.absolutePath else null
})
