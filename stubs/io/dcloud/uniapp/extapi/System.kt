// Stands in for the uni-app x system and misc APIs: window/system/device info of one fixed phone
// (375x812, as the renderer lays out; pixel ratio the display's density), loadFontFace (fonts from the class-path web root `www/`), installApk
// and web-view evalJS (recorded, not run), the clipboard, getLocation (from the system property
// `uni.location` = "lat,lng", else the settings' location.latitude/longitude), base64ToArrayBuffer, the app event bus, selector queries
// (over the laid-out rendered tree) and getElementById (over the current page's mounted elements).
package io.dcloud.uniapp.extapi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import io.dcloud.uniapp.framework.extapi.LoadFontFaceFail
import io.dcloud.uniapp.framework.extapi.LoadFontFaceOptions
import io.dcloud.uniapp.framework.extapi.NodeInfo
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniLayout
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniScreenSize
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataSuccess
import uts.sdk.modules.DCloudUniClipboard.IClipBoardError
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniGetDeviceInfo.GetDeviceInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.SafeArea
import uts.sdk.modules.DCloudUniGetSystemInfo.SafeAreaInsets
import uts.sdk.modules.DCloudUniInstallApk.InstallApkFail
import uts.sdk.modules.DCloudUniInstallApk.InstallApkOptions
import uts.sdk.modules.DCloudUniInstallApk.InstallApkSuccess
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess
import uts.sdk.modules.DCloudUniWebView.WebviewContext

/** What the stand-in host did instead of acting on the device, for a driver to read. */
object SystemRecord {
    /** Font families loaded by loadFontFace. */
    val fonts = LinkedHashSet<String>()
    /** APK files that installApk would have installed. */
    val installedApks = ArrayList<String>()
    /** Told each APK handed to installApk, as it is (the driver prints it). */
    var onInstall: ((path: String) -> Unit)? = null
    /** Web-view contexts by id; each records the scripts given to evalJS. */
    val webviews = LinkedHashMap<String, WebviewContext>()
}

private const val SCREEN_W = UniScreenSize.WIDTH
private const val SCREEN_H = UniScreenSize.HEIGHT
private const val STATUS_BAR = UniScreenSize.STATUS_BAR
private const val HOME_BAR = 34

/** The host display's density (1 under Robolectric's default mdpi): layout px times this are the physical pixels a snapshot holds. */
private val hostPixelRatio: Number get() = io.dcloud.uts.UTSAndroid.getAppContext()?.resources?.displayMetrics?.density ?: 1f

val getWindowInfo: () -> GetWindowInfoResult = {
    GetWindowInfoResult(hostPixelRatio, SCREEN_W, SCREEN_H, STATUS_BAR, SafeAreaInsets(STATUS_BAR, HOME_BAR, 0, 0))
}

val getSystemInfoSync: () -> GetSystemInfoResult = {
    val ctx = UniHost.context
    val version = try { ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName } catch (e: Exception) { null } ?: ""
    GetSystemInfoResult(version, null, "google", "Pixel", SafeArea(STATUS_BAR, SCREEN_H - HOME_BAR, 0, SCREEN_W, SCREEN_W, SCREEN_H - STATUS_BAR - HOME_BAR))
}

val getDeviceInfo: (options: Any?) -> GetDeviceInfoResult = { GetDeviceInfoResult("android", "google", "Pixel", hostPixelRatio) }

/** Loads a font: a `data:` source always succeeds; a path must exist under `www/` on the class path. */
val loadFontFace: (options: LoadFontFaceOptions) -> Unit = { o ->
    val src = Regex("""^\s*url\(\s*['"]?(.*?)['"]?\s*\)\s*$""").find(o.source)?.groupValues?.get(1) ?: o.source.trim()
    val found = src.startsWith("data:") || UniHost::class.java.classLoader?.getResource("www/" + src.trimStart('/')) != null
    if (found) SystemRecord.fonts.add(o.family)
    else UniHost.post { o.fail?.invoke(LoadFontFaceFail(99, "loadFontFace:fail font not found: $src")) }
}

val installApk: (options: InstallApkOptions) -> Unit = { o ->
    val f = UniHost.file(o.filePath)
    if (f.isFile) SystemRecord.installedApks.add(f.absolutePath)
    SystemRecord.onInstall?.invoke(f.absolutePath)
    UniHost.post {
        if (f.isFile) o.success?.invoke(InstallApkSuccess("installApk:ok"))
        else o.fail?.invoke(InstallApkFail(1300002, "installApk:fail file not found: " + o.filePath))
    }
}

