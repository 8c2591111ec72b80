/*
 * Checks how the app reaches a paired clock: directly over its LAN HTTP API at a stored address,
 * or through a signed IoT cloud call when the LAN fails. setUp starts a LAN server and a cloud
 * server that share one ClockState and points the app's settings at the cloud with a secret. It
 * then clears lanHealthCache and stores one paired device as an 11-field record joined by "|||",
 * carrying the LAN server's address and port. tearDown stops both servers and restores the default
 * settings, so nothing carries into the next test. getLastResolvedChannel reports which route the
 * most recent call took, and the assertions check it alongside the clock's state.
 */
package uni.UNI1AC321B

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
import stubs.clock.ClockLanServer
import stubs.clock.ClockState
import stubs.clock.IotCloudServer
import java.io.File

/** The device channel through the app's own helpers, against the clock and IoT cloud stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeviceChannelTest {
    /**
     * Both servers share this state, so a write made over either route shows up in the same props,
     * alarms and version that the assertions read.
     */
    private val clock = ClockState()
    /**
     * The port passed here is 0; the port in use is read back from lan.port when the device is
     * stored.
     */
    private val lan = ClockLanServer(clock, 0)
    private lateinit var cloud: IotCloudServer
    private val settings = File.createTempFile("app-settings", ".properties")


    /**
     * Writes the cloud's URL and the app's secret to a temporary properties file; the reload comes
     * after the system property is set, so this file is the one read.
     */
    private fun useSettings(secret: String) {
        settings.writeText("iot.baseUrl=http://127.0.0.1:${cloud.port}\niot.secret=$secret\n")
        System.setProperty("app.settings", settings.path)
        AppSettings.reload()
    }

    @Before fun setUp() {
        lan.start()
        // The cloud takes the app and product ids from the settings already loaded and accepts
        // only calls signed with cloud-secret; badSecretIsRefusedByTheCloud relies on that.
        cloud = IotCloudServer(clock, 0, AppSettings.get("iot.appId"), "cloud-secret", AppSettings.get("iot.productId")).also { it.start() }
        useSettings("cloud-secret")
        // Cleared so that an offline verdict cached by one test does not make another test skip
        // the LAN.
        lanHealthCache.clear()
        // A device as Wi-Fi config saves it (11 fields), then given the clock's LAN address.
        io.dcloud.uniapp.extapi.setStorageSync("paired_devices", listOf("AA%3ABB", "MemTube", clock.mac.replace(":", "%3A"), "离线",
            "%2Fstatic%2Fdevice.png", "", "", "127.0.0.1", lan.port.toString(), "离线", "离线").joinToString("|||"))
        // Makes the stored device, keyed by its first field, the one the current-device helpers
        // act on.
        setCurrentSkillDeviceId("AA:BB")
    }

    @After fun tearDown() {
        lan.stop(); cloud.stop()
        System.clearProperty("app.settings"); AppSettings.reload()
        settings.delete()
    }

    @Test fun lanRequestReadsTheClockAtItsStoredAddress() {
        val device = getCurrentSkillDevice()!!
        assertEquals("MemTube", device.name)
        // Before any call the record's statuses are all offline, so no channel resolves yet.
        assertEquals("none", resolveDeviceChannel(device))
        val reply = settle(requestDeviceLanApi(device, "/api/v1/device", "GET", null, "test")) as UTSJSONObject
        assertEquals(clock.version, reply["ver"])
        // A successful LAN reply stamps the stored device's lastCommTime.
        assertTrue(getCurrentSkillDevice()!!.lastCommTime.toLong() > 0)
        // The version read through the gateway answers over LAN.
        assertEquals(clock.version, settle(fetchDeviceFirmwareVersion()))
        assertEquals("lan", getLastResolvedChannel())
        // Refreshing confirms the device online over the LAN, after which it resolves to the lan
        // channel.
        assertTrue(settle(refreshDeviceLanStatus(device)))
        assertEquals("lan", resolveDeviceChannel(getCurrentSkillDevice()))
    }

    @Test fun propertiesGoOverLanToTheirEndpoints() {
        // A hex colour reaches the LED endpoint as a number; the clock keeps it.
        settle(setCurrentSkillDevicePropertys(_uO("color" to "#00FF00", "brightness" to 40)))
        assertEquals("lan", getLastResolvedChannel())
        // The clock's stored colour is uppercased before comparing, so the check does not depend
        // on letter case.
        assertEquals("#00FF00", clock.readProp("color").toString().uppercase())
        assertEquals(40, clock.readProp("brightness"))
        // Keys the clock does not know are left out of the result, not set to null.
        val read = settle(queryCurrentSkillDevicePropertyDetail(_uA("brightness", "deviceVersion", "noSuchKey")))!!
        assertEquals(40, (read["brightness"] as Number).toInt())
        assertEquals(clock.version, read["deviceVersion"])
        assertFalse(read.hasOwnProperty("noSuchKey"))
    }

    @Test fun adminCallsCarryTheUsersLoginToken() {
        // From here on the clock refuses admin calls such as alarm writes unless they carry a
        // login.
        clock.setUser("admin", "secret-pw")
        val device = getCurrentSkillDevice()!!
        val alarm = _uO("hour" to 7, "minute" to 30, "enabled" to true)
        try {
            settle(requestDeviceLanApi(device, "/api/v1/alarms", "POST", alarm, "test"))
            fail("an alarm write without a login must be refused")
        } catch (e: Throwable) {
            assertTrue(e.message, e.message!!.contains("401"))
        }
        // The token from deviceUserLogin is cached under the device id, and the next request for
        // that device carries it.
        cacheToken(device.deviceId, settle(wrapUTSPromise { deviceUserLogin(device, "admin", "secret-pw") }))
        val saved = settle(requestDeviceLanApi(device, "/api/v1/alarms", "POST", alarm, "test")) as UTSJSONObject
        // The clock answers the accepted write with a positive id and keeps exactly one alarm.
        assertTrue((saved["id"] as Number).toInt() > 0)
        assertEquals(1, clock.alarms.size)
    }

    @Test fun lanDownFallsBackToTheSignedCloudCall() {
        // With the LAN server stopped, the property write can only succeed through the cloud.
        lan.stop()
        val result = settle(setCurrentSkillDevicePropertys(_uO("brightness" to 77)))
        assertTrue(isIotResponseAccepted(result))
        assertEquals("cloud", getLastResolvedChannel())
        assertEquals(77, clock.readProp("brightness"))
        // The refused LAN call marked the device offline on LAN, so LAN is skipped for a while.
        assertEquals("离线", getCurrentSkillDevice()!!.lanStatus)
        assertTrue(isLanConfirmedOffline(getCurrentSkillDevice()))
        // A LAN-only read gives nothing over LAN, so the cloud answers it too.
        assertEquals(clock.version, settle(fetchDeviceFirmwareVersion()))
        // The cloud reports the clock online over MQTT, so pages show the cloud channel.
        assertEquals("在线", settle(refreshSkillDeviceMqttStatus(getCurrentSkillDevice()))!!.mqttStatus)
        assertEquals("cloud", resolveDeviceChannel(getCurrentSkillDevice()))
    }

    @Test fun badSecretIsRefusedByTheCloud() {
        lan.stop()
        // The LAN is down, so the only route is the cloud, and the wrong secret makes the
        // signature invalid.
        useSettings("wrong-secret")
        try {
            settle(setCurrentSkillDevicePropertys(_uO("brightness" to 12)))
            fail("a badly signed call must be refused")
        } catch (e: Throwable) {
            assertTrue(e.message, e.message!!.contains("401"))
        }
        // 50 is the clock's brightness before the test, unchanged because the refused call wrote
        // nothing.
        assertEquals(50, clock.readProp("brightness"))
        // A reply with code 401 does not count as accepted.
        assertFalse(isIotResponseAccepted(_uO("code" to 401, "msg" to "invalid signature")))
    }
}
