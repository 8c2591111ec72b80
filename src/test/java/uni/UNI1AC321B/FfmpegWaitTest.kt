package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Media
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** ffmpeg's runs are the host's background work: the host's wait covers them, so the app's clock never runs ahead of ffmpeg. */
@RunWith(RobolectricTestRunner::class)
class FfmpegWaitTest {
    private val rig = AppRig()
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    @Test fun aGifPickedForTheAnimationDialIsSplitIntoAllItsFramesWithinTheHostsWait() {
        val gif = File(rig.dir, "clip.gif")
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1.2:size=320x240:rate=10", gif.path).inheritIO().start()
        assertEquals(0, p.waitFor())
        rig.open("subpages/skill/animation-dial-setting")
        Media.pickQueue.add(gif.path)
        rig.tap("选择 GIF", 1000)
        assertTrue(rig.screen, rig.screen.contains("当前帧 1 / 12"))
    }
}
