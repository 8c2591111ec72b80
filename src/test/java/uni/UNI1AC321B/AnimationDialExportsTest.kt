/*
 * Builds a short clip with the ffmpeg found on the machine's PATH, then checks the video preview
 * helper and the GIF export on it. Both helpers return a UTSPromise that settle drives to
 * completion by turning the Robolectric main looper.
 */
package uni.UNI1AC321B

import android.os.Looper
import io.dcloud.uts.UTSPromise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// A video made by the machine's ffmpeg goes through the video dial's preview and GIF export helpers.
@RunWith(RobolectricTestRunner::class)
class AnimationDialExportsTest {
    /**
     * Waits up to 60 s of real time, sleeping 20 ms and advancing the main looper 20 ms each turn
     * so that callbacks posted there can run. It fails if the promise neither resolved nor
     * rejected, or if it rejected.
     */
    private fun <T> settle(promise: UTSPromise<T>): T {
        var settled = false
        var value: T? = null
        var error: Any? = null
        promise.then({ v: T -> value = v; settled = true }, { e: Any -> error = e; settled = true })
        val until = System.currentTimeMillis() + 60_000
        while (!settled && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("settled", settled)
        assertEquals(null, error)
        return value!!
    }

    @Test
    fun previewAndCroppedGifOfAVideo() {
        val video = File(System.getProperty("java.io.tmpdir"), "dial-export-test/clip.mp4").apply { parentFile.mkdirs(); delete() }
        // The lavfi testsrc source gives a 2 s clip of 320x240 at 10 fps; a non-zero ffmpeg exit
        // code fails the test.
        val make = ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=10",
            "-pix_fmt", "yuv420p", video.path).inheritIO().start()
        assertEquals(0, make.waitFor())

        val preview = File(settle(extractVideoPreview("file://" + video.path)))
        assertTrue(preview.path, preview.path.contains("/ffmpeg-animation-dial/") && preview.length() > 0)

        val gif = File(settle(exportAnimationDialGif(AnimationDialExportOptions(video.path, "video", 500, 1000,
            AnimationDialCropRect(11, 0, 135, 240), 135, 240, 10))))
        val header = gif.readBytes()
        // In a GIF header, bytes 6-7 and 8-9 hold the logical screen width and height,
        // little-endian; they must equal the 135 and 240 passed after the crop rectangle.
        assertEquals("GIF", String(header, 0, 3))
        assertEquals(135, (header[6].toInt() and 0xff) or ((header[7].toInt() and 0xff) shl 8))
        assertEquals(240, (header[8].toInt() and 0xff) or ((header[9].toInt() and 0xff) shl 8))
    }
}
