/*
 * Exercises ringtone publishing, listing, liking, editing and installing, plus sending and
 * revoking gifts. It works through the app's pages and also by calling the app's request functions
 * directly. Most tests register a fresh account first. Page actions are then checked against what
 * fetchRingtoneList and listGifts return from the backend, and against the rig's clock for
 * playback and installs. The publish, edit and gift-create pages read drafts written by
 * writeRingtonePublishDraft, writeRingtoneEditDraft and setGiftPickSelection, so each draft is
 * written before its page opens.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uts.UTSArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The ringtone community, edit and publish pages and the gifts page, from the app's start, against the backend and clock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ShareGiftPagesTest {
    private val rig = AppRig()
    /**
     * An RTTTL string: the name tune, the defaults d=4, o=5 and b=120, then four notes. The name
     * is the key the melody is installed under on the clock in the community test.
     */
    private val melody = "tune:d=4,o=5,b=120:c,e,g,c6"

    @Before fun up() {
        rig.up()
    }

    @After fun down() {
        rig.down()
    }

    /**
     * Publishes through the rig with the shared melody and the given title.
     */
    private fun publish(title: String) = rig.publishRingtone(title, melody)

    @Test fun publishedRingtoneIsListedLikedAndEdited() {
        rig.register("ann@example.com")
        publish("Morning")
        assertTrue(rig.shown.contains("toast: 已提交，审核通过后展示"))
        // A successful publish leaves no publish draft behind.
        assertEquals(null, readRingtonePublishDraft())

        rig.open("subpages/share/ringtone-community", 1500)
        assertTrue(rig.screen, rig.screen.contains("Morning"))
        // The like goes to the backend and the card shows the server's count.
        val row = settle(fetchRingtoneList(1, 20, "", "", "new")).rows[0]
        assertFalse(row.isLiked)
        settle(toggleRingtoneLike__page(row._id))
        assertTrue(settle(fetchRingtoneList(1, 20, "", "", "new")).rows[0].isLiked)

        // Edit: the draft my ringtones writes opens the edit page; a changed title is saved.
        writeRingtoneEditDraft(RingtoneEditDraft(row._id, "Morning", "", true, row.waveform, 0, row.durationMs, row.bpm, row.noteCount))
        rig.open("subpages/share/ringtone-edit")
        rig.type("给铃声起个名字", "Evening #calm")
        // The typed title keeps its hashtag. The screen check only needs the plain word, and the
        // saved title checked below is the whole string.
        assertTrue(rig.screen, rig.screen.contains("Evening"))
        rig.tap("保存修改", 1500)
        val edited = settle(fetchRingtoneList(1, 20, "", "", "new")).rows[0]
        assertEquals("Evening #calm", edited.title)
    }

    /**
     * Wraps the like call in a UTS promise so settle can wait on it like the other requests.
     */
    private fun toggleRingtoneLike__page(id: String) = io.dcloud.uts.wrapUTSPromise { toggleRingtoneLike(id) }

    @Test fun publishRefusesBadMelodiesAndKeepsTheDraft() {
        rig.register("bob@example.com")
        writeRingtonePublishDraft("not a melody", "x")
        rig.open("subpages/share/ringtone-publish")
        assertTrue(rig.screen, rig.screen.contains("旋律格式无效"))
        // parseRtttl returns the error invalid for text without the RTTTL structure. It returns
        // no_voiced_note for a melody made only of pauses (p).
        assertEquals("invalid", parseRtttl("not a melody").error)
        assertEquals("no_voiced_note", parseRtttl("x:d=4,o=5,b=100:p,p").error)
        // A good melody with no title or no licence tick is not sent.
        writeRingtonePublishDraft(melody, "tune")
        rig.open("subpages/share/ringtone-publish")
        rig.tap("发布", 800)
        assertEquals(0, settle(fetchRingtoneList(1, 20, "", "", "new")).rows.size)
        // The draft survives a blocked publish, so nothing typed is lost.
        assertEquals(melody, readRingtonePublishDraft()?.rttl)
    }

    @Test fun topicsAndSmallTexts() {
        // A topic is taken after each #, even with a space in between. A repeated topic is kept
        // once, in first-seen order.
        assertEquals(listOf("cats", "dogs"), resolveDialTopics("hello # cats and #dogs #cats").toList())
        // A topic of 官方 counts as reserved; an ordinary one such as cats does not.
        assertTrue(containsReservedDialTopic("#官方 hi"))
        assertFalse(containsReservedDialTopic("#cats"))
        assertEquals("#cats", buildDialTopicTag("# cats"))
        assertEquals("", buildDialTopicTag("  "))
        // 65000 ms is 65 s, shown as 1:05.
        assertEquals("1:05", formatRingtoneDuration(65000))
        // Twelve hex characters are uppercased and paired with colons. The validity check also
        // accepts dashes as separators and rejects x.
        assertEquals("AA:BB:CC:DD:EE:01", formatDeviceInput("aabbccddee01"))
        assertTrue(isDeviceInputValid("AA-BB-CC-DD-EE-01"))
        assertFalse(isDeviceInputValid("x"))
        // 1536 bytes / 1024 = 1.5 KB.
        assertEquals("1.5 KB", formatGiftBytes(1536))
        // 29 s apart reads as 刚刚. The next call is exactly two hours apart and reads as 2 小时前.
        assertEquals("刚刚", formatRelativeTime(1000, 30000))
        assertEquals("2 小时前", formatRelativeTime(0 + 1, 2 * 3600 * 1000 + 1))
    }

    @Test fun sentGiftIsListedAndRevoked() {
        rig.register("cat@example.com")
        // A 300-byte file for the single draft entry, whose declared size is also 300.
        val file = File(rig.dir, "d0.png").apply { writeBytes(ByteArray(300) { 1 }) }
        val draft = GiftDraftGroup(GIFT_CATEGORY_CLOCK, "c1", "Dial", UTSArray<GiftDraftFile>().also {
            it.add(GiftDraftFile(0, "0", "png", file.path, "", 300))
        }, 300)
        val group = settle(uploadGiftGroup(draft, 0, null))
        // Entry 0, named 0 with extension png, comes back with the path /clock/0/0.png.
        assertEquals("/clock/0/0.png", group.files[0].path)
        // Sends the uploaded group to that device address under the title For you.
        settle(io.dcloud.uts.wrapUTSPromise { createGift("AA:BB:CC:DD:EE:01", "For you", "", UTSArray<GiftGroupPayload>().also { it.add(group) }) })

        rig.open("subpages/me/gift", 1500)
        assertTrue(rig.screen, rig.screen.contains("For you"))
        assertTrue(rig.screen, rig.screen.contains("待接收"))
        rig.tap("撤回")
        // Revoking asks for confirmation. Answering the modal with true confirms it, and the rig
        // then idles while the request runs.
        Overlays.answerModal(true); rig.idle(1500)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 已撤回 (success)"))
        // After the revoke, the gift's state reads 2.
        assertEquals(2, settle(listGifts(1, 20))[0].state.toInt())
    }

    /**
     * Builds count zero-filled files of bytes each, with a group total of count * bytes. The
     * selection is stored where the gift-create page finds it on opening; its group name Digits is
     * checked on screen.
     */
    private fun pick(count: Int, bytes: Int) {
        val files = UTSArray<GiftDraftFile>()
        repeat(count) { i -> files.add(GiftDraftFile(i, "$i", "png", File(rig.dir, "p$i.png").apply { writeBytes(ByteArray(bytes)) }.path, "", bytes)) }
        setGiftPickSelection(GiftPickSelection(GiftDraftGroup(GIFT_CATEGORY_CLOCK, "card$count", "Digits", files, count * bytes), UTSArray(), "我的"))
    }

    @Test fun giftCreatedFromAPickedGroup() {
        rig.register("dan@example.com")
        pick(2, 100)
        rig.open("subpages/me/gift-create")
        assertTrue(rig.screen, rig.screen.contains("Digits"))
        // x1 fails the device-code format check, and the gift is not sent.
        rig.type("接收设备的 MAC 或设备码", "x1")
        rig.tap("送礼物")
        assertTrue(rig.shown.contains("toast: 设备码格式不正确"))
        rig.type("接收设备的 MAC 或设备码", "aa:bb:cc:dd:ee:02")
        rig.type("礼物标题（选填）", "Hello")
        rig.tap("送礼物", 3000)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 礼物已送出 (success)"))
        val sent = settle(listGifts(1, 20))
        assertEquals("Hello", sent[0].title)
        assertEquals(2, sent[0].fileCount.toInt())
        // The lowercase address typed above is stored uppercased.
        assertEquals("AA:BB:CC:DD:EE:02", sent[0].mac)
    }

    @Test fun giftCreateRefusesTooManyFiles() {
        rig.register("eve@example.com")
        // One file more than GIFT_MAX_FILES, 1 byte each. The expected toast names 100, the limit
        // this test assumes.
        pick(GIFT_MAX_FILES.toInt() + 1, 1)
        rig.open("subpages/me/gift-create")
        rig.type("接收设备的 MAC 或设备码", "AA:BB:CC:DD:EE:03")
        rig.tap("送礼物")
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 礼物最多包含 100 个文件"))
        assertEquals(0, settle(listGifts(1, 20)).size)
    }

    @Test fun communityRingtonePlaysAndInstallsOnTheClock() {
        rig.register("fay@example.com")
        // Pairing gives the community page a clock to play on and install to.
        rig.pair()
        publish("Chime")
        rig.open("subpages/share/ringtone-community", 1500)
        // Tapping the card's waveform plays the melody on the clock.
        rig.tap(".rt-wave-block", 1000)
        assertEquals(melody, rig.clock.playing)
        // A second tap on the playing card stops it.
        rig.tap(".rt-wave-block", 1000)
        assertEquals(null, rig.clock.playing)
        // Like (first action), favourite (the first "0" left), then install (the download count).
        rig.tap(".rt-action"); rig.tap("0"); rig.tap("0", 2000)
        assertTrue(rig.shown.toString(), rig.shown.any { it.startsWith("modal: 安装成功") })
        // The melody is installed under its RTTTL name, tune.
        assertEquals(melody, rig.clock.patterns()["tune"])
        val row = settle(fetchRingtoneList(1, 20, "", "", "new")).rows[0]
        assertTrue(row.isLiked && row.isFavorited)
    }

    @Test fun aTapRightAfterASuccessfulPublishOrEditSendsNothingMore() {
        rig.register("gil@example.com")
        // Opening the community page first puts it beneath the publish and edit pages, so one
        // close after each save returns to it.
        rig.open("subpages/share/ringtone-community", 1500)
        writeRingtonePublishDraft(melody, "tune")
        rig.open("subpages/share/ringtone-publish")
        rig.type("给铃声起个名字", "Noon")
        // Tapping the sharing-rights line ticks the box that publishing needs.
        rig.tap("发布即表示你拥有该旋律的分享权利")
        // The second tap comes while the page waits to close: no second request, no extra page popped.
        rig.tap("发布", 300); rig.tap("发布", 1500)
        // Being back on the community page shows that exactly one page was closed, not two.
        assertEquals("subpages/share/ringtone-community", rig.route)
        assertFalse(rig.shown.toString(), rig.shown.any { it.startsWith("toast: " + t("ringtoneCommunity.publishDuplicated")) })
        val row = settle(fetchRingtoneList(1, 20, "", "", "new")).rows[0]
        writeRingtoneEditDraft(RingtoneEditDraft(row._id, "Noon", "", true, row.waveform, 0, row.durationMs, row.bpm, row.noteCount))
        rig.open("subpages/share/ringtone-edit")
        rig.type("给铃声起个名字", "Dusk")
        rig.tap("保存修改", 300); rig.tap("保存修改", 1500)
        assertEquals("subpages/share/ringtone-community", rig.route)
    }
}
