/*
 * Tests the animation and video dial cropper pages on real media that the ffmpeg executable on the
 * machine's PATH produces into a temp folder. Each file is queued in Media.pickQueue before a page
 * opens or a button is tapped, so that page's file chooser returns it. Decoding and export run on
 * real threads, so waitFor alternates sleeping with idling the looper until the screen or a
 * condition matches, for up to 90 s. Each page hands its result to consumeAnimationDialCropResult,
 * which returns it once and null after that.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uts.UTSArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// The animation and video dial croppers, from the app's start, on media made by the machine's ffmpeg.
@RunWith(RobolectricTestRunner::class)
class DialCropperPagesTest {
    private val rig = AppRig()
    /**
     * Cleared and recreated for each test instance, so files from earlier runs never mix in.
     */
    private val media = File(System.getProperty("java.io.tmpdir"), "dial-cropper-test").apply { deleteRecursively(); mkdirs() }
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    /**
     * The output path goes last; -y overwrites and -v error keeps the log short, and a non-zero
     * exit fails the test.
     */
    private fun ffmpeg(name: String, vararg args: String): File {
        val out = File(media, name)
        val p = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args + out.path).inheritIO().start()
        assertEquals(0, p.waitFor())
        return out
    }

    /**
     * A lavfi test pattern of 320x240 frames, so testsrc(1) at 10 fps yields 10 frames.
     */
    private fun testsrc(seconds: Number, rate: Int = 10) = arrayOf("-f", "lavfi", "-i", "testsrc=duration=$seconds:size=320x240:rate=$rate")

    /** Lets looper and real time pass until the screen shows [text] (or [done] holds). */
    private fun waitFor(text: String, done: () -> Boolean = { rig.screen.contains(text) }): String {
        val end = System.currentTimeMillis() + 90_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); rig.idle(50) }
        assertTrue(rig.screen, done())
        return rig.screen
    }

    /**
     * A touchend carries an empty touches list but still reports the point in changedTouches; y
     * defaults to 100.
     */
    private fun touch(query: String, type: String, x: Number, y: Number = 100) =
        UniScreen.fire(query, type, UniTouchEvent(type, if (type == "touchend") UTSArray() else UTSArray(listOf(UniTouch(0, x, y))), UTSArray(listOf(UniTouch(0, x, y)))))

    /**
     * A GIF stores its logical screen width in bytes 6-7 and height in bytes 8-9, both
     * little-endian, so 0x87 0x00 reads as 135.
     */
    private fun gifSize(file: File): Pair<Int, Int> {
        val b = file.readBytes()
        assertEquals("GIF", String(b, 0, 3))
        return ((b[6].toInt() and 0xff) or ((b[7].toInt() and 0xff) shl 8)) to ((b[8].toInt() and 0xff) or ((b[9].toInt() and 0xff) shl 8))
    }

    @Test fun aGifIsSplitIntoFramesEditedCroppedAndExported() {
        // One second at 10 fps gives the 10 frames the page reports.
        val gif = ffmpeg("clip.gif", *testsrc(1))
        Media.pickQueue.add(gif.path)
        // The frameRate query value replaces the clip's own rate in the page and in the result.
        rig.open("subpages/skill/animation-dial-cropper?targetId=style-1&frameRate=12&outputFormat=emt")
        assertEquals("subpages/skill/animation-dial-cropper", rig.route)
        waitFor("当前帧 1 / 10")
        assertTrue(rig.screen, rig.screen.contains("帧率：12") && rig.screen.contains("frame_010.png"))
        // Duplicate the first frame, then insert a picture after the second.
        rig.tap("复制帧")
        waitFor("当前帧 2 / 11")
        // The picture must be queued before the tap; it is inserted after the current frame,
        // giving 3 / 12.
        Media.pickQueue.add(ffmpeg("still.png", "-f", "lavfi", "-i", "color=c=red:size=64x64", "-frames:v", "1").path)
        rig.tap("插入图片")
        waitFor("当前帧 3 / 12")
        // Deleting the current frame keeps the position at 3 and drops the count to 11.
        rig.tap("删除帧")
        assertTrue(rig.screen.contains("当前帧 3 / 11"))
        // Pan the picture 50 points right (the frames are 480x360, shown at 0.8: the crop moves 62.5 px left).
        touch(".crop-stage", "touchstart", 200); touch(".crop-stage", "touchmove", 250); touch(".crop-stage", "touchend", 250)
        rig.tap("完成")
        // The empty text is never searched; only the route condition ends the wait.
        waitFor("", { rig.route != "subpages/skill/animation-dial-cropper" })
        val result = consumeAnimationDialCropResult()!!
        assertEquals("style-1", result.targetId)
        assertEquals("emt", result.outputFormat)
        assertEquals(12, result.frameRate!!.toInt())
        assertEquals(listOf(76, 0, 203, 360), result.cropRect!!.let { listOf(it.x.toInt(), it.y.toInt(), it.width.toInt(), it.height.toInt()) })
        // The exported GIF became an EMT of its 11 frames (the GIF itself is removed).
        assertEquals("", result.exportPath)
        val emt = File(result.emtPath!!).readBytes()
        assertEquals("EMOT", String(emt, 0, 4))
        // Decoding the EMT back proves it holds the 11 edited frames; the settle waits up to 60 s.
        assertEquals(11, settle(buildEmtPlayback(result.emtPath!!), 60000).frameCount.toInt())
        // The result was taken once above, so a second read is null.
        assertNull(consumeAnimationDialCropResult())
    }

    @Test fun aStillImageIsOneFrameAndAnUnreadableGifIsRefused() {
        // A still picture is loaded as a single frame.
        Media.pickQueue.add(ffmpeg("still.jpg", "-f", "lavfi", "-i", "color=c=blue:size=300x200", "-frames:v", "1").path)
        rig.open("subpages/skill/animation-dial-cropper?targetId=style-5")
        waitFor("当前帧 1 / 1")
        rig.tap("删除帧")
        // Deleting the only frame is refused with a toast and the count stays at 1.
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 至少保留一帧"))
        assertTrue(rig.screen.contains("当前帧 1 / 1"))
        // Cancel leaves the page without storing a result.
        rig.tap("取消")
        // A file that only claims to be a GIF: the read-failed dialog, then back.
        Media.pickQueue.add(File(media, "bad.gif").apply { writeText("not a gif") }.path)
        rig.open("subpages/skill/animation-dial-cropper?targetId=style-6")
        // The page reports the bad GIF in a modal rather than as screen text, so the wait checks
        // rig.shown.
        waitFor("", { rig.shown.any { it.startsWith("modal: GIF 读取失败") } })
        // Confirming the read-failed modal closes the cropper.
        Overlays.answerModal(true)
        rig.idle()
        assertTrue(rig.route, rig.route != "subpages/skill/animation-dial-cropper")
    }

    @Test fun aVideoClipIsChosenCroppedAndExported() {
        // Six seconds at 10 fps in yuv420p; the clip is under the 10 s limit, so all of it is
        // selected.
        Media.pickQueue.add(ffmpeg("clip.mp4", *testsrc(6), "-pix_fmt", "yuv420p").path)
        rig.open("subpages/skill/video-dial-cropper?targetId=style-2")
        waitFor("片段 0.0s - 6.0s（6.0s）/ 总时长 6.0s")
        // The page shows a JPEG preview extracted into the ffmpeg-animation-dial folder.
        assertTrue(rig.screen, rig.screen.contains("ffmpeg-animation-dial/animation_") && rig.screen.contains(".jpg"))
        // Drag the end handle (at the track's right end, x 324) 50 points left: one second off the 6 s across 300 points.
        touch(".timeline-handle-end", "touchstart", 324); touch(".timeline", "touchmove", 274); touch(".timeline", "touchend", 274)
        // 300 points span 6 s, so 50 points is one second and the end moves from 6.0 s to 5.0 s.
        assertTrue(rig.screen, rig.screen.contains("片段 0.0s - 5.0s（5.0s）"))
        rig.tap("完成")
        waitFor("", { rig.route != "subpages/skill/video-dial-cropper" })
        val result = consumeAnimationDialCropResult()!!
        assertEquals(listOf("style-2", "video", "gif"), listOf(result.targetId, result.mediaType, result.outputFormat))
        // The start stays at 0, the clip is 5000 ms and the source is 6000 ms.
        assertEquals(listOf(0, 5000, 6000), listOf(result.startMs!!.toInt(), result.clipDurationMs!!.toInt(), result.totalDurationMs!!.toInt()))
        // 320x240 shown at 1.2 under the 162x288 frame, centred: a 135x240 crop from x 92.5.
        assertEquals(listOf(93, 0, 135, 240), result.cropRect!!.let { listOf(it.x.toInt(), it.y.toInt(), it.width.toInt(), it.height.toInt()) })
        // 162 / 1.2 = 135 and 288 / 1.2 = 240; x is (320 - 135) / 2 = 92.5, reported as 93, and
        // the exported GIF has exactly the crop's size.
        assertEquals(135 to 240, gifSize(File(result.exportPath!!)))
    }

    @Test fun aClipIsAtMostTenSecondsAndAnEmptyOneIsRefused() {
        // A 15 s source is longer than the 10 s limit, so the first clip is cut to 0-10 s.
        Media.pickQueue.add(ffmpeg("long.mp4", *testsrc(15), "-pix_fmt", "yuv420p").path)
        rig.open("subpages/skill/video-dial-cropper?targetId=style-3")
        waitFor("片段 0.0s - 10.0s（10.0s）/ 总时长 15.0s")
        // Dragging the end on to the video's end pulls the start along.
        touch(".timeline-handle-end", "touchstart", 224); touch(".timeline", "touchmove", 324); touch(".timeline", "touchend", 324)
        // At 20 points per second from x 24, the end handle sits at 224 (10 s); dragging it to 324
        // (15 s) keeps the 10 s length by moving the start to 5 s.
        assertTrue(rig.screen, rig.screen.contains("片段 5.0s - 15.0s（10.0s）"))
        rig.tap("取消")
        // A one-frame video has no clip to export.
        Media.pickQueue.add(ffmpeg("one.mp4", *testsrc(1), "-frames:v", "1", "-pix_fmt", "yuv420p").path)
        rig.open("subpages/skill/video-dial-cropper?targetId=style-4")
        waitFor("总时长 0.1s")
        rig.tap("完成")
        // Export is refused with a message, the page stays open and no result is stored.
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("片段为空或太短，无法导出") })
        assertEquals("subpages/skill/video-dial-cropper", rig.route)
        assertNull(consumeAnimationDialCropResult())
    }
}
