/*
 * Tests the file-size and attachment-upload helpers against a local HTTP server that each test
 * starts on a free loopback port. The server's /upload handler records the request body and
 * replies with a status the test can change. The private settle wraps a suspend helper in a
 * promise, then alternately awaits background work and idles the main looper until the promise
 * settles or 10 seconds pass. Overlays are reset before each test, so the toast check sees only
 * that test's lines.
 */
package uni.UNI1AC321B

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/** First-commit helpers that reach the uni APIs: file info, location, attachment uploads over HTTP. */
@RunWith(RobolectricTestRunner::class)
class UniApiHelpersTest {
    private lateinit var server: HttpServer
    /**
     * Status that /upload replies with: 201 unless a test changes it before uploading, as the
     * failure test does with 500.
     */
    private var uploadStatus = 201
    /**
     * Raw body of the last /upload request as UTF-8 text. It stays empty when no request arrives,
     * which the missing-file test relies on.
     */
    private var uploadBody = ""

    @Before fun startServer() {
        // Port 0 lets the system choose a free port; uploadOptions reads it back from
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/upload") { ex ->
            uploadBody = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // A length of -1 sends the status with no response body.
            ex.sendResponseHeaders(uploadStatus, -1)
            ex.close()
        }
        server.start()
        Overlays.reset()
    }

    @After fun stopServer() = server.stop(0)

    /** Runs a suspend helper, pumping background work and the main looper until it settles. */
    private fun <T> settle(block: suspend () -> T): T {
        // Stays null until a then handler runs, which is how the loop below knows the promise has
        // settled.
        var out: Result<T>? = null
        // A rejection that is not a Throwable is wrapped in a RuntimeException carrying its text,
        // so getOrThrow can rethrow it.
        wrapUTSPromise(block).then({ v: T -> out = Result.success(v) }, { e: Any -> out = Result.failure(e as? Throwable ?: RuntimeException(e.toString())) })
        val end = System.currentTimeMillis() + 10_000
        while (out == null && System.currentTimeMillis() < end) {
            // Background work is awaited first, because results posted back to the main thread
            // only run once the looper is idled.
            UniHost.awaitBackground(5_000)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If 10 seconds pass without settling, out is still null and the !! throws.
        return out!!.getOrThrow()
    }

    /**
     * Every call writes the same a.png in the files dir and overwrites it; the upload test expects
     * that filename in the multipart body.
     */
    private fun tempFile(text: String) = File(UniHost.filesDir, "a.png").apply { writeText(text) }

    @Test fun fileSizeIsReadFromDiskAndAMissingFileCountsAsZero() {
        // "12345" is five bytes, so the size is 5. A missing path resolves to 0 instead of
        // rejecting.
        assertEquals(5, settle { getFileSizeBody(tempFile("12345").absolutePath) }.toInt())
        assertEquals(0, settle { getFileSizeBody("/no/such/file") }.toInt())
    }

    private fun uploadOptions() = UploadFileOptions__2("public/x", "fid", "https://cdn/x",
        "http://127.0.0.1:${server.address.port}/upload", "file", _uO("policy" to "p1"))

    /**
     * The options provider always resolves to uploadOptions(), so "fid" is the fileID expected
     * back and "policy" is the form field to look for.
     */
    private suspend fun uploadOne(item: FeedbackAttachment) =
        uploadSingleAttachment({ "u1" }, { "png" }, item, 1, { _ -> UTSPromise.resolve(uploadOptions()) })

    private fun upload(item: FeedbackAttachment) = settle { uploadOne(item) }

    @Test fun attachmentUploadSendsTheFileAndFormFields() {
        val done = upload(FeedbackAttachment(1, tempFile("PNGDATA").absolutePath, "image", 7))
        assertEquals("fid", done.fileID)
        assertTrue(uploadBody, uploadBody.contains("name=\"policy\"") && uploadBody.contains("p1"))
        assertTrue(uploadBody, uploadBody.contains("name=\"file\"; filename=\"a.png\"") && uploadBody.contains("PNGDATA"))
    }

    @Test fun aFailedUploadRejectsWithItsStatusAndTheBatchShowsAToast() {
        uploadStatus = 500
        val item = FeedbackAttachment(1, tempFile("x").absolutePath, "image", 1)
        // The rejection's message must contain the 500 status.
        try { upload(item); fail("upload should reject") } catch (e: Throwable) { assertTrue(e.message, e.message!!.contains("500")) }
        val attachments = ref(UTSArray(listOf(item)))
        try {
            // The translator prefixes each key with "T:", so the toast line shows exactly which
            // key the batch looked up.
            settle { uploadAllAttachments({ key -> "T:$key" }, attachments, { it, _ -> wrapUTSPromise { uploadOne(it) } }) }
            fail("batch should rethrow")
        } catch (e: Throwable) {}
        // Exactly one toast for the failed batch.
        assertEquals(listOf("toast: T:me.feedbackUploadFailToast"), Overlays.lines())
    }

    @Test fun aMissingFileFailsTheUploadWithoutContactingTheServer() {
        try { upload(FeedbackAttachment(1, "/no/file.png", "image", 1)); fail("should reject") } catch (e: Throwable) {
            assertTrue(e.message, e.message!!.contains("uploadFile:fail"))
        }
        // An empty body proves the server was never contacted.
        assertEquals("", uploadBody)
    }
}
