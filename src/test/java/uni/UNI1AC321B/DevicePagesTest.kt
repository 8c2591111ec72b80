/*
 * Drives the device tab and the device detail page through the whole app under Robolectric, using
 * the AppRig that up() builds and down() tears down for each test. Tests write device records
 * straight into storage with store(), open a route or restart the app, then tap labels or indexed
 * elements. Results are checked through rig.route, the rendered rig.screen text, the toasts and
 * modals logged in rig.shown, the navigation calls in rig.navs, and the stored order read back by
 * ids(). Each modal is answered with Overlays.answerModal and then idled, so the page's callback
 * has run before the next assert.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.appframe.AppActivity
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uts.UTSArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.obj
import java.io.File
import java.nio.file.Files

/** The device tab and the device detail page, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DevicePagesTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own rig.
     */
    private val rig = AppRig()
    @Before fun up() {
        rig.up()
    }
    @After fun down() {
        rig.down()
    }

    /** Starts the app again (the servers keep running). */
    private fun restart() {
        // Clearing the stack first makes the new activity start from the launch page instead of
        // pushing onto the old test's pages.
        PageStack.reset()
        rig.activity = Robolectric.buildActivity(AppActivity::class.java).setup()
        // Gives the launch logic (storage reads, first page mount) time to finish before the test
        // looks at the route.
        rig.idle(500)
    }

    /**
     * The MAC ends in the id, so "1" gives A4:CF:12:00:00:01; only one-character ids keep six
     * octets. A lastComm of 0 is what the list shows as never communicated.
     */
    private fun device(id: String, name: String, lastComm: Number = 0) = StoredDeviceContext(id, name, "A4:CF:12:00:00:0$id", "在线", "在线", "离线",
        "/static/device.png", "1.0.0", "clock-v1", "", "", lastComm)

    /**
     * Replaces the stored list with exactly these records in this order, duplicates included.
     */
    private fun store(vararg d: StoredDeviceContext) = saveStoredDeviceContexts(UTSArray(d.toList()))

    /**
     * Stored order, which is the pin order the list shows.
     */
    private fun ids() = getStoredDeviceContexts().toList().map { it.id }

    @Test fun consentRelaunchOpensTheDeviceTab() {
        // With the consent flag gone, the launch shows the consent screen, and accepting it
        // relaunches into the empty device tab.
        removeStorageSync(privacyKey)
        restart()
        rig.tap("同意并继续")
        assertEquals("pages/device/index", rig.route)
        assertTrue(rig.screen.contains("还没有设备，快去添加吧"))
        rig.tap("添加设备")
        assertEquals("subpages/device/blepair", rig.route)
    }

    @Test fun listOpensPinsAndDeletesSavedDevices() {
        // 150000 ms is 2.5 minutes, which the list renders as 2 minutes ago; the third record
        // repeats id "2".
        store(device("1", "Kitchen clock", System.currentTimeMillis() - 150000), device("2", "Desk clock"), device("2", "Desk clock copy"))
        rig.open("pages/device/index")
        val screen = rig.screen
        assertTrue(screen.contains("Kitchen clock"))
        assertTrue(screen.contains("最近通信 2分钟前"))
        assertTrue(screen.contains("从未通信"))
        // A repeated id shows once.
        assertFalse(screen.contains("Desk clock copy"))

        // Pin: the first is already pinned; pinning the second moves it (with its copy left behind) to the front.
        rig.tapNth("device-action", 0, 300)
        assertEquals("toast: 已是首选设备", rig.shown.last())
        // Each row has two actions, pin then delete, so index 2 is the second row's pin, the Desk
        // clock.
        rig.tapNth("device-action", 2, 300)
        assertEquals("toast: 已设为首选 (success)", rig.shown.last())
        // Only the first record with id "2" moves to the front; the duplicate keeps its place,
        // giving 2, 1, 2.
        assertEquals(listOf("2", "1", "2"), ids())

        // Delete asks first; cancel keeps it, confirm removes every entry with the id and the current-device choice.
        setCurrentSkillDeviceId("2")
        // After the pin, index 1 is the delete on the first row, now id "2".
        rig.tapNth("device-action", 1, 300)
        // Cancelling must leave all three stored records in place.
        Overlays.answerModal(false); rig.idle(100)
        assertEquals(3, ids().size)
        rig.tapNth("device-action", 1, 300)
        Overlays.answerModal(true); rig.idle(100)
        assertEquals(listOf("1"), ids())
        // The current-device id pointed at the deleted device, so it is cleared to the empty
        // string.
        assertEquals("", getCurrentSkillDeviceId())
        assertFalse(rig.screen.contains("Desk clock"))

        // Opening a device makes it the current one and goes to the skill tab.
        rig.tap("Kitchen clock")
        assertEquals("1", getCurrentSkillDeviceId())
        // Each navs entry is the navigation method followed by its URL.
        assertTrue(rig.navs.last().startsWith("switchTab /pages/skill/index"))
    }

    @Test fun bannersComeFromTheBackendAndOpenTheirLinks() {
        // The banner's image_url is relative; the page prefixes it with the CDN base seen below.
        Backend.router.seed("banners", obj("image_url" to "img/a.png", "link_url" to "https://example.com/a", "link_type" to "web", "sort" to 1))
        // Without a login no banner is asked for.
        rig.open("pages/device/index")
        assertFalse(rig.screen.contains("swiper"))
        rig.register("dev@example.com")
        // Opening the webview and pressing back makes the device tab show again, and that show now
        // fetches the banners with the login.
        rig.open("pages/webview?index=0"); PageStack.pressBack(); rig.idle(300)
        assertTrue(rig.screen, rig.screen.contains("src=\"https://cdn.app.example/img/a.png\""))
        rig.tap(".swiper-item")
        assertEquals("pages/webview", rig.route)
        // The link reaches the webview page URL-encoded as its url query value.
        assertTrue(rig.navs.last().contains("url=https%3A%2F%2Fexample.com%2Fa"))
        // Logged out, the next show asks for nothing and the banners stay.
        settle(io.dcloud.uts.wrapUTSPromise { logoutWithServerCall() })
        // Back on the device tab while logged out, no request is made, yet the banners fetched
        // earlier still render.
        PageStack.pressBack(); rig.idle(300)
        assertEquals("pages/device/index", rig.route)
        assertTrue(rig.screen.contains("src=\"https://cdn.app.example/img/a.png\""))
    }

    @Test fun versionCheckOpensTheUpgradeDialogOnlyForANewerVersion() {
        // The version check runs some seconds after the page opens; with no app_versions record no
        // upgrade page is opened.
        rig.open("pages/device/index"); rig.idle(5500)
        assertFalse(rig.navs.any { it.contains("/pages/upgrade") })
        // 99.0.0 is above the app's own version, and the record uses the app's appid.
        Backend.router.seed("app_versions", obj("appid" to default["appid"], "type" to "native_app", "version" to "99.0.0", "title" to "New", "url" to "http://127.0.0.1/a.apk"))
        // Relaunching runs the version check again, this time against the seeded record.
        restart(); rig.idle(5500)
        val nav = rig.navs.last { it.contains("/pages/upgrade") }
        // The upgrade data travels as URL-encoded JSON in the query; the .apk download URL yields
        // type "apk".
        assertTrue(nav, nav.contains("from=dialog") && nav.contains("%22version%22%3A%2299.0.0%22") && nav.contains("%22type%22%3A%22apk%22"))
    }

    @Test fun detailShowsPinsAndDeletesOneDevice() {
        store(device("1", "Kitchen clock", 1234), device("2", "Desk clock"))
        // The detail page finds its device by the id query value.
        rig.open("subpages/device/detail?id=2")
        assertTrue(rig.screen.contains("Desk clock"))
        rig.tap("设为首选")
        assertEquals(listOf("2", "1"), ids())
        // The page rewrites the records with their 11 fields; the last communication times stay.
        assertEquals(listOf(0L, 1234L), getStoredDeviceContexts().toList().map { it.lastCommTime.toLong() })
        // After pinning, the same button carries the already-preferred label and only toasts.
        rig.tap("已是首选设备")
        assertEquals("toast: 已是首选设备", rig.shown.last())
        rig.tap("删除设备")
        // Confirming the delete removes the record and sends the page back to the device tab.
        Overlays.answerModal(true); rig.idle(500)
        assertEquals(listOf("1"), ids())
        assertEquals("pages/device/index", rig.route)
        // An unknown id shows the not-found message and leaves the stored list untouched.
        rig.open("subpages/device/detail?id=9")
        assertTrue(rig.screen.contains("未找到该设备，可能已被删除"))
        assertEquals("1", getStoredDeviceContexts()[0].id)
        assertTrue(getStorageSync(PAIRED_DEVICES_KEY).toString().isNotEmpty())
    }
}
