/*
 * Builds its own clock state with a LAN server and an IoT cloud server on free ports, and points
 * the app's settings at that cloud. It stores a paired device whose address is the LAN server and
 * makes it current, then calls saveDeviceAlarm directly. The clock has no user set, so the save
 * must reject with USER_CREDENTIAL_NOT_CONFIGURED and store no alarm. tearDown stops both servers,
 * clears the app.settings property and reloads the settings.
 */
package uni.UNI1AC321B

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.clock.ClockLanServer
import stubs.clock.ClockState
import stubs.clock.IotCloudServer
import java.io.File

/** A clock write through the app's own helpers, against the clock stand-ins, when the clock has no user credential. */
@RunWith(RobolectricTestRunner::class)
class SkillHelpersTest {
    private val clock = ClockState()
    private val lan = ClockLanServer(clock, 0)
    private lateinit var cloud: IotCloudServer
    private val settings = File.createTempFile("app-settings", ".properties")

    @Before fun setUp() {
        lan.start()
        // The cloud has to start before the settings file is written, since iot.baseUrl needs its
        // port.
        cloud = IotCloudServer(clock, 0, AppSettings.get("iot.appId"), "cloud-secret", AppSettings.get("iot.productId")).also { it.start() }
        settings.writeText("iot.baseUrl=http://127.0.0.1:${cloud.port}\niot.secret=cloud-secret\n")
        System.setProperty("app.settings", settings.path)
        AppSettings.reload()
        lanHealthCache.clear()
        // Fields are joined with "|||". The mac's colons are written as %3A and the image path is
        // URL-encoded. The host and port fields point at the LAN server, and dev1 is the id made
        // current below.
        io.dcloud.uniapp.extapi.setStorageSync("paired_devices", listOf("dev1", "MemTube", clock.mac.replace(":", "%3A"), "在线",
            "%2Fstatic%2Fdevice.png", "", "", "127.0.0.1", lan.port.toString(), "在线", "在线").joinToString("|||"))
        setCurrentSkillDeviceId("dev1")
    }

    @After fun tearDown() {
        lan.stop(); cloud.stop()
        System.clearProperty("app.settings"); AppSettings.reload()
        settings.delete()
    }

    @Test fun writeWithoutUserCredentialRejectsWithItsMarker() {
        val payload = DeviceAlarmUpsertPayload(id = 0, enabled = true, hour = 7, minute = 0, dow = 0, label = "", buzzerPattern = "")
        try {
            settle(saveDeviceAlarm(payload))
            fail("the clock has no user credential")
        } catch (e: Throwable) {
            assertTrue(e.message, e.message!!.contains("USER_CREDENTIAL_NOT_CONFIGURED"))
        }
        assertTrue(clock.alarms.isEmpty())
    }
}
