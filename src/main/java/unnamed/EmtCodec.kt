package unnamed

import kotlin.math.ceil
import kotlin.math.sqrt

/*
 * EMT2: a compact animated RGB565 format.
 *
 *   * Every frame is either a KEY frame (stored as-is) or a DELTA frame
 *     (stored as the XOR against the immediately previous frame). A frame
 *     never depends on anything older than its predecessor.
 *   * A per-frame table after the header holds the offset, size, delay and
 *     key/delta flag of every frame, so frame N can be located without
 *     scanning the data section.
 *   * Frame data is RLE-coded 16-bit pixels (runs and literal spans).
 *   * Sprite-sheet helpers pack the frames into one atlas grid of cells.
 *   * planAuto() picks a frame stride and an optional palette size for the
 *     encoder: a stride is accepted only if the frames it drops stay close to
 *     the kept ones, and the palette sizes are binary-searched for the
 *     smallest one whose PSNR still reaches AUTO_PSNR_FLOOR.
 */
object EmtCodec {

    const val VERSION_V1 = 1
    const val VERSION_V2 = 2

    const val HEADER_BYTES_V1 = 16
    const val HEADER_BYTES_V2 = 18
    const val FRAME_ENTRY_BYTES = 12

    const val MAX_DIMENSION = 1024
    const val MAX_FRAME_COUNT = 4096

    const val DEFAULT_DELAY_MS = 100

    /** Raw caller-supplied framebuffer: contiguous RGB565 little-endian. */
    const val RAW_FORMAT_RGB565LE = "rgb565le"

    /** Raw caller-supplied framebuffer: contiguous RGBA bytes (R,G,B,A). */
    const val RAW_FORMAT_RGBA = "rgba"

    // --- Sprite sheet -----------------------------------------------------
    /** Default cell width for sprite-sheet mode when the caller passes none. */
    const val SHEET_DEFAULT_CELL_WIDTH = 96

    /** Maximum atlas edge length in pixels. */
    const val SHEET_MAX_SIDE = 2048

    /** Hard pixel budget for a sprite sheet (≈1.5 MP). */
    const val SHEET_MAX_PIXELS = 1_500_000

    /** Cells are never narrower than frameWidth / SHEET_MIN_CELL_DIVISOR. */
    private const val SHEET_MIN_CELL_DIVISOR = 4

    // --- "find best compression" planner ----------------------------------

    /** PSNR floor a palette probe must reach to be picked. */
    const val AUTO_PSNR_FLOOR = 40.0

    /** PSNR the frames dropped by a stride must keep against their kept frame. */
    const val AUTO_KEEP_PSNR_FLOOR = 44.0

    /** Largest frame stride the planner tries. */
    const val AUTO_MAX_STRIDE = 2

    /**
     * Minimum size saving (percent) a palette must bring over the unpaletted
     * plan; below it the planner keeps full color.
     */
    const val AUTO_MIN_GAIN_PCT = 15.0

    /** A stride above 1 is kept only if it saves at least this much (percent) over stride 1. */
    const val AUTO_STRIDE_MIN_GAIN_PCT = 20.0

    /** The stride is lowered until at least this many frames are kept. */
    const val AUTO_MIN_KEPT_FRAMES = 6

    /** Strides that would drop the output below this fps are not tried. */
    const val AUTO_MIN_FPS = 5.0

    /** Palette sizes the planner's binary search chooses from, ascending. */
    val AUTO_COLOR_GRID = intArrayOf(32, 64, 96, 128, 256)

    // Time budget for the planner. The cost of the first probe decides how
    // many further probes fit into it.
    const val AUTO_PLAN_BUDGET_MS = 150L

    /** Source frames each planner probe looks at. */
    const val AUTO_PLAN_MAX_FRAMES = 12

    /** Sources with more frames than this are not planned. */
    const val AUTO_PLAN_MAX_SRC_FRAMES = 400

    private const val MAGIC_0 = 'E'.code
    private const val MAGIC_1 = 'M'.code
    private const val MAGIC_2 = 'O'.code
    private const val MAGIC_3 = 'T'.code

    private const val RLE_RUN_FLAG = 0x8000
    private const val RLE_LENGTH_MASK = 0x7fff
    private const val RLE_END_TOKEN = 0x0000
    private const val RLE_MIN_RUN = 3

    // Roughly how many samples the median-cut palette builder takes. Bigger =
    // more accurate palette, but the cost is linear in samples.
    private const val PALETTE_MAX_SAMPLES = 12000

    fun renderSheetPixels(frames: Array<IntArray>, frameWidth: Int, frameHeight: Int, grid: SheetGrid): IntArray {
        val sheetWidth = grid.sheetWidth
        val sheetHeight = grid.sheetHeight
        val out = IntArray(sheetWidth * sheetHeight)
        // Empty input yields an all-zero sheet, where every pixel has alpha 0.
        if (frameWidth <= 0 || frameHeight <= 0 || frames.isEmpty()) return out

        val cellWidth = grid.cellWidth
        val cellHeight = grid.cellHeight
        // Integer x/y nearest-neighbor maps. Cell output is strictly
        // cellWidth×cellHeight.
        val sampleX = IntArray(cellWidth) { x -> minOf(frameWidth - 1, x * frameWidth / cellWidth) }
        val sampleY = IntArray(cellHeight) { y -> minOf(frameHeight - 1, y * frameHeight / cellHeight) }
        for (frameIndex in frames.indices) {
            val column = frameIndex % grid.columns
            val row = frameIndex / grid.columns
            // Frames beyond rows × columns cells are not drawn.
            if (column >= grid.columns || row >= grid.rows) continue
            val destinationX = column * cellWidth
            val destinationY = row * cellHeight
            val source = frames[frameIndex]
            for (y in 0 until cellHeight) {
                val sourceRow = sampleY[y] * frameWidth
                var destination = (destinationY + y) * sheetWidth + destinationX
                for (x in 0 until cellWidth) {
                    // Source values are RGB565 in the low 16 bits. The output is opaque ARGB.
                    out[destination++] = rgb565ToRgb888(source[sourceRow + sampleX[x]] and 0xffff) or 0xff000000.toInt()
                }
            }
        }
        return out
    }

    private class ColorBox(
        // A minimal "color box" for median-cut quantization. `axis` is the
        // channel with the widest range in [colors] (0=R, 1=G, 2=B); `spread`
        // is the range of that channel — the priority key when splitting the
        // box with the biggest spread.
        val colors: IntArray,
        val axis: Int,
        val spread: Int,
        val avg: Int
    )

