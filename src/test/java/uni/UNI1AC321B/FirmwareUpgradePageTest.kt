/*
 * Drives the firmware upgrade page from the skill tab. Setup stores a pairing that points at the
 * rig's clock, registers a user, and seeds firmware rows in the stub backend. Each test publishes
 * a version, opens the page through the skill tab's upgrade entry and taps the upgrade button. It
 * then checks toasts, screen text and the clock's version and OTA state. Expected texts come
 * through t() with their keys, so the assertions follow the app's translations.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.obj
import java.io.File

/** The firmware upgrade page from the skill tab: the clock's version, the backend's list, an upgrade followed to the new version. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpgradePageTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        // Cleared so a LAN health result cached by an earlier test does not carry into this one.
        lanHealthCache.clear()
        pairClock("18081")
        // The device id matches the stored pairing's first field.
        setCurrentSkillDeviceId("dev1")
        rig.register("fw@example.com")
    }

    /** The clock as this phone stored it, at LAN port [port]. */
    private fun pairClock(port: String) = setStorageSync("paired_devices", listOf("dev1", "MemTube", rig.clock.mac.replace(":", "%3A"), "在线",
        "%2Fstatic%2Fdevice.png", "", "", "127.0.0.1", port, "在线", "在线").joinToString("|||"))

    @After fun down() = rig.down()

    /** A firmware row in the backend; its file is served when [bytes] > 0, else its URL is dead. */
    private fun publish(version: String, bytes: Int) {
        val path = "firmware/clock-$version.bin"
        // With bytes 0 no file is written, so the row's URL leads nowhere and the clock's download
        // fails.
        if (bytes > 0) File(Backend.filesDir, path).apply { parentFile.mkdirs() }.writeBytes(ByteArray(bytes) { it.toByte() })
        // The row carries the clock's own model and a change log of "Release <version>", which the
        // page shows.
        Backend.router.seed("firmware", obj("device_model" to rig.clock.model, "version" to version, "url" to "${Backend.fileBaseUrl}/$path",
            "change_log" to "Release $version", "create_date" to System.currentTimeMillis()))
    }

    private fun openFromSkillTab() {
        rig.open("pages/skill/index")
        rig.tap(t("skillIndex.upgrade"), 1500)
        assertEquals("subpages/skill/firmware-upgrade", rig.route)
    }

    @Test fun upgradeIsFollowedToTheNewVersion() {
        // A 64 KiB image the clock can fetch.
        publish("1.2.0", 64 * 1024)
        openFromSkillTab()
        // The page shows the clock's current version, 1.0.0, next to the backend's newer release.
        assertTrue(rig.screen, rig.screen.contains("1.0.0") && rig.screen.contains("Release 1.2.0"))
        rig.tap(t("firmwareUpgrade.upgradeButton"), 1000)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains(t("firmwareUpgrade.sentToast")) })
        // The long idle covers the clock fetching the file and reporting its new version.
        rig.idle(8000)
        assertEquals("1.2.0", rig.clock.version)
        assertTrue(rig.screen, rig.screen.contains(t("firmwareUpgrade.stateSuccess")) && rig.screen.contains(t("firmwareUpgrade.upgradeDoneNote")))
        // The quoted old version no longer appears as a text value on screen.
        assertFalse(rig.screen, rig.screen.contains("\"1.0.0\""))
    }

    @Test fun whenLanFailsTheUpgradeGoesThroughTheCloud() {
        // Port 1 in both the stored pairing and the clock's reported address leaves no LAN route.
        // The upgrade must arrive another way, and the page shows the cloud sync text.
        pairClock("1")
        rig.clock.port = 1  // the LAN address the clock reports does not answer either
        publish("1.2.0", 4096)
        openFromSkillTab()
        assertTrue(rig.screen, rig.screen.contains("1.0.0"))
        rig.tap(t("firmwareUpgrade.upgradeButton"), 1000)
        rig.idle(8000)
        assertEquals("1.2.0", rig.clock.version)
        assertTrue(rig.screen, rig.screen.contains(t("deviceControl.syncViaCloud")) && rig.screen.contains(t("firmwareUpgrade.upgradeDoneNote")))
    }

    @Test fun aFirmwareTheClockCannotFetchShowsTheFailureAndKeepsTheVersion() {
        // A dead URL: the clock cannot fetch it, and its version stays at 1.0.0.
        publish("1.3.0", 0)
        openFromSkillTab()
        rig.tap(t("firmwareUpgrade.upgradeButton"), 1000)
        rig.idle(5000)
        assertEquals("1.0.0", rig.clock.version)
        assertTrue(rig.screen, rig.screen.contains(t("firmwareUpgrade.stateFailed")))
        // The upgrade is over: the button takes a new tap.
        assertTrue(rig.screen, rig.screen.contains(t("firmwareUpgrade.upgradeButton")))
    }

    @Test fun theFirmwareListNeedsALogin() {
        // Logging out through the server call before the tab is opened.
        settle(io.dcloud.uts.wrapUTSPromise { logoutWithServerCall() })
        rig.open("pages/skill/index")
        rig.tap(t("skillIndex.upgrade"), 1000)
        assertEquals("subpages/me/login", rig.route)
    }

    @Test fun withoutALinkToTheClockTheSendFails() {
        publish("1.2.0", 1024)
        openFromSkillTab()
        // With the clock powered off, sending the upgrade fails, and the clock's OTA state never
        // leaves idle.
        rig.clock.powered = false
        rig.tap(t("firmwareUpgrade.upgradeButton"), 3000)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains(t("firmwareUpgrade.sendFailed")) })
        assertEquals("idle", rig.clock.otaState)
    }
}
