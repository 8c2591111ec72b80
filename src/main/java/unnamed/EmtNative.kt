/*
 * Connects file paths to EmtCodec. Each public entry reads a whole file into memory and hands the
 * bytes to EmtCodec to encode, decode, lay out a frame sheet or rewrite the header. It then writes
 * the result back to disk as a .emt file or as PNG images. The encode, decode and rewrite methods
 * report through text rather than by throwing: buildResult gives "ok=1" followed by key=value
 * lines on success, or "ok=0" and one message line on failure, and a catch of Throwable turns any
 * exception into the failure form. Phase timings come from System.currentTimeMillis and are
 * reported as *Ms keys, and the object keeps no state between calls.
 */
package unnamed

import android.graphics.Bitmap
import io.dcloud.uts.toString
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 文件路径桥：
 *   encodeFile(rawPath, emtPath, ...)        raw 文件 → .emt 文件（落盘）
 *   decodeToFrameImages(emtPath, dir, pfx)   .emt → 单帧 PNG
 *   decodeToFrameSheet(emtPath, sheetPath, w) .emt → 单张网格帧表 PNG
 *
 * 返回值全是文本，每行一个 key=value。
 */
object EmtNative {

    /**
     * Always returns true; it performs no check.
     */
    fun isAvailable(): Boolean = true

    /**
     * On failure the pairs are ignored, and newlines and carriage returns in the message become
     * spaces so the reply keeps one key per line. On success the pairs follow "ok=1" in the order
     * given. Example: ok=false with message "a\nb" yields "ok=0\nmessage=a b".
     */
    private fun buildResult(ok: Boolean, pairs: List<Pair<String, Any>>, message: String): String {
        val lines = ArrayList<String>(pairs.size + 2)
        lines.add(if (ok) "ok=1" else "ok=0")
        if (!ok) {
            lines.add("message=" + message.replace('\n', ' ').replace('\r', ' '))
            return lines.joinToString("\n")
        }
        for (pair in pairs) {
            lines.add(pair.first + "=" + pair.second.toString(10))
        }
        return lines.joinToString("\n")
    }

    /**
     * Rejects zero-length files and files longer than Int.MAX_VALUE, because a ByteArray is
     * indexed by Int. An empty raw or .emt file therefore reaches the caller as an ok=0 reply with
     * this message, through the callers' catch.
     */
    private fun readFileBytes(file: File): ByteArray {
        val size = file.length()
        if (size <= 0L || size > Int.MAX_VALUE) {
            throw IllegalStateException("文件大小非法: $size (${file.absolutePath})")
        }
        val bytes = ByteArray(size.toInt())
        // readFully can return fewer bytes than the length measured above if the file shrinks
        // between the two steps. That case becomes an error instead of passing on an array whose
        // tail is still zero.
        val read = FileInputStream(file).use { input -> readFully(input, bytes) }
        if (read != bytes.size) {
            throw IllegalStateException("文件读取不完整: $read/${bytes.size}")
        }
        return bytes
    }

    /**
     * One read may deliver only part of the requested bytes, so this loops until the array is full
     * or read returns -1 or 0. It returns the number of bytes actually placed.
     */
    private fun readFully(input: InputStream, target: ByteArray): Int {
        var offset = 0
        while (offset < target.size) {
            val got = input.read(target, offset, target.size - offset)
            if (got <= 0) break
            offset += got
        }
        return offset
    }

