/*
 * Runs the dial-archive publish and re-upload functions directly, without pages, and checks the
 * posts the backend stores and the bytes its file server returns. image writes an image file under
 * the rig's directory. archive wraps images into one record under archive key arc-1. publish calls
 * runDialArchivePublish with a fixed title and topics, recording every progress phase it reports.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL
import java.nio.file.Files

/** Dial publishing from a local digit archive, against the backend and its file server. */
@RunWith(RobolectricTestRunner::class)
class SharePagesMoreTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
    }

    @After fun down() {
        rig.down()
    }

    private fun image(name: String, bytes: Int): String =
        File(rig.dir, name).apply { writeBytes(ByteArray(bytes) { (it % 251).toByte() }) }.path

    private fun archive(vararg images: DialDigitImageEntry) = DialDigitArchiveRecord(
        archive_key = "arc-1", created_at = "", title = "My digits", description = "", type = 0, type_text = "",
        cover_image = "", count = images.size, digits = "0123456789", images = UTSArray<DialDigitImageEntry>().apply { images.forEach { push(it) } })

    private fun publish(record: DialDigitArchiveRecord, phases: MutableList<String> = mutableListOf()) =
        settle(wrapUTSPromise { runDialArchivePublish(record, { phases.add(it.phase) }, "Big digits", "", UTSArray("#retro", "retro", " bold "), true) })

    @Test fun publishesADigitArchiveWithItsImagesUploadedInDigitOrder() {
        rig.register("pia@example.com")
        val phases = mutableListOf<String>()
        // The images are given digit 1 first and digit 0 second, so the checks below show the post
        // orders them by digit.
        val post = publish(archive(DialDigitImageEntry("digit-1", image("one.png", 300)), DialDigitImageEntry("digit-0", image("zero.png", 200))), phases)
        assertTrue(post._id.isNotEmpty())
        assertEquals(listOf(0, 1), post.images.toList().map { it.digit.toInt() })
        assertEquals(listOf(200, 300), post.images.toList().map { it.size.toInt() })
        // The uploaded bytes are served at the image's URL, under the uploader's folder.
        assertEquals(200, URL(post.images[0].url).readBytes().size)
        // The cloud path starts with dial-share/ followed by the uid that resolveUid returns.
        assertTrue(post.images[0].cloud_path, post.images[0].cloud_path.startsWith("dial-share/" + resolveUid() + "/"))
        assertEquals(listOf("retro", "bold"), post.topics.toList())
        assertEquals(DIAL_SHARE_TYPE_CLOCK.toInt(), post.type.toInt())
        // Each of the two images gives one preparing and uploading pair, and then a single
        // creating step follows.
        assertEquals(listOf("preparing", "uploading", "preparing", "uploading", "creating"), phases)
        // The post is in the community list.
        val rows = settle(wrapUTSPromise { fetchDialShareList(1, 12, -1, "", "", "new") }).rows
        assertEquals(listOf("Big digits"), rows.toList().map { it.title })

        // Re-upload over the post: new images and text replace the old under the same archive.
        val record = archive(DialDigitImageEntry("digit-0", image("zero2.png", 500)))
        // Uses the same archive key arc-1. Afterwards the first row carries the new title and only
        // the new 500-byte image.
        assertTrue(settle(wrapUTSPromise { updatePublishedDialArchiveToCloudRequest(record, null, "Bigger digits", "", UTSArray("retro"), true) }))
        val row = settle(wrapUTSPromise { fetchDialShareList(1, 12, -1, "", "", "new") }).rows[0]
        assertEquals("Bigger digits", row.title)
        assertEquals(listOf(500), row.images.toList().map { it.size.toInt() })
    }

    @Test fun publishingNeedsALoginAndReadableImages() {
        // Before registering, publishing fails with the 请先登录 message.
        try { publish(archive(DialDigitImageEntry("digit-0", image("a.png", 10)))); fail() }
        catch (e: Throwable) { assertTrue(e.message, e.message!!.contains("请先登录")) }
        rig.register("quinn@example.com")
        // A path that was never written gives the missing-file message. The 0-byte file below
        // gives the empty-file message.
        try { publish(archive(DialDigitImageEntry("digit-0", File(rig.dir, "gone.png").path))); fail() }
        catch (e: Throwable) { assertTrue(e.message, e.message!!.contains("原始图片文件不存在")) }
        try { publish(archive(DialDigitImageEntry("digit-0", image("empty.png", 0)))); fail() }
        catch (e: Throwable) { assertTrue(e.message, e.message!!.contains("原始图片文件为空")) }
        // None of the three failures leaves a post in the list.
        assertEquals(0, settle(wrapUTSPromise { fetchDialShareList(1, 12, -1, "", "", "new") }).rows.length)
    }
}
