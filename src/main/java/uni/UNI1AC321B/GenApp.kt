/*
 * Sets up the app-level lifecycle: the constructor makes this instance current and runs the
 * companion's setup, which registers the launch, show, hide, last-page-back and exit handlers. On
 * launch it logs a banner, invokes loadData and asks for two global icon fonts from files. If the
 * ux-iconfont file fails, a one-shot fallback loads it from an inline source. The back handler and
 * a timer share exitTime, so a second press within 2000 ms of the first exits the app.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.loadFontFace
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.LoadFontFaceFail
import io.dcloud.uniapp.framework.extapi.LoadFontFaceOptions
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.GenericComponentInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.setCurrentInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenApp : BaseApp {
    /**
     * The order matters: setup reads the instance through getCurrentInstance() and casts its proxy
     * to GenApp, so both must be set before setup.invoke runs.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        setCurrentInstance(__ins as GenericComponentInstance)
        __ins.proxy = this as VueComponent
        setup.invoke(this)
    }
    companion object {
        /**
         * Locals declared here (once, exitTime) are captured by the hook lambdas and live as long
         * as the app. The returned function is the render function and yields null.
         */
        var setup: (__props: GenApp) -> Any? = { __props: GenApp ->
            val __ins = getCurrentInstance()!!
            val _this = __ins.proxy as GenApp
            val _cache = __ins.renderCache
            var once = false;
            // 文件字体加载失败时，仅回退加载一次 base64 字体
            val loadIconfontFallback = fun(){
                // The guard keeps the fallback to a single attempt even if the file-load failure
                // callback fires more than once.
                if (once) 
                {
                    return;
                }
                // The flag is set before the request is made, so the fallback's own failure cannot
                // trigger another attempt.
                once = true;
                // A failure here is only logged; there is no further retry.
                loadFontFace(LoadFontFaceOptions(global = true, family = "ux-iconfont", source = UX_ICONFONT_MP_SOURCE, fail = fun(fail: LoadFontFaceFail){
                    console.warn("loadFontFace(ux-iconfont, base64) fail: ${fail.errMsg ?: ""}");
                }));
            }
            // 2 秒内连续两次返回则退出应用
            var exitTime: Number = 0;
            onLaunch(fun(options: OnLaunchOptions){
                console.log("App Launch");
                // Prints the name, versionName, versionCode and appid entries of default on one
                // line.
                console.log("[app] ${default["name"].toString(10)} v${default["versionName"].toString(10)}(${default["versionCode"].toString(10)}) appid=${default["appid"].toString(10)}");
                loadData.invoke();
                // Only this font has a fallback path; its fail callback logs the error, then tries
                // the inline source.
                loadFontFace(LoadFontFaceOptions(global = true, family = "ux-iconfont", source = "url('/uni_modules/ux-frame/static/iconfont.ttf')", fail = fun(fail: LoadFontFaceFail){
                    console.warn("loadFontFace(ux-iconfont) fail: ${fail.errMsg ?: ""}");
                    loadIconfontFallback();
                }));
                // A failure here only logs, and the app-iconfont family stays unloaded.
                loadFontFace(LoadFontFaceOptions(global = true, family = "app-iconfont", source = "url('/static/fonts/app-iconfont.ttf')", fail = fun(fail: LoadFontFaceFail){
                    console.warn("loadFontFace(app-iconfont) fail: ${fail.errMsg ?: ""}");
                }));
            }
            );
            onAppShow(fun(options: OnShowOptions){
                console.log("App Show");
            }
            );
            onAppHide(fun(){
                console.log("App Hide");
            }
            );
            onLastPageBackPress(fun(){
                console.log("App LastPageBackPress");
                // An exitTime of 0 means no exit window is open.
                if (numberEquals(exitTime, 0)) {
                    // The toast text comes from the i18n key common.exitAgainToast.
                    showToast(ShowToastOptions(title = `$ux`.locale.i18n().t("common.exitAgainToast", null, null) as String, position = "bottom"));
                    exitTime = Date.now();
                    // Closes the window after 2000 ms by resetting exitTime to 0.
                    setTimeout(fun(){
                        exitTime = 0;
                    }
                    , 2000);
                } else if (Date.now() - exitTime < 2000) {
                    exitTime = Date.now();
                    exit(null);
                }
            }
            );
            onExit(fun(){
                console.log("App Exit");
            }
            );
            fun(): Any? {
                return null
            }
        }
        ;
        /**
         * The lazy delegate computes the value once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        /**
         * This getter builds a new map on each access; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("uni-row" to _pS(_uM("flexDirection" to "row")), "uni-column" to _pS(_uM("flexDirection" to "column")))
            }
    }
}
