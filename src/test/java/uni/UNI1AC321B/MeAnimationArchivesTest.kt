package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** An animation dial archive saved on its setting page, listed on the me tab and played in the archive detail's EMT player (ysd-sprite). */
@RunWith(RobolectricTestRunner::class)
class MeAnimationArchivesTest {
    val rig = AppRig()
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!check() && System.currentTimeMillis() < end) rig.idle(200)
        assertTrue(what + "\n" + rig.shown + "\n" + rig.screen, check())
    }

    private val spriteFrame = Regex("native-view\\S* frame=(\\d)/3 (playing|paused)")

    private fun save(title: String) {
        rig.tap("保存到本地")
        rig.type("请输入表盘名称", title)
        rig.tap("确认保存", 1000)
        waitFor("archive saved") { loadCurrentUserAnimationDialArchiveRecords().any { it.title == title } }
    }

    private fun back() { @Suppress("DEPRECATION") rig.activity.get().onBackPressed(); rig.idle(1000) }

    @Test fun savedAnimationIsListedAndPlaysInTheArchiveDetail() {
        rig.open("subpages/skill/animation-dial-setting")
        listOf(0xff0000, 0x00ff00, 0x0000ff).forEachIndexed { i, c -> Media.pickQueue.add(rig.frame("f$i.png", c)) }
        rig.tap("选择图片")
        waitFor("animation made") { rig.screen.contains("已生成 3 帧动画") }
        save("三色"); save("无文件")
        // The second archive's EMT is gone.
        assertTrue(File(loadCurrentUserAnimationDialArchiveRecords().first { it.title == "无文件" }.images[0].emtPath).delete())

        rig.open("pages/me/index")
        assertTrue(rig.screen, rig.screen.contains("本地 · 1 个动画样式"))
        rig.tap("三色", 1500)
        assertEquals("subpages/me/dial-archive-detail", rig.route)
        waitFor("sprite playing") { spriteFrame.find(rig.screen)?.groupValues?.get(2) == "playing" }
        // Playing: the sprite's frame moves on.
        val seen = HashSet<String>()
        repeat(6) { rig.idle(60); seen.add(spriteFrame.find(rig.screen)!!.groupValues[1]) }
        assertTrue(seen.toString(), seen.size > 1)
        // Covered by the editor, the detail page's sprite pauses on its frame; on top again, it plays.
        val detail = PageStack.current!!.instance
        rig.tap("继续编辑")
        assertEquals("subpages/skill/animation-dial-setting", rig.route)
        val held = spriteFrame.find(UniScreen.outline(detail))!!
        assertEquals("paused", held.groupValues[2])
        rig.idle(600)
        assertEquals(held.value, spriteFrame.find(UniScreen.outline(detail))!!.value)
        back()
        assertEquals("playing", spriteFrame.find(rig.screen)!!.groupValues[2])

        // The archive without its EMT: the player shows its placeholder.
        back()
        rig.tap("无文件", 1500)
        assertTrue(rig.screen, rig.screen.contains("emt-preview-placeholder"))
        assertFalse(rig.screen, rig.screen.contains("native-view"))
    }
}
