/*
 * Drives the app's pages through a rig whose clock is paired as "AA:BB". Each test seeds local
 * dial archives, then checks what lands in the clock's file map, what the screen and overlays
 * show, and where navigation goes. png writes solid-colour images under the user data path.
 * archive() records those paths, so assertions can compare clock file sizes with local file
 * lengths. The tests cover sending from the me tab, refusals for an empty archive or a full clock,
 * the cropper's confirm, and the archive detail's edit, publish and delete actions.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Local dial archives sent to the clock from the me tab, the digit cropper's confirm, the archive detail's actions. */
@RunWith(RobolectricTestRunner::class)
class DialSendPagesTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own rig.
     */
    val rig = AppRig()
    @Before fun up() {
        rig.up()
        // Each test starts with this clock paired, so sends and pickers have a device to talk to.
        rig.pair("AA:BB")
    }
    @After fun down() = rig.down()

    private fun png(name: String, w: Int = 270, h: Int = 480, rgb: Int = 0xff0000): String {
        // parentFile.mkdirs is called because the user data directory may not exist yet when the
        // first image is written.
        val file = File(env.USER_DATA_PATH, name).apply { parentFile.mkdirs() }
        // The image is filled with one colour over its whole area, so any pixel of a crop of it
        // shows that colour.
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, w, h) } }, "png", file)
        return file.absolutePath
    }

    /**
     * Each digit gets a local image "key-digit.png" and an entry with id "digit-N". For example,
     * ("a1", …, 0, 1) writes a1-0.png and a1-1.png, with count 2 and digit string "01". With no
     * digits, the cover path is "" and the count is 0.
     */
    private fun archive(key: String, title: String, mode: String, vararg digits: Int, published: Boolean = false) {
        val images = UTSArray<DialDigitImageEntry>()
        digits.forEach { images.push(DialDigitImageEntry("digit-$it", png("$key-$it.png"))) }
        appendDialDigitArchiveRecord(createDialDigitArchiveRecord(key, "2026-01-02 10:00", title, "", mode, images.firstOrNull()?.path ?: "",
            digits.size, digits.joinToString(""), published, images))
    }

    @Test
    fun meTabSendsALocalArchiveToTheClockGroupPicked() {
        // Two clock groups are seeded with different sizes, so the picker has two groups to list,
        // and the overwrite of /clock/1/0.png can be told apart from its 30-byte seed.
        rig.clock.writeFile("/clock/0/0.png", ByteArray(40)); rig.clock.writeFile("/clock/1/0.png", ByteArray(30))
        archive("a1", "晨光", "time", 0, 1)
        rig.open("pages/me/index", 1000)
        rig.tap("发送到设备", 1500)
        // The picker lists the clock's clock groups; the archive goes into the one picked.
        assertTrue(rig.screen, rig.screen.contains("/clock/1"))
        rig.tap("/clock/1", 3000)
        // The clock's 0.png must now have the byte length of the archive's first local image, not
        // the seeded 30 bytes.
        assertEquals(File(env.USER_DATA_PATH, "a1-0.png").length().toInt(), rig.clock.files["/clock/1/0.png"]!!.size)
        // The second digit of the archive arrives as 1.png in the same group.
        assertTrue(rig.clock.files.keys.toString(), rig.clock.files.containsKey("/clock/1/1.png"))
        assertTrue(rig.screen, rig.screen.contains("发送完成"))
        // While the finished sheet is still open a second send is refused.
        rig.tap("发送到设备")
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("正在发送中") })
        // Closing the finished sheet ends the send; after that the sheet's text is gone.
        rig.tap("确定")
        assertFalse(rig.screen.contains("发送完成"))
    }

    @Test
    fun anArchiveWithoutImagesOrAClockThatCannotHoldItIsNotSent() {
        // With no digits, the archive has no images and an empty cover, which the send refuses
        // before any picker opens.
        archive("e1", "空白", "album")
        rig.open("pages/me/index", 1000)
        rig.tap("发送到设备")
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("时钟表盘素材不完整") })
        // No "/album/" group on screen shows that the picker was never opened.
        assertFalse(rig.screen.contains("/album/"))
        // An archive larger than the clock's free space: the picker refuses the group, nothing is sent.
        rig.clock.writeFile("/album/0/0.png", ByteArray(10))
        archive("e2", "相册", "album", 0)
        // Total space is set to 100 bytes with 10 already used. The test relies on the generated
        // PNG being larger than the 90 bytes left.
        rig.clock.totalBytes = 100
        rig.open("pages/me/index", 1000)
        rig.tap("发送到设备", 1500)
        rig.tap("/album/0", 1500)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("设备存储空间不足") })
        // The seeded file still has its 10 bytes, so the refused send wrote nothing.
        assertEquals(10, rig.clock.files["/album/0/0.png"]!!.size)
        assertFalse(rig.screen.contains("正在发送到设备"))
    }

    @Test
    fun digitCropperConfirmHandsA135By240ImageToTheTileOnce() {
        rig.open("pages/me/index")
        rig.open("subpages/skill/dial-setting?mode=time")
        // The picker will return a 600×400 green image, so the crop's colour can be checked later.
        Media.pickQueue.add(png("photo.png", 600, 400, 0x00ff00))
        rig.tap(".digit-tile-text", 1000)
        assertEquals("subpages/skill/digit-cropper", rig.route)
        // Two taps before the snapshot settles: one result, one step back.
        rig.tap("确定", 0); rig.tap("处理中…", 1500)
        assertEquals("subpages/skill/dial-setting", rig.route)
        val saved = loadDialDigitImages()[0]
        assertEquals("digit-0", saved.id)
        // The stored path goes through normalizeLocalPath before it is opened as a File.
        val image = ImageIO.read(File(normalizeLocalPath(saved.path)))
        // The output size is fixed at 135×240 whatever the photo's size.
        assertEquals(135 to 240, image.width to image.height)
        // (67, 120) is the centre of 135×240. It must show the photo's green, masked to RGB.
        assertEquals(0x00ff00, image.getRGB(67, 120) and 0xffffff)
    }

    @Test
    fun archiveDetailDeletesAfterAConfirmAndOpensTheEditorAndThePublishPage() {
        archive("d1", "夜色", "time", 0, 1)
        // d1 is unpublished with two digits; d2 is already published, so its detail offers an
        // update instead of a first publish.
        archive("d2", "已发", "album", 0, published = true)
        rig.open("pages/me/index")
        rig.open("subpages/me/dial-archive-detail?archiveId=d1", 800)
        rig.tap("继续编辑")
        // navs records the URLs navigated to. Editing opens the animation dial editor with the
        // archive's id.
        assertTrue(rig.navs.toString(), rig.navs.any { it.contains("animation-dial-setting?archiveId=d1") })
        rig.open("subpages/me/dial-archive-detail?archiveId=d1", 800)
        rig.tap("去发布")
        assertTrue(rig.navs.last(), rig.navs.last().contains("dial-publish?archiveId=d1"))
        // An archive already published asks first, then opens the update.
        rig.open("subpages/me/dial-archive-detail?archiveId=d2", 800)
        // answerModal(true) accepts the confirm that the update button raised; idle lets the
        // navigation it starts run.
        rig.tap("更新发布"); Overlays.answerModal(true); rig.idle()
        assertTrue(rig.navs.last(), rig.navs.last().contains("dial-publish?source=update&archiveId=d2"))
        // Delete: cancelled keeps it, confirmed removes the record and its directory and goes back.
        rig.open("subpages/me/dial-archive-detail?archiveId=d1", 800)
        // The cancelled confirm must leave the record in place.
        rig.tap("删除表盘"); Overlays.answerModal(false); rig.idle()
        assertTrue(getDialDigitArchiveRecordById("d1") != null)
        rig.tap("删除表盘"); Overlays.answerModal(true); rig.idle(800)
        assertNull(getDialDigitArchiveRecordById("d1"))
        // The archive's directory is removed along with its record.
        assertFalse(File(buildArchiveDirectory("d1")).exists())
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("已删除") })
        // The detail was opened on top of the publish page that the update tap left on the stack.
        assertEquals("subpages/share/dial-publish", rig.route) // back to the page under it
    }
}
