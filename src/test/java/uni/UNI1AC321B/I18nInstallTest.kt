package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class I18nInstallTest {
    /** Locale.install with the bundled messages: dotted keys, `{name}` filled, unknown keys as they are. */
    @Test
    fun installedMessagesTranslateKeysAndFillPlaceholders() {
        installAppI18n()
        val i18n = `$ux`.locale.i18n()
        assertEquals("zh-CN", i18n.locale.value)
        assertEquals("请输入账号", i18n.t("me.loginPageAccountRequiredToast", null, null))
        assertEquals("3 个文件 · 2 MB", i18n.t("gift.detailContentValue", _uO("files" to 3, "size" to "2 MB"), null))
        assertEquals("no.such.key", i18n.t("no.such.key", null, null))
        assertEquals(i18n.t("pageTitles.login", null, null), ux.getLocale().i18n().t("pageTitles.login", null, null))
    }

    /** A locale stored under uVueI18nLocale wins; texts it lacks come from zh-CN. */
    @Test
    fun storedLocaleIsHonouredWithFallback() {
        setStorageSync("uVueI18nLocale", "en")
        installAppI18n()
        assertEquals("en", `$ux`.locale.i18n().locale.value)
        assertEquals("请输入账号", `$ux`.locale.i18n().t("me.loginPageAccountRequiredToast", null, null))
    }
}
