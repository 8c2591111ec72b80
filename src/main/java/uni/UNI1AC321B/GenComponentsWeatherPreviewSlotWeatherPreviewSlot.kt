/*
 * Renders a small weather preview made of an icon, a condition text and a temperature. When
 * mounted, it asks getSharedWeatherNow(false) for the current weather once and stores the result
 * in a reactive ref. Computed values derive the icon path, text, temperature and an invalid-state
 * class from that ref, and the render function reads them, so the view refreshes when the ref is
 * filled. Until data arrives, or while it is not valid, the fallback icon and text are shown in
 * orange.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsWeatherPreviewSlotWeatherPreviewSlot : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        var setup: (__props: GenComponentsWeatherPreviewSlotWeatherPreviewSlot) -> Any = fun(__props: GenComponentsWeatherPreviewSlotWeatherPreviewSlot): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsWeatherPreviewSlotWeatherPreviewSlot
            val _cache = __ins.renderCache
            // Starts as null, so the first render always shows the fallback values.
            var weather: Ref<WeatherNowData?> = ref(null)
            var valid = computed<Boolean>(fun(): Boolean {
                // True only when data exists and its own valid flag is set.
                return weather.value != null && weather.value!!.valid
            }
            )
            var invalidClass = computed<String>(fun(): String {
                // Added to both text nodes; an empty string leaves only their base class.
                return if (valid.value) "" else "is-invalid"
            }
            )
            var iconSrc = computed<String>(fun(): String {
                if (weather.value == null || !weather.value!!.valid) {
                    return "/static/weather/999.png"
                }
                // For valid data the icon code is passed to resolveWeatherIconPath.
                return resolveWeatherIconPath(weather.value!!.icon)
            }
            )
            var textValue = computed<String>(fun(): String {
                if (weather.value == null || !weather.value!!.valid) {
                    return "无数据"
                }
                // Valid data with an empty text shows "--" rather than the no-data text, e.g.
                // valid=true with text="" renders "--".
                if (weather.value!!.text.length > 0) {
                    return weather.value!!.text
                }
                return "--"
            }
            )
            var tempValue = computed<String>(fun(): String {
                // Unlike the icon and text, this checks only for null, so non-null data whose
                // valid flag is false is still formatted by formatWeatherTemp.
                return if (weather.value == null) "--" else formatWeatherTemp(weather.value!!)
            }
            )
            onMounted(fun() {
                // Only the resolved value is handled here, and it replaces the ref, which
                // re-evaluates every computed above.
                io.dcloud.uts.wrapUTSPromise { getSharedWeatherNow(false) }.then(fun(w: WeatherNowData) {
                    weather.value = w
                }
                )
            }
            )
            return fun(): Any? {
                // Reading each computed's value inside the render function is what ties
                // re-rendering to changes in weather.
                return _cE("view", _uM("class" to "weather-preview-slot"), _uA(_cE("image", _uM("class" to "weather-preview-icon", "src" to iconSrc.value, "mode" to "aspectFit"), null, 8, _uA("src")), _cE("text", _uM("class" to _nC(_uA("weather-preview-text", invalidClass.value))), _tD(textValue.value), 3), _cE("text", _uM("class" to _nC(_uA("weather-preview-temp", invalidClass.value))), _tD(tempValue.value), 3)))
            }
        }
        ;
        // Built lazily from styles0 the first time it is read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // In the nested maps, the "" key holds each text class's base rules and
                // ".is-invalid" overrides only its color with orange.
                return _uM("weather-preview-slot" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#0a0d12", "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden", "boxSizing" to "border-box", "paddingTop" to 2, "paddingRight" to 2, "paddingBottom" to 2, "paddingLeft" to 2)), "weather-preview-icon" to _pS(_uM("width" to 20, "height" to 20, "marginTop" to 2)), "weather-preview-text" to _uM("" to _uM("fontSize" to 7, "fontWeight" to 500, "color" to "#3cd7dc", "marginTop" to 3, "lineHeight" to "9px", "textAlign" to "center"), ".is-invalid" to _uM("color" to "#ff8c00")), "weather-preview-temp" to _uM("" to _uM("fontSize" to 14, "fontWeight" to 700, "color" to "#ffffff", "marginTop" to 2, "lineHeight" to "16px", "textAlign" to "center"), ".is-invalid" to _uM("color" to "#ff8c00")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        // Declares no props, and the empty maps below declare no injections, emits or child
        // components.
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
