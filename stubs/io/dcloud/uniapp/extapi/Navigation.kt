// Stand-in for the uni-app x navigation APIs: navigateTo, redirectTo, reLaunch, switchTab, navigateBack,
// dialog pages, exit and the navigation bar title, over the page stack and the app's route table.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.extapi.CloseDialogPageFail
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ExitOptions
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.NavigationSuccess
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchFail
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToFail
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabFail
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.UTSAndroid

/** Told each navigation as it happens (a driver prints them). */
var onNavigate: ((line: String) -> Unit)? = null

/**
 * Runs navigation [name] to [url] on the main looper (as the runtime does, after the caller returns):
 * [open] gets the resolved page; a url with no page, or an [check] message, goes to [fail].
 */
private fun <F : UniError> go(name: String, url: String, fail: ((F) -> Unit)?, success: ((NavigationSuccess) -> Unit)?, complete: ((Any) -> Unit)?,
                              mkFail: (String) -> F, check: (Router.Target) -> String? = { null }, open: (Router.Target) -> Unit) {
    UniHost.post {
        val t = Router.resolve(url)
        val err = t.exceptionOrNull()?.message ?: check(t.getOrThrow())
        if (err != null) {
            onNavigate?.invoke("$name $url failed: $err")
            val f = mkFail("$name:fail $err"); fail?.invoke(f); complete?.invoke(f); return@post
        }
        onNavigate?.invoke("$name $url")
        open(t.getOrThrow())
        val s = NavigationSuccess("$name:ok"); success?.invoke(s); complete?.invoke(s)
    }
}

private fun tabCheck(want: Boolean): (Router.Target) -> String? = { t ->
    if (t.route.tab != want) (if (want) "not a tabbar page" else "can not navigate to a tabbar page") else null
}

fun navigateTo(options: NavigateToOptions) = go("navigateTo", options.url, options.fail, options.success, options.complete, ::NavigateToFail, tabCheck(false)) {
    PageStack.open(it.route.path, it.component, it.query, it.title)
}

fun redirectTo(options: RedirectToOptions) = go("redirectTo", options.url, options.fail, options.success, options.complete, ::RedirectToFail, tabCheck(false)) {
    PageStack.redirect(it.route.path, it.component, it.query, it.title)
}

fun reLaunch(options: ReLaunchOptions) = go("reLaunch", options.url, options.fail, options.success, options.complete, ::ReLaunchFail) {
    PageStack.relaunch(it.route.path, it.component, it.query, it.title, it.route.tab)
}

fun switchTab(options: SwitchTabOptions) = go("switchTab", options.url, options.fail, options.success, options.complete, ::SwitchTabFail, tabCheck(true)) {
    PageStack.switchTab(it.route.path, it.component, it.title)
}

fun openDialogPage(options: OpenDialogPageOptions) = go("openDialogPage", options.url, options.fail, options.success, options.complete, ::OpenDialogPageFail) {
    PageStack.openDialog(it.route.path, it.component, it.query, it.title, options.disableEscBack != true)
}

/**
 * As with navigateBack, this stub never calls options.complete, while uni-app x calls it after
 * success or fail.
 */
fun closeDialogPage(options: CloseDialogPageOptions? = null) = UniHost.post {
    if (PageStack.closeDialog()) { onNavigate?.invoke("closeDialogPage"); options?.success?.invoke(NavigationSuccess("closeDialogPage:ok")) }
    else options?.fail?.invoke(CloseDialogPageFail("closeDialogPage:fail no dialog page is open"))
}

/**
 * Unlike uni-app x, which calls complete after either success or fail, this stub never calls
 * options.complete for navigateBack.
 */
fun navigateBack(options: NavigateBackOptions? = null) = UniHost.post {
    val delta = options?.delta?.toInt() ?: 1
    if (PageStack.back(delta)) { onNavigate?.invoke("navigateBack $delta"); options?.success?.invoke(NavigationSuccess("navigateBack:ok")) }
    else options?.fail?.invoke(NavigateBackFail("navigateBack:fail cannot navigate back at first page."))
}

/** Closes every page, calls the app's onExit, and finishes the host Activity. */
fun exit(options: ExitOptions? = null) {
    onNavigate?.invoke("exit")
    PageStack.exit()
    UTSAndroid.getUniActivity()?.finish()
    options?.success?.invoke("exit:ok")
}

/**
 * This stub always calls success and never calls fail or complete, while uni-app x also calls
 * complete after either result.
 */
fun setNavigationBarTitle(options: SetNavigationBarTitleOptions) {
    PageStack.current?.title = options.title
    options.success?.invoke(NavigationSuccess("setNavigationBarTitle:ok"))
}
