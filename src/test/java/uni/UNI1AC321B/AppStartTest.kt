/*
 * Drives the app's launch through a Robolectric-built host Activity, advancing the paused main
 * looper by set amounts so that timed steps can be watched, such as the privacy dialog's retries
 * and render check. The onNavigate hook set in clean collects every navigation the framework
 * reports as a string in navs, and the assertions read that list alongside the current page on
 * PageStack. clean and done reset the page stack and the hook, and set and then clear the app
 * context and Activity, so each test starts from an empty stack. Whether the privacy dialog shows
 * depends on the value stored under privacyKey, which some tests set before start.
 */
package uni.UNI1AC321B

import android.os.Looper
import io.dcloud.uniapp.appframe.AppActivity
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.onNavigate
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uts.UTSAndroid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The launch jobs, through the host Activity and GenApp's real start. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Navigation records in arrival order, each an action and a path such as "openDialogPage
     * /pages/privacy", with " failed" after the path when the attempt failed.
     */
    private val navs = ArrayList<String>()

    @Before fun clean() {
        // The resets come first so that no page or overlay from an earlier test becomes
        // PageStack.current, and the hook is installed before start so that the very first
        // navigation is recorded.
        PageStack.reset(); Overlays.reset(); onNavigate = { navs.add(it) }
        // The context is set before any test body runs, so storage calls made ahead of start, as
        // in laterStartGoesStraightToTheDeviceTab, already have one.
        UTSAndroid.setAppContext(RuntimeEnvironment.getApplication())
    }
    @After fun done() {
        // Clearing the hook stops later navigations from being appended to this instance's list.
        onNavigate = null; PageStack.reset()
        // The next test class runs in a new Application: forget this one's context and Activity.
        UTSAndroid.setUniActivity(null); UTSAndroid.setAppContext(null)
    }

    /**
     * setup() drives the Activity through create, start and resume, so the app's start begins
     * here; the controller is returned so that tests can check isFinishing.
     */
    private fun start(): ActivityController<AppActivity> = Robolectric.buildActivity(AppActivity::class.java).setup()
    /**
     * Runs every main-looper task that falls due within the next ms milliseconds; delayed steps of
     * the start only happen inside these calls.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Route of the top page, or null when the stack is empty.
     */
    private val route get() = PageStack.current?.route

    @Test
    fun firstStartOpensPrivacyDialogReadsAgreementAndAgrees() {
        // 1500 ms covers opening the dialog and its render check, which the redirect test below
        // places between 1000 and 1400 ms.
        start(); idle(1500)
        assertEquals("pages/privacy", route)
        // The privacy page opens as a dialog over the main page: dialogOf refers to the page
        // underneath it.
        assertEquals("pages/main", PageStack.current!!.dialogOf!!.route)
        assertEquals(listOf("openDialogPage /pages/privacy"), navs)
        // The policy link inside the dialog opens the web view page, whose outline must contain
        // the configured policy URL.
        UniScreen.tap("《隐私政策》"); idle(100)
        assertEquals("pages/webview", route)
        assertTrue(UniScreen.outline().contains(AppSettings.get("web.privacyPolicyUrl")))
        // Back from the web view lands on the dialog again, not on the page under it.
        PageStack.pressBack(); idle(100)
        assertEquals("pages/privacy", route)
        UniScreen.tap("同意并继续"); idle(100)
        // Agreeing stores false under privacyKey, the same value
        // laterStartGoesStraightToTheDeviceTab writes to skip the dialog, and then relaunches to
        // the device tab.
        assertEquals(false, getStorageSync(privacyKey))
        assertTrue(navs.last().startsWith("reLaunch /pages/device/index"))
    }

    @Test
    fun disagreeExits() {
        val a = start(); idle(500)
        UniScreen.tap("不同意")
        // Refusing finishes the Activity and leaves the page stack empty.
        assertTrue(a.get().isFinishing)
        assertTrue(PageStack.pages.isEmpty())
    }

    @Test
    fun laterStartGoesStraightToTheDeviceTab() {
        // A stored false means the agreement was already given, so the start skips the dialog.
        setStorageSync(privacyKey, false)
        start(); idle(500)
        // Only the action and path are compared, so any query the relaunch appends is ignored.
        assertEquals(listOf("reLaunch", "/pages/device/index"), navs.first().split(" ").take(2))
        assertFalse(navs.any { it.startsWith("openDialogPage") })
    }

    @Test
    fun failedDialogRetriesThenFallsBackToRedirect() {
        start()
        // The route is removed after start but before the looper runs, so every openDialogPage
        // attempt fails.
        Router.routes.remove("pages/privacy")
        idle(2000)
        // Exactly three failed dialog attempts come first, then a redirectTo that also fails, and
        // the page shows the failure text.
        assertEquals(3, navs.count { it.startsWith("openDialogPage /pages/privacy failed") })
        assertTrue(navs.last().startsWith("redirectTo /pages/privacy failed"))
        assertTrue(UniScreen.outline().contains("隐私页打开失败（openDialogPage 连续失败）"))
    }

    @Test
    fun dialogThatDoesNotRenderIsReplacedByRedirectAfter1200ms() {
        start()
        // A page at the privacy route that never writes the render probe.
        Router.routes["pages/privacy"] = PageRoute("pages/privacy", "uni.UNI1AC321B.GenPagesWebview")
        idle(1000)
        // At 1000 ms only the dialog open is recorded, because the render check has not fired yet.
        assertEquals(listOf("openDialogPage /pages/privacy"), navs)
        idle(400)
        // By 1400 ms the check has found no render and redirected to the same route as an ordinary
        // page.
        assertEquals("redirectTo /pages/privacy", navs.last())
        assertEquals(null, PageStack.current!!.dialogOf)
        // The privacy page is replaced, not stacked: it is the only page and is no longer a
        // dialog.
        assertEquals(listOf("pages/privacy"), PageStack.pages.map { it.route })
    }

    @Test
    fun twoBackPressesWithinTwoSecondsOnTheLastPageExit() {
        setStorageSync(privacyKey, false)
        val a = start(); idle(100)
        // Relaunching leaves the web view as the sole page, so back has nothing to pop and goes to
        // the exit logic.
        reLaunch(ReLaunchOptions(url = "/pages/webview?index=1")); idle(100)
        assertEquals(listOf("pages/webview"), PageStack.pages.map { it.route })
        PageStack.pressBack()
        // The first press only shows the confirmation toast.
        assertEquals("再按一次退出应用", Overlays.toast?.title)
        assertFalse(a.get().isFinishing)
        // 2100 ms exceeds the two-second window, so the next press counts as a first press again.
        idle(2100)
        PageStack.pressBack()
        assertFalse(a.get().isFinishing)
        // This press comes 500 ms after the previous one, inside the window, so it finishes the
        // Activity.
        idle(500)
        PageStack.pressBack()
        assertTrue(a.get().isFinishing)
    }
}
