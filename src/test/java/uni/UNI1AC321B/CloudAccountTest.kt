/*
 * Runs sign-up, verification codes, ringtone sharing and logged-out handling through the app's own
 * cloud and session functions against a local backend. setUp points that backend at a temporary
 * directory through system properties: a state file, and an outbox that records each sent code as
 * one tab-separated line. tearDown clears both properties and deletes the directory. register
 * reads the emailed code back from the outbox, so the send must settle before the code is read.
 * settle blocks on a promise, and rejection expects that wait to throw a UTSError.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files

/** Account and share calls through the app's own cloud and session helpers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own directory and cannot
     * see another test's accounts or codes.
     */
    private val dir: File = Files.createTempDirectory("backend").toFile()
    private val outbox = File(dir, "outbox.txt")

    @Before fun setUp() {
        // Set before any call, so the backend uses these paths for its state and its sent codes.
        System.setProperty("backend.stateFile", File(dir, "state.json").path)
        System.setProperty("backend.outboxFile", outbox.path)
    }

    @After fun tearDown() {
        System.clearProperty("backend.stateFile"); System.clearProperty("backend.outboxFile")
        dir.deleteRecursively()
    }

    /**
     * Fixes the second argument of the two-argument settle at 10000.
     */
    private fun <T> settle(p: UTSPromise<T>): T = settle(p, 10000)

    /**
     * fail throws an AssertionError, which this catch does not take, so a promise that resolves
     * fails the test; the throw after it only satisfies the return type.
     */
    private fun <T> rejection(p: UTSPromise<T>): UTSError =
        try { settle(p); fail("expected a rejection"); throw AssertionError() } catch (e: UTSError) { e }

    /** The last code the outbox holds for [to] (lines: time, target, code, type). */
    private fun lastCode(to: String): String = outbox.readLines().map { it.split("\t") }.last { it[1] == to }[2]

    /**
     * The code is read only after the send has settled, so the outbox already holds it; lastCode
     * picks the newest line addressed to this email.
     */
    private fun register(email: String, password: String): AccountProfile {
        settle(sendRegisterEmailCode(email))
        return settle(registerByEmailCode(email, lastCode(email), password))
    }

    @Test fun sendCodeCallbacksAndCountdown() {
        val calls = ArrayList<String>()
        fun send(email: String) {
            // The first callback runs only when the code was sent, the second once the request
            // settles either way, as the two sends below show.
            runSendCodeRequest(sendRegisterEmailCode(email), { calls.add("sent") }, { calls.add("settled") })
            val end = System.currentTimeMillis() + 5000
            // Pumps the main looper until the settled callback has run, giving up after 5 s of
            // wall time.
            while (calls.lastOrNull() != "settled" && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
        }
        send("eve@example.com")
        assertEquals(listOf("sent", "settled"), calls)
        // One valid send writes exactly one outbox line.
        assertEquals(1, outbox.readLines().size)
        // An invalid address is refused: only the settled callback runs, and the refusal is shown.
        calls.clear(); send("eve")
        // The refused address sends nothing, and its refusal is shown as a toast.
        assertEquals(listOf("settled"), calls)
        assertTrue(Overlays.lines().first().startsWith("toast: "))

        // A deadline one full countdown ahead reads as 60 seconds; a deadline of 0, long past,
        // reads as 0 rather than a negative number.
        val deadline = io.dcloud.uts.Date.now().toDouble() + VERIFY_CODE_COUNTDOWN_MS.toDouble()
        assertEquals(60, verifyCodeRemainSeconds(deadline))
        assertEquals(0, verifyCodeRemainSeconds(0))
    }

    @Test fun sharedRingtoneListedInTheCommunityAndAsMyCard() {
        register("eve@example.com", "secret1")
        val created = settle(wrapUTSPromise(suspend {
            createRingtoneShare(RingtoneCreatePayload(title = "Bells", description = "", topics = _uA("bell"),
                rttl = "bells:d=4,o=5,b=100:c,d,e", deviceName = "MemTube", palette = 2, isPublic = true, licenseAckVersion = 1))
        }))
        // With one public share stored, the topic filter "bell" finds it and the page reports no
        // further rows, while "other" finds none.
        val page = settle(wrapUTSPromise(suspend { fetchRingtoneListBody(1, 0, "bell", "", "") }))
        assertEquals(1, page.rows.length.toInt()); assertFalse(page.hasMore)
        val item = page.rows[0]
        // The listing reflects the creator: the same id and palette, and isOwner is true for the
        // logged-in account that created it.
        assertEquals(created._id, item._id); assertEquals(2, item.palette.toInt()); assertTrue(item.isOwner)
        assertTrue(item.durationMs.toDouble() > 0); assertTrue(item.createdAt.toDouble() > 0)
        assertEquals(0, settle(wrapUTSPromise(suspend { fetchRingtoneListBody(1, 20, "other", "", "") })).rows.length.toInt())
        val cards = settle(wrapUTSPromise(suspend { fetchMyRingtoneCards(1, 0) }))
        // The cards use the backend's own key names, and duration_ms matches the listing's
        // durationMs.
        assertEquals("Bells", cards.cards[0]["title"]); assertEquals(item.durationMs, cards.cards[0]["duration_ms"])
    }

    @Test fun khCallsWithoutLogin() {
        // A stale token: the call is refused with 401, shown, and the stored login is cleared.
        setStorageSync(TOKEN_STORAGE_KEY, "stale")
        // Any stored token counts as logged in until a server call refuses it.
        assertTrue(isLoggedIn())
        val e = rejection(wrapUTSPromise(suspend { toggleRingtoneLike("any") }))
        // The 401 becomes NOT_LOGGED_IN_CODE, the stored login is cleared, and the message is
        // shown as the first overlay line, a toast.
        assertEquals(NOT_LOGGED_IN_CODE, e.code)
        assertFalse(isLoggedIn())
        assertEquals("toast: " + e.message, Overlays.lines().first())

        // A silent call shows nothing.
        Overlays.reset()
        // silent true suppresses the toast even though the call is refused.
        rejection(vkCallFunction(_uO("url" to "client/device-gift/kh/pending", "data" to _uO("mac" to "AA"), "silent" to true)))
        assertTrue(Overlays.lines().isEmpty())

        // A cloud function called by name resolves with its reply, whose 401 the feedback page checks.
        val res = settle(callFunction<UTSJSONObject?>("submitFeedback", _uO("content" to "hello")))
        // Unlike the helpers above, callFunction resolves on a 401 and leaves the code in the
        // reply for the caller to check.
        assertEquals(401, res?.getNumber("code"))
    }
}
