package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.getStorageSync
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files

/** Account and share calls through the app's own cloud and session helpers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {
    private val dir: File = Files.createTempDirectory("backend").toFile()
    private val outbox = File(dir, "outbox.txt")

    @Before fun setUp() {
        System.setProperty("backend.stateFile", File(dir, "state.json").path)
        System.setProperty("backend.outboxFile", outbox.path)
    }

    @After fun tearDown() {
        System.clearProperty("backend.stateFile"); System.clearProperty("backend.outboxFile")
        dir.deleteRecursively()
    }

    private fun <T> settle(p: UTSPromise<T>): T = settle(p, 10000)

    private fun <T> rejection(p: UTSPromise<T>): UTSError =
        try { settle(p); fail("expected a rejection"); throw AssertionError() } catch (e: UTSError) { e }

    /** The last code the outbox holds for [to] (lines: time, target, code, type). */
    private fun lastCode(to: String): String = outbox.readLines().map { it.split("\t") }.last { it[1] == to }[2]

    private fun register(email: String, password: String): AccountProfile {
        settle(sendRegisterEmailCode(email))
        return settle(registerByEmailCode(email, lastCode(email), password))
    }

    @Test fun registerByEmailedCodeThenLogInByPassword() {
        val registered = register("ann@example.com", "secret1")
        assertTrue(isLoggedIn())
        assertEquals("ann@example.com", getStoredProfile().email)
        assertNotEquals("", registered.uid)

        settle(wrapUTSPromise(suspend { logoutWithServerCall() }))
        assertFalse(isLoggedIn())
        assertEquals("", getStoredProfile().uid)

        // A wrong password is refused with the server's message as a toast, and nothing is stored.
        val wrong = rejection(loginByPassword("ann@example.com", "secret2"))
        assertEquals(400, wrong.code)
        assertEquals("toast: " + wrong.message, Overlays.lines().first())
        assertFalse(isLoggedIn())

        val profile = settle(loginByPassword("ann@example.com", "secret1"))
        assertEquals(registered.uid, profile.uid)
        assertEquals(getToken(), getStorageSync(TOKEN_STORAGE_KEY))
        assertEquals("ann", getStoredProfile().nickname)
        // A code registers an address only once.
        assertEquals(409, rejection(sendRegisterEmailCode("ann@example.com")).code)
    }

    @Test fun sendCodeCallbacksAndCountdown() {
        val calls = ArrayList<String>()
        fun send(email: String) {
            runSendCodeRequest(sendRegisterEmailCode(email), { calls.add("sent") }, { calls.add("settled") })
            val end = System.currentTimeMillis() + 5000
            while (calls.lastOrNull() != "settled" && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
        }
        send("eve@example.com")
        assertEquals(listOf("sent", "settled"), calls)
        assertEquals(1, outbox.readLines().size)
        // An invalid address is refused: only the settled callback runs, and the refusal is shown.
        calls.clear(); send("eve")
        assertEquals(listOf("settled"), calls)
        assertTrue(Overlays.lines().first().startsWith("toast: "))

        val deadline = io.dcloud.uts.Date.now().toDouble() + VERIFY_CODE_COUNTDOWN_MS.toDouble()
        assertEquals(60, verifyCodeRemainSeconds(deadline))
        assertEquals(0, verifyCodeRemainSeconds(0))
    }

    @Test fun closeAccountAppliedThenRevoked() {
        register("dan@example.com", "secret1")
        assertFalse(settle(fetchCloseAccountStatus()).hasApplication)
        val applied = settle(closeAccountByReason("moving"))
        assertFalse(applied.destroyed)
        val status = settle(fetchCloseAccountStatus())
        assertTrue(status.hasApplication)
        assertEquals("moving", status.reason)
        assertTrue(status.duration.toLong() > 0)
        // Finalising is refused during the cooling period; the login stays.
        assertEquals(403, rejection(closeAccountByReason("")).code)
        assertTrue(isLoggedIn())
        settle(openCloseAccount())
        assertFalse(settle(fetchCloseAccountStatus()).hasApplication)
    }

    @Test fun ringtoneShareCreatedThenListed() {
        register("bob@example.com", "secret1")
        val created = settle(wrapUTSPromise(suspend {
            createRingtoneShare(RingtoneCreatePayload(title = "Chime", description = "", topics = _uA("bell"),
                rttl = "chime:d=4,o=5,b=120:c,e,g", deviceName = "MemTube", palette = 0, isPublic = true, licenseAckVersion = 1))
        }))
        assertFalse(created.duplicated)
        val mine = settle(vkCallFunction(_uO("url" to URL_GET_MINE, "data" to _uO("pageIndex" to 1, "pageSize" to 20))))
        assertEquals(1, mine["total"])
        val rows = mine["rows"] as List<*>
        assertEquals(created._id, (rows[0] as UTSJSONObject)["_id"])
        val payload = settle(wrapUTSPromise(suspend { fetchMyRingtonePayload(created._id) }))
        assertEquals("chime:d=4,o=5,b=120:c,e,g", payload.rttl)
    }

    @Test fun sharedRingtoneListedInTheCommunityAndAsMyCard() {
        register("eve@example.com", "secret1")
        val created = settle(wrapUTSPromise(suspend {
            createRingtoneShare(RingtoneCreatePayload(title = "Bells", description = "", topics = _uA("bell"),
                rttl = "bells:d=4,o=5,b=100:c,d,e", deviceName = "MemTube", palette = 2, isPublic = true, licenseAckVersion = 1))
        }))
        val page = settle(wrapUTSPromise(suspend { fetchRingtoneListBody(1, 0, "bell", "", "") }))
        assertEquals(1, page.rows.length.toInt()); assertFalse(page.hasMore)
        val item = page.rows[0]
        assertEquals(created._id, item._id); assertEquals(2, item.palette.toInt()); assertTrue(item.isOwner)
        assertTrue(item.durationMs.toDouble() > 0); assertTrue(item.createdAt.toDouble() > 0)
        assertEquals(0, settle(wrapUTSPromise(suspend { fetchRingtoneListBody(1, 20, "other", "", "") })).rows.length.toInt())
        val cards = settle(wrapUTSPromise(suspend { fetchMyRingtoneCards(1, 0) }))
        assertEquals("Bells", cards.cards[0]["title"]); assertEquals(item.durationMs, cards.cards[0]["duration_ms"])
    }

    @Test fun avatarUploadedToTheFileServerAndSetOnTheProfile() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("cdn.host", "http://127.0.0.1:$port")
        System.setProperty("backend.filesDir", File(dir, "files").path)
        val server = Backend.startFileServer()
        try {
            register("cat@example.com", "secret1")
            val image = File(dir, "crop.PNG").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            val profile = settle(updateAvatarByLocalPath(image.path))
            assertTrue(profile.avatar, profile.avatar.matches(Regex("http://127.0.0.1:$port/public/avatar/${profile.uid}/\\d+\\.png")))
            assertEquals(profile.avatar, getStoredProfile().avatar)
            assertEquals(3, URL(profile.avatar).readBytes().size)
        } finally {
            server.stop()
            System.clearProperty("cdn.host"); System.clearProperty("backend.filesDir")
        }
    }

    @Test fun bannersFromTheDbFunctionAsTypedReply() {
        Backend.router.seed("banners", stubs.backend.obj("image_url" to "/b.png", "link_url" to "/pages/share/index", "link_type" to "page"))
        val res = settle(wrapUTSPromise(suspend { callUniCloud<ListBannersRes>("db", ListBannersOptions(action = "banner.ListBanners")) }))
        assertEquals(0, res.code)
        assertEquals("/b.png", res.data.items[0].image_url)
        assertEquals("page", res.data.items[0].link_type)
    }

    @Test fun khCallsWithoutLogin() {
        // A stale token: the call is refused with 401, shown, and the stored login is cleared.
        setStorageSync(TOKEN_STORAGE_KEY, "stale")
        assertTrue(isLoggedIn())
        val e = rejection(wrapUTSPromise(suspend { toggleRingtoneLike("any") }))
        assertEquals(NOT_LOGGED_IN_CODE, e.code)
        assertFalse(isLoggedIn())
        assertEquals("toast: " + e.message, Overlays.lines().first())

        // A silent call shows nothing.
        Overlays.reset()
        rejection(vkCallFunction(_uO("url" to "client/device-gift/kh/pending", "data" to _uO("mac" to "AA"), "silent" to true)))
        assertTrue(Overlays.lines().isEmpty())

        // A cloud function called by name resolves with its reply, whose 401 the feedback page checks.
        val res = settle(callFunction<UTSJSONObject?>("submitFeedback", _uO("content" to "hello")))
        assertEquals(401, res?.getNumber("code"))
    }
}
