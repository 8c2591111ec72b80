/*
 * Drives the device control and LED settings pages through AppRig, which pairs a clock and runs
 * the app against it, and checks that each change reaches the clock's properties. Taps use
 * on-screen labels resolved with t. Sliders, pickers and the colour picker are driven differently:
 * components finds their vnodes in the page tree and emit calls the handler props the page gave
 * them, as the components would. Each step idles the rig for a set time so that debounced and
 * asynchronous sends finish before the clock's props are read. A fresh device id per test and a
 * cleared lanHealthCache keep earlier tests' state out.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device control and LED pages from the app's start, against the clock stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceControlPageTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        // Cleared so that an offline result cached by an earlier test does not steer these
        // requests away from the LAN.
        lanHealthCache.clear()
        // A new device id per test: the pages' field store lives as long as the app's process.
        val id = "dev" + System.nanoTime()
        rig.pair(id)
    }

    @After fun down() = rig.down()

    /**
     * True when any shown overlay line contains the translated text for key.
     */
    private fun toasted(key: String) = rig.shown.any { it.contains(t(key)) }
    /**
     * Numbers are read back as Int so that they compare equal to literal ints whatever numeric
     * type the clock stored.
     */
    private fun prop(id: String) = rig.clock.props[id].let { if (it is Number) it.toInt() else it }

    /** The page's [component] vnodes in screen order (components' own trees and slots included). */
    private fun components(component: CreateVueComponent): List<VNode> {
        // Collected depth-first in child order, so an index such as [0] or [1] follows the
        // components' order on screen.
        val out = ArrayList<VNode>()
        // Children can be a single node or a list; anything else, such as text or null, ends that
        // branch.
        fun walk(v: Any?) {
            when (v) {
                is VNode -> { if (v.type === component) out.add(v); walk(v.children); walk(v.component?.subTree) }
                is List<*> -> v.forEach { walk(it) }
            }
        }
        // Starts from the top page's rendered tree; with no page, the list stays empty.
        walk(PageStack.current?.instance?.subTree)
        return out
    }

    /** Calls the handler the page gave [v] for [event], as the component does when it emits. */
    @Suppress("UNCHECKED_CAST")
    private fun emit(v: VNode, event: String, value: Any?, ms: Long = 0) {
        (v.props!![event] as (Any?) -> Any?)(value)
        // With ms at 0 the looper does not run, so the next emit arrives inside the same debounce
        // window.
        if (ms > 0) rig.idle(ms)
    }

    @Test fun displaySettingsFromTheSkillTabReachTheClock() {
        // Preset on the clock, so the page has to read it back and show "65 %".
        rig.clock.setProp("backlightPercent", 65)
        rig.open("pages/skill/index")
        rig.tap(t("skillIndex.control"), 1500)
        assertEquals("subpages/skill/device-control", rig.route)
        assertTrue(rig.screen, rig.screen.contains("65 %"))
        rig.tap(t("deviceControl.modeWeather"), 1500)
        // The weather mode tap is sent as displayMode 3, the hourly style as displayStyle 1 and
        // the 12-hour format as 12.
        assertEquals(3, prop("displayMode"))
        rig.tap(t("deviceControl.weatherHourly"), 1000)
        assertEquals(1, prop("displayStyle"))
        rig.tap(t("deviceControl.timeFormat12"), 1000)
        assertEquals(12, prop("clockHourFormat"))
        rig.tap(t("deviceControl.timezoneModeManual"), 1000)
        assertEquals("manual", prop("timezoneMode"))
        // The first slider on the control page sets the backlight; its change event carries 40.
        emit(components(GenUniModulesUxFrameComponentsUxSliderUxSliderClass)[0], "onChange", UxSliderEvent("", 40, UTSArray()), 1000)
        assertEquals(40, prop("backlightPercent"))
        // The picker's lowercase "#00ff00" reaches the clock and the screen uppercased.
        emit(components(GenUniModulesUxFrameComponentsUxColorpickerUxColorpickerClass)[0], "onUpdate:modelValue", "#00ff00", 1000)
        assertEquals("#00FF00", prop("digitColor"))
        assertTrue(rig.screen, rig.screen.contains("#00FF00"))
    }

    @Test fun aValueTheClockRefusesIsRolledBack() {
        rig.open("subpages/skill/device-control", 1500)
        // The second slider sets eye-care dimming; the clock refuses 150 and keeps 30, and the
        // page shows a toast and rolls its display back to "30 %".
        emit(components(GenUniModulesUxFrameComponentsUxSliderUxSliderClass)[1], "onChange", UxSliderEvent("", 150, UTSArray()), 2000)
        assertEquals(30, prop("eyeCareDimPercent"))
        assertTrue(rig.shown.toString(), toasted("deviceControl.applyFailedToast"))
        assertTrue(rig.screen, rig.screen.contains("30 %") && !rig.screen.contains("150 %"))
    }

    @Test fun restartPowerOffAndFactoryResetRunOnceAfterTheConfirm() {
        rig.open("subpages/skill/device-control", 1500)
        val boots = rig.clock.bootCount
        // A second tap while the first restart runs is ignored.
        UniScreen.tap(t("deviceControl.restartButton")); UniScreen.tap(t("deviceControl.restartButton"))
        // Two taps give one boot: the second tap lands while the first restart is still running.
        rig.idle(1500)
        assertEquals(boots + 1, rig.clock.bootCount)
        assertTrue(rig.shown.toString(), toasted("deviceControl.restartToast"))
        rig.tap(t("deviceControl.powerOffButton"))
        // Declining the confirm sends nothing, so the clock stays powered.
        Overlays.answerModal(false); rig.idle(500)
        assertTrue(rig.clock.powered)
        rig.tap(t("deviceControl.powerOffButton"))
        Overlays.answerModal(true)
        UniScreen.tap(t("deviceControl.powerOffButton"))
        // This tap comes after the confirm was accepted, while power-off runs, and opens no new
        // modal.
        assertTrue("busy: no second confirm", Overlays.modals.isEmpty())
        rig.idle(1500)
        assertFalse(rig.clock.powered)
        assertTrue(rig.shown.toString(), toasted("deviceControl.powerOffToast"))
        rig.clock.powerOn()
        // 10 is set so that the factory reset's effect shows as the backlight returning to 80.
        rig.clock.setProp("backlightPercent", 10)
        rig.tap(t("deviceControl.factoryResetButton"))
        Overlays.answerModal(true); rig.idle(1500)
        assertEquals(80, prop("backlightPercent"))
        assertTrue(rig.shown.toString(), toasted("deviceControl.factoryResetToast"))
    }

    @Test fun ledSettingsReachTheClockAndSlidersWaitForTheDragToStop() {
        rig.open("subpages/skill/device-led", 1500)
        val sliders = components(GenUniModulesUxFrameComponentsUxSliderUxSliderClass)
        // Three drags arrive 100 ms apart and brightness is still 50 afterwards, because each new
        // value restarts the wait; after 600 ms more only the last value, 40, has arrived.
        listOf(30, 35, 40).forEach { emit(sliders[0], "onUpdate:modelValue", it, 100) }
        assertEquals(50, prop("brightness"))
        rig.idle(600)
        assertEquals(40, prop("brightness"))
        // Releasing the slider sends at once, without waiting for the debounce.
        emit(sliders[1], "onUpdate:modelValue", 7)
        // Releasing the slider sends without the debounce, so 200 ms is enough for 7 to arrive.
        emit(sliders[1], "onChange", UxSliderEvent("", 7, UTSArray()), 200)
        assertEquals(7, prop("ledSpeed"))
        val pickers = components(GenUniModulesUxFrameComponentsUxPickerUxPickerClass)
        emit(pickers[0], "onChange", UxPickerEvent("", _uA(4), UTSArray(), UTSArray()))
        // Index 4 on the first picker becomes ledMode 4, while index 18 on the second becomes 90
        // idle minutes, so that picker's index is not the minute count itself.
        emit(pickers[1], "onChange", UxPickerEvent("", _uA(18), UTSArray(), UTSArray()), 1000)
        assertEquals(4, prop("ledMode"))
        assertEquals(90, prop("ledEyeCareIdleMinutes"))
        emit(sliders[2], "onUpdate:modelValue", 60)
        emit(sliders[2], "onChange", UxSliderEvent("", 60, UTSArray()), 1000)
        assertEquals(60, prop("ledEyeCareDimPercent"))
    }

    @Test fun anyLedColourFormatReachesTheClockAsHex() {
        rig.open("subpages/skill/device-led", 1500)
        val picker = components(GenUniModulesUxFrameComponentsUxColorpickerUxColorpickerClass)[0]
        // rgb(0, 128, 255) becomes #0080FF: 0 gives 00, 128 gives 80 and 255 gives FF.
        emit(picker, "onUpdate:modelValue", "rgb(0, 128, 255)", 1000)
        assertEquals("#0080FF", prop("color"))
        assertTrue(rig.screen, rig.screen.contains("#0080FF"))
        // Short hex doubles each digit and uppercases it: f0a gives FF, 00 and AA, so #FF00AA.
        emit(picker, "onUpdate:modelValue", "#f0a", 1000)
        assertEquals("#FF00AA", prop("color"))
    }
}
