/*
 * Checks how the plug-in parses the native codec's newline-separated key=value reply and reads
 * numbers, booleans and lists from it. It then encodes a raw file through the native path and
 * checks both the success fields and the failure report for a missing input.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.Map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The plug-in's reading of the native codec's "key=value" text, and an encode through it. */
@RunWith(RobolectricTestRunner::class)
class EmtNativeIndexTest {
    @Test
    fun parsesKeyValueLinesAndReadsTypedValues() {
        // The input includes a line without '=', an empty key, a value containing '=', a
        // non-number and an empty value.
        val raw = parseEmtNativeText("ok=1\nmessage=done\nframes=12\nloop=1\nnames=a,b\nbad\n=x\nexpr=a=b\nspeed=fast\nempty=")
        assertTrue(raw.ok)
        assertEquals("done", raw.message)
        // Lines split at the first '=' only, so expr keeps "a=b".
        assertEquals("a=b", raw.values.get("expr"))
        // "=x" has an empty key and is dropped, while "bad" leaves no entry to check.
        assertFalse(raw.values.has(""))
        assertEquals(12, readEmtNativeNumber(raw.values, "frames"))
        // A non-numeric value and a missing key both read as 0.
        assertEquals(0, readEmtNativeNumber(raw.values, "speed"))
        assertEquals(0, readEmtNativeNumber(raw.values, "missing"))
        assertTrue(readEmtNativeBool(raw.values, "loop"))
        // frames=12 does not read as true; the text "1", as in loop=1, does.
        assertFalse(readEmtNativeBool(raw.values, "frames"))
        assertEquals(listOf("a", "b"), readEmtNativeList(raw.values, "names"))
        // An empty value gives an empty list, not a list holding one empty string.
        assertEquals(0, readEmtNativeList(raw.values, "empty").length)
        // ok is true only for "1", so "ok=true" is not ok.
        assertFalse(parseEmtNativeText("ok=true").ok)
    }

    @Test
    fun encodesARawFileAndReportsFailuresWithTheNativeText() {
        val dir = createTempDir()
        try {
            val rawFile = File(dir, "frames.raw")
            // Two 4x2 RGB565LE frames: all red, then all blue.
            rawFile.writeBytes(ByteArray(2 * 4 * 2 * 2) { i -> if (i < 16) (if (i % 2 == 0) 0x00 else 0xF8).toByte() else (if (i % 2 == 0) 0x1F else 0x00).toByte() })
            val emt = File(dir, "out.emt")
            val ok = encodeEmtFromRawFileNative(EmtNativeEncodeOptions(rawFile.path, emt.path, "4", "2", "150", true, "16", "rgb565le"))
            assertTrue(ok.message, ok.ok)
            assertEquals(2, ok.frames)
            assertEquals(150, ok.delayMs)
            // bytes must match the size of the file actually written.
            assertEquals(emt.length().toInt(), ok.bytes.toInt())
            // rawBytes equals the input size of 32 bytes.
            assertEquals(32, ok.rawBytes)

            val missing = encodeEmtFromRawFileNative(EmtNativeEncodeOptions(File(dir, "none.raw").path, emt.path, "4", "2", "150", true, "16", "rgb565le"))
            assertFalse(missing.ok)
            assertTrue(missing.message.startsWith("raw"))
            // detail keeps the native reply text, which starts with ok=0 and a message line.
            assertTrue(missing.detail.startsWith("ok=0\nmessage="))
            assertEquals(0, missing.frames)
        } finally {
            dir.deleteRecursively()
        }
    }
}