    /**
     * Returns at most maxColors RGB888 entries. It returns fewer when no box with two or more
     * samples is left. Empty input gives a single black entry.
     */
    private fun medianCutPalette(samples: IntArray, maxColors: Int): IntArray {
        if (samples.isEmpty()) return intArrayOf(0)
        var boxes = ArrayList<ColorBox>()
        boxes.add(buildColorBox(samples))
        while (boxes.size < maxColors) {
            // Pick the splittable box with the biggest spread (the most
            // heterogeneous color region). Ties keep the first.
            var bestIdx = -1
            var bestSpread = -1
            for (i in boxes.indices) {
                val b = boxes[i]
                if (b.colors.size > 1 && b.spread > bestSpread) {
                    bestSpread = b.spread
                    bestIdx = i
                }
            }
            if (bestIdx < 0) break  // every box holds a single color sample; nothing to split
            val target = boxes[bestIdx]
            // Both halves are non-empty for a box of two or more samples, so every pass adds
            // exactly one box.
            val parts = splitColorsByChannelMedian(target.colors, target.axis)
            val newBoxes = ArrayList<ColorBox>(boxes.size + 1)
            for (i in boxes.indices) if (i != bestIdx) newBoxes.add(boxes[i])
            newBoxes.add(buildColorBox(parts[0]))
            newBoxes.add(buildColorBox(parts[1]))
            boxes = newBoxes
        }
        val palette = IntArray(boxes.size) { i -> boxes[i].avg }
        return palette
    }

    fun buildPalette(raw: ByteArray, width: Int, height: Int, colors: Int, rawPixelFormat: String): IntArray {
        // colors ≤ 0 means no palette.
        if (colors <= 0) return IntArray(0)
        val isRgba = rawPixelFormat == RAW_FORMAT_RGBA
        val isRgb565 = !isRgba
        val frameBytes = resolveFrameBytes(width, height, isRgb565)
        if (frameBytes <= 0) return IntArray(0)
        val frameCount = raw.size / frameBytes
        if (frameCount <= 0) return IntArray(0)
        return medianCutPalette(collectSamplesFromRaw(raw, frameCount, width * height, isRgb565), colors)
    }

    class Decoded(
        val width: Int,
        val height: Int,
        val loop: Boolean,
        val delays: IntArray,
        val frames: Array<IntArray>
    )

    private fun resolveFrameBytes(width: Int, height: Int, isRgb565: Boolean): Int {
        /**
         * 0 marks invalid dimensions, and callers reject anything ≤ 0. The largest frame is
         * 1024×1024 RGBA = 4194304 bytes.
         */
        if (width <= 0 || height <= 0 || width > MAX_DIMENSION || height > MAX_DIMENSION) return 0
        return if (isRgb565) width * height * 2 else width * height * 4
    }

    /** Number of whole RGB565 frames in a raw buffer of [rawLength] bytes, or 0 for invalid dimensions. */
    fun resolveFrameCountFromRaw(rawLength: Int, width: Int, height: Int): Int {
        // This always assumes 2 bytes per pixel, as in RGB565.
        val frameBytes = resolveFrameBytes(width, height, true)
        if (frameBytes <= 0) return 0
        return rawLength / frameBytes
    }

    /**
     * Bit replication spreads the 5- and 6-bit values over 0..255: 31 → 255, 16 → 132, 0 → 0.
     */
    fun rgb565ToRgb888(rgb565: Int): Int {
        val r5 = (rgb565 shr 11) and 0x1f
        val g6 = (rgb565 shr 5) and 0x3f
        val b5 = rgb565 and 0x1f
        val r = (r5 shl 3) or (r5 shr 2)
        val g = (g6 shl 2) or (g6 shr 4)
        val b = (b5 shl 3) or (b5 shr 2)
        return (r shl 16) or (g shl 8) or b
    }

    fun computeSheetGrid(frameCount: Int, frameWidth: Int, frameHeight: Int, desiredCellWidth: Int): SheetGrid? {
        if (frameCount <= 0 || frameWidth <= 0 || frameHeight <= 0) return null
        val preferredCellWidth = if (desiredCellWidth <= 0) SHEET_DEFAULT_CELL_WIDTH else desiredCellWidth
        // Shrink the cell width one pixel at a time until the atlas fits
        // SHEET_MAX_SIDE and SHEET_MAX_PIXELS. The minimum keeps cells from
        // degenerating into unusably small thumbnails.
        val minWidth = maxOf(1, frameWidth / SHEET_MIN_CELL_DIVISOR)
        // Cells are never wider than the frame. The lower bound is frameWidth / 4, for example 80
        // for a 320-wide frame.
        for (cellWidth in minOf(preferredCellWidth, frameWidth) downTo minWidth) {
            // The frame's aspect ratio is kept: 320×240 frames in 96-wide cells give 72-high
            // cells.
            val cellHeight = maxOf(1, roundHalfUp(cellWidth.toDouble() * frameHeight / frameWidth))
            val fitted = fitSheetGrid(frameCount, cellWidth, cellHeight)
            if (fitted != null) return fitted
        }
        // null means even the narrowest allowed cell does not fit the budgets.
        return null
    }

    private fun fitSheetGrid(frameCount: Int, cellWidth: Int, cellHeight: Int): SheetGrid? {
        // Example: 2048 / 96 allows at most 21 columns.
        val maxColumnsBySide = SHEET_MAX_SIDE / cellWidth
        val maxRowsBySide = SHEET_MAX_SIDE / cellHeight
        if (maxColumnsBySide < 1 || maxRowsBySide < 1) return null
        // Example: 100 frames in 96×72 cells give ceil(sqrt(75)) = 9 columns and 12 rows. The
        // sheet is 864×864 = 746496 pixels, within both limits.
        val idealColumns = ceil(sqrt(frameCount.toDouble() * cellHeight / cellWidth)).toInt().coerceAtLeast(1)
        val firstColumns = idealColumns.coerceIn(1, minOf(frameCount, maxColumnsBySide))
        // ~sqrt(frames * cellHeight / cellWidth) columns balances sheet width vs
        // height. From there the column count slides upward and the FIRST
        // candidate whose atlas fits the SHEET_MAX_SIDE / SHEET_MAX_PIXELS
        // budgets is taken; more columns never need more rows.
        for (columns in firstColumns..minOf(frameCount, maxColumnsBySide)) {
            val rows = (frameCount + columns - 1) / columns
            if (rows > maxRowsBySide) continue
            // Long arithmetic keeps the pixel product from overflowing Int.
            if (columns.toLong() * cellWidth * rows * cellHeight <= SHEET_MAX_PIXELS) {
                return SheetGrid(columns, rows, cellWidth, cellHeight)
            }
        }
        return null
    }

    private fun roundHalfUp(value: Double): Int = Math.round(value).toInt()

    data class SheetGrid(val columns: Int, val rows: Int, val cellWidth: Int, val cellHeight: Int) {
        val sheetWidth: Int
            get() = columns * cellWidth

        val sheetHeight: Int
            get() = rows * cellHeight
    }

