package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.toString
import uts.sdk.modules.uxPlus.UxOpenURLOptions
import uts.sdk.modules.uxPlus.openURL

open class GenSubpagesMeAbout : Page {
    /**
     * Passes the instance and renderer to Page unchanged; all page behavior comes from the
     * companion's setup and style fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        
        var setup: (GenSubpagesMeAbout) -> Any? = fun(__props: GenSubpagesMeAbout): Any? {
            // The `!!` throws when no instance is current, so setup only works while the framework
            // is creating this page.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeAbout
            val _cache = __ins.renderCache
            // Looks the key up through the ux locale's i18n with no arguments and casts the
            // result; a non-String result throws ClassCastException.
            val tt = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // onShow runs each time the page comes to the front, so the bar title is set again on
            // every return to the page.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = tt("pageTitles.about")))
            })
            val name = default.get("name")
            // Built once at setup by putting "v" before versionName converted with UTS
            // toString(10), so it is not recomputed on later renders.
            val versionLabel = "v" + default.get("versionName").toString(10)
            val icpNo = tt("me.icpFilingNo")
            // Read once and cast to String; it later colors the underlined filing number.
            val primary = useThemeColor("primary") as String
            // Passes icpQueryUrl to openURL; it is attached as the onClick handler of the
            // about-icp view.
            val openIcpQuery = fun() {
                openURL(UxOpenURLOptions(
                    url = icpQueryUrl
                ))
            }
            // render function: navbar, then the scrollable about content
            return fun(): Any? {
                val `$easycom_app_navbar` = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass)
                val `$easycom_ux_text` = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val `$easycom_ux_card` = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val `$easycom_ux_scroll` = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    // In each _cV call, flag 8 with a name list tells the renderer that only the
                    // listed props can change between renders, so a newly dynamic prop must be
                    // added to that list.
                    return _uA(
                        _cV(`$easycom_app_navbar`, _uM("title" to tt("me.aboutPageTitle")), null, 8, _uA("title")),
                        _cV(`$easycom_ux_scroll`, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "about-page"), _uA(
                                    _cE("view", _uM("class" to "about-header"), _uA(
                                        _cE("image", _uM("class" to "about-logo", "src" to "/static/logo.png", "mode" to "aspectFit")),
                                        _cV(`$easycom_ux_text`, _uM("class" to "about-name", "text" to unref(name), "size" to 22, "bold" to ""), null, 8, _uA("text")),
                                        _cV(`$easycom_ux_text`, _uM("class" to "about-version", "text" to versionLabel, "size" to 14, "color" to "#8a8a8a"))
                                    )),
                                    _cV(`$easycom_ux_card`, _uM("class" to "about-card about-summary-card", "direction" to "column", "margin" to _uA(0), "padding" to _uA(20, 18), "radius" to 16), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cV(`$easycom_ux_text`, _uM("class" to "about-summary", "text" to tt("me.aboutPageSummary"), "size" to 14, "color" to "#6b6b6b", "line-height" to 22), null, 8, _uA("text"))
                                        )
                                    }), "_" to 1)),
                                    _cV(`$easycom_ux_text`, _uM("class" to "about-copyright", "text" to tt("me.aboutCopyright"), "size" to 12, "align" to "center", "color" to "#b0b0b0"), null, 8, _uA("text")),
                                    _cE("view", _uM("class" to "about-icp", "onClick" to openIcpQuery), _uA(
                                        _cV(`$easycom_ux_text`, _uM("class" to "about-icp-text", "text" to unref(icpNo), "size" to 12, "color" to unref(primary), "decoration" to "underline"), null, 8, _uA("text", "color"))
                                    ))
                                ))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
        }
        
        /**
         * Builds a fresh map on every access; about-card and about-summary-card both set marginTop
         * 14, so the summary card gets 14 from either class.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("about-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "about-header" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 18, "paddingRight" to 0, "paddingBottom" to 22, "paddingLeft" to 0)), "about-logo" to _pS(_uM("width" to 84, "height" to 84, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20)), "about-name" to _pS(_uM("marginTop" to 14)), "about-version" to _pS(_uM("marginTop" to 8)), "about-card" to _pS(_uM("marginTop" to 14)), "about-summary-card" to _pS(_uM("marginTop" to 14)), "about-copyright" to _pS(_uM("marginTop" to 24)), "about-icp" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to 10)))
            }
        
        /**
         * _nCS normalizes the style array once, on first access, and later reads reuse that
         * result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenSubpagesMeAbout.styles0
            ))
        }
        
        /**
         * Left true, so attributes not declared as props fall through to the page root.
         */
        var inheritAttrs = true
        
        var inject: Map<String, Map<String, Any?>> = _uM()
        
        var emits: Map<String, Any?> = _uM()
        
        /**
         * The props map is empty, so the page takes no props and propsNeedCastKeys stays empty as
         * well.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        
        /**
         * Empty because every child component is resolved through resolveEasyComponent in the
         * render closure rather than registered here.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
