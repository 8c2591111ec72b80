/*
 * Builds the app's route table and the navigation helpers that enforce login on some routes. Each
 * page() call returns a PageRoute whose class name comes from the path, and also records auth
 * routes in authPages as it runs. That is why authPages must be initialised before appPages. The
 * helpers normalise the url, ask needsLogin, and either open the target or open the login page
 * with the target in its redirect query. Tab pages are opened with switchTab.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent

/** One route: path, title (`%key%` is translated), tab bar page, needs login. Its page class is named after the path. */
private fun page(path: String, title: String, tab: Boolean = false, auth: Boolean = false) =
    PageRoute(path, "uni.UNI1AC321B.Gen" + path.split('/', '-').joinToString("") { it.replaceFirstChar(Char::uppercase) }, title, tab).also { if (auth) authPages.add(path) }

/** The routes that need a logged-in user. */
val authPages = HashSet<String>()

/** The app's page table, launch page first. Routes whose page class is not in the build fail to open. */
val appPages: List<PageRoute> = listOf(
    page("pages/main", "%pageTitles.home%"),
    page("pages/privacy", "%pageTitles.privacy%"),
    page("pages/upgrade", "%pageTitles.upgrade%"),
    page("pages/webview", "%pageTitles.webview%"),
    page("pages/device/index", "%pageTitles.device%", tab = true),
    page("pages/skill/index", "%pageTitles.skill%", tab = true),
    page("pages/share/index", "%pageTitles.share%", tab = true),
    page("pages/me/index", "我的", tab = true),
    page("subpages/device/blepair", "%pageTitles.blePair%"),
    page("subpages/device/wificonfig", "%pageTitles.wifiConfig%"),
    page("subpages/device/detail", "%pageTitles.deviceDetail%"),
    page("subpages/me/login", "%pageTitles.login%"),
    page("subpages/me/register", "%pageTitles.register%"),
    page("subpages/me/forgot-password", "%pageTitles.forgotPassword%"),
    page("subpages/me/about", "%pageTitles.about%"),
    page("subpages/me/feedback", "%pageTitles.feedback%"),
    page("subpages/me/avatar-cropper", "%pageTitles.avatarCropper%"),
    page("subpages/me/bind-email", "%pageTitles.bindEmail%", auth = true),
    page("subpages/me/bind-phone", "%pageTitles.bindPhone%", auth = true),
    page("subpages/me/change-password", "%pageTitles.changePassword%", auth = true),
    page("subpages/me/close-account", "%pageTitles.closeAccount%", auth = true),
    page("subpages/me/update-nickname", "%pageTitles.updateNickname%", auth = true),
    page("subpages/me/my-feedback", "%pageTitles.myFeedback%", auth = true),
    page("subpages/me/gift", "%pageTitles.gift%", auth = true),
    page("subpages/me/gift-detail", "%pageTitles.gift%", auth = true),
    page("subpages/me/gift-picker", "%pageTitles.gift%", auth = true),
    page("subpages/me/gift-create", "%pageTitles.gift%", auth = true),
    page("subpages/me/dial-archive-detail", "%pageTitles.dialArchiveDetail%"),
    page("subpages/share/dial-publish", "%pageTitles.dialPublish%"),
    page("subpages/share/ringtone-community", "%pageTitles.share%"),
    page("subpages/share/ringtone-edit", "%pageTitles.ringtoneSetting%"),
    page("subpages/share/ringtone-publish", "%pageTitles.ringtoneSetting%"),
    page("subpages/skill/alarm-create", "%pageTitles.alarmSetting%"),
    page("subpages/skill/alarm-setting", "%pageTitles.alarmSetting%"),
    page("subpages/skill/animation-dial-cropper", "动画裁剪"),
    page("subpages/skill/animation-dial-setting", "%pageTitles.dialSetting%"),
    page("subpages/skill/device-control", "%pageTitles.skill%"),
    page("subpages/skill/device-led", "%pageTitles.deviceLed%"),
    page("subpages/skill/dial-manager", "%pageTitles.dialSetting%"),
    page("subpages/skill/dial-setting", "%pageTitles.dialSetting%"),
    page("subpages/skill/digit-cropper", "%pageTitles.digitCropper%"),
    page("subpages/skill/firmware-upgrade", "%skillIndex.upgrade%", auth = true),
    page("subpages/skill/network-setting", "%pageTitles.networkSetting%"),
    page("subpages/skill/ringtone-setting", "%pageTitles.ringtoneSetting%"),
    page("subpages/skill/schedule-create", "%pageTitles.scheduleSetting%"),
    page("subpages/skill/schedule-setting", "%pageTitles.scheduleSetting%"),
    page("subpages/skill/user-credential-setting", "%pageTitles.userCredential%"),
    page("subpages/skill/video-dial-cropper", "视频裁剪"),
    page("subpages/skill/weather-setting", "%pageTitles.weatherSetting%"),
)