    private fun buildColorBox(colors: IntArray): ColorBox {
        var rLo = 255
        var rHi = 0
        var gLo = 255
        var gHi = 0
        var bLo = 255
        var bHi = 0
        var rSum = 0L
        var gSum = 0L
        var bSum = 0L
        for (c in colors) {
            val r = (c shr 16) and 0xff
            val g = (c shr 8) and 0xff
            val b = c and 0xff
            if (r < rLo) rLo = r
            if (r > rHi) rHi = r
            if (g < gLo) gLo = g
            if (g > gHi) gHi = g
            if (b < bLo) bLo = b
            if (b > bHi) bHi = b
            rSum += r
            gSum += g
            bSum += b
        }
        val rSpread = (rHi - rLo).coerceAtLeast(-1)
        val gSpread = gHi - gLo
        val bSpread = bHi - bLo
        val axis: Int
        val spread: Int
        // On equal spreads, red is preferred, then green, then blue.
        if (rSpread >= gSpread && rSpread >= bSpread) {
            axis = 0
            spread = rSpread
        } else if (gSpread >= bSpread) {
            axis = 1
            spread = gSpread
        } else {
            axis = 2
            spread = bSpread
        }
        // An empty box averages to black instead of dividing by zero.
        val n = if (colors.isEmpty()) 1 else colors.size
        val avgR = roundHalfUp(rSum.toDouble() / n)
        val avgG = roundHalfUp(gSum.toDouble() / n)
        val avgB = roundHalfUp(bSum.toDouble() / n)
        return ColorBox(colors, axis, spread, ((avgR shl 16) or (avgG shl 8) or avgB) and 0xffffff)
    }

    private fun channelOf(color: Int, axis: Int): Int {
        return when (axis) {
            0 -> (color shr 16) and 0xff
            1 -> (color shr 8) and 0xff
            else -> color and 0xff
        }
    }

    private fun splitColorsByChannelMedian(colors: IntArray, axis: Int): Array<IntArray> {
        // Histogram of the axis channel; faster than sorting the samples.
        val hist = IntArray(256)
        for (c in colors) hist[channelOf(c, axis)]++
        // Find the first channel value at which the cumulative count passes
        // half of the box; `accum` is the count strictly below it. An empty box
        // never passes and falls back to threshold 0.
        val target = colors.size / 2
        var threshold = 0
        var accum = 0
        while (true) {
            if (threshold >= 256) {
                threshold = 0
                accum = 0
                break
            }
            val next = accum + hist[threshold]
            if (next > target) break
            threshold++
            accum = next
        }
        // Ties at the threshold go to the lower half until it holds exactly
        // half of the box, in iteration order, so the split is deterministic.
        val tieLeAllowed = target - accum
        // The lower part ends with exactly colors.size / 2 entries and the upper part with the
        // rest. For example, 5 samples split 2 / 3.
        var tieLeUsed = 0
        // Now count how many ended up on each side so we can pre-allocate.
        var le = 0
        var gt = 0
        for (c in colors) {
            val ch = channelOf(c, axis)
            if (ch < threshold) {
                le++
            } else if (ch > threshold) {
                gt++
            } else {
                if (tieLeUsed < tieLeAllowed) {
                    le++
                    tieLeUsed++
                } else {
                    gt++
                }
            }
        }
        val leArr = IntArray(le)
        val gtArr = IntArray(gt)
        var i = 0
        var j = 0
        var tUsed = 0
        // This second pass repeats the same tie rule, so the sizes counted above fit exactly.
        for (c in colors) {
            val ch = channelOf(c, axis)
            if (ch < threshold) {
                leArr[i++] = c
            } else if (ch > threshold) {
                gtArr[j++] = c
            } else {
                if (tUsed < tieLeAllowed) {
                    leArr[i++] = c
                    tUsed++
                } else {
                    gtArr[j++] = c
                }
            }
        }
        return arrayOf(leArr, gtArr)
    }

    private fun collectSamplesFromRaw(
        raw: ByteArray,
        frameCount: Int,
        pixelCount: Int,
        isRgb565: Boolean
    ): IntArray {
        // Sampling restarts at pixel 0 of every frame.
        val totalPixels = pixelCount * frameCount
        val step = resolveSampleStep(totalPixels)
        var sampleCount = 0
        for (frame in 0 until frameCount) {
            var p = 0
            while (p < pixelCount) {
                sampleCount++
                p += step
            }
        }
        val samples = IntArray(sampleCount)
        val frameBytes = if (isRgb565) pixelCount * 2 else pixelCount * 4
        var s = 0
        for (frame in 0 until frameCount) {
            val base = frame * frameBytes
            var p = 0
            while (p < pixelCount) {
                val rgb565 = if (isRgb565) {
                    readRawPixel565(raw, base + p * 2)
                } else {
                    readRawPixelRgba(raw, base + p * 4)
                }
                samples[s++] = rgb565ToRgb888(rgb565)
                p += step
            }
        }
        return samples
    }

    private fun resolveSampleStep(totalPixelSamples: Int): Int {
        // Example: 10 frames of 100×100 give 100000 pixels and step 8. Because the step restarts
        // per frame, the count can exceed the limit: 10 × ceil(10000/8) = 12500 samples.
        val step = if (totalPixelSamples > PALETTE_MAX_SAMPLES) totalPixelSamples / PALETTE_MAX_SAMPLES else 1
        return if (step < 1) 1 else step
    }

    private fun readRawPixel565(raw: ByteArray, p: Int): Int {
        return (raw[p].toInt() and 0xff) or ((raw[p + 1].toInt() and 0xff) shl 8)
    }

    private fun readRawPixelRgba(raw: ByteArray, p: Int): Int {
        val r = raw[p].toInt() and 0xff
        val g = raw[p + 1].toInt() and 0xff
        val b = raw[p + 2].toInt() and 0xff
        // The alpha byte is ignored, and the channels are truncated to 5/6/5 bits.
        return (((r shr 3) shl 11) or ((g shr 2) shl 5) or (b shr 3)) and 0xffff
    }

    /** Result of planAuto() — settings to apply to the actual encode. */
    class AutoPlan(
        val colors: Int,
        val stride: Int,
        val delayMs: Int,
        val estimatedBytes: Int,
        val psnr: Double,
        val table: String
    )

    /**
     * Encode a raw animation into EMT2 bytes, also reporting how the data
     * streamed through the encoder (frame counts, time breakdown). [encodeRaw]
     * is the thin wrapper that returns just the bytes.
     *
     * [stride] is the frame-stride: keep source frames 0, stride, 2*stride, …
     * and extend the per-frame delays so total animation time is preserved.
     * stride=1 is identity; a non-positive stride is treated as 1.
     */
    class EncodeResult(
        val bytes: ByteArray,
        val frameCount: Int,
        val keyFrames: Int,
        val deltaFrames: Int,
        val paletteMs: Long,
        val fillMs: Long,
        val applyMs: Long,
        val writeMs: Long,
        val finishMs: Long
    )

