package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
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

/** Alarms, schedules and the buzzer through the app's own helpers, against the clock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SkillHelpersTest {
    private val clock = ClockState()
    private val lan = ClockLanServer(clock, 0)
    private lateinit var cloud: IotCloudServer
    private val settings = File.createTempFile("app-settings", ".properties")


    /** A user on the clock, logged in from this phone as the credential page does. */
    private fun logIn() {
        clock.setUser("owner", "secret1")
        val device = getCurrentSkillDevice()!!
        cacheToken(device.deviceId, settle(wrapUTSPromise { deviceUserLogin(device, "owner", "secret1") }))
    }

    @Before fun setUp() {
        lan.start()
        cloud = IotCloudServer(clock, 0, AppSettings.get("iot.appId"), "cloud-secret", AppSettings.get("iot.productId")).also { it.start() }
        settings.writeText("iot.baseUrl=http://127.0.0.1:${cloud.port}\niot.secret=cloud-secret\n")
        System.setProperty("app.settings", settings.path)
        AppSettings.reload()
        lanHealthCache.clear()
        io.dcloud.uniapp.extapi.setStorageSync("paired_devices", listOf("dev1", "MemTube", clock.mac.replace(":", "%3A"), "在线",
            "%2Fstatic%2Fdevice.png", "", "", "127.0.0.1", lan.port.toString(), "在线", "在线").joinToString("|||"))
        setCurrentSkillDeviceId("dev1")
    }

    @After fun tearDown() {
        lan.stop(); cloud.stop()
        System.clearProperty("app.settings"); AppSettings.reload()
        settings.delete()
    }

    @Test fun weekDayMaskParsesMondayFirstAndBuildsBack() {
        assertEquals(listOf("1", "3", "5"), parseWeekDayMask(21).toList())
        assertEquals(listOf("6", "0"), parseWeekDayMask(96).toList())
        assertEquals(listOf("1"), parseWeekDayMask(1 + 128).toList())
        assertEquals(65, buildWeekDayMask(_uA("0", "1", "1", "x")).toInt())
        for (mask in 0..127) assertEquals(mask, buildWeekDayMask(parseWeekDayMask(mask)).toInt())
    }

    @Test fun rtttlParseAndLimits() {
        val r = parseRtttl("tune:d=4,o=5,b=120:c,8e,g.,p,c6")
        assertTrue(r.ok)
        assertEquals(120, r.bpm.toInt())
        assertEquals(5, r.noteCount.toInt())
        assertEquals(500 + 250 + 750 + 500 + 500, r.durationMs.toInt())
        assertEquals(0, r.waveform[3].toInt())
        assertTrue(r.waveform[4].toInt() > r.waveform[0].toInt())
        assertEquals("no_voiced_note", parseRtttl("rest:d=4:p,8p").error)
        assertEquals("invalid", parseRtttl("no sections").error)
        assertEquals("invalid", parseRtttl("x:d=3,o=5,b=120:c").error)
        assertEquals("too_many_notes", parseRtttl("x::" + List(MAX_RTTTL_NOTES + 1) { "c" }.joinToString(",")).error)
        // The byte limit counts UTF-8 bytes: a 3-byte name leaves room for 3 fewer ASCII notes.
        val header = "铃:d=4,o=5,b=120:"
        val fits = header + "c".repeat(MAX_BUZZER_RTTTL_BYTES.toInt() - utf8ByteLength(header).toInt())
        assertEquals(1024, utf8ByteLength(fits).toInt())
        assertTrue(isBuzzerRtttlWithinLimit(fits))
        assertFalse(isBuzzerRtttlWithinLimit(fits + "c"))
        assertTrue(isValidBuzzerPatternName("wake up"))
        assertFalse(isValidBuzzerPatternName("a:b"))
        assertFalse(isValidBuzzerPatternName(" a"))
        assertTrue(isBuiltinBuzzerPattern("alarm"))
    }

    @Test fun alarmSavedListedSwitchedAndDeleted() {
        logIn()
        val payload = DeviceAlarmUpsertPayload(id = 0, enabled = true, hour = 6, minute = 30, dow = buildWeekDayMask(_uA("1", "2")), label = "Work", buzzerPattern = "alarm")
        val id = settle(saveDeviceAlarm(payload))
        assertEquals("lan", getLastResolvedChannel())
        val alarm = settle(fetchDeviceAlarms()).single()
        assertEquals(id.toInt(), alarm.id.toInt())
        assertEquals(listOf(6, 30, 3), listOf(alarm.hour.toInt(), alarm.minute.toInt(), alarm.dow.toInt()))
        assertEquals("Work", alarm.label)
        assertTrue(alarm.enabled)
        // With LAN down the switch and the delete go as the cloud's alarmCmd update and delete.
        lan.stop()
        settle(setDeviceAlarmEnabled(id, false))
        assertEquals("cloud", getLastResolvedChannel())
        assertEquals(false, clock.alarms.single()["enabled"])
        assertEquals("Work", clock.alarms.single()["label"])
        assertFalse(settle(fetchDeviceAlarms()).single().enabled)
        settle(deleteDeviceAlarm(id))
        assertTrue(clock.alarms.isEmpty())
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

    @Test fun scheduleSavedAndListed() {
        logIn()
        val id = settle(saveDeviceSchedule(DeviceScheduleUpsertPayload(0, true, 0, 0, 0, 21, 15, "Meds", "after dinner", 2, 64, 0, "hourly")))
        val row = settle(fetchDeviceSchedules()).single()
        assertEquals(id.toInt(), row.id.toInt())
        assertEquals(listOf("0"), parseWeekDayMask(row.weekDays).toList())
        assertEquals(listOf("Meds", "after dinner", "hourly"), listOf(row.title, row.content, row.buzzerPattern))
        settle(deleteDeviceSchedule(id))
        assertTrue(clock.schedules.isEmpty())
    }

    @Test fun customPatternAddedListedPlayedAndDeleted() {
        val device = getCurrentSkillDevice()
        val rtttl = "wake:d=8,o=6,b=180:c,e,g,c7"
        settle(saveDeviceBuzzerPatternCloud(device, "wake up", rtttl))
        assertEquals(listOf("alarm", "hourly", "startup", "button", "wake up"), settle(fetchBuzzerPatternNames()).toList())
        assertEquals(rtttl, settle(fetchBuzzerPatternMapStrict())!!["wake up"])
        // The settings read of the ringtone page: config keys and the pattern names in one map.
        val config = settle(fetchBuzzerSettingsCloud(device))!!
        assertEquals(listOf(60, "hourly", true), listOf(config["buzzerVolume"], config["buzzerChimePattern"], config["buzzerButtonEnabled"]))
        assertTrue((config["buzzerPatterns"] as List<*>).contains("wake up"))
        settle(playDeviceBuzzerCloud(device, "wake up"))
        assertEquals(true, settle(fetchDeviceBuzzerPlayingCloud(device)))
        settle(stopDeviceBuzzerCloud(device))
        assertEquals(false, settle(fetchDeviceBuzzerPlayingCloud(device)))
        rememberAddedPatternRttl("wake up", rtttl)
        assertEquals(rtttl, readAddedPatternRttl("wake up"))
        settle(deleteDeviceBuzzerPatternCloud(device, "wake up"))
        forgetAddedPatternRttl("wake up")
        assertEquals("", readAddedPatternRttl("wake up"))
        assertFalse(clock.patterns().containsKey("wake up"))
    }
}
