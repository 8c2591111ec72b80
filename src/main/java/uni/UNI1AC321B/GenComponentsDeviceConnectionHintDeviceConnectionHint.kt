/*
 * A uni-app Vue component that shows a tappable warning banner for some device connection states
 * and renders nothing visible otherwise. The setup closure derives computed values from the state
 * prop and a translated label through the ux locale i18n. It returns a render function that places
 * an icon, the label and a trailing arrow inside a styled view. Tapping the banner emits "tap"
 * with no arguments, and the styles come from a static map that is normalized once.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsDeviceConnectionHintDeviceConnectionHint : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Read through the props delegate; the declared default is "lan", which renders only a
     * placeholder unless the parent passes another value.
     */
    open var state: String by `$props`
    companion object {
        var setup: (props: GenComponentsDeviceConnectionHintDeviceConnectionHint) -> Any? = {
                props: GenComponentsDeviceConnectionHintDeviceConnectionHint, ->
            val __ins = getCurrentInstance()!!
            val _ctx: GenComponentsDeviceConnectionHintDeviceConnectionHint = __ins.proxy as GenComponentsDeviceConnectionHintDeviceConnectionHint
            val _cache = __ins.renderCache
            val t = fun(key: String): String {
                // Looks up the key with no arguments or locale override, and casts the result to
                // String.
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            val connectionState = computed<String>(fun(): String {
                return props.state
            }
            )
            val tone = computed<String>(fun(): String {
                return "#FF9A2E"
            }
            )
            val label = computed<String>(fun(): String {
                // Only "no-device" selects the no-device hint, so a state of "none" shows the
                // powered-off hint.
                return if (connectionState.value == "no-device") t("deviceConnection.noDeviceHint") else t("deviceConnection.poweredOffHint")
            }
            )
            val icon = computed<String>(fun(): String {
                return "info-outline"
            }
            )
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            val onTap = fun(){
                emit("tap")
            }
            ;
            fun(): Any? {
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                // The banner appears only for "no-device" or "none"; any other state, including
                // the default "lan", yields a v-if comment node, so the tap handler is gone too.
                return if (isTrue(unref(connectionState) == "no-device" || unref(connectionState) == "none")) {
                    // Flag 8 with the listed names marks which props are patched on re-render; the
                    // trailing arrow icon has only fixed props, so it has no flag.
                    _cE("view", _uM("key" to 0, "class" to "conn-hint conn-hint--warn", "onClick" to onTap), _uA(_cV(_component_ux_icon, _uM("type" to unref(icon), "size" to 16, "color" to unref(tone), "dark-color" to unref(tone)), null, 8, _uA<String>("type", "color", "dark-color")), _cV(_component_ux_text, _uM("class" to "conn-hint-text", "text" to unref(label), "size" to 12, "color" to "#8b95a1", "dark-color" to "#8ea0b2"), null, 8, _uA<String>("text")), _cV(_component_ux_icon, _uM("type" to "trigonright-outline", "size" to 14, "color" to "#8b95a1", "dark-color" to "#8ea0b2"))))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        ;
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            // The lazy delegate makes the style normalization run on first access only, not on
            // every read.
            _nCS(_uA(styles0))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("tap" to null)
        var props = _nP(_uM("state" to _uM("type" to "String", "required" to false, "default" to "lan")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "state"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // The warn modifier's translucent background uses the same RGB as the icon tone
                // #FF9A2E, at 10% opacity.
                return _uM("conn-hint" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 10, "paddingRight" to 12, "paddingBottom" to 10, "paddingLeft" to 12, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "marginBottom" to 14)), "conn-hint--warn" to _pS(_uM("backgroundColor" to "rgba(255,154,46,0.1)")), "conn-hint-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 0, "marginRight" to 10, "marginBottom" to 0, "marginLeft" to 10)))
            }
    }
}