    fun encodeRawDetailed(
        raw: ByteArray,
        width: Int,
        height: Int,
        delayMs: Int,
        loop: Boolean,
        colors: Int,
        rawPixelFormat: String,
        stride: Int = 1
    ): EncodeResult? {
        /**
         * Any format string other than RAW_FORMAT_RGBA is read as RGB565LE.
         */
        val isRgba = rawPixelFormat == RAW_FORMAT_RGBA
        val isRgb565 = !isRgba
        val frameBytes = resolveFrameBytes(width, height, isRgb565)
        if (frameBytes <= 0) return null
        val pixelCount = width * height
        /**
         * Trailing bytes short of a whole frame are ignored.
         */
        val srcFrameCount = raw.size / frameBytes
        if (srcFrameCount <= 0) return null
        // A stride larger than srcFrameCount still yields a valid (1-frame) encode.
        val effectiveStride = if (stride <= 0) 1 else stride
        /**
         * Example: 10 source frames at stride 3 keep frames 0, 3, 6 and 9, so 4 are stored.
         */
        val frameCount = (srcFrameCount + effectiveStride - 1) / effectiveStride
        if (frameCount <= 0 || frameCount > MAX_FRAME_COUNT) return null
        /**
         * A non-positive delay becomes DEFAULT_DELAY_MS. Larger delays are capped to the u16
         * field.
         */
        val loopDelayMs = if (delayMs > 0) {
            if (delayMs > 0xffff) 0xffff else delayMs
        } else {
            DEFAULT_DELAY_MS
        }
        // Each kept frame's delay is multiplied by the stride so total
        // animation time is preserved. Capped at u16 max so a huge stride
        // doesn't silently wrap.
        val stridedDelayMs = loopDelayMs * effectiveStride
        /**
         * Example: 100 ms at stride 2 stores 200 ms per kept frame.
         */
        val effectiveDelayMs = if (stridedDelayMs > 0xffff) 0xffff else stridedDelayMs

        /**
         * All timings are wall-clock milliseconds.
         */
        val tPalette0 = System.currentTimeMillis()
        val effectiveColors = colors
        val paletteMap: PaletteMapper? = if (effectiveColors > 0) {
            // Dropped source frames also feed the palette.
            val palette = medianCutPalette(collectSamplesFromRaw(raw, srcFrameCount, pixelCount, isRgb565), effectiveColors)
            PaletteMapper(palette)
        } else null
        val paletteMs = System.currentTimeMillis() - tPalette0

        val encoder = StreamEncoder(frameCount, pixelCount, width, height, effectiveDelayMs, loop)
        var pixels = IntArray(pixelCount)
        var previous = IntArray(pixelCount)
        var fillMs = 0L
        var applyMs = 0L
        var writeMs = 0L
        var keyFrames = 0
        var deltaFrames = 0
        var hasPrevious = false
        for (frame in 0 until frameCount) {
            val srcFrame = frame * effectiveStride
            val tFill = System.currentTimeMillis()
            fillFrameInto(raw, srcFrame * frameBytes, pixels, pixelCount, isRgb565)
            fillMs += System.currentTimeMillis() - tFill
            if (paletteMap != null) {
                val tApply = System.currentTimeMillis()
                paletteMap.apply(pixels, pixelCount)
                applyMs += System.currentTimeMillis() - tApply
            }
            val tWrite = System.currentTimeMillis()
            // `previous` holds the prior frame after palette mapping, which is exactly what the
            // decoder rebuilds. A delta taken against unmapped pixels would decode to the wrong
            // colors.
            val isDelta = encoder.writeFrame(pixels, if (hasPrevious) previous else null)
            writeMs += System.currentTimeMillis() - tWrite
            if (isDelta) deltaFrames++ else keyFrames++
            val tmp = pixels
            pixels = previous
            previous = tmp
            hasPrevious = true
        }
        val tFinish = System.currentTimeMillis()
        val bytes = encoder.finish()
        val finishMs = System.currentTimeMillis() - tFinish
        return EncodeResult(bytes, frameCount, keyFrames, deltaFrames, paletteMs, fillMs, applyMs, writeMs, finishMs)
    }

    fun encodeRaw(
        raw: ByteArray,
        width: Int,
        height: Int,
        delayMs: Int,
        loop: Boolean,
        colors: Int,
        rawPixelFormat: String
    ): ByteArray? {
        return encodeRawDetailed(raw, width, height, delayMs, loop, colors, rawPixelFormat)?.bytes
    }

    /**
     * Overwrite the loop-related header bytes in an already-encoded EMT2 file.
     * Returns false without touching [bytes] unless it has a valid V2 header.
     */
    fun rewriteHeaderFlags(bytes: ByteArray, loop: Boolean): Boolean {
        val header = parseHeader(bytes) ?: return false
        if (header.version != VERSION_V2) return false
        // This matches finish(): bytes 16–17 are the u16 loop flag, 0 for loop. [bytes] is changed
        // in place.
        bytes[16] = if (loop) 0 else 1
        bytes[17] = 0
        return true
    }

    private class PaletteMapper(palette: IntArray) {
        // Nearest-color mapping. A 65536-entry LUT caches the palette index for
        // each RGB565 value the first time it is seen, so each distinct color
        // needs only one brute-force nearest-neighbor search.
        private val paletteSize = palette.size
        private val paletteR = IntArray(paletteSize)
        private val paletteG = IntArray(paletteSize)
        private val paletteB = IntArray(paletteSize)
        private val paletteRgb565 = IntArray(paletteSize)
        private val lut = IntArray(0x10000) // 0 means "not yet resolved", else index + 1

        init {
            for (i in palette.indices) {
                val rgb = palette[i]
                val r = (rgb shr 16) and 0xff
                val g = (rgb shr 8) and 0xff
                val b = rgb and 0xff
                paletteR[i] = r
                paletteG[i] = g
                paletteB[i] = b
                // Palette entries are truncated to RGB565, so mapped pixels are always RGB565
                // values.
                paletteRgb565[i] = packRgb888ToRgb565(r, g, b)
            }
        }

        /**
         * Pixels must be RGB565 in the low 16 bits. They are replaced in place.
         */
        fun apply(pixels: IntArray, pixelCount: Int) {
            for (p in 0 until pixelCount) {
                val src = pixels[p]
                val key = src and 0xffff
                var idx = lut[key]
                if (idx == 0) {
                    // Uncached — do the brute-force RGB squared-distance search.
                    val r5 = (key shr 11) and 0x1f
                    val g6 = (key shr 5) and 0x3f
                    val b5 = src and 0x1f
                    val r8 = (r5 shl 3) or (r5 shr 2)
                    val g8 = (g6 shl 2) or (g6 shr 4)
                    val b8 = (b5 shl 3) or (b5 shr 2)
                    var bestDist = -1
                    var bestIdx = 0
                    for (j in 0 until paletteSize) {
                        val dr = paletteR[j] - r8
                        val dg = paletteG[j] - g8
                        val db = paletteB[j] - b8
                        val d = dr * dr + dg * dg + db * db
                        // On equal distance, the lower palette index wins.
                        if (bestDist < 0 || d < bestDist) {
                            bestDist = d
                            bestIdx = j
                        }
                    }
                    idx = bestIdx + 1
                    lut[key] = idx
                }
                pixels[p] = paletteRgb565[idx - 1]
            }
        }
    }