val createWebviewContext: (webviewId: String, component: Any?) -> WebviewContext? = { id, _ ->
    SystemRecord.webviews.getOrPut(id) { WebviewContext(id) }
}

private val clipboard get() = UniHost.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

val getClipboardData: (options: GetClipboardDataOptions) -> Unit = { o ->
    val text = try { clipboard.primaryClip?.getItemAt(0)?.coerceToText(UniHost.context)?.toString() } catch (e: Exception) { null }
    UniHost.post {
        if (text != null) GetClipboardDataSuccess(text).let { o.success?.invoke(it); o.complete?.invoke(it) }
        else IClipBoardError(8, "getClipboardData:fail clipboard is empty").let { o.fail?.invoke(it); o.complete?.invoke(it) }
    }
}

val setClipboardData: (options: SetClipboardDataOptions) -> Unit = { o ->
    clipboard.setPrimaryClip(ClipData.newPlainText("text", o.data))
}

val getLocation: (options: GetLocationOptions) -> Unit = { o ->
    val text = System.getProperty("uni.location") ?: listOf("location.latitude", "location.longitude").joinToString(",") { stubs.backend.Backend.setting(it) ?: "0" }
    val parts = text.split(",").map { it.trim().toDoubleOrNull() ?: 0.0 }
    UniHost.post { o.success?.invoke(GetLocationSuccess(parts.getOrElse(0) { 0.0 }, parts.getOrElse(1) { 0.0 })) }
}

val base64ToArrayBuffer: (base64: String) -> ArrayBuffer = { ArrayBuffer(Base64.decode(it, Base64.DEFAULT)) }

/** The app-wide event bus: uni.$on/$once/$off/$emit. */
object EventBus {
    internal class Listener(val callback: (Any?) -> Unit, val once: Boolean)
    internal val listeners = LinkedHashMap<String, MutableList<Listener>>()
}

fun `$on`(eventName: String, callback: (args: Any?) -> Unit) { EventBus.listeners.getOrPut(eventName) { ArrayList() }.add(EventBus.Listener(callback, false)) }
fun `$once`(eventName: String, callback: (args: Any?) -> Unit) { EventBus.listeners.getOrPut(eventName) { ArrayList() }.add(EventBus.Listener(callback, true)) }
fun `$off`(eventName: String, callback: ((args: Any?) -> Unit)? = null) {
    if (callback == null) EventBus.listeners.remove(eventName) else EventBus.listeners[eventName]?.removeAll { it.callback == callback }
}
fun `$emit`(eventName: String, args: Any? = null) {
    val list = EventBus.listeners[eventName] ?: return
    list.toList().forEach { l -> if (l.once) list.remove(l); l.callback(args) }
}

/**
 * A selector query over the rendered tree: `in(component)` limits it to a component's elements (else
 * the current page); each `select(...).boundingClientRect()` comes back, in order, as the NodeInfo of
 * the first matching element as laid out (framework/Layout.kt), or an empty one when none matches.
 */
open class SelectorQuery {
    private val nodes = ArrayList<String>()
    private var within: ComponentInternalInstance? = null
    open fun `in`(component: Any?): SelectorQuery = this.also { within = (component as? VueComponent)?.`$ins` }
    open fun select(selector: String): NodesRef = NodesRef(this).also { nodes.add(selector) }
    open fun exec(callback: ((result: UTSArray<Any?>) -> Unit)?) {
        UniHost.post {
            val results = UTSArray<Any?>(nodes.map { s ->
                UniLayout.select(s, within)?.getBoundingClientRect()?.let { NodeInfo(it.width, it.height, it.left, it.top) } ?: NodeInfo()
            })
            callback?.invoke(results)
        }
    }
}

open class NodesRef(private val query: SelectorQuery) {
    open fun boundingClientRect(): SelectorQuery = query
}

val createSelectorQuery: () -> SelectorQuery = { SelectorQuery() }

/** The mounted element of the current page whose id is [id], or null. */
val getElementById: (id: String?) -> UniElement? = { id ->
    fun find(v: VNode?): UniElement? {
        if (v == null) return null
        if (v.type is String && v.props?.get("id") == id) return v.el
        return (v.component?.let { listOfNotNull(it.subTree) } ?: v.kids).firstNotNullOfOrNull { find(it) }
    }
    if (id == null) null else find(PageStack.current?.instance?.subTree)
}
