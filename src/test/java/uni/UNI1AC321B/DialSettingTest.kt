package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.env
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

/** The digit dial: dial setting, digit cropper and local archives, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class DialSettingTest {
    val rig = AppRig()
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    private fun png(name: String, w: Int = 270, h: Int = 480): String {
        val file = File(env.USER_DATA_PATH, name)
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, 0xff0000) }, "png", file)
        return file.absolutePath
    }

    /** Picks [image] for the first digit tile; the cropper opens on it; its result comes back to the tile. */
    private fun cropFirstDigit(image: String) {
        Media.pickQueue.add(image)
        rig.tap(".digit-tile-text")
        assertEquals("subpages/skill/digit-cropper", rig.route)
        assertTrue(rig.navs.last(), rig.navs.last().contains("digitId=digit-0"))
        // The cropper's own hand-back (the renderer draws nothing, so its snapshot cannot be taken here).
        saveDialDigitCropResult(DialDigitCropResult("digit-0", image))
        rig.tap("取消")
        assertEquals("subpages/skill/dial-setting", rig.route)
    }

    @Test
    fun croppedDigitIsSentToTheClock() {
        rig.open("subpages/skill/dial-setting?mode=time")
        val image = png("digit0.png")
        cropFirstDigit(image)
        assertEquals("digit-0", loadDialDigitImages()[0].id)
        rig.tap("发送到设备", 1500)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("发送成功") })
        assertTrue(rig.clock.files.keys.toString(), rig.clock.files.keys.any { it.startsWith("/album/0/") })
    }

    @Test
    fun sendingWithoutImagesAndModeParameters() {
        rig.open("subpages/skill/dial-setting?mode=album")
        assertEquals("album", loadDialDigitMode())
        assertFalse(rig.screen.contains("digit-tile-text \"9\""))
        rig.tap("发送到设备")
        assertTrue(rig.shown.any { it.contains("请至少裁剪一张图片") })
        rig.open("subpages/skill/dial-setting?mode=anything")
        assertEquals("time", loadDialDigitMode())
        // The picker cancelled: a toast, and the page stays.
        rig.tap(".digit-tile-text")
        assertTrue(rig.shown.any { it.contains("未选择图片") })
        assertEquals("subpages/skill/dial-setting", rig.route)
    }

    @Test
    fun savedArchiveKeepsItsFilesAndIsReplacedWhenEditedAgain() {
        rig.open("subpages/skill/dial-setting")
        cropFirstDigit(png("digit0.png"))
        rig.tap("保存 10 个数字")
        rig.type("请输入表盘名称", "  ")
        rig.tap("确认保存", 1000)
        val records = loadCurrentUserDialDigitArchiveRecords()
        assertEquals(1, records.length)
        val record = records[0]
        // A blank title becomes the save time; the image is copied into the archive's own directory.
        assertTrue(record.title, Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").matches(record.title))
        val saved = record.images[0].path
        assertTrue(saved, saved.startsWith(archiveRootDirectory) && File(saved).isFile)
        assertTrue(File(buildArchiveDirectory(record.archive_key), "manifest.json").isFile)
        assertTrue(loadDialDigitImages().isEmpty())

        // Saving the same images again from a matched record replaces it (same key, same creation time).
        saveDialDigitEditingArchiveId(record.archive_key)
        cropFirstDigit(png("digit0b.png"))
        rig.tap("保存 10 个数字")
        rig.tap("替换", 1000)
        val again = loadCurrentUserDialDigitArchiveRecords()
        assertEquals(1, again.length)
        assertEquals(record.archive_key, again[0].archive_key)
        assertEquals(record.created_at, again[0].created_at)
    }

    @Test
    fun cropperWithoutImageGoesBackWhenThePickerIsCancelled() {
        rig.open("subpages/skill/dial-setting")
        rig.open("subpages/skill/digit-cropper?digitId=digit-1&digitLabel=1", 1000)
        assertEquals("subpages/skill/dial-setting", rig.route)
    }
}
