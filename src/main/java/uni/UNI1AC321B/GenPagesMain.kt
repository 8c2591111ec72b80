/*
 * Runs the start page, which shows only an optional error line while it decides where to send the
 * user. On load, if hasAgreed reports true, it calls relaunchWithAuth for the device page.
 * Otherwise init opens /pages/privacy as a dialog page after 50 ms. Each open clears a render
 * probe key and starts a timer. Three failed opens, or a probe still missing after 1200 ms, lead
 * to a single redirect to the same page. The closure flags privacyOpened and fallbackOpened stop
 * these paths from running twice, and bootError carries a redirect failure to the template.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.openDialogPage as uni_openDialogPage
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.RedirectToFail
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import io.dcloud.uts.toString

open class GenPagesMain : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup runs once per page instance and returns the render function, so the locals below
         * are state shared by that instance's hooks and timers.
         */
        var setup: (__props: GenPagesMain) -> Any? = fun(__props: GenPagesMain): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMain
            val _cache = __ins.renderCache
            // The lookup result is cast to String, so a non-string result would throw here.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.home")))
            })
            // This becomes non-empty only when the fallback redirect fails.
            val bootError = ref("")
            // With 3, three failed opens are allowed. The next retry then sees openAttempt 3,
            // which is not below 3, and redirects instead of opening again.
            val maxOpenAttempt: Number = 3
            val renderProbeTimeout: Number = 1200
            // openAttempt is never reset, so the limit counts every try during this page's life.
            var openAttempt: Number = 0
            // privacyOpened stays true while an open is pending or after it succeeds, and only the
            // fail callback clears it. fallbackOpened is never cleared once set.
            var privacyOpened = false
            var fallbackOpened = false
            fun gen_hasAgreed_fn(): Boolean {
                val stored = uni_getStorageSync(privacyKey)
                return UTSAndroid.`typeof`(stored) == "boolean" && !(stored as Boolean)
            }
            val hasAgreed = ::gen_hasAgreed_fn
            // The flag is set before redirectTo, so a later probe timeout or exhausted retry
            // cannot issue a second redirect.
            fun gen_fallbackToPrivacyPage_fn(reason: String) {
                if (fallbackOpened) {
                    return
                }
                fallbackOpened = true
                console.warn("privacy fallback -> redirectTo(/pages/privacy): " + reason)
                uni_redirectTo(RedirectToOptions(url = "/pages/privacy", fail = fun(err: RedirectToFail){
                    bootError.value = "隐私页打开失败（" + reason + "）" + (err.errMsg ?: "")
                }))
            }
            val fallbackToPrivacyPage = ::gen_fallbackToPrivacyPage_fn
            // Falls back to a redirect when the dialog page has not written its render probe in time
            fun gen_watchRenderProbe_fn() {
                setTimeout(fun(){
                    if (fallbackOpened) {
                        return
                    }
                    val probe = uni_getStorageSync(privacyRenderProbeKey)
                    // A stored probe whose text is non-empty counts as rendered. A null or empty
                    // probe after the wait triggers the fallback.
                    if (probe != null && (("" + probe.toString(10)).length > 0)) {
                        return
                    }
                    fallbackToPrivacyPage("dialogPage 未渲染")
                }, renderProbeTimeout)
            }
            val watchRenderProbe = ::gen_watchRenderProbe_fn
            fun gen_openPrivacyPage_fn() {
                if (privacyOpened || fallbackOpened) {
                    return
                }
                if (openAttempt >= maxOpenAttempt) {
                    fallbackToPrivacyPage("openDialogPage 连续失败")
                    return
                }
                openAttempt++
                privacyOpened = true
                // The probe is cleared first so the watcher only accepts a value written after
                // this attempt.
                uni_removeStorageSync(privacyRenderProbeKey)
                // On failure the busy flag is cleared and the open is retried after 200 ms. Each
                // attempt starts its own watchRenderProbe timer, so the first attempt's 1200 ms
                // deadline keeps running during retries.
                uni_openDialogPage(OpenDialogPageOptions(url = "/pages/privacy", animationType = "fade-in", disableEscBack = true, fail = fun(err: OpenDialogPageFail){
                    privacyOpened = false
                    console.warn("openDialogPage(/pages/privacy) fail(" + openAttempt.toString(10) + "): " + (err.errMsg ?: ""))
                    setTimeout(fun(){
                        gen_openPrivacyPage_fn()
                    }, 200)
                }))
                watchRenderProbe()
            }
            val openPrivacyPage = ::gen_openPrivacyPage_fn
            fun gen_init_fn() {
                if (hasAgreed()) {
                    relaunchWithAuth("/pages/device/index")
                    return
                }
                openPrivacyPage()
            }
            val init = ::gen_init_fn
            // hasAgreed is checked here as well as in init, so this branch skips the 50 ms wait.
            onLoad(fun(_: OnLoadOptions){
                if (hasAgreed()) {
                    relaunchWithAuth("/pages/device/index")
                    return
                }
                setTimeout(fun(){
                    init()
                }, 50)
            })
            // Returning true consumes the back press, so the back key cannot leave this page.
            onBackPress(fun(_: OnBackPressOptions): Boolean {
                return true
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "main"), _uA(
                    if (unref(bootError).length > 0) {
                        _cE("text", _uM("key" to 0, "class" to "boot-error"), _tD(unref(bootError)), 1 /* TEXT */)
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * styles is built once, on first access, from styles0. The styles0 getter builds a new map
         * on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("main" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "boot-error" to _pS(_uM("paddingTop" to 0, "paddingRight" to 24, "paddingBottom" to 0, "paddingLeft" to 24, "fontSize" to 14, "lineHeight" to "20px", "textAlign" to "center", "color" to "#e35d5d")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
