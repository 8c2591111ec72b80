/*
 * Runs the skill tab and the alarm and ringtone subpages against rig.clock after rig.pair(), and
 * checks outcomes on the clock's own state (alarms, patterns, props, playing) and in the texts
 * collected in rig.shown. Expected texts are looked up by key through t, so the tests follow the
 * bundled messages instead of fixed strings. Alarm changes need a device user token: logIn sets
 * the clock's user and caches the token that deviceUserLogin returns, and a test that skips it
 * expects the credential refusal.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The skill tab's refresh-on-show rule, alarm switch and alarm-create checks, and the ringtone settings' pattern jobs, from the app's start against the clock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ReminderChecksTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        // lanHealthCache is emptied before pairing so each test starts with it empty.
        lanHealthCache.clear()
        rig.pair()
    }

    @After fun down() = rig.down()

    /**
     * This needs a paired current device, or the !! throws. The token is cached under that
     * device's id, and calling logIn again after clearUser restores access.
     */
    private fun logIn() {
        rig.clock.setUser("owner", "secret1")
        val device = getCurrentSkillDevice()!!
        cacheToken(device.deviceId, settle(wrapUTSPromise { deviceUserLogin(device, "owner", "secret1") }))
    }

    /**
     * Matches the translated text anywhere in any shown entry, not only in toasts.
     */
    private fun toasted(key: String) = rig.shown.any { it.contains(t(key)) }

    /** The clock's MQTT state as the skill tab finds it on show, the last contact [ageMs] ago (stored as offline). */
    private fun mqttAfterShowingTheSkillTab(ageMs: Long): String {
        // Stores the only paired device in its saved form: fields joined by "|||", the mac with
        // its colons written as %3A, the status fields offline, and the last-contact time, set
        // ageMs before now, as the final field.
        setStorageSync("paired_devices", listOf("dev1", "MemTube", rig.clock.mac.replace(":", "%3A"), offlineStatus, "%2Fstatic%2Fdevice.png", "", "",
            "127.0.0.1", "18081", offlineStatus, offlineStatus, (System.currentTimeMillis() - ageMs).toString()).joinToString("|||"))
        rig.open("pages/skill/index", 1500)
        return getCurrentSkillDevice()!!.mqttStatus
    }

    @Test fun skillTabRefreshesOnShowOnlyAfterTwoMinutes() {
        // 100 000 ms is under two minutes, so showing the tab keeps the stored offline status; 130
        // 000 ms is over, so the tab refreshes and finds the clock online.
        assertEquals(offlineStatus, mqttAfterShowingTheSkillTab(100_000))
        assertEquals(onlineStatus, mqttAfterShowingTheSkillTab(130_000))
    }

    @Test fun alarmSwitchRollsBackWhenTheClockRefuses() {
        logIn()
        settle(saveDeviceAlarm(DeviceAlarmUpsertPayload(id = 0, enabled = true, hour = 6, minute = 30, dow = 1, label = "Work", buzzerPattern = "alarm")))
        rig.open("subpages/skill/alarm-setting", 1000)
        rig.clock.clearUser()
        // The clock's user is cleared, so the switch change is refused: the failure toast appears
        // and the clock's alarm keeps enabled true.
        rig.tap(".ux-switch", 1500)
        assertTrue(rig.shown.toString(), toasted("alarmSetting.switchFailedToast"))
        assertEquals(true, rig.clock.alarms.single()["enabled"])
        // back on in the list, so the next tap switches it off
        logIn()
        rig.tap(".ux-switch", 1500)
        assertEquals(false, rig.clock.alarms.single()["enabled"])
    }

    @Test fun alarmCreateNeedsADayAndGetsTheCredentialToast() {
        rig.open("subpages/skill/alarm-create")
        rig.tap(t("alarmSetting.daysLabel"))
        for (day in listOf("mondayShort", "tuesdayShort", "wednesdayShort", "thursdayShort", "fridayShort")) rig.tap(t("alarmSetting.$day"))
        // After the five weekday taps and the confirm, saving is refused because no day is chosen.
        rig.tap(".ux-modal__confirm")
        rig.tap(t("alarmSetting.saveButton"))
        assertTrue(rig.shown.toString(), toasted("alarmSetting.daysRequiredToast"))
        rig.tap(t("alarmSetting.daysLabel"))
        rig.tap(t("alarmSetting.everydayButton"))
        rig.tap(".ux-modal__confirm")
        // With every day chosen the form checks pass, but logIn was never called, so the
        // credential toast appears, the page stays and no alarm reaches the clock.
        rig.tap(t("alarmSetting.saveButton"), 1500)
        assertTrue(rig.shown.toString(), toasted("reminderCommon.userCredentialRequiredToast"))
        assertEquals("subpages/skill/alarm-create", rig.route)
        assertTrue(rig.clock.alarms.isEmpty())
    }

    @Test fun ringtonePatternsPlayStopShareAndDelete() {
        rig.clock.addPattern("tune1", "tune1:d=4,o=5,b=120:c,e,g")
        rig.open("subpages/skill/ringtone-setting", 1500)
        rig.tap(t("ringtoneSetting.playButton"), 1000)
        assertEquals("alarm", rig.clock.playing)
        rig.tap(t("ringtoneSetting.stopButton"), 1000)
        assertEquals(null, rig.clock.playing)
        rig.tap(t("ringtoneSetting.deleteButton"))
        // The custom pattern is removed from the clock only after the modal is confirmed.
        Overlays.answerModal(true); rig.idle(1500)
        assertTrue(rig.clock.customPatterns.isEmpty())
        rig.tap(t("ringtoneSetting.communityEntry"), 1000)
        assertEquals("subpages/share/ringtone-community", rig.route)
    }

    @Test fun customPatternSharedToThePublishPage() {
        rig.clock.addPattern("tune1", "tune1:d=4,o=5,b=120:c,e,g")
        rig.open("subpages/skill/ringtone-setting", 1500)
        rig.tap(t("ringtoneSetting.shareButton"), 1500)
        assertEquals("subpages/share/ringtone-publish", rig.route)
    }

    @Test fun ringtoneRefusesMorePatternsThanTheLimitAndSwitchesTheButtonSound() {
        // The clock is filled to exactly MAX_BUZZER_CUSTOM_COUNT patterns, so one more is refused
        // with the limit toast and the count stays at the maximum.
        for (i in 1..MAX_BUZZER_CUSTOM_COUNT.toInt()) rig.clock.addPattern("p$i", "p$i:d=4,o=5,b=120:c")
        rig.open("subpages/skill/ringtone-setting", 1500)
        rig.type(t("ringtoneSetting.patternNamePlaceholder"), "extra")
        rig.type(t("ringtoneSetting.rtttlPlaceholder"), "extra:d=4,o=5,b=120:c")
        rig.tap(t("ringtoneSetting.addPatternButton"), 1500)
        assertTrue(rig.shown.toString(), toasted("ringtoneSetting.patternLimitToast"))
        assertEquals(MAX_BUZZER_CUSTOM_COUNT.toInt(), rig.clock.customPatterns.size)
        // The switch on this page turns the button sound off, which the clock then holds as
        // buzzerButtonEnabled false.
        rig.tap(".ux-switch", 1500)
        assertEquals(false, rig.clock.props["buzzerButtonEnabled"])
    }

    @Test fun volumeSliderReleasedPastItsEndSetsTheClockToFull() {
        fun touch(type: String, x: Number) = UniTouchEvent(type, UTSArray<UniTouch>().also { it.add(UniTouch(0, x, 0)) })
        rig.open("subpages/skill/ringtone-setting", 1500)
        UniScreen.fire(".ux-slider", "touchstart", touch("touchstart", 100)); rig.idle(50)
        // The touch moves from x 100 to 5000, far past the slider's end, and the release still
        // sets the clock to the full volume of 100.
        UniScreen.fire(".ux-slider", "touchmove", touch("touchmove", 5000)); rig.idle(50)
        UniScreen.fire(".ux-slider", "touchend", touch("touchend", 5000)); rig.idle(1500)
        assertEquals(100, rig.clock.props["buzzerVolume"])
    }
}
