/*
 * Tests the gift detail, gift list, gift picker and ringtone community pages against the stub
 * backend and the rig's clock. gift() uploads a one-file clock group and creates a gift through
 * the API functions, without the pages. share() seeds dial_shares rows directly, with or without
 * an uploaded image. Tests then drive the pages and answer confirm modals through
 * Overlays.answerModal. They check toasts and modals in rig.shown, routes, and backend or clock
 * state.
 */
package uni.UNI1AC321B

import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.UTSArray
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.obj
import java.io.File
import java.net.InetSocketAddress

/** Gift detail (save, receive, revoke, delete), the gift picker, receiving on an unpaired clock, and ringtone installs. */
@RunWith(RobolectricTestRunner::class)
class GiftPagesMoreTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
    }

    @After fun down() = rig.down()

    /** A pending gift of one clock group with one file, sent to [mac] by the logged-in user. */
    private fun gift(mac: String, title: String): String {
        // One 80-byte file of the value 2 stands as the group's only image.
        val f = File(rig.dir, "g.png").apply { writeBytes(ByteArray(80) { 2 }) }
        val files = UTSArray<GiftDraftFile>().also { it.add(GiftDraftFile(0, "0", "png", f.path, "", 80)) }
        val group = settle(uploadGiftGroup(GiftDraftGroup(GIFT_CATEGORY_CLOCK, "c1", "Dial", files, 80), 0, null))
        // The description is empty; the new gift's id is returned so tests can open its detail.
        return settle(wrapUTSPromise { createGift(mac, title, "", UTSArray<GiftGroupPayload>().also { it.add(group) }) }).id
    }

    @Test fun giftDetailSavesToTheCloudRevokesAndDeletesBehindItsConfirms() {
        rig.register("gia@example.com")
        // An empty id makes the detail show its load failure instead of a gift.
        rig.open("subpages/me/gift-detail?id=", 800)
        assertTrue(rig.screen, rig.screen.contains("礼物详情加载失败"))
        val id = gift("AA:BB:CC:DD:EE:09", "Stars")
        rig.open("subpages/me/gift-detail?id=$id", 1500)
        assertTrue(rig.screen, rig.screen.contains("Stars"))
        // Cancelled, nothing is saved; confirmed, one dial set; again, "already saved".
        rig.tap("保存到我的表盘"); Overlays.answerModal(false); rig.idle(800)
        assertEquals(0, uploaded())
        rig.tap("保存到我的表盘"); Overlays.answerModal(true); rig.idle(1500)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 已保存 1 组表盘"))
        // A second confirmed save is refused as already saved, and the uploaded list stays at one
        // row.
        rig.tap("保存到我的表盘"); Overlays.answerModal(true); rig.idle(1500)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 已保存过，无需重复保存"))
        assertEquals(1, uploaded())
        // Revoke after its confirm: the detail reloads without the revoke button.
        rig.tap("撤回"); Overlays.answerModal(true); rig.idle(1500)
        // The revoke result toast is recorded with its status in brackets.
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 已撤回 (success)"))
        assertFalse(rig.screen, rig.screen.contains("\"撤回\""))
        // Delete: cancelled keeps the page, confirmed removes the record and goes back.
        rig.tap("删除记录"); Overlays.answerModal(false); rig.idle(500)
        assertEquals("subpages/me/gift-detail", rig.route)
        // Confirmed delete removes the record, so the first page of gifts comes back empty.
        rig.tap("删除记录"); Overlays.answerModal(true); rig.idle(1500)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 已删除"))
        assertEquals(0, settle(listGifts(1, 20)).size)
    }

    /**
     * Counts the rows of the first page, 20 rows, of the user's uploaded dial shares, which saving
     * a gift adds to.
     */
    private fun uploaded() = (settle(fetchMyUploadedDialShareList(1, 20))["rows"] as UTSArray<*>).length.toInt()

    @Test fun giftDetailReceivesOnThePairedClockOnce() {
        rig.register("hugo@example.com")
        rig.pair()
        val id = gift(rig.clock.mac, "Moon")
        // The clock is given this gift as pending, so it has something to receive.
        rig.clock.pendingGift = id
        rig.open("subpages/me/gift-detail?id=$id&role=receiver&mac=${rig.clock.mac}", 1500)
        // The second tap lands on the in-progress label before idle runs. The clock must still
        // have received the gift once, with one toast.
        UniScreen.tap("接收到设备"); UniScreen.tap("接收中"); rig.idle(1500)
        assertEquals(listOf(id), rig.clock.receivedGifts.toList())
        assertEquals(1, rig.shown.count { it == "toast: 已通知设备接收礼物" })
        // A gift for a clock this phone has not paired asks to pair first.
        val other = gift("AA:BB:CC:DD:EE:07", "Sun")
        rig.open("subpages/me/gift-detail?id=$other&role=receiver&mac=AA:BB:CC:DD:EE:07", 1500)
        rig.tap("接收到设备")
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 请先添加该设备再接收礼物"))
    }

    @Test fun giftsPageAsksToPairWhenTheClockAnswersNotFound() {
        // Port 0 takes any free port. Every request gets 404 with -1, which sends no body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(404, -1); it.close() }; start()
        }
        try {
            rig.register("ivy@example.com")
            val mac = "AA:BB:CC:DD:EE:05"
            // The paired clock's LAN address is this server, so the receive request gets its 404.
            rig.pair(port = server.address.port, mac = mac)
            gift(mac, "Rain")
            rig.open("subpages/me/gift", 1500)
            assertTrue(rig.screen, rig.screen.contains("Rain"))
            rig.tap("接收", 1500)
            assertTrue(rig.shown.toString(), rig.shown.contains("toast: 请先添加该设备再接收礼物"))
        } finally { server.stop(0) }
    }

    private fun share(title: String, author: String, type: Int, withImage: Boolean) {
        // Without an image the row has an empty images list.
        val images = if (!withImage) listOf() else {
            val f = File(rig.dir, "$title.png").apply { writeBytes(ByteArray(70) { 3 }) }
            // With an image, a 70-byte file is uploaded to public/share/<title>/0.png, and its ids
            // and URL go into an entry for digit 0.
            val im = settle(uploadLocalFileToExtStorage(f.path, "public/share/$title/0.png"))
            listOf(obj("digit" to 0, "file_id" to im.file_id, "url" to im.url, "size" to 70, "cloud_path" to im.cloud_path, "provider" to "extStorage"))
        }
        // Rows are public, not deleted and with review_status 1. archive_key is "k-" plus the
        // title.
        Backend.router.seed("dial_shares", obj("author_id" to author, "archive_key" to "k-$title", "title" to title, "description" to "", "topics" to listOf<String>(),
            "type" to type, "is_public" to true, "is_deleted" to false, "review_status" to 1, "images" to images, "created_at" to 1000, "update_time" to 1000, "download_count" to 0))
    }

    @Test fun giftPickerTakesMyUploadsOrCommunityDialsWithContentForTheSlot() {
        val me = rig.register("jo@example.com")
        // Mine is the user's own; Theirs and Empty belong to someone else, with Empty having no
        // image; Photos is type 2, which the clock slot does not offer.
        share("Mine", me.uid, 1, true)
        share("Theirs", "someone", 1, true)
        share("Empty", "someone", 1, false)
        share("Photos", "someone", 2, true)
        val png = java.io.File(rig.dir, "d1.png").apply { writeBytes(ByteArray(90)) }.path
        // A local "time" archive with one 90-byte image for digit 1, which the picker also lists
        // under mine.
        appendDialDigitArchiveRecord(createDialDigitArchiveRecord("loc1", "2026-12-17", "Local", "", "time", png, 1, "1", false, UTSArray(listOf(DialDigitImageEntry("digit-1", png)))))
        // Opened first so that picking steps back to the me page.
        rig.open("pages/me/index")
        rig.open("subpages/me/gift-picker?source=mine&pick=clock", 1500)
        assertTrue(rig.screen, rig.screen.contains("Mine") && rig.screen.contains("Local"))
        assertFalse(rig.screen, rig.screen.contains("Theirs"))
        rig.tap("Mine", 800)
        assertEquals("pages/me/index", rig.route)
        val picked = takeGiftPickSelection()!!
        assertEquals("Mine", picked.draft.title)
        // The picked draft's file size is the 70-byte uploaded image.
        assertEquals(70, picked.draft.files[0].size.toInt())
        // A local archive of the slot's kind goes with its own files.
        rig.open("subpages/me/gift-picker?source=mine&pick=clock", 1500)
        rig.tap("Local", 800)
        val local = takeGiftPickSelection()!!.draft.files[0]
        // The local archive's file keeps its digit as screen 1, its local path and its 90 bytes.
        assertEquals(listOf<Any>(1, png, 90), listOf(local.screen.toInt(), local.localPath, local.size.toInt()))
        // Community: a dial without images, or of another kind than the slot, is not offered.
        rig.open("subpages/me/gift-picker?source=community&pick=clock", 1500)
        assertTrue(rig.screen, rig.screen.contains("Theirs"))
        assertFalse(rig.screen, rig.screen.contains("Empty"))
        assertFalse(rig.screen, rig.screen.contains("Photos"))
        rig.tap("Theirs", 800)
        // A pick from the community source is labelled with that source.
        assertEquals("社区", takeGiftPickSelection()!!.sourceLabel)
    }

    @Test fun ringtoneInstallNeedsALoginAndRunsOneAtATime() {
        rig.register("kit@example.com")
        rig.pair()
        rig.publishRingtone("Bell", "tune:d=4,o=5,b=120:c,e,g")
        // Logged out, so the install tap must send the user to login instead of writing to the
        // clock.
        clearLogin()
        rig.open("subpages/share/ringtone-community", 1500)
        rig.tapNth("rt-action", 2)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 请先登录"))
        // The login route carries the community page, URL-encoded, as its redirect.
        assertTrue(rig.navs.toString(), rig.navs.any { it.contains("/subpages/me/login?redirect=%2Fsubpages%2Fshare%2Fringtone-community") })
        assertNull(rig.clock.patterns()["tune"])
        settle(loginByPassword("kit@example.com", "secret1"))
        rig.open("subpages/share/ringtone-community", 1500)
        // Two quick taps on install: one write, one result.
        rig.tapNth("rt-action", 2, 0); rig.tapNth("rt-action", 2, 2000)
        assertEquals(1, rig.shown.count { it.startsWith("modal: 安装成功") || it == "toast: 设备上已有该铃声" })
        // The clock stores the pattern under "tune", the part before its first colon, with the
        // whole string as its value.
        assertEquals("tune:d=4,o=5,b=120:c,e,g", rig.clock.patterns()["tune"])
    }

}
