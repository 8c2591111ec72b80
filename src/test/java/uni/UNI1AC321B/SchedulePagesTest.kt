/*
 * Drives the schedule list and create/edit pages through the rig's navigation, taps and typing,
 * then checks what the rig's clock stored and what the screen and toasts show. Each test starts
 * with the rig up and the clock paired on LAN port 18081. Tests that save call logIn first, which
 * creates a user on the clock and caches a login token for the current device. The schedule helper
 * writes rows straight through saveDeviceSchedule, so list and edit tests begin from known rows.
 * pairClock can re-pair to another port, which sends a save through the cloud instead of the LAN.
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
import java.net.ServerSocket

/** The schedule list and the schedule create/edit page, from the app's start, against the clock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SchedulePagesTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        pairClock(18081)
    }

    @After fun down() = rig.down()

    /** The clock as the current device, its LAN API at [port]. */
    private fun pairClock(port: Int) {
        // Clears lanHealthCache before every pairing, so nothing cached while an earlier port was
        // paired carries over to the new one.
        lanHealthCache.clear()
        rig.pair(port = port)
    }

    private fun logIn() {
        rig.clock.setUser("owner", "secret1")
        val device = getCurrentSkillDevice()!!
        // The clock user must exist before the login call. The token that login resolves to is
        // cached under the current device's id.
        cacheToken(device.deviceId, settle(wrapUTSPromise { deviceUserLogin(device, "owner", "secret1") }))
    }

    /**
     * True when any shown message contains the translated text for key, so the check holds
     * whatever else the message says.
     */
    private fun toasted(key: String) = rig.shown.any { it.contains(t(key)) }

    /**
     * Writes a new enabled row with empty content straight to the clock and returns what the save
     * resolves to, as an Int. scheduleEditedAndDeletedFromTheList compares that value with the
     * stored row's id. The repeat codes, as the list test reads them, are 0 once, 1 daily, 2
     * weekly, 3 monthly and 4 yearly.
     */
    private fun schedule(repeat: Int, year: Int, month: Int, day: Int, hour: Int, minute: Int, title: String, weekDays: Int = 0, pattern: String = "") =
        settle(saveDeviceSchedule(DeviceScheduleUpsertPayload(0, true, year, month, day, hour, minute, title, "", repeat, weekDays, 0, pattern))).toInt()

    @Test fun weeklyScheduleCreatedFromTheListReachesTheClock() {
        logIn()
        rig.open("subpages/skill/schedule-setting", 1000)
        rig.tap("+")
        assertEquals("subpages/skill/schedule-create", rig.route)
        rig.type(t("scheduleCreate.titlePlaceholder"), " Meds ")
        rig.type(t("scheduleCreate.remarkPlaceholder"), "after dinner")
        rig.tap(t("scheduleSetting.repeatWeekly"))
        rig.tap(t("alarmSetting.mondayShort"))
        rig.tap(t("alarmSetting.sundayShort"))
        rig.tap(t("reminderCommon.actionShutdown"))
        rig.tap(t("alarmSetting.saveButton"), 1500)
        val saved = rig.clock.schedules.single()
        // Weekly starts with the five weekday buttons on, worth 1+2+4+8+16; tapping all five
        // leaves none, as the next test shows. The list test reads bit 1 as Monday and bit 64 as
        // Sunday. Tapping Monday here clears 1 and tapping Sunday adds 64, giving 2+4+8+16+64 =
        // 94. The title is stored trimmed, the shutdown tap stores action 1, and year, month and
        // day stay 0 for a weekly row.
        assertEquals(listOf("Meds", "after dinner", 2, 2 + 4 + 8 + 16 + 64, 1, 0, 0, 0),
            listOf("title", "content", "repeat", "weekDays", "action", "year", "month", "day").map { saved[it] })
        // The create page closes back to the list, and the list then shows the new title.
        assertEquals("subpages/skill/schedule-setting", rig.route)
        assertTrue(rig.screen, rig.screen.contains("Meds"))
    }

    @Test fun saveChecksTheRepeatDaysTitleAndUserCredential() {
        rig.open("subpages/skill/schedule-create")
        rig.tap(t("scheduleSetting.repeatWeekly"))
        // These five taps switch off every day that weekly preselects, so the save stops at the
        // weekday check.
        for (day in listOf("mondayShort", "tuesdayShort", "wednesdayShort", "thursdayShort", "fridayShort")) rig.tap(t("alarmSetting.$day"))
        rig.tap(t("alarmSetting.saveButton"))
        assertTrue(rig.shown.toString(), toasted("scheduleSetting.weekdayRequiredToast"))
        rig.tap(t("alarmSetting.wednesdayShort"))
        // With one day back on, a title of only spaces counts as empty once trimmed.
        rig.type(t("scheduleCreate.titlePlaceholder"), "   ")
        rig.tap(t("alarmSetting.saveButton"))
        assertTrue(rig.shown.toString(), toasted("scheduleSetting.titleRequiredToast"))
        // no user on the clock: its refusal gets the credential toast and the form stays
        rig.type(t("scheduleCreate.titlePlaceholder"), "Meds")
        rig.tap(t("alarmSetting.saveButton"), 1500)
        assertTrue(rig.shown.toString(), toasted("reminderCommon.userCredentialRequiredToast"))
        assertEquals("subpages/skill/schedule-create", rig.route)
        assertTrue(rig.clock.schedules.isEmpty())
    }

    @Test fun scheduleEditedAndDeletedFromTheList() {
        logIn()
        // Yearly row (repeat 4) on 03-08 at 07:05 with buzzer pattern hourly. The edit page must
        // show all three before the title is changed.
        val id = schedule(4, 0, 3, 8, 7, 5, "Birthday", pattern = "hourly")
        rig.open("subpages/skill/schedule-setting", 1000)
        rig.tap("Birthday", 1000)
        assertEquals("subpages/skill/schedule-create", rig.route)
        assertTrue(rig.screen, rig.screen.contains("03-08") && rig.screen.contains("07:05") && rig.screen.contains("hourly"))
        rig.type(t("scheduleCreate.titlePlaceholder"), "Mum's birthday")
        rig.tap(t("alarmSetting.saveButton"), 1500)
        val saved = rig.clock.schedules.single()
        // The edit keeps the same id, and every other checked field stays as it was; only the
        // title changes.
        assertEquals(listOf(id, "Mum's birthday", 4, 3, 8, 7, 5, "hourly"),
            listOf("id", "title", "repeat", "month", "day", "hour", "minute", "buzzerPattern").map { saved[it] })
        rig.tap("Mum's birthday", 1000)
        // Deleting from the reopened edit page removes the row on the clock and returns to the
        // list.
        rig.tap(t("scheduleCreate.deleteButton"), 1500)
        assertTrue(rig.clock.schedules.isEmpty())
        assertEquals("subpages/skill/schedule-setting", rig.route)
    }

    @Test fun onceScheduleWithoutAFullDateIsRefusedOnSave() {
        logIn()
        // A once row (repeat 0) with year 0 but month and day set. The page opens it, yet the save
        // is refused as an invalid date, and the stored year stays 0.
        schedule(0, 0, 5, 1, 9, 0, "Dentist")
        rig.open("subpages/skill/schedule-setting", 1000)
        rig.tap("Dentist", 1000)
        rig.tap(t("alarmSetting.saveButton"), 1000)
        assertTrue(rig.shown.toString(), toasted("scheduleSetting.dateInvalidToast"))
        assertEquals(0, rig.clock.schedules.single()["year"])
    }

    @Test fun scheduleSavedThroughTheCloudWhenTheLanFails() {
        logIn()
        // ServerSocket(0) takes a free port and closes it at once, so nothing listens at the
        // re-paired LAN address and the save has to reach the clock through the cloud.
        pairClock(ServerSocket(0).use { it.localPort })
        rig.open("subpages/skill/schedule-create")
        rig.type(t("scheduleCreate.titlePlaceholder"), "Water plants")
        rig.tap(t("scheduleSetting.repeatDaily"))
        rig.tap(t("alarmSetting.saveButton"), 3000)
        assertEquals(listOf("Water plants", 1), rig.clock.schedules.single().let { listOf(it["title"], it["repeat"]) })
    }

    @Test fun listShowsEachRepeatModeAndRollsBackAFailedSwitch() {
        logIn()
        schedule(0, 2027, 1, 2, 8, 0, "A")
        schedule(1, 0, 0, 0, 9, 0, "B")
        schedule(2, 0, 0, 0, 10, 0, "C", weekDays = 1 + 64)
        schedule(3, 0, 0, 15, 11, 0, "D")
        schedule(4, 0, 3, 8, 7, 5, "E")
        schedule(3, 0, 0, 0, 12, 30, "F")
        rig.open("subpages/skill/schedule-setting", 1000)
        val s = rig.screen
        val j = t("alarmSetting.dayJoiner")
        // One expected line per row. Once shows the full date. Daily puts the mode before the
        // time. Weekly 1+64 reads as Monday and Sunday, joined by dayJoiner. Monthly with day 15
        // shows the day, and yearly shows 03-08. Monthly F has day 0 and shows no day at all.
        for (line in listOf("2027-01-02 08:00", t("scheduleSetting.repeatDaily") + " · 09:00",
                t("scheduleSetting.repeatWeekly") + " · " + t("alarmSetting.mondayFull") + j + t("alarmSetting.sundayFull") + " · 10:00",
                t("scheduleSetting.repeatMonthly") + " 15 · 11:00", t("scheduleSetting.repeatYearly") + " 03-08 · 07:05",
                t("scheduleSetting.repeatMonthly") + " · 12:30")) assertTrue(line + "\n" + s, s.contains(line))
        // the clock refuses the switch (its user is gone): the row goes back on
        rig.clock.clearUser()
        rig.tap(".ux-switch", 1500)
        assertTrue(rig.shown.toString(), toasted("scheduleSetting.switchFailedToast"))
        assertEquals(true, rig.clock.schedules.first()["enabled"])
        // the row is on again, so the next tap (user back) switches it off
        logIn()
        rig.tap(".ux-switch", 1500)
        assertEquals(false, rig.clock.schedules.first()["enabled"])
    }
}