/**
 * The login route is not in authPages, so opening it never leads back to itself.
 */
fun getLoginPagePath(): String = "subpages/me/login"

/** A url's route: no leading "/", no query. */
fun normalizeRoutePath(url: String): String = url.substringBefore('?').trim().trimStart('/')

/**
 * The path is normalised first, so "/pages/me/index?x=1" still matches the tab route
 * "pages/me/index".
 */
fun isTabBarPage(path: String): Boolean = appPages.any { it.tab && it.path == normalizeRoutePath(path) }

/**
 * This is true only for a route registered with auth = true while no user is logged in. The query
 * and the leading slash are ignored when matching.
 */
private fun needsLogin(url: String) = normalizeRoutePath(url) in authPages && !isLoggedIn()

/** The login page's url that comes back to [url] after login. */
private fun loginUrl(url: String) = "/" + getLoginPagePath() + "?redirect=" + (encodeURIComponent(url) ?: url)

/** Checks that the page at [path] may be shown; if it needs login and there is none, replaces it with the login page. */
fun guardPageAccess(path: String): Boolean {
    // A page that needs no login, or a user who is logged in, passes straight through.
    if (!needsLogin(path)) return true
    // redirectTo replaces the guarded page, so going back from login skips it. The redirect
    // carries only the normalised path, so "subpages/me/gift?x=1" comes back as
    // "/subpages/me/gift" and its query is lost.
    redirectTo(RedirectToOptions(url = loginUrl("/" + normalizeRoutePath(path)), fail = { e -> console.warn("guardPageAccess: " + (e.errMsg ?: "")) }))
    // False tells the caller the page is being replaced and should not go on loading.
    return false
}

/** Opens [url] (a tab page by switchTab), or the login page first when it needs login. */
fun navigateWithAuth(url: String) {
    // navigateTo keeps the current page under the login page. The whole url, query included, is
    // encoded into the redirect.
    if (needsLogin(url)) { navigateTo(NavigateToOptions(url = loginUrl(url))); return }
    // Tab pages go through switchTab with the query removed, so any parameters on a tab url are
    // dropped.
    if (isTabBarPage(url)) { switchTab(SwitchTabOptions(url = "/" + normalizeRoutePath(url))); return }
    // Only a failure of navigateTo is logged. The login and switchTab calls above pass no fail
    // handler.
    navigateTo(NavigateToOptions(url = url, fail = { e -> console.warn("navigateTo $url: " + (e.errMsg ?: "")) }))
}

fun redirectWithAuth(url: String) {
    // Tab urls are handed to switchTabWithAuth. A missing login there pushes the login page
    // instead of replacing the current one.
    if (isTabBarPage(url)) return switchTabWithAuth(url)
    // A non-tab url replaces the current page with either the target or the login page that
    // returns to it.
    redirectTo(RedirectToOptions(url = if (needsLogin(url)) loginUrl(url) else url, fail = { e -> console.warn("redirectTo $url: " + (e.errMsg ?: "")) }))
}

fun relaunchWithAuth(url: String) {
    // reLaunch is used with no tab check and no normalisation, so the url goes through exactly as
    // given.
    reLaunch(ReLaunchOptions(url = if (needsLogin(url)) loginUrl(url) else url, fail = { e -> console.warn("reLaunch $url: " + (e.errMsg ?: "")) }))
}

fun switchTabWithAuth(url: String) {
    // This is the same login check as navigateWithAuth, and it also pushes the login page rather
    // than replacing the current one.
    if (needsLogin(url)) { navigateTo(NavigateToOptions(url = loginUrl(url))); return }
    // The url is passed unnormalised, so callers must give the route with its leading slash and no
    // query.
    switchTab(SwitchTabOptions(url = url, fail = { e -> console.warn("switchTab $url: " + (e.errMsg ?: "")) }))
}
