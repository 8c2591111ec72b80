/*
 * Shows one web address inside a page with a navbar, taking the address and title from the page's
 * load query. onLoad reads url and title, or else uses index to pick the user agreement or the
 * privacy policy, and stores the results in the title and rawSrc refs. onShow copies title to the
 * native navigation bar, and the render function binds both refs to the navbar and web-view. When
 * title is empty, the localized generic webview title is shown instead.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.console

open class GenPagesWebview : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup: (__props: GenPagesWebview) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesWebview
            val __localeProvider = __ins.renderCache
            val log = fun(msg: String){
                console.log("[webview] " + msg)
            }
            // Both refs start empty and are filled only in onLoad. Until then the web-view src is
            // bound to an empty string.
            val title = ref<String>("")
            val rawSrc = ref<String>("")
            val tryDecodeUrl = fun(value: String): String {
                if (value.length == 0 || value.startsWith("http://") || value.startsWith("https://")) {
                    return value
                }
                return try {
                    val decoded = decodeURIComponent(value)
                    // A null or empty decode result, or a thrown error from malformed escapes,
                    // falls back to the raw input, so the caller gets a non-empty string whenever
                    // its input was non-empty.
                    if (decoded != null && decoded.length > 0) {
                        decoded
                    } else {
                        value
                    }
                } catch (e: Throwable) {
                    value
                }
            }
            val t = fun(key: String): String {
                return ux.locale.i18n().t(key, null, null) as String
            }
            onLoad(fun(options: OnLoadOptions?){
                // A null options object is treated as an empty query, so every lookup below yields
                // an empty string.
                val target: UTSJSONObject = if (options != null) {
                    options as UTSJSONObject
                } else {
                    _uO()
                }
                // Missing query parameters are treated as empty strings.
                val url = (target["url"] as String?) ?: ""
                val ptitle: String = (target["title"] as String?) ?: ""
                log("onLoad rawUrl=" + url + " rawTitle=" + ptitle)
                // A non-empty url parameter takes priority, and index is then ignored.
                if (url.length > 0) {
                    rawSrc.value = tryDecodeUrl(url)
                    // The title goes through the same decoder, e.g. "My%20Page" becomes "My Page".
                    title.value = tryDecodeUrl(ptitle)
                    log("onLoad resolved by url param, src=" + rawSrc.value)
                } else {
                    val index = (target["index"] as String?) ?: ""
                    // Only the exact string "0" selects the user agreement. Any other value,
                    // including a missing index, selects the privacy policy.
                    if (index == "0") {
                        title.value = t("me.userAgreement")
                        rawSrc.value = userAgreementUrl
                    } else {
                        title.value = t("me.privacyPolicy")
                        rawSrc.value = privacyPolicyUrl
                    }
                    log("onLoad resolved by index=" + index + ", src=" + rawSrc.value)
                }
            }
            )
            onReady(fun(){
                log("onReady src=" + rawSrc.value + " hasWebViewUrl=" + (rawSrc.value.length > 0).toString())
            }
            )
            onShow(fun(){
                // This runs on every show, so the bar is set again each time the page comes back
                // into view.
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = if (title.value.length > 0) title.value else t("pageTitles.webview")))
                log("onShow src=" + rawSrc.value)
            }
            )
            return fun(): Any? {
                val _component_app_navbar = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass)
                val _component_web_view = resolveComponent("web-view")
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "webview-wrap"), _uA(
                            _cV(_component_app_navbar, _uM("title" to unref(title)), null, 8, _uA(
                                "title"
                            )),
                            _cV(_component_web_view, _uM("class" to "webview-body", "src" to unref(rawSrc)), null, 8, _uA(
                                "src"
                            ))
                        ))
                    )
                }
                ), "_" to 1))
            }
        }

        /**
         * Built once on first access from styles0, whose getter builds a new map on each read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // webview-wrap fills its parent as a column, and the zero flex basis with grow 1
                // lets webview-body take all the height left below the navbar.
                return _uM("webview-wrap" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "column")), "webview-body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
