package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginPageI18nTest {
    private val loginPage = CreateVueComponent(GenSubpagesMeLogin::class.java, {
        VueComponentOptions(name = "subpages-me-login", styles = GenSubpagesMeLogin.styles,
            setup = { p, _ -> GenSubpagesMeLogin.setup(p as GenSubpagesMeLogin) })
    }, { ins, r -> GenSubpagesMeLogin(ins, r) })

    /** The login page shows its zh-CN texts, and submitting with no account toasts the page's own hint. */
    @Test
    fun loginPageIsTranslatedAndSubmitReachesItsValidation() {
        installAppI18n()
        PageStack.reset()
        PageStack.open("subpages/me/login", loginPage)
        val out = UniScreen.outline()
        assertTrue(out, out.contains("密码登录") && out.contains("请输入密码"))
        assertFalse(out, out.contains("me.loginPage"))
        UniScreen.tap("登录")
        assertEquals("请输入账号", Overlays.toast?.title)
    }
}