    /**
     * Creates missing parent directories, then replaces any existing contents with the given
     * bytes; use closes the stream even if write throws.
     */
    private fun writeFileBytes(file: File, bytes: ByteArray) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { output ->
            output.write(bytes)
            output.flush()
        }
    }

    /**
     * Pads to at least three digits, so 1 gives "001" while 1000 stays "1000". Frame file names
     * therefore sort in frame order only up to 999 frames.
     */
    private fun padFrameIndex(index: Int): String {
        return String.format("%03d", index)
    }

    /** raw 文件 → .emt 文件。返回 per-phase 统计。
     *  colors<0 时先调 planAuto 自动规划颜色数/步长；规划失败则 colors 取 0。 */
    fun encodeFile(
        rawPath: String,
        emtPath: String,
        width: Int,
        height: Int,
        delayMs: Int,
        loop: Boolean,
        colors: Int,
        rawPixelFormat: String
    ): String {
        val t0 = System.currentTimeMillis()
        return try {
            val rawFile = File(rawPath)
            if (!rawFile.isFile) {
                return buildResult(false, emptyList(), "raw 文件不存在: $rawPath")
            }
            val raw = readFileBytes(rawFile)
            val readMs = System.currentTimeMillis() - t0
            // Without planning, the caller's colors value and a stride of 1 go straight to the
            // encoder.
            var usedColors = colors
            var usedStride = 1
            var usedDelayMs = delayMs
            var planMs = 0L
            var planPsnr = 0.0
            var planTable = ""
            // planAuto's colors and stride feed the encoder, while its delayMs, psnr and table are
            // only reported; encodeRawDetailed still receives the caller's delayMs. A null plan
            // leaves the stride at 1 and passes colors 0.
            if (colors < 0) {
                val planTs = System.currentTimeMillis()
                val plan = EmtCodec.planAuto(raw, width, height, delayMs, rawPixelFormat)
                if (plan != null) {
                    usedColors = plan.colors
                    usedStride = plan.stride
                    usedDelayMs = plan.delayMs
                    planPsnr = plan.psnr
                    planTable = plan.table
                } else {
                    usedColors = 0
                }
                planMs = System.currentTimeMillis() - planTs
            }
            val sm = EmtCodec.encodeRawDetailed(
                raw, width, height, delayMs, loop, usedColors, rawPixelFormat, usedStride
            )
            // A null result is reported as an invalid size or frame count, and no .emt file is
            // written.
            if (sm == null) {
                return buildResult(false, emptyList(), "EMT 编码失败（尺寸/帧数非法）: ${width}x${height}")
            }
            val writeTs = System.currentTimeMillis()
            val emtFile = File(emtPath)
            writeFileBytes(emtFile, sm.bytes)
            val writeMs = System.currentTimeMillis() - writeTs
            val totalMs = System.currentTimeMillis() - t0
            // The keys follow ok=1 in this order. rleMs carries the encoder's writeMs, while
            // writeMs here is the time spent writing the .emt file to disk.
            buildResult(true, listOf(
                "bytes" to sm.bytes.size,
                "frames" to sm.frameCount,
                "keyFrames" to sm.keyFrames,
                "deltaFrames" to sm.deltaFrames,
                "rawBytes" to raw.size,
                "readMs" to readMs,
                "paletteMs" to sm.paletteMs,
                "fillMs" to sm.fillMs,
                "applyMs" to sm.applyMs,
                "rleMs" to sm.writeMs,
                "finishMs" to sm.finishMs,
                "writeMs" to writeMs,
                "colors" to usedColors,
                "stride" to usedStride,
                "delayMs" to usedDelayMs,
                "planMs" to planMs,
                "planPsnr" to String.format("%.1f", planPsnr),
                "planTable" to planTable,
                "totalMs" to totalMs
            ), "")
        } catch (t: Throwable) {
            // Any exception, including the size checks in readFileBytes and I/O errors, becomes
            // ok=0 with the exception message or, when that is null, its toString.
            buildResult(false, emptyList(), t.message ?: t.toString())
        }
    }

    /** .emt → PNG 文件 */
    fun decodeToFrameImages(emtPath: String, outDirectory: String, prefix: String): String {
        val t0 = System.currentTimeMillis()
        var bmp: Bitmap? = null
        return try {
            val emtFile = File(emtPath)
            if (!emtFile.isFile) {
                return buildResult(false, emptyList(), ".emt 文件不存在: $emtPath")
            }
            val emt = readFileBytes(emtFile)
            val decodeStart = System.currentTimeMillis()
            val decoded = EmtCodec.decode(emt)
                ?: return buildResult(false, emptyList(), "EMT 解码失败（头/帧表非法）: $emtPath")
            val decodeMs = System.currentTimeMillis() - decodeStart

            val outDir = File(outDirectory)
            if (!outDir.isDirectory && !outDir.mkdirs()) {
                return buildResult(false, emptyList(), "输出目录创建失败: $outDirectory")
            }

            val width = decoded.width
            val height = decoded.height
            // The ARGB buffer and the bitmap are sized once from the header dimensions and shared
            // by every frame.
            val total = width * height
            val argb = IntArray(total)
            // 所有帧复用同一个像素缓冲和 Bitmap，逐帧 setPixels 后打包成 PNG。
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val names = ArrayList<String>(decoded.frames.size)
            val renderStart = System.currentTimeMillis()
            for (index in decoded.frames.indices) {
                val out = decoded.frames[index]
                // Example: c = 0xF800 gives r5 = 31, which expands to (31 shl 3) or (31 shr 2) =
                // 248 or 7 = 255, while g6 and b5 are 0, so the pixel becomes opaque red
                // 0xFFFF0000. The and 0xFFFF keeps only the low 16 bits of each value.
                for (i in 0 until total) {
                    // RGB565 → 不透明 ARGB8888，低位用高位补齐
                    val c = out[i] and 0xFFFF
                    val r5 = (c shr 11) and 31
                    val g6 = (c shr 5) and 63
                    val b5 = c and 31
                    argb[i] = ((0xFF shl 24) or
                             (((r5 shl 3) or (r5 shr 2)) shl 16) or
                             (((g6 shl 2) or (g6 shr 4)) shl 8) or
                             ((b5 shl 3) or (b5 shr 2))).toInt()
                }
                // Every frame overwrites all pixels of the shared bitmap, so nothing from the
                // previous frame carries over.
                bmp.setPixels(argb, 0, width, 0, 0, width, height)
                // Frame numbers in file names start at 1: with prefix "f", index 0 gives
                // "f001.png".
                val name = prefix + padFrameIndex(index + 1) + ".png"
                BufferedOutputStream(FileOutputStream(File(outDir, name))).use { stream ->
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                }
                // names holds bare file names relative to outDir, not full paths.
                names.add(name)
            }
            val renderMs = System.currentTimeMillis() - renderStart
            val totalMs = System.currentTimeMillis() - t0
            val result = buildResult(true, listOf(
                "width" to width,
                "height" to height,
                "loop" to (if (decoded.loop) 1 else 0),
                "frameCount" to decoded.frames.size,
                "delays" to joinInts(decoded.delays),
                "names" to names.joinToString(","),
                "decodeMs" to decodeMs,
                "renderMs" to renderMs,
                "totalMs" to totalMs
            ), "")
            // Releases the bitmap's pixel memory as soon as the reply text is built.
            bmp.recycle()
            result
        } catch (t: Throwable) {
            buildResult(false, emptyList(), t.message ?: t.toString())
        } finally {
            // Runs on every exit after the bitmap exists, including exceptions thrown while
            // writing frames. bmp is still null for the early returns before createBitmap.
            bmp?.recycle()
        }
    }

    /** .emt → 单张网格帧表 PNG。
     *  返回布局参数 columns/rows/cellWidth/cellHeight 等。 */
    fun decodeToFrameSheet(emtPath: String, sheetPath: String, cellWidth: Int): String {
        val t0 = System.currentTimeMillis()
        var bmp: Bitmap? = null
        return try {
            val emtFile = File(emtPath)
            if (!emtFile.isFile) {
                return buildResult(false, emptyList(), ".emt 文件不存在: $emtPath")
            }
            val emt = readFileBytes(emtFile)
            val decodeStart = System.currentTimeMillis()
            val decoded = EmtCodec.decode(emt)
                ?: return buildResult(false, emptyList(), "EMT 解码失败（头/帧表非法）: $emtPath")
            val decodeMs = System.currentTimeMillis() - decodeStart

            val frameCount = decoded.frames.size
            // A null grid is reported as too many frames to fit in one sheet, and nothing is
            // written.
            val grid = EmtCodec.computeSheetGrid(frameCount, decoded.width, decoded.height, cellWidth)
                ?: return buildResult(false, emptyList(), "帧数过多，单张网格放不下: frames=$frameCount")

            val composeStart = System.currentTimeMillis()
            val pixels = EmtCodec.renderSheetPixels(decoded.frames, decoded.width, decoded.height, grid)
            val composeMs = System.currentTimeMillis() - composeStart

            val writeStart = System.currentTimeMillis()
            val sheetWidth = grid.sheetWidth
            val sheetHeight = grid.sheetHeight
            // The bitmap is built directly from the composed pixel array, with sheetWidth as both
            // the width and the row stride.
            bmp = Bitmap.createBitmap(pixels, sheetWidth, sheetHeight, Bitmap.Config.ARGB_8888)
            val sheetFile = File(sheetPath)
            sheetFile.parentFile?.mkdirs()
            // use closes the stream before sheetFile.length() is read below, so sheetBytes
            // reflects the complete PNG on disk.
            BufferedOutputStream(FileOutputStream(sheetFile)).use { stream ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            val writeMs = System.currentTimeMillis() - writeStart
            val totalMs = System.currentTimeMillis() - t0
            val result = buildResult(true, listOf(
                "width" to decoded.width,
                "height" to decoded.height,
                "loop" to (if (decoded.loop) 1 else 0),
                "frameCount" to frameCount,
                "delays" to joinInts(decoded.delays),
                "columns" to grid.columns,
                "rows" to grid.rows,
                "cellWidth" to grid.cellWidth,
                "cellHeight" to grid.cellHeight,
                "sheetWidth" to sheetWidth,
                "sheetHeight" to sheetHeight,
                "sheetBytes" to sheetFile.length(),
                "decodeMs" to decodeMs,
                "composeMs" to composeMs,
                "writeMs" to writeMs,
                "totalMs" to totalMs
            ), "")
            bmp.recycle()
            result
        } catch (t: Throwable) {
            buildResult(false, emptyList(), t.message ?: t.toString())
        } finally {
            bmp?.recycle()
        }
    }

    /**
     * An empty array gives "", and [100, 80] gives "100,80".
     */
    private fun joinInts(values: IntArray): String {
        val parts = ArrayList<String>(values.size)
        for (v in values) parts.add(v.toString())
        return parts.joinToString(",")
    }

    /** 改写 .emt 头部的播放标志（loop）并写回原文件。返回结果文本。 */
    fun rewritePlayMode(emtPath: String, loop: Boolean): String {
        val t0 = System.currentTimeMillis()
        return try {
            val file = File(emtPath)
            if (!file.isFile) {
                return buildResult(false, emptyList(), ".emt 文件不存在: $emtPath")
            }
            val bytes = readFileBytes(file)
            // rewriteHeaderFlags edits the array in place and returns false when the header cannot
            // be changed. In that case nothing is written and the file stays unchanged.
            val ok = EmtCodec.rewriteHeaderFlags(bytes, loop)
            if (!ok) {
                return buildResult(false, emptyList(), "v1 文件或不支持改写的字节")
            }
            // The whole file is rewritten from the modified array, not only the header bytes.
            writeFileBytes(file, bytes)
            return buildResult(true, listOf(
                "loop" to (if (loop) 1 else 0),
                "totalMs" to (System.currentTimeMillis() - t0)
            ), "")
        } catch (t: Throwable) {
            buildResult(false, emptyList(), t.message ?: t.toString())
        }
    }
}