    private fun packRgb888ToRgb565(r8: Int, g8: Int, b8: Int): Int {
        val r5 = r8 shr 3
        val g6 = g8 shr 2
        val b5 = b8 shr 3
        return ((r5 shl 11) or (g6 shl 5) or b5) and 0xffff
    }

    private fun fillFrameInto(raw: ByteArray, base: Int, pixels: IntArray, pixelCount: Int, isRgb565: Boolean) {
        if (isRgb565) {
            for (p in 0 until pixelCount) pixels[p] = readRawPixel565(raw, base + p * 2)
        } else {
            for (p in 0 until pixelCount) pixels[p] = readRawPixelRgba(raw, base + p * 4)
        }
    }

    private class StreamEncoder(
        frameCount: Int,
        private val pixelCount: Int,
        private val width: Int,
        private val height: Int,
        private val delayMs: Int,
        private val loop: Boolean
    ) {
        /**
         * Sized for the all-literal worst case: 2 bytes per pixel, one 2-byte token per span of at
         * most 0x7fff pixels, and 4 bytes covering the end token. For 100×100 that is 20000 + 2 +
         * 4 = 20006 bytes per frame slot.
         */
        private val frameUpperBound = pixelCount * 2 + (pixelCount / 0x7fff + 1) * 2 + 4
        /**
         * The data section starts after the header and one FRAME_ENTRY_BYTES entry per frame. For
         * example, 10 frames give 18 + 120 = 138.
         */
        private val dataStart = HEADER_BYTES_V2 + frameCount * FRAME_ENTRY_BYTES
        private val capacity = dataStart + frameCount * frameUpperBound
        private val buffer = ByteArray(capacity)
        private val plans = ArrayList<Plan>(frameCount)
        private val deltaBuffer = ByteArray(frameUpperBound)
        private val deltaPixels = IntArray(pixelCount)
        private var cursor = 0

        fun writeFrame(pixels: IntArray, previous: IntArray?): Boolean {
            val frameStart = dataStart + cursor
            // The key encoding goes straight into this frame's slot. Only a delta that wins needs
            // copying over it.
            var used = rleEncodeInto(buffer, frameStart, pixels, pixelCount)
            var isDelta = false
            if (previous != null) {
                for (i in 0 until pixelCount) deltaPixels[i] = pixels[i] xor previous[i]
                val deltaUsed = rleEncodeInto(deltaBuffer, 0, deltaPixels, pixelCount)
                // Ties go to the delta encoding.
                if (deltaUsed <= used) {
                    System.arraycopy(deltaBuffer, 0, buffer, frameStart, deltaUsed)
                    used = deltaUsed
                    isDelta = true
                }
            }
            // frameStart already includes dataStart, so it is the absolute file offset. finish()
            // copies the data section back to the same position.
            val record = Plan(frameStart, used, isDelta)
            plans.add(record)
            cursor += used
            return isDelta
        }

        fun finish(): ByteArray {
            val frameCount = plans.size
            val total = dataStart + cursor
            val out = ByteArray(total)
            out[0] = MAGIC_0.toByte()
            out[1] = MAGIC_1.toByte()
            out[2] = MAGIC_2.toByte()
            out[3] = MAGIC_3.toByte()
            // Little-endian layout: magic(4), version u32, frame count u32, width u16, height u16,
            // loop flag u16. That is 18 bytes, matching HEADER_BYTES_V2 and parseHeader.
            var cur = writeU32Into(out, 4, VERSION_V2)
            cur = writeU32Into(out, cur, frameCount)
            cur = writeU16Into(out, cur, width)
            cur = writeU16Into(out, cur, height)
            // 0 means loop. parseHeader reads any value with bit 0 set as play-once.
            val loopFlag = if (loop) 0 else 1
            cur = writeU16Into(out, cur, loopFlag)
            for (plan in plans) {
                cur = writeU32Into(out, cur, plan.offset)
                cur = writeU32Into(out, cur, plan.size)
                // Every entry carries the same delay. Stride scaling and the u16 cap were already
                // applied by the caller.
                cur = writeU16Into(out, cur, delayMs)
                cur = writeU16Into(out, cur, if (plan.isDelta) 1 else 0)
            }
            System.arraycopy(buffer, dataStart, out, dataStart, cursor)
            return out
        }

        class Plan(val offset: Int, val size: Int, val isDelta: Boolean)
    }

    /**
     * The output is a stream of little-endian u16 tokens. A token with RLE_RUN_FLAG set is
     * followed by one pixel repeated (token and RLE_LENGTH_MASK) times. Otherwise it is followed
     * by that many literal pixels. Every span length is 1..0x7fff, so 0x0000 can only be the end
     * marker. The return value counts the end token.
     */
    private fun rleEncodeInto(out: ByteArray, base: Int, pixels: IntArray, pixelCount: Int): Int {
        var cur = base
        var x = 0
        while (x < pixelCount) {
            val color = pixels[x]
            var runLen = 1
            // Runs stop at RLE_LENGTH_MASK so the length fits in the 15 bits beside the flag.
            while (x + runLen < pixelCount && runLen < RLE_LENGTH_MASK && pixels[x + runLen] == color) runLen++
            if (runLen >= RLE_MIN_RUN) {
                val nRun = RLE_RUN_FLAG or runLen
                out[cur++] = (nRun and 0xff).toByte()
                out[cur++] = ((nRun shr 8) and 0xff).toByte()
                out[cur++] = (color and 0xff).toByte()
                out[cur++] = ((color shr 8) and 0xff).toByte()
                x += runLen
                continue
            }
            // Literal span: runs until the next run of RLE_MIN_RUN equal pixels starts.
            var literalLen = 1
            val limit = minOf(pixelCount, x + RLE_LENGTH_MASK)
            while (x + literalLen < limit) {
                val curColor = pixels[x + literalLen]
                // The span stops just before three equal pixels, so the next iteration codes them
                // as a run.
                if (x + literalLen + 2 < pixelCount &&
                    pixels[x + literalLen + 1] == curColor &&
                    pixels[x + literalLen + 2] == curColor
                ) break
                literalLen++
            }
            out[cur++] = (literalLen and 0xff).toByte()
            out[cur++] = ((literalLen shr 8) and 0xff).toByte()
            // Only the low 16 bits of each pixel are stored.
            for (i in 0 until literalLen) {
                val c = pixels[x + i]
                out[cur++] = (c and 0xff).toByte()
                out[cur++] = ((c shr 8) and 0xff).toByte()
            }
            x += literalLen
        }
        out[cur++] = RLE_END_TOKEN.toByte()
        out[cur++] = 0
        return cur - base
    }

