package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uts.UTSArray
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The dial publish page (new post, re-upload, text-only edit, drafts, topics) from the me tab and by URL. */
@RunWith(RobolectricTestRunner::class)
class DialPublishPagesTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
    }

    @After fun down() = rig.down()

    private fun file(name: String, bytes: Int): String =
        File(rig.dir, name).apply { writeBytes(ByteArray(bytes) { (it % 97).toByte() }) }.path

    private fun rows() = settle(wrapUTSPromise { fetchDialShareList(1, 12, -1, "", "", "new") }).rows

    private fun digitArchive(key: String, title: String) = appendDialDigitArchiveRecord(createDialDigitArchiveRecord(key, "2026-01-02 10:00", title, "", "time", "",
        2, "01", false, UTSArray(DialDigitImageEntry("digit-1", file("$key-1.png", 300)), DialDigitImageEntry("digit-0", file("$key-0.png", 200)))))

    private fun style(id: String, emt: String) = AnimationDialStyleEntry(id, id, "gif", file("$id.gif", 50), "", 135, 240, 1000, 0, 1000, null, "", null,
        emt, 0, "loop", "loop", 10, 64, "gif")

    @Test fun digitArchiveIsPublishedFromTheMeTabThenReuploadedOverItsPost() {
        rig.register("pat@example.com")
        digitArchive("a1", "晨光")
        rig.open("pages/me/index", 1000)
        rig.tap("晨光")
        rig.tap("去发布", 800)
        assertEquals("subpages/share/dial-publish", rig.route)
        rig.type("给你的表盘起个名字（至少 4 个字）", " ab ")
        rig.tap("发布到社区")
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 标题至少需要 4 个字"))
        rig.type("给你的表盘起个名字（至少 4 个字）", "Morning glow")
        // A second tap while the first publish runs is ignored: one post.
        UniScreen.tap("发布到社区"); UniScreen.tap("发布中…"); rig.idle(3000)
        assertEquals(listOf("Morning glow"), rows().toList().map { it.title })
        assertEquals(listOf(0, 1), rows()[0].images.toList().map { it.digit.toInt() })
        assertTrue(rig.shown.toString(), rig.shown.any { it.startsWith("modal: 发布成功") })
        assertEquals(true, getDialDigitArchiveRecordById("a1")!!.published)
        // Published: the form is locked (its button disabled) and says so; a tap sends nothing.
        Overlays.answerModal(true); rig.idle(800)
        rig.open("subpages/share/dial-publish?archiveId=a1", 800)
        assertTrue(rig.screen, rig.screen.contains("该表盘已发布到社区"))
        rig.tap("已发布", 1000)
        assertEquals(1, rows().length)

        // The detail page now offers the update: the archive's new image goes over the post.
        replaceDialDigitArchiveRecordById(getDialDigitArchiveRecordById("a1")!!.also { it.images = UTSArray(DialDigitImageEntry("digit-0", file("new-0.png", 500))) })
        rig.open("subpages/me/dial-archive-detail?archiveId=a1", 800)
        rig.tap("更新发布"); Overlays.answerModal(true); rig.idle(800)
        assertTrue(rig.screen, rig.screen.contains("Morning glow"))
        rig.type("给你的表盘起个名字（至少 4 个字）", "Morning glow 2")
        rig.tap("更新分享", 3000)
        assertTrue(rig.shown.toString(), rig.shown.any { it.startsWith("modal: 更新成功") })
        assertEquals("Morning glow 2", rows()[0].title)
        assertEquals(listOf(500), rows()[0].images.toList().map { it.size.toInt() })
    }

    @Test fun animationArchiveIsPublishedWithItsClockFilesThenItsTextEdited() {
        rig.register("quin@example.com")
        appendAnimationDialArchiveRecord(AnimationDialArchiveRecord("an1", "2026-01-02", "Neon", "", 0, "", "clock", 0, "", false, false, "", "clock-0", "", 3,
            false, UTSArray(style("clock-1", file("c1.emt", 70)), style("__colon__", file("colon.emt", 40)), style("clock-0", file("c0.emt", 60)))))
        rig.open("subpages/share/dial-publish?archiveId=an1", 800)
        rig.type("给你的表盘起个名字（至少 4 个字）", "Neon tubes")
        rig.tap("发布到社区", 3000)
        val post = rows()[0]
        assertEquals("Neon tubes", post.title)
        // Each style's EMT goes up as it is, named by its digit (the colon is 10).
        assertEquals(listOf(0 to 60, 1 to 70, 10 to 40), post.images.toList().map { it.digit.toInt() to it.size.toInt() })
        assertTrue(post.images[2].cloud_path, post.images[2].cloud_path.endsWith("/colon.emt"))
        assertEquals(true, getAnimationDialArchiveRecordById("an1")!!.published)

        // Text-only edit of the uploaded post: the form starts from the post; images stay.
        rig.open("subpages/share/dial-publish?source=cloud&archiveId=an1", 1000)
        assertTrue(rig.screen, rig.screen.contains("编辑分享") && rig.screen.contains("Neon tubes"))
        rig.type("给你的表盘起个名字（至少 4 个字）", "abc")
        rig.tap("保存修改")
        assertTrue(rig.shown.contains("toast: 标题至少需要 4 个字"))
        rig.type("给你的表盘起个名字（至少 4 个字）", "Neon nights")
        rig.tap("保存修改", 1500)
        assertTrue(rig.shown.toString(), rig.shown.any { it.startsWith("modal: 修改成功") })
        assertEquals("Neon nights", rows()[0].title)
        assertEquals(3, rows()[0].images.length)
        // A post that is not there: the page says so and shows its empty state.
        rig.open("subpages/share/dial-publish?source=cloud&archiveId=none", 1000)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 未找到要编辑的分享"))
    }

    @Test fun theDraftIsKeptPerArchiveAndTopicsAreInserted() {
        rig.register("rae@example.com")
        appendDialDigitArchiveRecord(createDialDigitArchiveRecord("d1", "2026-01-02 10:00", "First", "", "time", "", 1, "0", false,
            UTSArray(DialDigitImageEntry("digit-0", File(rig.dir, "gone.png").path))))
        digitArchive("d2", "Second")
        rig.open("subpages/share/dial-publish?archiveId=d1", 800)
        assertTrue(rig.screen, rig.screen.contains("First"))
        rig.tap(".topic-insert-chip")
        assertTrue(rig.screen, rig.screen.contains("\"# \""))
        rig.type("介绍一下你的表盘，可用 #话题 让更多人看到", "glow #官方 #night")
        // A reserved topic only shows a hint; the topics are read from the text.
        assertTrue(rig.screen, rig.screen.contains("话题会在发布后显示在分享卡片上") && rig.screen.contains("#night"))
        rig.type("给你的表盘起个名字（至少 4 个字）", "Draft title")
        // The typed text is saved before the request, so the failed publish (its image is gone) keeps it.
        rig.tap("发布到社区", 1500)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("原始图片文件不存在") })
        assertEquals(0, rows().length)
        rig.open("subpages/share/dial-publish?archiveId=d2", 800)
        assertTrue(rig.screen, rig.screen.contains("Second"))
        assertFalse(rig.screen, rig.screen.contains("Draft title"))
        rig.open("subpages/share/dial-publish?archiveId=d1", 800)
        assertTrue(rig.screen, rig.screen.contains("Draft title") && rig.screen.contains("glow #官方 #night"))
    }
}
