package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.mountRoot
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class I18nInstallTest {
    class Host(ins: ComponentInternalInstance) : VueComponent(ins)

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

    /** A login-style card (ux-card with $t texts, a ux-button) shows texts, not keys; the tap reaches the handler. */
    @Test
    fun cardWithButtonShowsTranslatedTextsAndTapReachesHandler() {
        installAppI18n()
        val taps = ref(0)
        val host = CreateVueComponent(Host::class.java, {
            VueComponentOptions(setup = { p, _ ->
                fun(): Any? = _cV(GenUniModulesUxFrameComponentsUxCardUxCardClass, _uM("title" to p.`$t`("pageTitles.login")), _uM("default" to fun(): Any? = _uA(
                    _cV(GenUniModulesUxFrameComponentsUxTextUxTextClass, _uM("text" to if (taps.value == 0) p.`$t`("me.loginPagePasswordPlaceholder") else p.`$t`("me.loginPageAccountRequiredToast"))),
                    _cV(GenUniModulesUxFrameComponentsUxButtonUxButtonClass, _uM("text" to p.`$t`("me.loginPageSubmit"), "onClick" to fun() { taps.value++ })),
                )))
            })
        }, { ins, _ -> Host(ins) })
        val ins = mountRoot(host)
        val out = UniScreen.outline(ins)
        assertTrue(out, out.contains("请输入密码"))
        assertFalse(out, out.contains("me.loginPage"))
        UniScreen.tap(".ux-button", ins)
        assertEquals(1, taps.value)
        assertTrue(UniScreen.outline(ins).contains("请输入账号"))
    }
}
