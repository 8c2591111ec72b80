/*
 * Runs real ffmpeg commands through runFfmpegFramesCommand and runFfmpegCommand, with input made
 * by lavfi's testsrc generator so no media files are needed. Each call returns a promise. settle()
 * advances Robolectric's main looper in 20 ms steps until it settles, and hands back null or the
 * rejection.
 */
package uni.UNI1AC321B

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.dcloud.uts.UTSPromise
import java.io.File
import java.time.Duration

// The runners poll on the main looper while the machine's ffmpeg writes the frames.
@RunWith(RobolectricTestRunner::class)
class FfmpegRunnersTest {
    /**
     * Cleared once when the instance is built, one per test, so frame counts do not include files
     * from earlier runs.
     */
    private val root = File(System.getProperty("java.io.tmpdir"), "frames-run-test").apply { deleteRecursively() }

    /** Runs the command and steps the looper until its promise settles: null on success, else the error. */
    private fun runFrames(dir: File, cmd: String): Throwable? {
        dir.mkdirs()
        return settle(runFfmpegFramesCommand(cmd, dir.path, "frame_"))
    }

    private fun settle(promise: UTSPromise<Boolean>): Throwable? {
        var settled = false
        var error: Throwable? = null
        // The rejection value is cast to Throwable, so the runners are expected to reject with
        // one.
        promise.then({ _: Boolean -> settled = true }, { e: Any -> error = e as Throwable; settled = true })
        val until = System.currentTimeMillis() + 60_000
        // Each pass sleeps 20 ms of real time, so ffmpeg can make progress, and then runs 20 ms of
        // looper time, so the runner's posted polls fire. The loop gives up after 60 s.
        while (!settled && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Reaching the deadline without a result fails the test here rather than returning null as
        // success.
        assertTrue("runner settled", settled)
        return error
    }

    @Test
    fun splitsAVideoIntoItsFramesAndReportsAFailedCommand() {
        val dir = File(root, "ok")
        // One second of testsrc at 10 frames per second gives the 10 frame_ files counted below.
        val error = runFrames(dir, "-y -f lavfi -i \"testsrc=duration=1:size=64x48:rate=10\" \"${dir.path}/frame_%03d.png\"")
        assertEquals(null, error)
        assertEquals(10, dir.list()!!.count { it.startsWith("frame_") })

        val failDir = File(root, "fail")
        // The input gif does not exist, so ffmpeg fails. The rejection carries ffmpeg's error text
        // and its return code of 1.
        val failure = runFrames(failDir, "-y -i \"${failDir.path}/missing.gif\" \"${failDir.path}/frame_%03d.png\"")!!
        assertTrue(failure.message, failure.message!!.contains("No such file or directory"))
        assertTrue(failure.message, failure.message!!.contains("returnCode=1"))
    }

    @Test
    fun writesOneOutputFile() {
        val out = File(root, "one/cover.jpg").apply { parentFile.mkdirs() }
        assertEquals(null, settle(runFfmpegCommand("-y -f lavfi -i \"testsrc=size=64x48\" -frames:v 1 \"${out.path}\"", out.path)))
        // A JPEG starts with the bytes 0xFF 0xD8, so the single frame was written as JPEG.
        assertTrue(out.readBytes().take(2) == listOf(0xFF.toByte(), 0xD8.toByte()))
    }
}
