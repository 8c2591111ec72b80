package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The animation dial setting, from the skill tab: frames made here become a GIF and an EMT, saved as an archive and sent to the clock. */
@RunWith(RobolectricTestRunner::class)
class AnimationDialSettingTest {
    val rig = AppRig()
    @Before fun up() {
        rig.up()
        rig.pair("AA:BB")
    }
    @After fun down() = rig.down()

    private fun waitFor(what: String, ms: Long = 60000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        // The time limit is in real time, and each turn advances 200 ms of looper time. On failure
        // the message includes every toast shown and the current screen.
        while (!check() && System.currentTimeMillis() < end) rig.idle(200)
        assertTrue(what + "\n" + rig.shown + "\n" + rig.screen, check())
    }

    @Test
    fun framesMadeIntoAnAnimationAreSavedAndSentToTheClock() {
        rig.open("pages/skill/index")
        rig.tap("动画表盘")
        assertEquals("subpages/skill/animation-dial-setting", rig.route)
        // The picker takes its results from Media.pickQueue, so the frames must be queued before
        // the picker button is tapped.
        listOf(0xff0000, 0x00ff00, 0x0000ff).forEachIndexed { i, c -> Media.pickQueue.add(rig.frame("f$i.png", c)) }
        rig.tap("选择图片")
        waitFor("animation made") { rig.screen.contains("已生成 3 帧动画") }
        assertTrue(rig.screen, rig.screen.contains("样式 1 · EMT 10 fps"))

        rig.tap("保存到本地")
        rig.type("请输入表盘名称", "三色")
        // The confirm tap idles 1000 ms, and the archive write is then polled for, because saving
        // can outlast one idle step.
        rig.tap("确认保存", 1000)
        waitFor("archive saved") { loadCurrentUserAnimationDialArchiveRecords().length.toInt() == 1 }
        val record = loadCurrentUserAnimationDialArchiveRecords()[0]
        assertEquals("三色", record.title); assertEquals("animation", record.dial_mode)
        // The style's files were copied into the archive's own directory; its EMT plays back as 3 frames.
        val emt = File(record.images[0].emtPath)
        // The record's EMT must lie inside the archive's own directory and start with the EMOT
        // magic. Decoding it must also give back the 3 picked frames.
        assertTrue(emt.path, emt.path.startsWith(buildArchiveDirectory(record.archive_key)) && emt.isFile)
        assertEquals("EMOT", String(emt.readBytes(), 0, 4))
        assertEquals(3, settle(buildEmtPlayback(emt.path), 60000).frameCount.toInt())

        rig.tap("发送到时钟")
        waitFor("sent") { rig.shown.any { it.contains("发送成功") } }
        // single requires exactly one .emt file named 0.emt under /album/ on the clock, so a
        // duplicate upload fails the test.
        val sent = rig.clock.files.keys.single { it.startsWith("/album/") && it.endsWith("/0.emt") }
        assertTrue(sent, rig.clock.files[sent]!!.copyOfRange(0, 4).contentEquals("EMOT".toByteArray()))
    }

    @Test
    fun theFramesCopiedForTheGifAreRemovedAfterItsExport() {
        rig.open("subpages/skill/animation-dial-setting")
        listOf(0xff0000, 0x0000ff).forEachIndexed { i, c -> Media.pickQueue.add(rig.frame("f$i.png", c)) }
        rig.tap("选择图片")
        waitFor("animation made") { rig.screen.contains("已生成 2 帧动画") }
        // Lists the animation dial directory after the export and requires that no entry starts
        // with edit_frames_.
        assertEquals(listOf<String>(), File(ensureAnimationDialDirectory(UTSArray())).list()!!.filter { it.startsWith("edit_frames_") })
    }

    @Test
    fun withoutFramesNothingIsSavedOrSent() {
        rig.open("subpages/skill/animation-dial-setting")
        rig.tap("保存到本地")
        rig.type("请输入表盘名称", "空")
        rig.tap("确认保存")
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("没有可保存的表盘内容") })
        assertEquals(0, loadCurrentUserAnimationDialArchiveRecords().length.toInt())
        rig.tap("发送到时钟")
        assertTrue(rig.shown.any { it.contains("请先生成动画") })
        assertTrue(rig.clock.files.keys.none { it.startsWith("/album/") })
        // The picker cancelled: a toast, no animation.
        rig.tap("选择图片")
        assertTrue(rig.shown.any { it.contains("未选择图片") })
    }
}
