/*
 * Drives the weather settings page through an AppRig that is brought up and paired before each
 * test and torn down after it. It checks the chosen city both on screen and in the props the
 * paired clock received. lanHealthCache is cleared before pairing so cached state from an earlier
 * test cannot affect it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.decodeURIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.clock.WeatherApiServer

/** The weather page's city: located by GPS (reverse geocoding through the IoT cloud) or searched on the weather API. */
@RunWith(RobolectricTestRunner::class)
class WeatherCityTest {
    private val rig = AppRig()

    @Before fun up() {
        rig.up()
        lanHealthCache.clear()
        rig.pair()
    }

    @After fun down() = rig.down()

    /**
     * The weatherCity prop is URI-encoded. This decodes it and yields an empty string when the
     * prop is absent or decoding returns null.
     */
    private fun clockCity() = decodeURIComponent(rig.clock.props["weatherCity"]?.toString() ?: "") ?: ""

    @Test fun locatingFillsTheCityAndSendsItToTheClock() {
        rig.open("subpages/skill/weather-setting", 1500)
        rig.tap(".locate-logo", 2000)
        assertTrue(rig.screen, rig.screen.contains("北京, 北京市"))
        assertEquals("北京, 北京市", clockCity())
        assertEquals("101010100", rig.clock.props["weatherLocation"])
    }

    @Test fun aSearchedCityIsChosenAndSentToTheClock() {
        rig.open("subpages/skill/weather-setting", 1500)
        rig.tap(t("weatherSetting.apiCustom"))
        // The custom host comes from the app settings and the key from the stub server, so the
        // city search is answered by the stub.
        rig.type(t("weatherSetting.apiHostPlaceholder"), AppSettings.get("weather.host"))
        rig.type(t("weatherSetting.apiKeyPlaceholder"), WeatherApiServer.TEST_KEY)
        rig.tap(t("weatherSetting.cityLabel"))
        rig.type(t("weatherSetting.citySearchPlaceholder"), "杭州")
        // Waits for the search results to render before tapping one.
        rig.idle(1500)
        rig.tap("杭州, 浙江省")
        rig.tap(t("weatherSetting.citySearchConfirm"), 1500)
        assertEquals("101210101", rig.clock.props["weatherLocation"])
        assertEquals("杭州, 浙江省", clockCity())
        // The search title being gone shows the search view closed after confirming.
        assertTrue(rig.screen, rig.screen.contains("杭州, 浙江省") && !rig.screen.contains(t("weatherSetting.citySearchTitle")))
    }
}