    private fun writeU16Into(buffer: ByteArray, position: Int, value: Int): Int {
        buffer[position] = (value and 0xff).toByte()
        buffer[position + 1] = ((value shr 8) and 0xff).toByte()
        return position + 2
    }

    class FrameEntry(val offset: Int, val size: Int, val delayMs: Int, val isDelta: Boolean)

    class Header(
        val version: Int,
        val frameCount: Int,
        val width: Int,
        val height: Int,
        val loop: Boolean,
        val headerBytes: Int
    )

    fun parseHeader(bytes: ByteArray): Header? {
        if (bytes.size < HEADER_BYTES_V1) return null
        if (bytes[0].toInt() and 0xff != MAGIC_0) return null
        if (bytes[1].toInt() and 0xff != MAGIC_1) return null
        if (bytes[2].toInt() and 0xff != MAGIC_2) return null
        if (bytes[3].toInt() and 0xff != MAGIC_3) return null
        val version = readU32(bytes, 4)
        if (version != VERSION_V1 && version != VERSION_V2) return null
        val frameCount = readU32(bytes, 8)
        val width = readU16(bytes, 12)
        val height = readU16(bytes, 14)
        /**
         * A -1 from readU32, meaning an oversized value, is rejected here as well.
         */
        if (frameCount <= 0 || frameCount > MAX_FRAME_COUNT) return null
        if (width <= 0 || width > MAX_DIMENSION || height <= 0 || height > MAX_DIMENSION) return null
        /**
         * V1 headers have no loop field and always loop.
         */
        if (version == VERSION_V1) return Header(version, frameCount, width, height, true, HEADER_BYTES_V1)
        if (bytes.size < HEADER_BYTES_V2) return null
        val loopFlags = readU16(bytes, 16)
        /**
         * Only bit 0 of the loop field is read.
         */
        return Header(version, frameCount, width, height, (loopFlags and 1) == 0, HEADER_BYTES_V2)
    }

    fun parseFrameTable(bytes: ByteArray, header: Header): Array<FrameEntry>? {
        val tableEnd = header.headerBytes + header.frameCount * FRAME_ENTRY_BYTES
        if (tableEnd > bytes.size) return null
        val entries = ArrayList<FrameEntry>(header.frameCount)
        for (i in 0 until header.frameCount) {
            val base = header.headerBytes + i * FRAME_ENTRY_BYTES
            val offset = readU32(bytes, base)
            val size = readU32(bytes, base + 4)
            val delay = readU16(bytes, base + 8)
            val flags = readU16(bytes, base + 10)
            // The frame must start past the frame table and end inside the file. A -1 from readU32
            // fails these checks.
            if (offset < tableEnd || size <= 0 || offset + size > bytes.size) return null
            // The first frame has nothing to be a delta of.
            if (i == 0 && (flags and 1) != 0) return null
            // A stored delay of 0 reads as DEFAULT_DELAY_MS.
            val finalDelay = if (delay <= 0) DEFAULT_DELAY_MS else delay
            entries.add(FrameEntry(offset, size, finalDelay, (flags and 1) != 0))
        }
        return entries.toTypedArray()
    }

    fun isValid(bytes: ByteArray): Boolean {
        val header = parseHeader(bytes) ?: return false
        return parseFrameTable(bytes, header) != null
    }

    /**
     * This is the mean squared error per channel on 8-bit expanded values, divided by n × 3. Equal
     * pixels are skipped because they add zero.
     */
    private fun frameMse(a: IntArray, b: IntArray, n: Int): Double {
        var sum = 0L
        for (i in 0 until n) {
            val va = a[i] and 0xffff
            val vb = b[i] and 0xffff
            if (va == vb) continue
            val ar = (va shr 11) and 0x1f
            val ag = (va shr 5) and 0x3f
            val ab = va and 0x1f
            val br = (vb shr 11) and 0x1f
            val bg = (vb shr 5) and 0x3f
            val bb = vb and 0x1f
            val dr = ((ar shl 3) or (ar shr 2)) - ((br shl 3) or (br shr 2))
            val dg = ((ag shl 2) or (ag shr 4)) - ((bg shl 2) or (bg shr 4))
            val db = ((ab shl 3) or (ab shr 2)) - ((bb shl 3) or (bb shr 2))
            sum += dr.toLong() * dr + dg.toLong() * dg + db.toLong() * db
        }
        return sum.toDouble() / (n * 3.0)
    }

    private fun readU16(bytes: ByteArray, position: Int): Int {
        return (bytes[position].toInt() and 0xff) or ((bytes[position + 1].toInt() and 0xff) shl 8)
    }

    private fun readU32(bytes: ByteArray, position: Int): Int {
        val b0 = bytes[position].toInt() and 0xff
        val b1 = bytes[position + 1].toInt() and 0xff
        val b2 = bytes[position + 2].toInt() and 0xff
        val b3 = bytes[position + 3].toInt() and 0xff
        // Values that do not fit a positive Int read as -1.
        if (b3 > 0x7f) return -1
        return b0 + b1 * 256 + b2 * 65536 + b3 * 16777216
    }

    private fun writeU32Into(buffer: ByteArray, position: Int, value: Int): Int {
        buffer[position] = (value and 0xff).toByte()
        buffer[position + 1] = ((value shr 8) and 0xff).toByte()
        buffer[position + 2] = ((value shr 16) and 0xff).toByte()
        buffer[position + 3] = ((value shr 24) and 0xff).toByte()
        return position + 4
    }

    // Decode one frame from the payload by XOR-ing its values into `target`
    // (`pixelCount` slots). KEY frames start from zero, DELTA frames from a
    // copy of the previous frame.
    private fun decodeRleInto(bytes: ByteArray, start: Int, size: Int, target: IntArray, pixelCount: Int) {
        val limit = start + size
        var cursor = start
        var pixelIndex = 0
        // Truncated or malformed data ends the frame early without an error.
        while (cursor + 2 <= limit) {
            val token = readU16(bytes, cursor)
            if (token == RLE_END_TOKEN) return
            val isRun = (token and RLE_RUN_FLAG) != 0
            val length = token and RLE_LENGTH_MASK
            // The encoder never writes a zero length, so decoding stops if one appears.
            if (length <= 0) return
            if (isRun) {
                if (cursor + 4 > limit) return
                val value = readU16(bytes, cursor + 2)
                cursor += 4
                var i = 0
                while (i < length) {
                    // Pixels past pixelCount are dropped. A short stream leaves the remaining
                    // pixels at their start value: zero for key frames, the previous frame for
                    // delta frames.
                    if (pixelIndex >= pixelCount) return
                    target[pixelIndex] = target[pixelIndex] xor value
                    pixelIndex++
                    i++
                }
            } else {
                cursor += 2
                var i = 0
                while (i < length) {
                    if (cursor + 2 > limit) return
                    val value = readU16(bytes, cursor)
                    cursor += 2
                    // Literal values past pixelCount are still consumed so the cursor stays in
                    // step with the stream.
                    if (pixelIndex < pixelCount) {
                        target[pixelIndex] = target[pixelIndex] xor value
                        pixelIndex++
                    }
                    i++
                }
            }
        }
    }

