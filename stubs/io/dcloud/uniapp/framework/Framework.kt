// Stand-in for the uni-app x framework layer: page and app base classes, page/app lifecycle hooks,
// and the page stack that creates pages and calls their hooks (its API is PageStack, below).
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniScreenSize
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.setCurrentInstance
import io.dcloud.uniapp.vue.injectHook
import io.dcloud.uniapp.vue.setupComponent
import io.dcloud.uniapp.vue.startRender
import io.dcloud.uniapp.vue.unmountComponent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class Page(__ins: ComponentInternalInstance, __renderer: String? = null) : VueComponent(__ins)
open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)
open class UniAppImpl

fun getAppVm(): BaseApp? = PageStack.app?.proxy as BaseApp?

/** A page's query: a JSON object whose values are strings (so `options["id"]` is a String?). */
open class OnLoadOptions(query: Map<String, String?> = emptyMap()) : UTSJSONObject() {
    init { query.forEach { (k, v) -> set(k, v) } }
    override operator fun get(key: String): String? = super.get(key)?.toString()
}
class OnBackPressOptions(val from: String = "backbutton")
class OnResizeSize(val windowWidth: Number, val windowHeight: Number, val screenWidth: Number = windowWidth, val screenHeight: Number = windowHeight)
class OnResizeOptions(val size: OnResizeSize, val deviceOrientation: String = "portrait")

class UniSwitchChangeEventDetail(val value: Boolean)
class UniSwitchChangeEvent(val detail: UniSwitchChangeEventDetail) : UniEvent("change")
class UniPickerViewChangeEventDetail(val value: UTSArray<Number>)
class UniPickerViewChangeEvent(val detail: UniPickerViewChangeEventDetail) : UniEvent("change")

fun onLoad(hook: (OnLoadOptions) -> Unit) = injectHook("load", hook)
fun onShow(hook: () -> Any?) = injectHook("show", hook)
fun onHide(hook: () -> Unit) = injectHook("hide", hook)
fun onReady(hook: () -> Unit) = injectHook("ready", hook)
fun onUnload(hook: () -> Unit) = injectHook("unload", hook)
fun onResize(hook: (OnResizeOptions) -> Unit) = injectHook("resize", hook)
fun onBackPress(hook: (OnBackPressOptions) -> Boolean) = injectHook("backPress", hook)
fun onLaunch(hook: (OnLaunchOptions) -> Unit) = injectHook("launch", hook)
fun onAppShow(hook: (OnShowOptions) -> Unit) = injectHook("appShow", hook)
fun onAppHide(hook: () -> Unit) = injectHook("appHide", hook)
fun onExit(hook: () -> Unit) = injectHook("exit", hook)
fun onLastPageBackPress(hook: () -> Unit) = injectHook("lastPageBackPress", hook)

/** One open page: its route, query, navigation bar title, and its instance. */
class UniPage(val route: String, val options: OnLoadOptions, var title: String, val instance: ComponentInternalInstance, val isTab: Boolean = false, val dialogOf: UniPage? = null, val escBack: Boolean = true) {
    val vm: Page get() = instance.proxy as Page
    val `$vm`: Page get() = vm
}

/** The open pages, without dialog pages (they sit over their parent page). */
fun getCurrentPages(): UTSArray<UniPage> = UTSArray<UniPage>().also { a -> a.addAll(PageStack.pages.filter { it.dialogOf == null }) }

/**
 * The page stack. The navigation APIs and the host call these; each takes the page's component
 * object (route table data lives in the app):
 * - [launchApp] makes the app vm from its class's constructor, runs onLaunch and onAppShow;
 * - [open] pushes a page (navigateTo): onHide on the old top, then onLoad(query), onShow, mount, onReady;
 * - [back] pops pages (navigateBack): onUnload and unmount, then onShow on the new top;
 * - [redirect] replaces the top page, [relaunch] clears the stack and opens one page,
 *   [switchTab] closes the non-tab pages and shows a tab page (tab pages stay alive);
 * - [pressBack] is the system back key: onBackPress hooks, then back(), or the app's onLastPageBackPress;
 * - [openDialog] puts a dialog page over the top page (no onHide for it), [closeDialog] removes the top dialog;
 * - [hideApp]/[showApp]/[exit] call the app hooks and the top page's onHide/onShow.
 * Hooks registered in a page's components run with the page's. [reset] forgets all pages and the app
 * without calling hooks (a test starting clean).
 */
object PageStack {
    val pages = ArrayList<UniPage>()
    private val tabs = LinkedHashMap<String, UniPage>()
    var app: ComponentInternalInstance? = null
    val current: UniPage? get() = pages.lastOrNull()

    /** A fresh app, as after a new start: no pages, and no listeners left on the app's event bus. */
    fun reset() { pages.clear(); tabs.clear(); app = null; Scheduler.reset(); io.dcloud.uniapp.extapi.EventBus.listeners.clear() }

