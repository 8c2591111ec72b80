/*
 * Renders a single-line text input with an optional prefix, a clear button and an optional suffix.
 * Parent props are read through the delegated properties and the companion props table, which
 * supplies the defaults. The setup function builds computed styles and keeps the shown text in a
 * local ref, seeded from the value and modelValue props. It then returns the render closure.
 * Native input events update that ref and are re-emitted to the parent, and a focus ref drives
 * both the focus border colour and whether the clear button shows.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniInputBlurEvent
import io.dcloud.uniapp.runtime.UniInputConfirmEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputFocusEvent
import io.dcloud.uniapp.runtime.UniInputKeyboardHeightChangeEvent
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

/**
 * Each property below is delegated to `$props`, so reading it returns the value the parent
 * currently passes, or the default from the companion props table when the parent passes nothing.
 */
open class GenUniModulesUxFrameComponentsUxInputUxInput : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * The margin and padding arrays and the mt..ml and pt..pl numbers are not used in this class
     * directly; they are all handed to `$ux`.util.xStyle when the root style is built.
     */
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
    open var theme: String by `$props`
    open var name: String by `$props`
    /**
     * The value and modelValue props are two separate sources for the same text; the two watchers
     * in setup decide which one fills the field.
     */
    open var value: String by `$props`
    open var modelValue: String by `$props`
    open var type: String by `$props`
    open var password: Boolean by `$props`
    open var clearable: Boolean by `$props`
    open var showWords: Boolean by `$props`
    open var placeholder: String by `$props`
    open var placeholderStyle: String by `$props`
    open var placeholderClass: String by `$props`
    open var maxlength: Number by `$props`
    open var cursorSpacing: Number by `$props`
    open var autoFocus: Boolean by `$props`
    open var focus: Boolean by `$props`
    open var confirmType: String by `$props`
    open var confirmHold: Boolean by `$props`
    open var cursor: Number by `$props`
    open var fixed: Boolean by `$props`
    open var selectionStart: Number by `$props`
    open var selectionEnd: Number by `$props`
    open var adjustPosition: Boolean by `$props`
    open var holdKeyboard: Boolean by `$props`
    open var align: String by `$props`
    /**
     * size has no declared type in the props table (default 0), so it may arrive as a number or a
     * string and goes to `$ux`.util.getPx unchanged.
     */
    open var size: Any? by `$props`
    open var sizeType: String by `$props`
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var background: String by `$props`
    open var backgroundDark: String by `$props`
    open var disabledColor: String by `$props`
    open var disabledDark: String by `$props`
    open var prefix: String by `$props`
    open var prefixStyle: String by `$props`
    open var suffix: String by `$props`
    open var suffixStyle: String by `$props`
    open var iconSize: Any? by `$props`
    open var customFamily: String by `$props`
    open var border: String by `$props`
    open var borderWidth: Number by `$props`
    open var borderColor: String by `$props`
    open var borderColorDark: String by `$props`
    open var borderRadius: Any? by `$props`
    open var focusBorder: Boolean by `$props`
    open var readonly: Boolean by `$props`
    open var shape: String by `$props`
    open var hPadding: Any? by `$props`
    open var vPadding: Any? by `$props`
    /**
     * Setting either disabled or readonly turns on the native input's disabled flag, but only
     * disabled switches the text and background to the disabled colours.
     */
    open var disabled: Boolean by `$props`
    companion object {
        /**
         * Runs once per component instance. It creates the refs, computeds, watchers and event
         * handlers, then returns the render closure that captures all of them.
         * getCurrentInstance() is force-unwrapped, so this must only run during component setup.
         */
        var setup: (__props: GenUniModulesUxFrameComponentsUxInputUxInput) -> Any? = fun(`$props`): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxInputUxInput
            val __renderCache = __ins.renderCache
            // Every event name passed here is listed in the companion emits table.
            fun emitEvent(eventName: String, vararg args: Any?) {
                __ins.emit(eventName, *args)
            }
            // Falls back to an empty array so the render closure can always put xstyle into the
            // style list.
            val xstyle = computed<UTSArray<Any>>(fun(): UTSArray<Any> {
                if (`$props`.xstyle == null) {
                    return UTSArray<Any>()
                }
                return `$props`.xstyle
            }
            )
            // Holds the text currently shown. It starts empty and the immediate watchers below
            // overwrite it during setup. Clear, focus, blur and confirm all read or write this
            // ref.
            val inputValue: Ref<String> = ref("")
            // Set on focus, cleared 100 ms after blur, and also set from keyboard height. It gates
            // the focus border and the clear button.
            val focusOn: Ref<Boolean> = ref(false)
            val modelProp = computed<String>(fun(): String {
                return `$props`.value
            }
            )
            val modelModel = computed<String>(fun(): String {
                return `$props`.modelValue
            }
            )
            val fontColor = computed<String>(fun(): String {
                return useFontColor(`$props`.color, `$props`.darkColor)
            }
            )
            // sizeType is mapped to a number before the call: "big" gives 2, "small" (the default)
            // gives 1, and any other string gives 0. For example, sizeType "big" with size 0 calls
            // useFontSize with the converted size and 2.
            val fontSize = computed<Number>(fun(): Number {
                return useFontSize(`$ux`.util.getPx(`$props`.size), when (`$props`.sizeType) {
                    "big" -> 2
                    "small" -> 1
                    else -> 0
                }
                )
            }
            )
            val foregroundColor = computed<String>(fun(): String {
                return useForegroundColor(`$props`.background, `$props`.backgroundDark)
            }
            )
            // The theme colour is used only while the field is focused, focusBorder is on, and the
            // field is neither disabled nor readonly. In every other case the light or dark border
            // colour props are used.
            val displayBorderColor = computed<String>(fun(): String {
                if (focusOn.value == true && `$props`.focusBorder == true && `$props`.disabled != true && `$props`.readonly != true) {
                    return useThemeColor(`$props`.theme)
                }
                return useBorderColor(`$props`.borderColor, `$props`.borderColorDark)
            }
            )
            // Derived from the normal font colour with the factor 40, so it follows color and
            // darkColor.
            val disabledFontColor = computed<String>(fun(): String {
                return `$ux`.color.getLightColor(fontColor.value, 40)
            }
            )
            // With the default empty disabledColor, the normal background colour is reused at
            // alpha 0.5. Otherwise the disabledColor and disabledDark pair is used.
            val disabledBgColor = computed<String>(fun(): String {
                if (`$props`.disabledColor != "") {
                    return useForegroundColor(`$props`.disabledColor, `$props`.disabledDark)
                }
                return `$ux`.color.getRgba(foregroundColor.value, 0.5)
            }
            )
            // True when a suffix icon name is given or the parent supplies a "suffix" slot. If no
            // current instance is found, the safe calls make the slot count as absent.
            val showSuffix = computed<Boolean>(fun(): Boolean {
                val slots = (getCurrentInstance()?.slots)
                return `$props`.suffix != "" || slots?.get("suffix") != null
            }
            )
            // Same rule as showSuffix, for the prefix text and the "prefix" slot.
            val showPrefix = computed<Boolean>(fun(): Boolean {
                val slots = (getCurrentInstance()?.slots)
                return `$props`.prefix != "" || slots?.get("prefix") != null
            }
            )
            // Needs clearable on, focus, and non-empty text. Because focusOn is cleared 100 ms
            // after blur, the button stays rendered and clickable for that long after the field
            // loses focus.
            val showClearable = computed<Boolean>(fun(): Boolean {
                return `$props`.clearable != false && focusOn.value == true && inputValue.value != ""
            }
            )
            // Builds the root container style in four steps: background, then border by mode, then
            // the focus override, then the corner radius. The border mode "bottom" draws only a
            // bottom border, "surround" draws all four sides, and any other value (default "none")
            // adds no border.
            val inputStyle = computed<Map<String, Any>>(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", if (`$props`.disabled != false) {
                    disabledBgColor.value
                } else {
                    foregroundColor.value
                }
                )
                // When not focused, the border colour is the background colour just set. For
                // example, border "bottom" with borderWidth 1 and background #f0f0f0 gives "1px
                // solid #f0f0f0".
                if (`$props`.border == "bottom") {
                    style.set("border-bottom", `$props`.borderWidth.toString(10) + "px solid " + style.get("background-color").toString(10))
                } else if (`$props`.border == "surround") {
                    style.set("border", `$props`.borderWidth.toString(10) + "px solid " + style.get("background-color").toString(10))
                }
                // While focused with focusBorder on, the border set above is replaced using
                // displayBorderColor. In light mode this gives something like "1px solid " plus
                // the theme colour, unless the field is disabled or readonly, where
                // displayBorderColor falls back to the border colour props.
                if (focusOn.value == true && `$props`.focusBorder == true) {
                    if (`$props`.border == "surround") {
                        style.set("border", `$props`.borderWidth.toString(10) + "px solid " + displayBorderColor.value)
                    } else if (`$props`.border == "bottom") {
                        style.set("border-bottom", `$props`.borderWidth.toString(10) + "px solid " + displayBorderColor.value)
                    }
                }
                // Shape "circle" always uses the unit-added 100 for the radius, ignoring
                // borderRadius. Any other shape uses borderRadius (default 10).
                style.set("border-radius", "".plus(if (`$props`.shape == "circle") {
                    `$ux`.util.addUnit(100)
                } else {
                    `$ux`.util.addUnit(`$props`.borderRadius)
                }
                ))
                // The margin and padding props are combined with the style map through
                // `$ux`.util.xStyle, and its result becomes the container style.
                return `$ux`.util.xStyle(style, `$props`.margin, `$props`.mt, `$props`.mr, `$props`.mb, `$props`.ml, `$props`.padding, `$props`.pt, `$props`.pr, `$props`.pb, `$props`.pl)
            }
            )
            // Style for the native input itself: alignment, colour (the disabled colour when
            // disabled), font size and inner padding.
            val textStyle = computed<Map<String, Any>>(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("text-align", `$props`.align)
                style.set("color", if (`$props`.disabled != false) {
                    disabledFontColor.value
                } else {
                    fontColor.value
                }
                )
                style.set("font-size", `$ux`.util.addUnit(fontSize.value))
                // Padding is written as the four-value shorthand top right bottom left. vPadding
                // is used twice for top and bottom and hPadding twice for right and left, so the
                // defaults give 12, 14, 12, 14 with units added.
                style.set("padding", `$ux`.util.addUnit(`$props`.vPadding) + " " + `$ux`.util.addUnit(`$props`.hPadding) + " " + `$ux`.util.addUnit(`$props`.vPadding) + " " + `$ux`.util.addUnit(`$props`.hPadding))
                return style
            }
            )
            // The "value" prop only fills the field while no model value is set, and the other way round
            watch(modelProp, fun() {
                // With immediate set, this runs once during setup. If value is "a" and modelValue
                // is "", inputValue becomes "a". If both props are non-empty, neither watcher
                // copies, and inputValue keeps its previous content.
                if (modelModel.value == "") {
                    inputValue.value = modelProp.value
                }
            }
            , WatchOptions(deep = true, immediate = true))
            // Immediate as well. This copy also runs when the parent writes back the
            // update:modelValue emitted below, as long as the value prop is empty.
            watch(modelModel, fun() {
                if (modelProp.value == "") {
                    inputValue.value = modelModel.value
                }
            }
            , WatchOptions(deep = true, immediate = true))
            // Runs after the inline ref update in the onInput list. It emits update:modelValue
            // first so a v-model binding in the parent updates, then emits input with the same
            // text.
            fun handleInputChange(event: UniInputEvent) {
                inputValue.value = event.detail.value
                emitEvent("update:modelValue", inputValue.value)
                emitEvent("input", inputValue.value)
            }
            val inputChange = ::handleInputChange
            // Takes the field's text from the focus event, so the ref matches the native input
            // even if the props were stale.
            fun handleFocusChange(event: UniInputFocusEvent) {
                focusOn.value = true
                inputValue.value = event.detail.value
                emitEvent("focus", inputValue.value)
            }
            val focusChange = ::handleFocusChange
            // The text is stored at once, but the focus flag is cleared and blur is emitted only
            // after 100 ms. The blur payload is whatever inputValue holds at that moment, which
            // may have changed, for example through clear.
            fun handleBlurChange(event: UniInputBlurEvent) {
                inputValue.value = event.detail.value
                setTimeout(fun(){
                    focusOn.value = false
                    emitEvent("blur", inputValue.value)
                }
                , 100)
            }
            val blurChange = ::handleBlurChange
            fun handleConfirmChange(event: UniInputConfirmEvent) {
                inputValue.value = event.detail.value
                emitEvent("confirm", inputValue.value)
            }
            val confirmChange = ::handleConfirmChange
            // The raw event is forwarded before the flag is updated. Any non-zero keyboard height
            // marks the field as focused and a height of 0 clears it, so closing the keyboard
            // hides the clear button even without a blur. The height is cast to Number, which
            // throws if it is anything else.
            fun handleKeyboardheightChange(event: UniInputKeyboardHeightChangeEvent) {
                emitEvent("keyboardheightchange", event)
                focusOn.value = !numberEquals(event.detail.height as Number, 0)
            }
            val keyboardheightChange = ::handleKeyboardheightChange
            // Empties the local text and reports it three ways: first clear, then
            // update:modelValue, then input, each with "". stopPropagation keeps the click from
            // reaching ancestor handlers.
            fun handleClear(event: UniPointerEvent) {
                inputValue.value = ""
                emitEvent("clear", "")
                emitEvent("update:modelValue", "")
                emitEvent("input", "")
                event.stopPropagation()
            }
            val onClear = ::handleClear
            // Called on each render. It reads the computed values through unref, so a change to
            // any of them triggers a re-render.
            return fun(): Any? {
                // The ux-icon component is resolved once per render and reused for the prefix,
                // clear and suffix icons.
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                // The root view receives inputStyle and xstyle together in one style list, with
                // xstyle given last.
                return _cE("view", _uM("class" to "ux-input", "style" to _nS(_uA<Any>(
                    unref(inputStyle),
                    unref(xstyle)
                ))), _uA(
                    if (isTrue(unref(showPrefix))) {
                        // A supplied "prefix" slot replaces the default content. The default is an
                        // ux-icon whose type is the prefix prop, styled with prefixStyle and
                        // sharing iconSize and customFamily.
                        _cE("view", _uM("key" to 0, "class" to "ux-input__prefix"), _uA(
                            renderSlot(__ctx.`$slots`, "prefix", _uO(), fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(_component_ux_icon, _uM("type" to __ctx.prefix, "size" to __ctx.iconSize, "custom-family" to __ctx.customFamily, "xstyle" to _uA(__ctx.prefixStyle)), null, 8, _uA("type", "size", "custom-family", "xstyle"))
                                )
                            }
                            )
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("input", _uM("class" to "ux-input__field", "style" to _nS(unref(textStyle)), "name" to __ctx.name, "type" to __ctx.type, "value" to unref(modelProp), "modelValue" to unref(inputValue), "onInput" to _uA(
                        fun(`$event`: UniInputEvent){
                            // This inline handler sets inputValue from the event before
                            // inputChange runs, so inputChange reads the same value it writes. The
                            // input binds its value attribute to the value prop and its modelValue
                            // attribute to inputValue.
                            trySetRefValue(inputValue, `$event`.detail.value)
                        }
                        ,
                        inputChange
                    ), "password" to __ctx.password, "placeholder" to __ctx.placeholder, "placeholder-style" to __ctx.placeholderStyle, "maxlength" to __ctx.maxlength, "cursor-spacing" to __ctx.cursorSpacing, "auto-focus" to __ctx.autoFocus, "focus" to __ctx.focus, "confirm-type" to __ctx.confirmType, "confirm-hold" to __ctx.confirmHold, "cursor" to __ctx.cursor, "fixed" to __ctx.fixed, "selection-start" to __ctx.selectionStart, "selection-end" to __ctx.selectionEnd, "adjust-position" to __ctx.adjustPosition, "hold-keyboard" to __ctx.holdKeyboard, "disabled" to (__ctx.disabled || __ctx.readonly), "onFocus" to focusChange, "onBlur" to blurChange, "onConfirm" to confirmChange, "onKeyboardheightchange" to keyboardheightChange), null, 44, _uA(
                        "name",
                        "type",
                        "value",
                        "modelValue",
                        "password",
                        "placeholder",
                        "placeholder-style",
                        "maxlength",
                        "cursor-spacing",
                        "auto-focus",
                        "focus",
                        "confirm-type",
                        "confirm-hold",
                        "cursor",
                        "fixed",
                        "selection-start",
                        "selection-end",
                        "adjust-position",
                        "hold-keyboard",
                        "disabled"
                    )),
                    if (isTrue(unref(showClearable))) {
                        // The clear button is an ux-icon with a fixed icon type and colour; only
                        // its size follows iconSize. A click on the view calls onClear.
                        _cE("view", _uM("key" to 1, "class" to "ux-input__clearable", "onClick" to onClear), _uA(
                            _cV(_component_ux_icon, _uM("type" to "closecircle-outline", "color" to "#acacac", "size" to __ctx.iconSize), null, 8, _uA("size"))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(showSuffix))) {
                        // Mirrors the prefix block, using the "suffix" slot, the suffix prop and
                        // suffixStyle.
                        _cE("view", _uM("key" to 2, "class" to "ux-input__suffix"), _uA(
                            renderSlot(__ctx.`$slots`, "suffix", _uO(), fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(_component_ux_icon, _uM("type" to __ctx.suffix, "size" to __ctx.iconSize, "custom-family" to __ctx.customFamily, "xstyle" to _uA(__ctx.suffixStyle)), null, 8, _uA("type", "size", "custom-family", "xstyle"))
                                )
                            }
                            )
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        /**
         * The same string is used as the root class name in the render closure and in the styles0
         * table.
         */
        var name = "ux-input"
        /**
         * Built lazily from styles0 on first access and then reused for every later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * The events this component emits. Every emitEvent call in setup uses one of these names.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "input" to null, "focus" to null, "blur" to null, "confirm" to null, "clear" to null, "keyboardheightchange" to null)
        /**
         * Array props use factory functions, so each instance gets a fresh empty array instead of
         * sharing one. size, iconSize, borderRadius, hPadding and vPadding declare only a default,
         * which leaves their type open.
         */
        var props = _nP(_uM("margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        ), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        ), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        ), "theme" to _uM("type" to "String", "default" to "primary"), "name" to _uM("type" to "String", "default" to ""), "value" to _uM("type" to "String", "default" to ""), "modelValue" to _uM("type" to "String", "default" to ""), "type" to _uM("type" to "String", "default" to "text"), "password" to _uM("type" to "Boolean", "default" to false), "clearable" to _uM("type" to "Boolean", "default" to false), "showWords" to _uM("type" to "Boolean", "default" to false), "placeholder" to _uM("type" to "String", "default" to ""), "placeholderStyle" to _uM("type" to "String", "default" to "color: #999"), "placeholderClass" to _uM("type" to "String", "default" to ""), "maxlength" to _uM("type" to "Number", "default" to 140), "cursorSpacing" to _uM("type" to "Number", "default" to 0), "autoFocus" to _uM("type" to "Boolean", "default" to false), "focus" to _uM("type" to "Boolean", "default" to false), "confirmType" to _uM("type" to "String", "default" to "done"), "confirmHold" to _uM("type" to "Boolean", "default" to false), "cursor" to _uM("type" to "Number", "default" to 0), "fixed" to _uM("type" to "Boolean", "default" to false), "selectionStart" to _uM("type" to "Number", "default" to 0), "selectionEnd" to _uM("type" to "Number", "default" to 0), "adjustPosition" to _uM("type" to "Boolean", "default" to true), "holdKeyboard" to _uM("type" to "Boolean", "default" to false), "align" to _uM("type" to "String", "default" to "left"), "size" to _uM("default" to 0), "sizeType" to _uM("type" to "String", "default" to "small"), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "background" to _uM("type" to "String", "default" to "#f0f0f0"), "backgroundDark" to _uM("type" to "String", "default" to "#222222"), "disabledColor" to _uM("type" to "String", "default" to ""), "disabledDark" to _uM("type" to "String", "default" to ""), "prefix" to _uM("type" to "String", "default" to ""), "prefixStyle" to _uM("type" to "String", "default" to ""), "suffix" to _uM("type" to "String", "default" to ""), "suffixStyle" to _uM("type" to "String", "default" to ""), "iconSize" to _uM("default" to 20), "customFamily" to _uM("type" to "String", "default" to ""), "border" to _uM("type" to "String", "default" to "none"), "borderWidth" to _uM("type" to "Number", "default" to 1), "borderColor" to _uM("type" to "String", "default" to "#d9d9d9"), "borderColorDark" to _uM("type" to "String", "default" to "#111111"), "borderRadius" to _uM("default" to 10), "focusBorder" to _uM("type" to "Boolean", "default" to true), "readonly" to _uM("type" to "Boolean", "default" to false), "shape" to _uM("type" to "String", "default" to "square"), "hPadding" to _uM("default" to 14), "vPadding" to _uM("default" to 12), "disabled" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists every prop declared in the props table above, in the same order.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA("margin", "mt", "mr", "mb", "ml", "padding", "pt", "pr", "pb", "pl", "xstyle", "theme", "name", "value", "modelValue", "type", "password", "clearable", "showWords", "placeholder", "placeholderStyle", "placeholderClass", "maxlength", "cursorSpacing", "autoFocus", "focus", "confirmType", "confirmHold", "cursor", "fixed", "selectionStart", "selectionEnd", "adjustPosition", "holdKeyboard", "align", "size", "sizeType", "color", "darkColor", "background", "backgroundDark", "disabledColor", "disabledDark", "prefix", "prefixStyle", "suffix", "suffixStyle", "iconSize", "customFamily", "border", "borderWidth", "borderColor", "borderColorDark", "borderRadius", "focusBorder", "readonly", "shape", "hPadding", "vPadding", "disabled")
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * A getter, so each access builds a new map. It is read through the lazy styles field,
         * which caches the result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("ux-input" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "boxSizing" to "border-box", "position" to "relative")), "ux-input__field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "ux-input__prefix" to _pS(_uM("marginLeft" to 10, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "ux-input__suffix" to _pS(_uM("marginRight" to 10, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "ux-input__clearable" to _pS(_uM("marginRight" to 10, "width" to 22, "height" to 22, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "ux-input__mask" to _pS(_uM("position" to "absolute", "width" to "100%", "height" to "100%")))
            }
    }
}
