/*
 * Round-trips small RGB565LE frame sequences through EmtCodec. Each test encodes the raw bytes
 * with a delay, decodes the result, and compares the frame count, width, delays and chosen pixels.
 * It also checks that a stride drops frames, and that a zero width, input shorter than a frame, or
 * corrupt data yields null.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmtCodecTest {
    /** Three 4x2 RGB565LE frames: the second repeats the first but for one pixel, the third is new. */
    private fun rawFrames(): ByteArray {
        val w = 4; val h = 2
        // The second frame differs from the first only at pixel 5, and the third frame gives each
        // pixel its own value (0x001F + index), so decoded pixels can be traced to their frame.
        val frames = arrayOf(
            IntArray(w * h) { 0xF800 },
            IntArray(w * h) { if (it == 5) 0x07E0 else 0xF800 },
            IntArray(w * h) { 0x001F + it }
        )
        // 3 frames × 8 pixels × 2 bytes = 48 bytes.
        val out = ByteArray(frames.size * w * h * 2)
        var i = 0
        // Little-endian: the low byte of each pixel is written before the high byte.
        for (f in frames) for (p in f) { out[i++] = (p and 0xff).toByte(); out[i++] = (p shr 8).toByte() }
        return out
    }

    @Test
    fun encodesFramesAndDecodesThemBackLosslessly() {
        val result = EmtCodec.encodeRawDetailed(rawFrames(), 4, 2, 120, true, 0, EmtCodec.RAW_FORMAT_RGB565LE)
        assertNotNull(result)
        assertEquals(3, result!!.frameCount)
        val decoded = EmtCodec.decode(result.bytes)!!
        assertEquals(4, decoded.width)
        assertEquals(3, decoded.frames.size)
        assertArrayEquals(intArrayOf(120, 120, 120), decoded.delays)
        assertEquals(0xF800, decoded.frames[0][0])
        assertEquals(0x07E0, decoded.frames[1][5])
        // Pixel 4 of the second frame still equals the first frame's value, so pixels the second
        // frame did not change come back intact.
        assertEquals(0xF800, decoded.frames[1][4])
        assertEquals(0x001F + 7, decoded.frames[2][7])
    }

    @Test
    fun strideKeepsEveryOtherFrameAndStretchesDelays() {
        // Stride 2 keeps two of the three frames, and each delay doubles from 100 to 200.
        val result = EmtCodec.encodeRawDetailed(rawFrames(), 4, 2, 100, true, 0, EmtCodec.RAW_FORMAT_RGB565LE, stride = 2)!!
        val decoded = EmtCodec.decode(result.bytes)!!
        assertEquals(2, decoded.frames.size)
        assertArrayEquals(intArrayOf(200, 200), decoded.delays)
    }

    @Test
    fun rejectsBadDimensionsAndCorruptData() {
        assertNull(EmtCodec.encodeRaw(rawFrames(), 0, 2, 100, true, 0, EmtCodec.RAW_FORMAT_RGB565LE))
        // 3 bytes is less than one 4x2 frame, which needs 16 bytes.
        assertNull(EmtCodec.encodeRaw(ByteArray(3), 4, 2, 100, true, 0, EmtCodec.RAW_FORMAT_RGB565LE))
        assertNull(EmtCodec.decode(ByteArray(10)))
    }
}
