/*
 * Runs the plug-in's ffmpeg and ffprobe entry points as real processes and waits on latches for
 * their callbacks. A lavfi test source makes a one-second clip, which is then probed for its media
 * information. Other cases check that complete follows a single success, that failures carry error
 * codes or states, and that stopCommand cancels a running encode. Output goes to an xff-test
 * folder in the system temp directory, and each output file is deleted before it is made.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Runs the plug-in's commands on the machine's ffmpeg and ffprobe.
@RunWith(RobolectricTestRunner::class)
class IndexTest {
    private val dir = File(System.getProperty("java.io.tmpdir"), "xff-test").apply { mkdirs() }

    /** Runs executeCommand and waits for complete after success, cancel or fail; returns which one and its object. */
    private fun run(cmd: String, statistics: MutableList<UTSJSONObject>? = null, onStart: () -> Unit = {}): Pair<String, UTSJSONObject> {
        // The latch is released by whichever of success, cancel or fail arrives first.
        val done = CountDownLatch(1)
        var outcome = "" to UTSJSONObject()
        // Statistics callbacks can come from another thread, so adding to the list is
        // synchronized; they are kept only when a list is passed.
        executeCommand(CommandOptions(cmd,
            success = { outcome = "success" to it as UTSJSONObject; done.countDown() },
            cancel = { outcome = "cancel" to it as UTSJSONObject; done.countDown() },
            fail = { outcome = "fail" to it as UTSJSONObject; done.countDown() },
            statistics = { synchronized(this) { statistics?.add(it as UTSJSONObject) } }))
        // onStart runs while the command is still running, which lets the cancellation case stop
        // it.
        onStart()
        // Fails if no outcome arrives within 60 seconds.
        assertTrue("command ended", done.await(60, TimeUnit.SECONDS))
        return outcome
    }

    @Test
    fun makesAOneSecondVideoAndReadsItsMediaInformation() {
        val out = File(dir, "test video.mp4").apply { delete() }
        val stats = mutableListOf<UTSJSONObject>()
        // The output path contains a space, so it is quoted inside the command string.
        val (result, _) = run("-y -f lavfi -i \"testsrc=duration=1:size=160x120:rate=10\" -pix_fmt yuv420p \"${out.path}\"", stats)
        assertEquals("success", result)
        assertTrue(out.length() > 0)
        // At least one statistics report must show a time past 0.
        assertTrue("ffmpeg reports its progress", stats.any { (it["time"] as Number).toDouble() > 0.0 })

        val info = getMediaFileInfoSync(out.path)
        assertNull(info.errMsg)
        // The duration must be within 0.05 s of one second.
        assertEquals(1.0, info.duration!!.toDouble(), 0.05)
        assertTrue(info.format!!.contains("mp4"))
        // The size is reported as a string equal to the file's length.
        assertEquals(out.length().toString(), info.size)
        assertEquals(out.path, info.filename)
    }

    @Test
    fun completeRunsOnceWhenTheJobEnds() {
        fun events(job: (CommandOptions) -> Unit, cmd: String): List<String> {
            val events = mutableListOf<String>()
            val done = CountDownLatch(1)
            // The latch is released only when complete arrives after a success is already
            // recorded.
            fun add(e: String) = synchronized(events) { events.add(e); if (e == "complete" && "success" in events) done.countDown() }
            job(CommandOptions(cmd, success = { add("success") }, log = { add("log") }, complete = { add("complete") }))
            assertTrue("job ended", done.await(60, TimeUnit.SECONDS))
            return synchronized(events) { events.toList() }
        }
        val out = File(dir, "once.mp4").apply { delete() }
        val made = events(::executeCommand, "-y -f lavfi -i testsrc=duration=1:size=160x120:rate=10 -pix_fmt yuv420p \"${out.path}\"")
        val probed = events(::executeFFprobeCommand, "-show_format \"${out.path}\"")
        for (e in listOf(made, probed)) {
            assertTrue(e.contains("log"))
            // Log events may interleave, so they are filtered out; what remains must be exactly
            // one success followed by one complete.
            assertEquals(listOf("success", "complete"), e.filter { it != "log" })
        }
    }

    @Test
    fun reportsFailuresAndCancellation() {
        val missing = File(dir, "missing.mp4").path
        val (result, json) = run("-y -i \"$missing\" \"${File(dir, "never.mp4").path}\"")
        assertEquals("fail", result)
        // The fail callback for a missing input carries errCode 1.
        assertEquals(1, (json["errCode"] as Number).toInt())

        assertEquals("onError", executeCommandSync("-y -i \"$missing\" \"${File(dir, "never.mp4").path}\"").state)
        assertEquals("get info is error", getMediaFileInfoSync(missing).errMsg)

        var speedFail: Any? = null
        videoSpeed(VideoSpeedOptions(missing, 0, File(dir, "never.mp4").path, fail = { speedFail = it }))
        // videoSpeed reports a missing input through fail with errCode -1.
        assertEquals(-1, ((speedFail as UTSJSONObject)["errCode"] as Number).toInt())

        // A 60-second real-time encode is stopped once it has started.
        val (stopped, _) = run("-y -re -f lavfi -i testsrc=duration=60 \"${File(dir, "long.mp4").path}\"") {
            // The 500 ms wait lets the encode start before stopCommand is called.
            Thread.sleep(500)
            stopCommand(StopCommandOptions())
        }
        assertEquals("cancel", stopped)
    }
}
