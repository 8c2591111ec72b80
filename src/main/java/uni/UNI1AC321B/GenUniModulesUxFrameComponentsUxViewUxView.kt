/*
 * Defines a uni-app view component that renders one "view" element with class ux-view, places the
 * default slot inside it and re-emits its click events. Setup builds computed values from the
 * props: a background color and a border color, each returned by a helper given a normal and a
 * dark prop, plus the caller's extra style array. A computed map of background-color and border
 * feeds the render function, which passes that map together with the extra styles as the element's
 * style.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

@Suppress("USELESS_CAST")
open class GenUniModulesUxFrameComponentsUxViewUxView : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Each prop property reads and writes through the $props map, so its default comes from the
     * props table in the companion object.
     */
    open var background: String by `$props`
    open var backgroundDark: String by `$props`
    open var border: Boolean by `$props`
    open var borderColor: String by `$props`
    open var borderDarkColor: String by `$props`
    open var xstyle: UTSArray<Any> by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesUxFrameComponentsUxViewUxView) -> Any? = fun(__props: GenUniModulesUxFrameComponentsUxViewUxView): Any? {
            @Suppress("UNUSED_VARIABLE")
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxViewUxView
            @Suppress("UNUSED_VARIABLE")
            val _cache = __ins.renderCache
            // Falls back to an empty array when xstyle is null, so the style list built in render
            // always gets an array as its second entry.
            val xstyleAll = computed<UTSArray<Any>>(fun(): UTSArray<Any> {
                if (__props.xstyle == null) {
                    return UTSArray()
                }
                return (__props.xstyle) as UTSArray<Any>
            })
            val foregroundColor = computed<String>(fun(): String {
                return useForegroundColor(__props.background, __props.backgroundDark);
            })
            val borderColor = computed<String>(fun(): String {
                return useBorderColor(__props.borderColor, __props.borderDarkColor);
            })
            // Rebuilt whenever the colors or the border flag change; if the border color helper
            // returned "#ddd" with border true, the map holds border "1rpx solid #ddd", while
            // border false gives "none".
            val currentStyleAll = computed<Map<String, String>>(fun(): Map<String, String> {
                val styleAll = Map<String, String>()
                styleAll["background-color"] = foregroundColor.value
                if (!__props.border) {
                    styleAll["border"] = "none"
                } else {
                    styleAll["border"] = "1rpx solid " + borderColor.value
                }
                return styleAll
            })
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Passes the pointer event through unchanged as the only argument of the component's
            // own click event, which is declared in emits.
            fun gen_click_fn(event: UniPointerEvent) {
                emit("click", event)
            }
            val emitClick = ::gen_click_fn
            // The style array lists the computed map first and xstyle second, and both are
            // unwrapped with unref each time render runs.
            return fun(): Any? {
                return _cE("view", _uM("class" to "ux-view", "style" to _nS(_uA(unref(currentStyleAll), unref(xstyleAll))), "onClick" to emitClick), _uA(
                    renderSlot(__ctx.`$slots`, "default")
                ), 4 /* STYLE */)
            }
        }
        
        var name = "ux-view"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(UTSArray())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM(
            "click" to null
        )
        /**
         * Only borderDarkColor defaults to "auto"; the other color props default to an empty
         * string, and xstyle uses a factory so each instance gets its own empty array.
         */
        var props = _nP(_uM(
            "background" to _uM(
                "type" to "String",
                "default" to ""
            ),
            "backgroundDark" to _uM(
                "type" to "String",
                "default" to ""
            ),
            "border" to _uM(
                "type" to "Boolean",
                "default" to false
            ),
            "borderColor" to _uM(
                "type" to "String",
                "default" to ""
            ),
            "borderDarkColor" to _uM(
                "type" to "String",
                "default" to "auto"
            ),
            "xstyle" to _uM(
                "type" to "Array",
                "default" to fun(): UTSArray<Any> {
                    return UTSArray()
                }
            )
        ))
        /**
         * Lists all six declared props by name.
         */
        var propsNeedCastKeys = _uA(
            "background",
            "backgroundDark",
            "border",
            "borderColor",
            "borderDarkColor",
            "xstyle"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
