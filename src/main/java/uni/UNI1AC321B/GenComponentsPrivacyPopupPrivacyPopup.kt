/*
 * Shows a centered privacy consent card, taking its texts from i18n keys under privacy and its
 * colors from useColor. The companion setup builds a t() lookup, a set of computed style objects
 * and three click handlers. It then returns a render function that reads those computed values
 * through unref on every render. Tapping either link text opens the webview page with index 0 or
 * 1. Disagree calls exit from the uxPlus module, and Agree stores false under privacyKey before
 * relaunching into the device index page.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.toString
import uts.sdk.modules.uxPlus.exit

/**
 * The class itself only forwards the internal instance to VueComponent; all behaviour lives in the
 * companion's setup, and the class styles come from the companion's styles.
 */
open class GenComponentsPrivacyPopupPrivacyPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        var inheritAttrs = true
        // The component declares no inject entries, emits, props or child components, so each of
        // these option maps stays empty.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        // The props argument is ignored. The non-null assertion on getCurrentInstance throws if
        // setup runs outside an active component instance.
        var setup = fun(__props_UNUSED: GenComponentsPrivacyPopupPrivacyPopup): Any {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenComponentsPrivacyPopupPrivacyPopup
            val _cache = __ins.renderCache
            // Looks a key up with no arguments and no locale override; the String cast throws if
            // the lookup returns anything else.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String;
            }
            // Each computed wraps one useColor call. It recomputes only when reactive state read
            // during that call changes, and otherwise hands back the cached object.
            val bgStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("backgroundColor" to useColor(6));
            }
            );
            val bodyStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("backgroundColor" to useColor(8));
            }
            );
            val titleStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("color" to useColor(1));
            }
            );
            val btnsStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("backgroundColor" to useColor(6));
            }
            );
            // Builds a border shorthand string. For example, if useColor(6) returned "#EEEEEE",
            // the style would be border-top "1px solid #EEEEEE". The String cast throws if
            // useColor returns some other type.
            val lineStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("border-top" to "1px solid " + (useColor(6) as String));
            }
            );
            val contentStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("color" to useColor(2));
            }
            );
            val disagreeStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("color" to useColor(4));
            }
            );
            val agreeStyle = computed(_uO@ fun(): UTSJSONObject {
                return _uO("color" to useColor(2));
            }
            );
            // The index is rendered in base 10, so onPrivacy(1) navigates to
            // "/pages/webview?index=1"; what each index shows is decided by that page.
            val onPrivacy = fun(number: Number) {
                navigateWithAuth("/pages/webview?index=" + number.toString(10));
            }
            ;
            val refuse = fun() {
                exit();
            }
            ;
            val agree = fun() {
                // The flag is written before the relaunch, so it is already in storage when the
                // device page starts.
                setStorageSync(privacyKey, false);
                // A relaunch rather than a push, so the consent page does not stay below the
                // device page in the page stack.
                relaunchWithAuth("/pages/device/index");
            }
            ;
            // Builds a new element tree on each call. Every style comes through unref of a
            // computed, so the render picks up recomputed colors.
            return fun(): Any? {
                // The outer bg view fills the screen and centers the body card; its background
                // from bgStyle is applied over the grey from the bg class.
                return _cE("view", _uM("class" to "bg", "style" to _nS(unref(bgStyle))), _uA(
                    _cE("view", _uM("class" to "body", "style" to _nS(unref(bodyStyle))), _uA(
                        _cE("view", _uM("class" to "title body-title"), _uA(
                            _cE("text", _uM("class" to "text title-text", "style" to _nS(unref(titleStyle))), _tD(t("privacy.title")), 5 /* TEXT, STYLE */)
                        )),
                        _cE("view", _uM("class" to "content body-content"), _uA(
                            _cE("text", _uM("class" to "subtitle content-subtitle", "style" to _nS(unref(contentStyle))), _tD(t("privacy.intro")), 5 /* TEXT, STYLE */),
                            _cE("view", null, _uA(
                                _cE("text", _uM("class" to "text content-text", "style" to _nS(unref(contentStyle))), _tD(t("privacy.content")), 5 /* TEXT, STYLE */),
                                _cE("view", _uM("class" to "warp content-warp"), _uA(
                                    _cE("text", _uM("class" to "privacy content-privacy", "onClick" to fun(){
                                        // The first link, with the privacy.linkAgreement text,
                                        // passes index 0; the trailing "onClick" entry names the
                                        // dynamic prop for the patch flag 9.
                                        onPrivacy(0);
                                    }
                                    ), _tD(t("privacy.linkAgreement")), 9 /* TEXT, PROPS */, _uA(
                                        "onClick"
                                    )),
                                    _cE("text", _uM("class" to "text content-text", "style" to _nS(unref(contentStyle))), _tD(t("privacy.and")), 5 /* TEXT, STYLE */),
                                    _cE("text", _uM("class" to "privacy content-privacy", "onClick" to fun(){
                                        // The second link, with the privacy.linkPolicy text,
                                        // passes index 1. The two links sit in one row with the
                                        // privacy.and text between them.
                                        onPrivacy(1);
                                    }
                                    ), _tD(t("privacy.linkPolicy")), 9 /* TEXT, PROPS */, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("text", _uM("class" to "text content-text", "style" to _nS(unref(contentStyle))), _tD(t("privacy.tail")), 5 /* TEXT, STYLE */)
                            ))
                        )),
                        _cE("view", _uM("class" to "btns body-btns", "style" to _nS(unref(lineStyle))), _uA(
                            _cE("view", _uM("class" to "btn body-btn", "onClick" to refuse), _uA(
                                _cE("text", _uM("class" to "text btn-text disagree", "style" to _nS(unref(disagreeStyle))), _tD(t("privacy.disagree")), 5 /* TEXT, STYLE */)
                            )),
                            _cE("view", _uM("class" to "line btn-line", "style" to _nS(unref(btnsStyle))), null, 4 /* STYLE */),
                            _cE("view", _uM("class" to "btn body-btn", "onClick" to agree), _uA(
                                _cE("text", _uM("class" to "text btn-text", "style" to _nS(unref(agreeStyle))), _tD(t("privacy.agree")), 5 /* TEXT, STYLE */)
                            ))
                        ), 4 /* STYLE */)
                    ), 4 /* STYLE */)
                ), 4 /* STYLE */);
            }
            ;
        }
        ;
        // Built once, on first access, by passing styles0 through _nCS; later reads reuse the same
        // map.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // A getter, so every direct read builds a new map; styles reads it only once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The body card is fixed at 280 by 380 with radius 6. body-content takes the
                // leftover height through flexGrow 1 and flexBasis 0%, and the two body-btn cells
                // split the 40-high button row equally on either side of the 1-wide btn-line.
                return _uM("bg" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#c0c0c3")), "body" to _pS(_uM("zIndex" to 1, "width" to 280, "height" to 380, "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "paddingTop" to 12)), "body-title" to _pS(_uM("marginTop" to 12, "marginBottom" to 10, "alignItems" to "center", "justifyContent" to "center")), "title-text" to _pS(_uM("fontWeight" to "bold", "fontSize" to 14)), "body-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12)), "content-subtitle" to _pS(_uM("lineHeight" to "24px", "fontSize" to 12, "color" to "#000000", "marginBottom" to 5)), "content-text" to _pS(_uM("lineHeight" to "24px", "fontSize" to 12, "color" to "#889099")), "content-warp" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "content-privacy" to _pS(_uM("fontWeight" to "bold", "lineHeight" to "24px", "fontSize" to 12, "color" to "#0000FF")), "body-btns" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#F5F5F5")), "disagree" to _pS(_uM("color" to "#889099")), "btn-line" to _pS(_uM("width" to 1, "height" to 40, "backgroundColor" to "#F5F5F5")), "body-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 40, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "btn-text" to _pS(_uM("fontSize" to 13)), "agree" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 40, "fontSize" to 13, "lineHeight" to "40px", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")));
            }
    }
}