    fun decode(bytes: ByteArray): Decoded? {
        val header = parseHeader(bytes) ?: return null
        val entries = parseFrameTable(bytes, header) ?: return null
        val pixelCount = header.width * header.height
        val frames = ArrayList<IntArray>(entries.size)
        val delays = IntArray(entries.size)
        var previous: IntArray? = null
        for (i in entries.indices) {
            val entry = entries[i]
            val pixels = IntArray(pixelCount)
            // parseFrameTable rejects a delta first entry, so `previous` is set whenever a delta
            // arrives. Key frames start from zeros, so the XOR leaves the stored values.
            if (entry.isDelta && previous != null) {
                System.arraycopy(previous, 0, pixels, 0, pixelCount)
            }
            decodeRleInto(bytes, entry.offset, entry.size, pixels, pixelCount)
            frames.add(pixels)
            delays[i] = entry.delayMs
            previous = pixels
        }
        return Decoded(header.width, header.height, header.loop, delays, frames.toTypedArray())
    }

    private class PlanProbe(val bytes: Int, val psnr: Double, val mseTime: Double)

    /**
     * This is the inverse of psnrOfMse with peak 255 (65025 = 255²). For 44 dB it gives an MSE of
     * about 2.59.
     */
    private fun mseOfPsnr(db: Double): Double = 65025.0 / Math.pow(10.0, db / 10.0)

    private fun psnrOfMse(mse: Double): Double {
        /**
         * Identical frames get a finite 999 dB instead of infinity.
         */
        if (mse <= 1e-12) return 999.0
        return Math.log10(65025.0 / mse) * 10.0
    }

    // Estimates the encoded size and fidelity of one (stride, colors) setting
    // from the first source frames. The MSE is measured against every source
    // frame a kept frame covers, so dropped frames count against a stride.
    private fun probePlan(raw: ByteArray, pixelCount: Int, isRgb565: Boolean, frameBytes: Int, srcFrameCount: Int, stride: Int, colors: Int): PlanProbe? {
        // Only the first 12 source frames are probed, however long the source is.
        val probeSrcCount = minOf(srcFrameCount, 12)
        val probeFrameCount = (probeSrcCount + stride - 1) / stride
        if (probeFrameCount <= 0) return null
        // Effective stored frame count when actually encoding at this stride.
        // Used to scale the probe's projected bytes: the probe only kept
        // `probeFrameCount` of the real stored frames.
        val realStoredFrames = (srcFrameCount + stride - 1) / stride
        val paletteMap: PaletteMapper? = if (colors > 0) {
            // The palette comes from all source frames, as in encodeRawDetailed, so the probe
            // measures the same palette the encode would use.
            val palette = medianCutPalette(collectSamplesFromRaw(raw, srcFrameCount, pixelCount, isRgb565), colors)
            PaletteMapper(palette)
        } else null
        val cap = (pixelCount * 2 + (pixelCount / 0x7fff + 1) * 2 + 4)
        val keyBuf = ByteArray(cap)
        val deltaBuf = ByteArray(cap)
        var prev = IntArray(pixelCount)
        var current = IntArray(pixelCount)
        val mapped = IntArray(pixelCount)
        val delta = IntArray(pixelCount)
        var totalBytes = 0
        var mseSum = 0.0
        var mseSamples = 0
        var hasPrev = false
        var frame = 0
        while (frame < probeFrameCount) {
            val srcFrame = frame * stride
            fillFrameInto(raw, srcFrame * frameBytes, current, pixelCount, isRgb565)
            // Keep the source pixels for the MSE, then quantize in place.
            if (paletteMap != null) System.arraycopy(current, 0, mapped, 0, pixelCount)
            if (paletteMap != null) paletteMap.apply(current, pixelCount)
            val requiredKeyCount = rleEncodeInto(keyBuf, 0, current, pixelCount)
            val keyCount = requiredKeyCount
            // This is the same key/delta choice as StreamEncoder.writeFrame, with ties going to
            // the delta.
            val frameCount = if (hasPrev) {
                var d = 0
                while (d < pixelCount) {
                    delta[d] = current[d] xor prev[d]
                    d++
                }
                val requiredDeltaCount = rleEncodeInto(deltaBuf, 0, delta, pixelCount)
                if (requiredDeltaCount <= keyCount) requiredDeltaCount else keyCount
            } else {
                keyCount
            }
            totalBytes += frameCount
            // Measure fidelity against this kept frame's original source AND
            // the source frames it covers for strides > 1.
            if (paletteMap != null) {
                mseSum += frameMse(mapped, current, pixelCount)
                mseSamples++
            }
            // For stride>=2 we re-fill `mapped` from each in-between source
            // frame and accumulate MSE vs `current` (the color-mapped kept
            // frame).
            val nextSrcFrame = srcFrame + stride
            // The last group is cut at the probed range, so only probed source frames are
            // measured.
            val groupEnd = if (nextSrcFrame < probeSrcCount) nextSrcFrame else probeSrcCount
            var k = srcFrame + 1
            while (k < groupEnd) {
                fillFrameInto(raw, k * frameBytes, mapped, pixelCount, isRgb565)
                mseSum += frameMse(mapped, current, pixelCount)
                mseSamples++
                k++
            }
            val swap = prev
            prev = current
            current = swap
            hasPrev = true
            frame++
        }
        // Header(18) + S kept frames × entry(12) + their RLE bytes. Linearly
        // scale the projected data to the real stored frame count.
        val probeBytes = HEADER_BYTES_V2 + probeFrameCount * FRAME_ENTRY_BYTES + totalBytes
        // Example: 100 source frames at stride 2 probe 6 frames but store 50. The projection is 18
        // + 50×12 + totalBytes×50/6.
        val totalProjected = if (realStoredFrames > probeFrameCount) {
            HEADER_BYTES_V2 + realStoredFrames * FRAME_ENTRY_BYTES +
                (totalBytes.toDouble() * realStoredFrames / probeFrameCount).toInt()
        } else {
            probeBytes
        }
        val mse = if (mseSamples > 0) mseSum / mseSamples else 0.0
        val psnr = psnrOfMse(mse)
        // Unpaletted probes carry their MSE back so planAuto can gate strides on it.
        return PlanProbe(totalProjected, psnr, if (colors == 0) mse else 0.0)
    }

