/*
 * Wraps the platform "switch" component in a styled, two-way-bindable toggle. Setup derives a
 * color, a scale transform, an extra style array and a local checked state from the props, then
 * returns a render function that passes them to the switch together with name and disabled. Two
 * immediate watchers copy modelValue and checked into the local state, so whichever prop changed
 * last wins. When the native switch changes, the component emits update:modelValue and then
 * change, and its own checked state only moves when a parent feeds a new prop value back.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenUniModulesUxFrameComponentsUxSwitchUxSwitch : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Each property reads from the $props map under its own name, so its default comes from the
     * props table in the companion object.
     */
    open var background: String by `$props`
    open var backgroundDark: String by `$props`
    open var readonly: Boolean by `$props`
    open var margin: UTSArray<Any> by `$props`
    open var mt: Number by `$props`
    open var mr: Number by `$props`
    open var mb: Number by `$props`
    open var ml: Number by `$props`
    open var padding: UTSArray<Any> by `$props`
    open var pt: Number by `$props`
    open var pr: Number by `$props`
    open var pb: Number by `$props`
    open var pl: Number by `$props`
    open var xstyle: UTSArray<Any> by `$props`
    open var modelValue: Boolean by `$props`
    open var name: String by `$props`
    open var checked: Boolean by `$props`
    open var size: String by `$props`
    open var theme: String by `$props`
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var disabled: Boolean by `$props`

    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup: (__props: GenUniModulesUxFrameComponentsUxSwitchUxSwitch) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxSwitchUxSwitch
            val _cache = __ins.renderCache
            fun emit(name: String, vararg rest: Any?) {
                __ins.emit(name, *rest)
            }
            // A null xstyle becomes an empty array, so the style merge in the render function
            // always receives an array.
            val xstyle = computed(fun(): UTSArray<Any> {
                if (__props.xstyle == null) {
                    return _uA()
                }
                return __props.xstyle
            }
            )
            // Starts false, but the immediate watchers below overwrite it during setup.
            val checkedLocal = ref(false)
            // A non-empty color is resolved together with darkColor by useForegroundColor;
            // otherwise the theme prop, "primary" by default, is resolved by useThemeColor.
            val colorComputed = computed(fun(): String {
                if (__props.color != "") {
                    return useForegroundColor(__props.color, __props.darkColor) as String
                }
                return useThemeColor(__props.theme) as String
            }
            )
            // A new map is built on each evaluation: "small" gives scale(0.6), "large" gives
            // scale(0.8), and anything else, including the default "normal", gives scale(0.7).
            val styleComputed = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                if (__props.size == "small") {
                    style.set("transform", "scale(0.6)")
                    return style
                }
                if (__props.size == "large") {
                    style.set("transform", "scale(0.8)")
                    return style
                }
                style.set("transform", "scale(0.7)")
                return style
            }
            )
            // update:modelValue is emitted first so a v-model binding sees the new value, then
            // change carries the name prop and the same value; checkedLocal is not written here.
            fun gen_change_fn(ev: UniSwitchChangeEvent) {
                emit("update:modelValue", ev.detail.value)
                emit("change", UxSwitchEvent(__props.name, ev.detail.value))
            }
            val onChange = ::gen_change_fn
            val modelValue = computed(fun(): Boolean {
                return __props.modelValue
            }
            )
            val isChecked = computed(fun(): Boolean {
                return __props.checked
            }
            )
            // Keep the local checked state in sync with both bound props
            watch(modelValue, fun() { checkedLocal.value = modelValue.value }, WatchOptions(immediate = true))
            // Both watchers fire at once in registration order, so the checked watcher runs last:
            // with modelValue true and checked left at false, checkedLocal starts as false.
            watch(isChecked, fun() { checkedLocal.value = isChecked.value }, WatchOptions(immediate = true))
            onMounted(fun(){
            }
            )
            // The switch is resolved by name on every render. The style array lists the size
            // transform before xstyle, so xstyle entries override transform when merged. Patch
            // flag 8 tells the renderer that only the listed props are dynamic.
            return fun(): Any? {
                val _component_switch = resolveComponent("switch")
                return _cV(_component_switch, _uM("class" to "ux-switch", "style" to _nS(_uA(unref(styleComputed), unref(xstyle))), "name" to _ctx.name, "checked" to unref(checkedLocal), "color" to unref(colorComputed), "disabled" to _ctx.disabled, "onChange" to onChange), null, 8, _uA(
                    "style",
                    "name",
                    "checked",
                    "color",
                    "disabled"
                ))
            }
        }
        var name = "ux-switch"
        /**
         * Built lazily from an empty list, so this component contributes no stylesheet rules of
         * its own.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(UTSArray())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * Declares the two events emitted by the change handler, with no payload validators.
         */
        var emits: Map<String, Any?> = _uM("change" to null, "update:modelValue" to null)
        /**
         * Array defaults are factory functions, so each instance gets its own empty array instead
         * of sharing one.
         */
        var props = _nP(_uM("background" to _uM("type" to "String", "default" to ""), "backgroundDark" to _uM("type" to "String", "default" to ""), "readonly" to _uM("type" to "Boolean", "default" to false), "margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return _uA()
        }
        ), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return _uA()
        }
        ), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return _uA()
        }
        ), "modelValue" to _uM("type" to "Boolean", "default" to false), "name" to _uM("type" to "String", "default" to ""), "checked" to _uM("type" to "Boolean", "default" to false), "size" to _uM("type" to "String", "default" to "normal"), "theme" to _uM("type" to "String", "default" to "primary"), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "disabled" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Holds every declared prop name.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA("background", "backgroundDark", "readonly", "margin", "mt", "mr", "mb", "ml", "padding", "pt", "pr", "pb", "pl", "xstyle", "modelValue", "name", "checked", "size", "theme", "color", "darkColor", "disabled")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
