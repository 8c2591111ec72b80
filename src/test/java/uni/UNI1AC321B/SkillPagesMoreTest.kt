/*
 * Checks the weather settings page against the rig's clock and a weather API server. A custom host
 * and key are verified and then sent to the clock, while a blank host or a wrong key only gives
 * toasts. The temperature unit is sent to the clock on tap. The preview slot component is mounted
 * on its own and must render a temperature rather than the no-data text.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.mountRoot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.clock.WeatherApiServer

/** The weather settings page and the weather preview slot, from the app's start, against the clock and weather stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SkillPagesMoreTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        lanHealthCache.clear()
        rig.pair()
    }

    @After fun down() = rig.down()

    private fun toasted(key: String) = rig.shown.any { it.contains(t(key)) }

    @Test fun weatherSettingVerifiesACustomKeyAndSendsItToTheClock() {
        rig.open("subpages/skill/weather-setting", 1500)
        rig.tap(t("weatherSetting.apiCustom"))
        rig.type(t("weatherSetting.apiHostPlaceholder"), AppSettings.get("weather.host"))
        rig.type(t("weatherSetting.apiKeyPlaceholder"), WeatherApiServer.TEST_KEY)
        // The key reaches the clock only after verification passes; the wrong-key test checks the
        // other side of this.
        rig.tap(t("weatherSetting.verifyButton"), 2000)
        assertTrue(rig.shown.toString(), toasted("weatherSetting.verifyOk"))
        assertEquals(WeatherApiServer.TEST_KEY, rig.clock.props["weatherApiKey"])
    }

    @Test fun weatherVerifyRefusesABlankHostAndAWrongKey() {
        rig.open("subpages/skill/weather-setting", 1500)
        rig.tap(t("weatherSetting.apiCustom"))
        // A host of a single space is treated as blank.
        rig.type(t("weatherSetting.apiHostPlaceholder"), " ")
        rig.tap(t("weatherSetting.verifyButton"), 1000)
        assertTrue(rig.shown.toString(), toasted("weatherSetting.apiHostRequiredToast"))
        rig.type(t("weatherSetting.apiHostPlaceholder"), AppSettings.get("weather.host"))
        rig.type(t("weatherSetting.apiKeyPlaceholder"), "wrong-key")
        rig.tap(t("weatherSetting.verifyButton"), 2000)
        assertTrue(rig.shown.toString(), toasted("weatherSetting.verifyFailUnauthorized"))
        // The refused key is never written to the clock.
        assertTrue(rig.clock.props["weatherApiKey"] != "wrong-key")
    }

    @Test fun weatherUnitReachesTheClock() {
        rig.open("subpages/skill/weather-setting", 1500)
        rig.tap(t("weatherSetting.unitFahrenheit"), 1500)
        // Fahrenheit is stored on the clock as weatherTempUnit 1.
        assertEquals(1, (rig.clock.props["weatherTempUnit"] as Number).toInt())
    }

    @Test fun previewSlotShowsTheCurrentWeather() {
        val ins = mountRoot(GenComponentsWeatherPreviewSlotWeatherPreviewSlotClass)
        rig.idle(2500)
        val out = UniScreen.outline(ins)
        // The pattern matches a whole-number temperature such as 21°C or -3°F anywhere in the
        // rendered outline.
        assertTrue(out, Regex("-?\\d+°[CF]").containsMatchIn(out))
        assertTrue(out, !out.contains("无数据"))
    }
}