    fun launchApp(create: (ComponentInternalInstance) -> BaseApp, path: String = "", query: Map<String, String?> = emptyMap()): BaseApp {
        val ins = ComponentInternalInstance(null, null, null)
        val prev = getCurrentInstance()
        val vm = try { create(ins) } finally { setCurrentInstance(prev) }
        app = ins
        ins.callHook("launch", OnLaunchOptions(path = path, query = query))
        ins.callHook("appShow", OnShowOptions(path = path, query = query))
        return vm
    }

    private fun hooks(p: UniPage, name: String, vararg args: Any?): List<Any?> =
        (listOf(p.instance) + p.instance.descendants()).flatMap { it.callHook(name, *args) }

    private fun create(route: String, component: CreateVueComponent, query: Map<String, String?>, title: String?, isTab: Boolean, dialogOf: UniPage? = null, escBack: Boolean = true): UniPage {
        val ins = ComponentInternalInstance(component, null, null)
        setupComponent(ins, "page")
        val opts = OnLoadOptions(query)
        val page = UniPage(route, opts, title ?: "", ins, isTab, dialogOf, escBack)
        pages.add(page)
        ins.callHook("load", opts)
        ins.callHook("show")
        startRender(ins)
        hooks(page, "ready")
        Scheduler.flush()
        return page
    }

    private fun close(p: UniPage) {
        pages.remove(p)
        hooks(p, "unload")
        unmountComponent(p.instance)
    }

    fun open(route: String, component: CreateVueComponent, query: Map<String, String?> = emptyMap(), title: String? = null): UniPage {
        current?.let { hooks(it, "hide") }
        return create(route, component, query, title, false)
    }

    fun back(delta: Int = 1): Boolean {
        if (pages.size <= 1) return false
        repeat(minOf(delta, pages.size - 1)) { val p = pages.last(); if (p.isTab) pages.remove(p).also { hooks(p, "hide") } else close(p) }
        current?.let { hooks(it, "show") }
        Scheduler.flush()
        return true
    }

    fun redirect(route: String, component: CreateVueComponent, query: Map<String, String?> = emptyMap(), title: String? = null): UniPage {
        while (current?.dialogOf != null) close(current!!)
        current?.let { if (it.isTab) { pages.remove(it); hooks(it, "hide") } else close(it) }
        return create(route, component, query, title, false)
    }

    fun relaunch(route: String, component: CreateVueComponent, query: Map<String, String?> = emptyMap(), title: String? = null, isTab: Boolean = false): UniPage {
        pages.toList().asReversed().forEach { if (!it.isTab) close(it) }
        tabs.values.forEach { close(it) }
        tabs.clear(); pages.clear()
        return create(route, component, query, title, isTab).also { if (isTab) tabs[route] = it }
    }

    fun switchTab(route: String, component: CreateVueComponent, title: String? = null): UniPage {
        pages.toList().asReversed().forEach { if (it.isTab) { pages.remove(it); if (it.route != route) hooks(it, "hide") } else close(it) }
        val kept = tabs[route]
        if (kept != null) { pages.add(kept); hooks(kept, "show"); Scheduler.flush(); return kept }
        return create(route, component, emptyMap(), title, true).also { tabs[route] = it }
    }

    fun openDialog(route: String, component: CreateVueComponent, query: Map<String, String?> = emptyMap(), title: String? = null, escBack: Boolean = true): UniPage =
        create(route, component, query, title, false, current ?: error("no page to open a dialog over"), escBack)

    /** Closes the top dialog page; false when the top page is not a dialog. */
    fun closeDialog(): Boolean {
        val top = current?.takeIf { it.dialogOf != null } ?: return false
        close(top); Scheduler.flush(); return true
    }

    /** The system back key. Returns false when the app's onLastPageBackPress took it. */
    fun pressBack(): Boolean {
        val top = current ?: return false
        if (hooks(top, "backPress", OnBackPressOptions("backbutton")).any { it == true }) return true
        if (top.dialogOf != null) { if (top.escBack) closeDialog(); return true }
        if (back()) return true
        app?.callHook("lastPageBackPress")
        return false
    }

    fun hideApp() { current?.let { hooks(it, "hide") }; app?.callHook("appHide") }
    fun showApp() { app?.callHook("appShow", OnShowOptions()); current?.let { hooks(it, "show") } }
    fun exit() { pages.toList().asReversed().forEach { close(it) }; tabs.clear(); app?.callHook("exit") }
    fun resize(width: Number = UniScreenSize.WIDTH, height: Number = UniScreenSize.HEIGHT) {
        current?.let { hooks(it, "resize", OnResizeOptions(OnResizeSize(width, height))) }
    }
}
