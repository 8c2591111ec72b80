/*
 * A radio group component that lays out its slot content in a flex row or column and coordinates
 * the radio children placed inside it. Setup keeps a reactive list of registered radio instances,
 * filled through the exposed register function. It provides a reactive "parentData" map that
 * mirrors the appearance props and the current modelValue to descendants. When closeAll is called
 * with a radio and a value, the group emits update:modelValue and change, but only if that radio
 * is in its list. Because register and closeAll live in the exposed map, the property accessors
 * that read them work only after setup has run.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.provide
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Component class whose prop properties delegate to the instance's $props map; the two function
 * properties delegate to the $exposed map filled at the end of setup.
 */
open class GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup : VueComponent {

    constructor(__ins: ComponentInternalInstance) : super(__ins)


    /**
     * Each prop accessor reads and writes $props by name, so its Kotlin type must agree with the
     * type entry in the companion props table, which also supplies defaults such as "" and 0.
     */
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var name: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var background: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var margin: UTSArray<Any?> by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var mt: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var mr: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var mb: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var ml: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var padding: UTSArray<Any?> by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var pt: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var pr: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var pb: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var pl: Number by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var xstyle: UTSArray<Any?> by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var modelValue: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var direction: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var mode: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var theme: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var shape: String by `$props`
    /**
     * Typed Any? because its props entry declares only a default of 0 and no type.
     */
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var size: Any? by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var color: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var darkColor: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var checkedColor: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var checkedColorDark: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var backgroundColor: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var backgroundDark: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var activeBackgroundColor: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var activeBackgroundDark: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var borderColor: String by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var activeBorderColor: String by `$props`
    /**
     * Defaults to true, while readonly and disabled default to false.
     */
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var inverse: Boolean by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var readonly: Boolean by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var disabled: Boolean by `$props`
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var register: (child: GenUniModulesUxFrameComponentsUxRadioUxRadio) -> Unit
        get() {
            return unref(this.`$exposed`["register"]) as (child: GenUniModulesUxFrameComponentsUxRadioUxRadio) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "register", value)
        }
    @Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNCHECKED_CAST", "NAME_SHADOWING")
    open var closeAll: (child: GenUniModulesUxFrameComponentsUxRadioUxRadio, value: String) -> Unit
        get() {
            return unref(this.`$exposed`["closeAll"]) as (child: GenUniModulesUxFrameComponentsUxRadioUxRadio, value: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "closeAll", value)
        }

    companion object {
        /**
         * Component tag name, identical to the class selector used in styles0 and in the render
         * function.
         */
        var name = "ux-radio-group"
        var inheritAttrs = true
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Base rule is a flex row; the inline flex-direction from groupStyle is set at
                // render time for the instance.
                return _uM("ux-radio-group" to _pS(_uM("display" to "flex", "flexDirection" to "row")))
            }
        
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The two events setup emits; both carry the new value as their only argument.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "change" to null)
        /**
         * Array props take factory functions as defaults, so each instance gets its own empty
         * array instead of sharing one.
         */
        var props =  _nP(_uM("name" to _uM("type" to "String", "default" to ""), "background" to _uM("type" to "String", "default" to ""), "margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> { return UTSArray<Any?>() }), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> { return UTSArray<Any?>() }), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> { return UTSArray<Any?>() }), "modelValue" to _uM("type" to "String", "default" to ""), "direction" to _uM("type" to "String", "default" to "row"), "mode" to _uM("type" to "String", "default" to "radio"), "theme" to _uM("type" to "String", "default" to ""), "shape" to _uM("type" to "String", "default" to ""), "size" to _uM("default" to 0), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "checkedColor" to _uM("type" to "String", "default" to ""), "checkedColorDark" to _uM("type" to "String", "default" to ""), "backgroundColor" to _uM("type" to "String", "default" to ""), "backgroundDark" to _uM("type" to "String", "default" to ""), "activeBackgroundColor" to _uM("type" to "String", "default" to ""), "activeBackgroundDark" to _uM("type" to "String", "default" to ""), "borderColor" to _uM("type" to "String", "default" to ""), "activeBorderColor" to _uM("type" to "String", "default" to ""), "inverse" to _uM("type" to "Boolean", "default" to true), "readonly" to _uM("type" to "Boolean", "default" to false), "disabled" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Every prop declared in the props table appears in this list.
         */
        var propsNeedCastKeys = _uA(
            "name",
            "background",
            "margin",
            "mt",
            "mr",
            "mb",
            "ml",
            "padding",
            "pt",
            "pr",
            "pb",
            "pl",
            "xstyle",
            "modelValue",
            "direction",
            "mode",
            "theme",
            "shape",
            "size",
            "color",
            "darkColor",
            "checkedColor",
            "checkedColorDark",
            "backgroundColor",
            "backgroundDark",
            "activeBackgroundColor",
            "activeBackgroundDark",
            "borderColor",
            "activeBorderColor",
            "inverse",
            "readonly",
            "disabled"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        
        /**
         * Runs once per instance: it builds reactive state, provides parentData, exposes register
         * and closeAll, then returns the render function.
         */
        var setup = fun(__props: GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup, ___ctx: SetupContext): Any? {
            val __expose = ___ctx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroup
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Registered radios in call order; entries are only appended here, never removed.
            val nodes = ref(UTSArray<GenUniModulesUxFrameComponentsUxRadioUxRadio>())
            val groupStyle = computed(fun(): Map<String, Any> {
                val maps = Map<String, Any>()
                // Only the exact string "row" keeps a row layout, so "column", "vertical" or ""
                // all produce "column".
                maps["flex-direction"] = if (__props.direction != "row") {
                    "column"
                } else {
                    "row"
                }
                // Hands the direction map, the margin and padding arrays and the per-side numbers
                // to $ux.util.xStyle; because this is computed, a change to any of these props
                // recomputes the inline style.
                return `$ux`.util.xStyle(maps, __props.margin, __props.mt, __props.mr, __props.mb, __props.ml, __props.padding, __props.pt, __props.pr, __props.pb, __props.pl)
            }
            )
            // Appends the given radio to nodes; because it pushes unconditionally, registering the
            // same instance twice adds it twice.
            fun gen_register_fn(child: GenUniModulesUxFrameComponentsUxRadioUxRadio) {
                nodes.value.push(child)
            }
            // Providing a computed rather than a plain map lets injecting descendants see updates
            // whenever any listed prop or modelValue changes.
            provide("parentData", computed(fun(): Map<String, Any?> {
                val data = Map<String, Any?>()
                data["mode"] = __props.mode
                data["theme"] = __props.theme
                data["shape"] = __props.shape
                data["size"] = __props.size
                data["color"] = __props.color
                data["darkColor"] = __props.darkColor
                data["checkedColor"] = __props.checkedColor
                data["checkedColorDark"] = __props.checkedColorDark
                data["backgroundColor"] = __props.backgroundColor
                data["backgroundDark"] = __props.backgroundDark
                data["activeBackgroundColor"] = __props.activeBackgroundColor
                data["activeBackgroundDark"] = __props.activeBackgroundDark
                data["borderColor"] = __props.borderColor
                data["activeBorderColor"] = __props.activeBorderColor
                data["inverse"] = __props.inverse
                data["disabled"] = __props.disabled
                data["readonly"] = __props.readonly
                // Descendants read the group's current selection under the key "value", not
                // "modelValue".
                data["value"] = __props.modelValue
                return data
            }
            ))
            computed(fun(): String {
                return __props.modelValue
            }
            )
            // Emits the new value only when the calling radio is registered in this group
            fun gen_closeAll_fn(child: GenUniModulesUxFrameComponentsUxRadioUxRadio, value: String) {
                // Compares each registered node to the caller with ==, so an unregistered radio
                // triggers no event, and a radio registered twice matches twice and emits each
                // event twice.
                for (node in nodes.value) {
                    if (node == child) {
                        // update:modelValue fires before change, with the same value, so a v-model
                        // binding is already updated when change handlers run.
                        emit("update:modelValue", value)
                        emit("change", value)
                    }
                }
            }
            // Function references let the expose map hold callables whose shapes match the
            // register and closeAll property types.
            val register = ::gen_register_fn
            val closeAll = ::gen_closeAll_fn
            onMounted(fun(){})
            // After this call, the register and closeAll properties resolve through $exposed;
            // without it their getters find no entries.
            __expose(_uM("register" to register, "closeAll" to closeAll))
            return fun(): Any? {
                // Renders a view with the ux-radio-group class, the normalized groupStyle and the
                // default slot inside it; the final 4 is Vue's patch flag marking the style as the
                // only dynamic binding.
                return _cE("view", _uM("class" to "ux-radio-group", "style" to _nS(unref(groupStyle))), _uA(
                    renderSlot(_ctx.`$slots`, "default")
                ), 4)
            }
        }
        
    }
}
