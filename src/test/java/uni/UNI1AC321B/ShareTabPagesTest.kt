package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.shared._nC
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.obj
import java.io.File

/** The share tab: a shared dial sent to the clock through the group picker, and the tab's login, search and topic rules. */
@RunWith(RobolectricTestRunner::class)
class ShareTabPagesTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
    }

    @After fun down() = rig.down()

    /** Seeds a public shared dial whose images (one per digit) are uploaded to the file server. */
    private fun share(title: String, at: Long, digits: List<Int>, topics: List<String> = listOf()) {
        val images = digits.map { d ->
            val f = File(rig.dir, "$title-$d.png").apply { writeBytes(ByteArray(50 + d) { d.toByte() }) }
            val im = settle(uploadLocalFileToExtStorage(f.path, "public/share/$title/$d.png"))
            obj("digit" to d, "file_id" to im.file_id, "url" to im.url, "size" to im.size.toInt(), "cloud_path" to im.cloud_path, "provider" to "extStorage")
        }
        Backend.router.seed("dial_shares", obj("author_id" to "someone", "archive_key" to title, "title" to title, "description" to "", "topics" to topics,
            "type" to 1, "is_public" to true, "is_deleted" to false, "review_status" to 1, "images" to images, "created_at" to at, "update_time" to at, "download_count" to 0))
    }

    @Test fun sharedDialIsSentToAClockGroupPickedOnTheShareTab() {
        share("Blank", 1000, listOf())
        share("Neon", 2000, listOf(0, 1, 10))
        rig.register("sam@example.com")
        rig.pair()
        rig.clock.writeFile("/clock/0/0.png", ByteArray(40)); rig.clock.writeFile("/clock/1/0.png", ByteArray(30))
        rig.open("pages/share/index", 1500)
        assertTrue(rig.screen, rig.screen.contains("Neon"))
        // The download button (third action) of the Neon card opens the picker; the group picked gets the files.
        rig.tapNth("share-archive-action", 2)
        assertTrue(rig.screen, rig.screen.contains("/clock/1"))
        rig.tap("/clock/1", 3000)
        assertEquals(60, rig.clock.files["/clock/1/colon.png"]?.size)
        assertEquals(1.toByte(), rig.clock.files["/clock/1/1.png"]?.get(0))
        assertTrue(rig.screen, rig.screen.contains("发送完成"))
        rig.tap("确定")
        assertFalse(rig.screen.contains("发送完成"))
        // The card shows the download the backend counted.
        assertEquals(1, settle(io.dcloud.uts.wrapUTSPromise { fetchDialShareList(1, 12, -1, "", "Neon", "new") }).rows[0].download_count.toInt())
        // A shared dial without files: the toast, and no picker.
        rig.tapNth("share-archive-action", 5)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 表盘文件不完整，无法发送"))
        assertFalse(rig.screen, rig.screen.contains("/clock/1"))
    }

    @Test fun likeNeedsALoginAndSearchAndTopicChipsFilterTheList() {
        share("Neon", 2000, listOf(0), listOf("retro"))
        share("Calm", 1000, listOf(0), listOf("soft"))
        rig.open("pages/share/index", 1500)
        // Not logged in: like and download give the toast and open login, back to this tab.
        rig.tapNth("share-archive-action", 0)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 请先登录"))
        assertTrue(rig.navs.toString(), rig.navs.any { it.contains("/subpages/me/login?redirect=%2Fpages%2Fshare%2Findex") })
        rig.open("pages/share/index", 1000)
        // Re-tapping the selected topic chip (#retro, after the two sort chips) clears it.
        assertTrue(rig.screen, rig.screen.contains("#retro"))
        rig.tapNth("share-topic-chip", 2, 1000)
        assertFalse(rig.screen, rig.screen.contains("Calm"))
        rig.tapNth("share-topic-chip", 2, 1000)
        assertTrue(rig.screen, rig.screen.contains("Calm"))
        // A blank keyword, or the same keyword again, does not reload (a dial shared since stays unseen);
        // a new keyword does (the box's text is the keyword only once confirmed).
        rig.tap(".share-search-toggle")
        share("Late", 3000, listOf(0))
        rig.type("搜索表盘名称或话题", "   "); UniScreen.confirm("搜索表盘名称或话题"); rig.idle(1000)
        assertFalse(rig.screen, rig.screen.contains("Late"))
        rig.type("搜索表盘名称或话题", "Neon"); UniScreen.confirm("搜索表盘名称或话题"); rig.idle(1000)
        assertFalse(rig.screen, rig.screen.contains("Calm"))
        share("Neon two", 4000, listOf(0))
        rig.type("搜索表盘名称或话题", " Neon "); UniScreen.confirm("搜索表盘名称或话题"); rig.idle(1000)
        assertFalse(rig.screen, rig.screen.contains("Neon two"))
    }

    @Test fun aPreviewSlotMadeReactiveReadsAndWritesTheSlot() {
        val slot = SharePreviewSlot("clock-0", "1", "one.png", true)
        val view = reactive(slot)
        assertEquals(listOf("clock-0", "1", "one.png", true), listOf(view.key, view.label, view.path, view.isEmt))
        view.path = "two.png"
        assertEquals("two.png", slot.path)
    }

    @Test fun quickSecondLikeAndFavoriteTapsKeepTheWantedState() {
        share("Neon", 2000, listOf(0))
        rig.register("lee@example.com")
        rig.open("pages/share/index", 1500)
        // Two taps before the first answer both ask for liked (favourited), so the dial ends so.
        repeat(2) { UniScreen.tap(".share-archive-action", nth = 0) }; rig.idle(1500)
        repeat(2) { UniScreen.tap(".share-archive-action", nth = 1) }; rig.idle(1500)
        val row = settle(io.dcloud.uts.wrapUTSPromise { fetchDialShareList(1, 12, -1, "", "Neon", "new") }).rows[0]
        assertTrue(row.is_liked)
        assertTrue(row.is_favorited)
    }
}
