/*
 * A page that renders only a privacy-popup component inside a full-size view. The setup function
 * registers two lifecycle hooks and then returns the render function. When the page is ready, it
 * stores the current time under privacyRenderProbeKey. Each time the page is shown, it sets the
 * navigation bar title from the localized privacy title.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onReady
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
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesPrivacy : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
  }

  companion object {
    var setup: (__props: GenPagesPrivacy) -> Any? = fun(__props): Any? {
      val __ins = getCurrentInstance()!!
      val _ctx = __ins.proxy as GenPagesPrivacy
      val _cache = __ins.renderCache;
      // Looks up the key through the app's i18n locale with no arguments or locale override. The
      // result is cast to String, so a non-String result throws here.
      fun t(key: String): String {
        return `$ux`.locale.i18n().t(key, null, null) as String
      }

      onReady(fun(){
        // Stores Date.now(), in milliseconds since the epoch, so other code can read when this
        // page last finished its first render.
        setStorageSync(privacyRenderProbeKey, Date.now())
      })
      onShow(fun(){
        // This runs on every show rather than once, so the title is re-translated whenever the
        // page becomes visible again.
        setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.privacy")))
      })
      return fun(): Any? {
        val _component_privacy_popup = resolveEasyComponent("privacy-popup", GenComponentsPrivacyPopupPrivacyPopupClass)
        // The tree is one view with the "page" class, and its only child is the popup.
        return _cE("view", _uM("class" to "page"), _uA(
          _cV(_component_privacy_popup)
        ))
      }
    }
    /**
     * The styles are normalized once, on first access, from styles0.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      _nCS(_uA(
        styles0
      ))
    }
    /**
     * This getter builds a new map on every read. The "page" class gives 100% width and height.
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        return _uM("page" to _pS(_uM("width" to "100%", "height" to "100%")))
      }
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any?>> = _uM()
    var emits: Map<String, Any?> = _uM()
    var props = _nP(_uM())
    var propsNeedCastKeys: UTSArray<String> = _uA()
    var components: Map<String, CreateVueComponent> = _uM()
  }
}