    /**
     * Searches for a frame-stride and palette size that make the file smaller
     * while staying close to the source.
     *
     * First the stride: every stride up to the fps / kept-frame cap is probed
     * without a palette, and the smallest one whose dropped frames stay above
     * AUTO_KEEP_PSNR_FLOOR wins — if it saves at least AUTO_STRIDE_MIN_GAIN_PCT.
     * Then the palette: AUTO_COLOR_GRID is binary-searched for the smallest
     * size that still reaches AUTO_PSNR_FLOOR; it is kept only if it saves at
     * least AUTO_MIN_GAIN_PCT. The number of probes is bounded by
     * AUTO_PLAN_BUDGET_MS.
     *
     * Returns null if the input can't be planned; sources with more than
     * AUTO_PLAN_MAX_SRC_FRAMES frames get a default plan with a "skip" table.
     */
    fun planAuto(raw: ByteArray, width: Int, height: Int, delayMs: Int, rawPixelFormat: String): AutoPlan? {
        val startMs = System.currentTimeMillis()
        val isRgba = rawPixelFormat == RAW_FORMAT_RGBA
        val isRgb565 = !isRgba
        val frameBytes = resolveFrameBytes(width, height, isRgb565)
        if (frameBytes <= 0) return null
        val pixelCount = width * height
        val srcFrameCount = raw.size / frameBytes
        if (srcFrameCount <= 0 || srcFrameCount > MAX_FRAME_COUNT) return null
        val loopDelayMs = if (delayMs > 0) {
            if (delayMs > 0xffff) 0xffff else delayMs
        } else {
            DEFAULT_DELAY_MS
        }
        // Long sources get a plan that changes nothing (no palette, stride 1) with an estimate of
        // 0 bytes.
        if (srcFrameCount > AUTO_PLAN_MAX_SRC_FRAMES) {
            return AutoPlan(0, 1, loopDelayMs, 0, 0.0, "skip:frames=" + srcFrameCount)
        }

        // Largest stride to try: keep the output at AUTO_MIN_FPS or more, never
        // above AUTO_MAX_STRIDE, and keep at least AUTO_MIN_KEPT_FRAMES frames.
        var strideCap = (1000.0 / loopDelayMs / AUTO_MIN_FPS).toInt()
        // At 100 ms delays, 1000/100/5 = 2, so stride 2 is allowed. At 250 ms the cap truncates to
        // 0, and only stride 1 is used.
        if (strideCap > AUTO_MAX_STRIDE) strideCap = AUTO_MAX_STRIDE
        // Example: 10 source frames at stride 2 keep 5, which is below 6, so the cap drops to 1.
        while (strideCap > 1 && (srcFrameCount + strideCap - 1) / strideCap < AUTO_MIN_KEPT_FRAMES) strideCap--
        val maxStride = if (strideCap < 1) 1 else strideCap

        val baseline = probePlan(raw, pixelCount, isRgb565, frameBytes, srcFrameCount, 1, 0) ?: return null
        // The cost of the baseline probe decides how many more probes fit the budget.
        val costMs = maxOf(System.currentTimeMillis() - startMs, 1L)
        // Example: a 30 ms baseline leaves (150 − 30) / 30 = 4 probes, shared by the stride and
        // palette searches.
        var probesLeft = if (AUTO_PLAN_BUDGET_MS > costMs) ((AUTO_PLAN_BUDGET_MS - costMs) / costMs).toInt() else 0
        if (probesLeft < 0) probesLeft = 0

        // --- Stride --------------------------------------------------------
        val keepMse = mseOfPsnr(AUTO_KEEP_PSNR_FLOOR)
        var bestBytes = baseline.bytes
        var bestPsnr = baseline.psnr
        var bestStride = 1
        var s = 2
        while (s <= maxStride && probesLeft > 0) {
            probesLeft--
            val probe = probePlan(raw, pixelCount, isRgb565, frameBytes, srcFrameCount, s, 0)
            // A stride qualifies only if its dropped frames stay within the MSE for
            // AUTO_KEEP_PSNR_FLOOR and it beats the smallest size so far.
            if (probe != null && probe.mseTime <= keepMse && probe.bytes < bestBytes) {
                bestBytes = probe.bytes
                bestPsnr = probe.psnr
                bestStride = s
            }
            s++
        }
        // baseline.bytes includes the 18-byte header, so it is never zero. Example: 10000 → 7500
        // bytes is a 25% saving and keeps the stride; 8500 (15%) reverts to stride 1.
        if (bestStride > 1 && (baseline.bytes - bestBytes) * 100.0 / baseline.bytes < AUTO_STRIDE_MIN_GAIN_PCT) {
            bestBytes = baseline.bytes
            bestPsnr = baseline.psnr
            bestStride = 1
        }
        val log = ArrayList<String>()
        // The table is a comma-joined list: the budget entry, the stride entry, then one
        // "c<colors>:<bytes>/<psnr>" entry per palette probe.
        log.add("cost" + costMs + "ms/budget" + AUTO_PLAN_BUDGET_MS + "/left" + probesLeft)
        val stridedDelayMs = loopDelayMs * bestStride
        log.add("delay" + stridedDelayMs + "/s" + bestStride + "/raw:" + bestBytes + "/" + "%.1f".format(bestPsnr))

        // --- Palette -------------------------------------------------------
        // Binary search over the ascending color grid for the SMALLEST palette
        // that still clears AUTO_PSNR_FLOOR.
        var lo = 0
        // The search assumes PSNR rises with palette size. With five sizes it probes 96 first; on
        // a pass it tries 32, and if 32 fails it tries 64.
        var hi = AUTO_COLOR_GRID.size - 1
        var colorBytes = bestBytes
        var colorPsnr = bestPsnr
        var chosenColors = 0
        while (lo <= hi && probesLeft > 0) {
            probesLeft--
            val mid = lo + (hi - lo) / 2
            val colors = AUTO_COLOR_GRID[mid]
            val p = probePlan(raw, pixelCount, isRgb565, frameBytes, srcFrameCount, bestStride, colors) ?: break
            log.add("c" + colors + ":" + p.bytes + "/" + "%.1f".format(p.psnr))
            if (p.psnr >= AUTO_PSNR_FLOOR) {
                colorBytes = p.bytes
                colorPsnr = p.psnr
                hi = mid - 1
                chosenColors = colors
            } else {
                lo = mid + 1
            }
        }
        // When no palette passed, colorBytes still equals bestBytes, so the else branch changes
        // nothing. A rejected palette keeps the stride's size and PSNR.
        if (chosenColors != 0 && (bestBytes - colorBytes) * 100.0 / bestBytes < AUTO_MIN_GAIN_PCT) {
            chosenColors = 0
        } else {
            bestPsnr = colorPsnr
            bestBytes = colorBytes
        }
        // This is the same u16 cap encodeRawDetailed applies to the strided delay.
        val finalDelay = if (stridedDelayMs > 0xffff) 0xffff else stridedDelayMs
        return AutoPlan(chosenColors, bestStride, finalDelay, bestBytes, bestPsnr, log.joinToString(","))
    }
}
