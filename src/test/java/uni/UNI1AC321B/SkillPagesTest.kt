/*
 * Walks the skill tab and its pages for alarms, schedules, the LED, Wi-Fi, ringtones and the
 * clock's user credential. After each page action it checks what the rig's clock stores. Each test
 * starts with the rig up and a device paired as current. Tests that make authorised writes call
 * logIn first; the Wi-Fi, ringtone and LED tests run without it. Seed rows are written through
 * saveDeviceAlarm and saveDeviceSchedule before the page opens, so list pages load them from the
 * clock.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The skill tab's jobs from the app's start, through the pages, against the clock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SkillPagesTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        lanHealthCache.clear()
        rig.pair()
    }

    @After fun down() = rig.down()

    /** A user on the clock, logged in from this phone as the credential page does. */
    private fun logIn() {
        rig.clock.setUser("owner", "secret1")
        val device = getCurrentSkillDevice()!!
        cacheToken(device.deviceId, settle(wrapUTSPromise { deviceUserLogin(device, "owner", "secret1") }))
    }

    private fun msg(key: String) = t(key)

    @Test fun skillTabShowsTheDeviceAndOpensItsTiles() {
        rig.open("pages/skill/index")
        // The paired device's name appears on the tab.
        assertTrue(rig.screen, rig.screen.contains("MemTube"))
        // The tile 闹钟 opens the alarm settings and 定时 opens the schedule settings. The tab is
        // reopened between the two taps.
        rig.tap("闹钟")
        assertEquals("subpages/skill/alarm-setting", rig.route)
        rig.open("pages/skill/index")
        rig.tap("定时")
        assertEquals("subpages/skill/schedule-setting", rig.route)
    }

    @Test fun alarmCreatedFromTheListGetsTheDefaultLabelAndIsListed() {
        logIn()
        rig.open("subpages/skill/alarm-setting")
        rig.tap("+")
        assertEquals("subpages/skill/alarm-create", rig.route)
        // Saving an untouched form stores the default label and dow 31 (1+2+4+8+16).
        rig.tap("保存", 1500)
        val alarm = rig.clock.alarms.single()
        assertEquals(msg("alarmSetting.defaultLabel"), alarm["label"])
        assertEquals(31, (alarm["dow"] as Number).toInt())
        assertEquals("subpages/skill/alarm-setting", rig.route)
        assertTrue(rig.screen, rig.screen.contains(msg("alarmSetting.defaultLabel")))
    }

    @Test fun ledPageShowsTheClocksValues() {
        rig.open("subpages/skill/device-led", 1500)
        // The LED page shows the colour it reads from the clock, #FF8800.
        assertTrue(rig.screen, rig.screen.contains("#FF8800"))
    }

    @Test fun networkSettingSendsTheWifiToTheClockAndChecksBlankFields() {
        rig.open("subpages/skill/network-setting")
        // With both fields empty, submitting stops at the Wi-Fi name check.
        rig.tap("提交")
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains(msg("networkSetting.wifiNameRequiredToast")) })
        rig.type("请输入 Wi-Fi 名称", " Office ")
        rig.type("请输入 Wi-Fi 密码", "pw123456")
        rig.tap("提交", 1500)
        // The SSID is trimmed before it reaches the clock.
        assertEquals("Office", rig.clock.wifiSsid)
    }

    @Test fun ringtoneSettingAddsACustomMelodyAndRefusesABadOne() {
        rig.open("subpages/skill/ringtone-setting", 1500)
        rig.type("铃声名称", "tune1")
        // Text with no colon fails the RTTTL check and gets the invalid toast.
        rig.type("请输入 RTTTL 旋律", "no colon here")
        rig.tap("添加铃声", 1500)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains(msg("ringtoneSetting.rtttlInvalidToast")) })
        rig.type("请输入 RTTTL 旋律", "tune1:d=4,o=5,b=120:c,e,g")
        rig.tap("添加铃声", 1500)
        // Stored in customPatterns under the typed name, tune1.
        assertEquals("tune1:d=4,o=5,b=120:c,e,g", rig.clock.customPatterns["tune1"])
        assertTrue(rig.screen, rig.screen.contains("tune1"))
    }

    @Test fun userCredentialSwitchedOnStoresTheLoginOnTheClockAndLogsIn() {
        rig.open("subpages/skill/user-credential-setting", 1000)
        // Switched on with no username, saving stops at the username check.
        rig.tap(".ux-switch")
        rig.tap("保存")
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains(msg("userCredential.usernameRequired")) })
        rig.type("请输入用户名", " owner ")
        rig.type("请输入密码", "secret1")
        rig.tap("保存", 1500)
        // The trimmed username goes to the clock, the password is kept locally for the device, and
        // a login token is cached.
        assertEquals("owner", rig.clock.username)
        val device = getCurrentSkillDevice()!!
        assertEquals("secret1", getLocalUserPassword(device.deviceId))
        assertTrue(getCachedToken(device.deviceId) != null)
    }

    @Test fun userCredentialSwitchedOffIsRemovedFromTheClock() {
        logIn()
        rig.open("subpages/skill/user-credential-setting", 1000)
        // With a user logged in, switching off and saving deletes that user from the clock.
        rig.tap(".ux-switch")
        rig.tap("保存", 1500)
        assertEquals(null, rig.clock.username)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains(msg("userCredential.deleteSuccess")) })
    }

    @Test fun skillTabWithoutADeviceShowsThePlaceholder() {
        // Clearing both the current id and the stored paired list leaves the tab with no device to
        // show.
        clearCurrentSkillDeviceId()
        setStorageSync("paired_devices", "")
        rig.open("pages/skill/index")
        assertTrue(rig.screen, rig.screen.contains(msg("skillIndex.noConnectedDeviceName")))
    }

    @Test fun scheduleListShowsTheClocksSchedules() {
        logIn()
        // Daily row (repeat 1) at 21:15 with buzzer pattern hourly.
        settle(saveDeviceSchedule(DeviceScheduleUpsertPayload(0, true, 0, 0, 0, 21, 15, "Meds", "after dinner", 1, 0, 0, "hourly")))
        rig.open("subpages/skill/schedule-setting", 1000)
        assertTrue(rig.screen, rig.screen.contains("Meds"))
    }

    @Test fun alarmSwitchedOffFromTheList() {
        logIn()
        // Alarm at 06:30 with dow 1, label Work and buzzer pattern alarm.
        settle(saveDeviceAlarm(DeviceAlarmUpsertPayload(id = 0, enabled = true, hour = 6, minute = 30, dow = 1, label = "Work", buzzerPattern = "alarm")))
        rig.open("subpages/skill/alarm-setting", 1000)
        assertTrue(rig.screen, rig.screen.contains("06:30"))
        // The only alarm's switch turns it off on the clock.
        rig.tap(".ux-switch", 1500)
        assertEquals(false, rig.clock.alarms.single()["enabled"])
    }

    @Test fun alarmOpenedFromTheListIsDeletedOnTheClock() {
        logIn()
        settle(saveDeviceAlarm(DeviceAlarmUpsertPayload(id = 0, enabled = true, hour = 6, minute = 30, dow = 1, label = "Work", buzzerPattern = "alarm")))
        rig.open("subpages/skill/alarm-setting", 1000)
        rig.tap("Work", 1000)
        assertEquals("subpages/skill/alarm-create", rig.route)
        // Deleting from the edit page removes the alarm on the clock and returns to the list.
        rig.tap("删除闹钟", 1500)
        assertTrue(rig.clock.alarms.isEmpty())
        assertEquals("subpages/skill/alarm-setting", rig.route)
    }
}
