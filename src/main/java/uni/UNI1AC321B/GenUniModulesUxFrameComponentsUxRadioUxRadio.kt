/*
 * A radio item that combines its own props with settings a surrounding group may inject under
 * "parentData", keeps a private checked ref, and renders in one of three layouts chosen by the
 * resolved mode: "radio", "button", or anything else as a cell. Setup resolves each overridable
 * setting by preferring a non-empty injected value over the prop. Those settings feed colour
 * helpers, which produce circleStyle, borderRightColor and textStyle for the render function.
 * Three watchers write the checked ref from modelValue, the checked prop and the group's "value".
 * A click toggles checked, emits update:modelValue and change with getValue(), and dispatches
 * "closeAll" toward "ux-radio-group". On mount it dispatches "register", and getValue is exposed
 * so callers can read the value.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * Component class whose typed prop accessors are filled from the props table in the companion. The
 * setup function in the companion builds all state and the render function.
 */
open class GenUniModulesUxFrameComponentsUxRadioUxRadio : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Each prop accessor reads and writes through the instance's $props map. Its value is
     * therefore the parent's binding or the default declared in the companion props table.
     */
    open var background: String by `$props`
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
    open var name: String by `$props`
    open var theme: String by `$props`
    open var checked: Boolean by `$props`
    open var value: String by `$props`
    open var modelValue: String by `$props`
    open var mode: String by `$props`
    open var shape: String by `$props`
    /**
     * Typed Any? because the props table gives radius only a default of 17 and no type. addUnit
     * turns it into the inline width and height of the circle icon.
     */
    open var radius: Any? by `$props`
    open var text: String by `$props`
    /**
     * Untyped prop with a default of 0. The setup converts it with getPx only when the group
     * supplies no non-zero size.
     */
    open var size: Any? by `$props`
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var checkedColor: String by `$props`
    open var checkedColorDark: String by `$props`
    open var backgroundColor: String by `$props`
    open var backgroundDark: String by `$props`
    open var activeBackgroundColor: String by `$props`
    open var activeBackgroundDark: String by `$props`
    open var border: Boolean by `$props`
    open var borderColor: String by `$props`
    open var activeBorderColor: String by `$props`
    open var titleStyle: String by `$props`
    open var cellPadding: String by `$props`
    open var readonly: Boolean by `$props`
    open var disabled: Boolean by `$props`
    /**
     * Lets outside code call the function that setup registers through __expose. The getter
     * unwraps the exposed entry and casts it, and the setter replaces that entry in $exposed.
     */
    open var getValue: () -> String
        get() {
            return unref(this.`$exposed`["getValue"]) as () -> String
        }
        set(value) {
            setRefValue(this.`$exposed`, "getValue", value)
        }
    companion object {
        /**
         * Runs once per instance and builds computed values, watchers, the click handler and the
         * exposed getValue. It returns the render closure, which reads those values on every
         * render.
         */
        var setup = fun(__props: GenUniModulesUxFrameComponentsUxRadioUxRadio, __ctx: SetupContext): Any? {
            val __expose = __ctx.expose
            val instance = getCurrentInstance()!!
            val proxy = instance.proxy as GenUniModulesUxFrameComponentsUxRadioUxRadio
            val _cache = instance.renderCache
            // Falls back to an empty array when xstyle is null, so the render always merges a list
            // with containerStyle.
            val xstyle = computed(fun(): UTSArray<Any> {
                val xctx = (if (__props.xstyle == null) {
                    UTSArray<Any>()
                } else {
                    __props.xstyle
                }
                )
                return xctx
            }
            )
            // Evaluated in the cell layout only. It decides whether a "left" slot entry is passed
            // to ux-cell, so the cell's own left content shows when the caller provides none.
            val hasLeftSlot = computed(fun(): Boolean {
                return getCurrentInstance()?.slots?.get("left") != null
            }
            )
            // Local checked state that drives the tick, the fill colours, the button theme and
            // getValue. It is separate from the checked prop, which only seeds it through a
            // watcher.
            val checked = ref(false)
            // This is the proxy of this component itself. It is passed as the first and last
            // argument of every $dispatch call below.
            val parent = getCurrentInstance()?.proxy!!
            // The default is an empty map wrapped in a ref, so a radio used outside any group
            // finds no keys. Every has() check below then fails and the props apply.
            val parentData = inject("parentData", ref(Map<String, Any>())) as Ref<Map<String, Any>>
            val isChecked = computed(fun(): Boolean {
                return __props.checked
            }
            )
            // An empty string from the group counts as unset. Example: group mode "button" with
            // prop "radio" gives "button", and group mode "" gives "radio".
            val mode = computed(fun(): String {
                val xpMode = (if (parentData!!.value.has("mode")) {
                    parentData!!.value["mode"] as String
                } else {
                    ""
                }
                )
                return if (xpMode == "") {
                    __props.mode
                } else {
                    xpMode
                }
            }
            )
            val theme = computed(fun(): String {
                val xpTheme = (if (parentData!!.value.has("theme")) {
                    parentData!!.value["theme"] as String
                } else {
                    ""
                }
                )
                return if (xpTheme == "") {
                    __props.theme
                } else {
                    xpTheme
                }
            }
            )
            val shape = computed(fun(): String {
                val xpShape = (if (parentData!!.value.has("shape")) {
                    parentData!!.value["shape"] as String
                } else {
                    ""
                }
                )
                return if (xpShape == "") {
                    __props.shape
                } else {
                    xpShape
                }
            }
            )
            // Zero from the group counts as unset. Example: group size 16 gives 16. With no group
            // size, the prop goes through getPx, and the default prop 0 does the same.
            val size = computed(fun(): Number {
                val xpSize = (if (parentData!!.value.has("size")) {
                    parentData!!.value["size"] as Number
                } else {
                    0
                }
                )
                return if (numberEquals(xpSize, 0)) {
                    `$ux`.util.getPx(__props.size)
                } else {
                    xpSize
                }
            }
            )
            // Same override rule as mode: a non-empty group value wins. The cast to String throws
            // if the group stores a non-string under this key, and the same holds for each lookup
            // below.
            val color = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("color")) {
                    parentData!!.value["color"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.color
                } else {
                    xpSize
                }
            }
            )
            val darkColor = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("darkColor")) {
                    parentData!!.value["darkColor"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.darkColor
                } else {
                    xpSize
                }
            }
            )
            val checkedColor = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("checkedColor")) {
                    parentData!!.value["checkedColor"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.checkedColor
                } else {
                    xpSize
                }
            }
            )
            val checkedColorDark = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("checkedColorDark")) {
                    parentData!!.value["checkedColorDark"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.checkedColorDark
                } else {
                    xpSize
                }
            }
            )
            val backgroundColor = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("backgroundColor")) {
                    parentData!!.value["backgroundColor"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.backgroundColor
                } else {
                    xpSize
                }
            }
            )
            val backgroundDark = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("backgroundDark")) {
                    parentData!!.value["backgroundDark"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.backgroundDark
                } else {
                    xpSize
                }
            }
            )
            val activeBackgroundColor = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("activeBackgroundColor")) {
                    parentData!!.value["activeBackgroundColor"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.activeBackgroundColor
                } else {
                    xpSize
                }
            }
            )
            val activeBackgroundDark = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("activeBackgroundDark")) {
                    parentData!!.value["activeBackgroundDark"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.activeBackgroundDark
                } else {
                    xpSize
                }
            }
            )
            val borderColor = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("borderColor")) {
                    parentData!!.value["borderColor"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.borderColor
                } else {
                    xpSize
                }
            }
            )
            val activeBorderColor = computed(fun(): String {
                val xpSize = (if (parentData!!.value.has("activeBorderColor")) {
                    parentData!!.value["activeBorderColor"] as String
                } else {
                    ""
                }
                )
                return if (xpSize == "") {
                    __props.activeBorderColor
                } else {
                    xpSize
                }
            }
            )
            // Has no matching prop, so only a group can set it, and it defaults to true. It
            // decides whether clicking an already checked radio unchecks it.
            val inverse = computed(fun(): Boolean {
                val xpSize = (if (parentData!!.value.has("inverse")) {
                    parentData!!.value["inverse"] as Boolean
                } else {
                    true
                }
                )
                return xpSize
            }
            )
            // Acts as a logical OR of group and prop. Group true gives true. Group false or
            // missing gives the prop value, so a group cannot re-enable a radio whose prop is
            // true.
            val disabled = computed(fun(): Boolean {
                val xpdis = (if (parentData!!.value.has("disabled")) {
                    parentData!!.value["disabled"] as Boolean
                } else {
                    false
                }
                )
                return if (!xpdis) {
                    __props.disabled
                } else {
                    xpdis
                }
            }
            )
            // Same OR rule as disabled. Either source set to true blocks clicks.
            val readonly = computed(fun(): Boolean {
                val xpdis = (if (parentData!!.value.has("readonly")) {
                    parentData!!.value["readonly"] as Boolean
                } else {
                    false
                }
                )
                return if (!xpdis) {
                    __props.readonly
                } else {
                    xpdis
                }
            }
            )
            // Text size is derived from the resolved size. Because of that, a group size also
            // changes the label.
            val fontSize = computed(fun(): Number {
                return useFontSize(size.value, 1)
            }
            )
            // Same computed object as size under another name. The button layout reads it.
            val defSize18 = size
            // The theme colour is used only when neither group nor prop gives a colour and a theme
            // exists. Because theme defaults to "primary", default text follows the theme colour.
            val fontColor = computed(fun(): String {
                return if (color.value == "" && theme.value != "") {
                    useThemeColor(theme.value)
                } else {
                    useFontColor(color.value, darkColor.value)
                }
            }
            )
            // Stroke colour of the tick mark drawn by borderRightColor. Both of its inputs default
            // to the same value in the props table.
            val checkedForegroundColor = computed(fun(): String {
                return useForegroundColor(checkedColor.value, checkedColorDark.value)
            }
            )
            // Circle fill used by circleStyle while checked is false.
            val uncheckedForegroundColor = computed(fun(): String {
                return useForegroundColor(backgroundColor.value, backgroundDark.value)
            }
            )
            // Circle fill used by circleStyle while checked is true. It falls back to the theme
            // colour when no active background is set.
            val activeForegroundColor = computed(fun(): String {
                return if (activeBackgroundColor.value == "" && theme.value != "") {
                    useThemeColor(theme.value)
                } else {
                    useForegroundColor(activeBackgroundColor.value, activeBackgroundDark.value)
                }
            }
            )
            // Despite its name, circleStyle applies this border while checked is false. It falls
            // back to the theme colour when borderColor is empty.
            val checkedBorderColor = computed(fun(): String {
                return if (borderColor.value == "" && theme.value != "") {
                    useThemeColor(theme.value)
                } else {
                    useBorderColor(borderColor.value, "")
                }
            }
            )
            // circleStyle applies this border while checked is true. It falls back to the theme
            // colour when activeBorderColor is empty.
            val uncheckedBorderColor = computed(fun(): String {
                return if (activeBorderColor.value == "" && theme.value != "") {
                    useThemeColor(theme.value)
                } else {
                    useBorderColor(activeBorderColor.value, "")
                }
            }
            )
            // Dimmed version of the resolved text colour. textStyle uses it while disabled.
            val disabledColor = computed(fun(): String {
                return useDisabledColor(fontColor.value)
            }
            )
            // Row layout with centred items is added only in radio mode, so the icon and label sit
            // side by side. xStyle then merges the margin and padding props, both array and
            // per-side, into the map.
            val containerStyle = computed(fun(): Map<String, Any?> {
                val ctnStyle = Map<String, Any?>()
                if (mode.value == "radio") {
                    ctnStyle["flex-direction"] = "row"
                    ctnStyle["align-items"] = "center"
                }
                return `$ux`.util.xStyle(ctnStyle, __props.margin, __props.mt, __props.mr, __props.mb, __props.ml, __props.padding, __props.pt, __props.pr, __props.pb, __props.pl)
            }
            )
            // These are aliases of the same computed and ref objects, not copies. Writing
            // defRefChecked.value writes checked.
            val defMode = mode
            val defaultShape = shape
            val defCheckedStatus = isChecked
            val defXstyle = xstyle
            val defColor = color
            val defRefChecked = checked
            val defTheme = theme
            val defInverse = inverse
            // Inline size and colours of the icon box. They override the 17-unit size and radius
            // set in the stylesheet. Example: shape "circle" gives a 100px radius, any other shape
            // gives 4px. When checked and disabled, the fill becomes useDisabledColor applied to
            // activeForegroundColor.
            val circleStyle = computed(fun(): Map<String, Any?> {
                val circleStyle = Map<String, Any?>()
                circleStyle["width"] = `$ux`.util.addUnit(__props.radius)
                circleStyle["height"] = `$ux`.util.addUnit(__props.radius)
                if (defaultShape.value == "circle") {
                    circleStyle["border-radius"] = "100px"
                } else {
                    circleStyle["border-radius"] = "4px"
                }
                // The checked state selects the active fill and uncheckedBorderColor. The
                // unchecked state selects the plain fill and checkedBorderColor. Disabled dims
                // whichever colours are selected.
                if (defRefChecked.value) {
                    circleStyle["background-color"] = if (disabled.value) {
                        useDisabledColor(activeForegroundColor.value)
                    } else {
                        activeForegroundColor.value
                    }
                    circleStyle["border-color"] = if (disabled.value) {
                        useDisabledColor(uncheckedBorderColor.value)
                    } else {
                        uncheckedBorderColor.value
                    }
                } else {
                    circleStyle["background-color"] = if (disabled.value) {
                        useDisabledColor(uncheckedForegroundColor.value)
                    } else {
                        uncheckedForegroundColor.value
                    }
                    circleStyle["border-color"] = if (disabled.value) {
                        useDisabledColor(checkedBorderColor.value)
                    } else {
                        checkedBorderColor.value
                    }
                }
                return circleStyle
            }
            )
            // Recolours the two visible sides of the rotated tick box. The 1.5px width matches the
            // stylesheet. The tick stays invisible until the activted class raises its opacity.
            val borderRightColor = computed(fun(): Map<String, Any?> {
                val borderStyle = Map<String, Any?>()
                borderStyle["border-right"] = "1.5px " + checkedForegroundColor.value + " solid"
                borderStyle["border-bottom"] = "1.5px " + checkedForegroundColor.value + " solid"
                return borderStyle
            }
            )
            // The label shows in disabledColor while disabled. It gets a fixed 5-unit gap from the
            // icon.
            val textStyle = computed(fun(): Map<String, Any?> {
                val textStyle = Map<String, Any?>()
                textStyle["color"] = if (disabled.value) {
                    disabledColor.value
                } else {
                    fontColor.value
                }
                textStyle["font-size"] = `$ux`.util.addUnit(fontSize.value)
                textStyle["margin-left"] = `$ux`.util.addUnit(5)
                return textStyle
            }
            )
            // Wraps the prop so it can be watched.
            val modelValue = computed(fun(): String {
                return __props.modelValue
            }
            )
            // Each of the three watchers below writes the same checked ref, so whichever runs last
            // decides the state.
            watch(modelValue, fun() {
                // Checked means this radio's value equals the bound model. Example: value "b" with
                // modelValue "b" gives true, and modelValue "c" gives false.
                checked.value = __props.value == modelValue.value
            }
            , WatchOptions(null, true)
            )
            watch(defCheckedStatus, fun() {
                checked.value = defCheckedStatus.value
            }
            , WatchOptions(null, true)
            )
            // Acts only when the group map holds "value". It then marks this radio checked when
            // its own value equals the group's value and unchecks it otherwise.
            watch(parentData, fun() {
                if (parentData.value.has("value")) {
                    checked.value = __props.value == parentData.value["value"]
                }
            }
            , WatchOptions(null, true)
            )
            // Announces this radio toward "ux-radio-group" once it is mounted, passing its own
            // proxy.
            onMounted(fun() {
                `$ux`.util.`$dispatch`(parent, "ux-radio-group", "register", parent)
            }
            )
            // Returns the value prop while checked and an empty string while unchecked. An
            // unchecked radio and one whose value is "" therefore look the same to callers.
            fun gen_getValue_fn(): String {
                if (checked.value) {
                    return __props.value
                }
                return ""
            }
            val getValue = ::gen_getValue_fn
            // Forwards named events with their arguments to the instance's emit. The events are
            // the ones declared in the emits table.
            fun emit(event: String, vararg args: Any?) {
                instance.emit(event, *args)
            }
            // Example with value "x": an unchecked radio becomes checked and emits "x" as
            // update:modelValue and change, then dispatches closeAll with "x". If it is already
            // checked and inverse is true, it becomes unchecked and the same three calls carry "".
            // If inverse is false, nothing happens and nothing is emitted.
            fun gen_click_fn() {
                // Disabled or readonly stops the click before any state change or event.
                if (disabled.value || readonly.value) {
                    return
                }
                if (defRefChecked.value) {
                    if (!defInverse.value) {
                        return
                    }
                    checked.value = false
                } else {
                    checked.value = true
                }
                // getValue runs after checked is updated, so every event carries the new state's
                // value.
                emit("update:modelValue", getValue())
                emit("change", getValue())
                `$ux`.util.`$dispatch`(parent, "ux-radio-group", "closeAll", parent, getValue())
            }
            val click = ::gen_click_fn
            // Registers getValue, which the class-level getValue property reads back.
            __expose(_uM("getValue" to getValue))
            // The click handler sits on the root view. A tap anywhere in any layout, including the
            // button or cell, toggles the radio.
            return fun(): Any {
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
                return _cE("view", _uM("class" to "ux-radio", "style" to _nS(_uA(
                    unref(containerStyle),
                    unref(xstyle)
                )), "onClick" to click), _uA(
                    if (unref(mode) == "radio") {
                        // Radio layout: the styled icon with its tick, then the default slot,
                        // which falls back to the text prop in textStyle.
                        _cE(Fragment, _uM("key" to 0), _uA(
                            _cE("view", _uM("class" to "ux-radio__icon", "style" to _nS(unref(circleStyle))), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "ux-radio__checked",
                                    _uA(
                                        if (unref<Boolean>(checked)) {
                                            "ux-radio__checked--activted"
                                        } else {
                                            ""
                                        }
                                    )
                                )), "style" to _nS(unref(borderRightColor))), null, 6)
                            ), 4),
                            renderSlot(proxy.`$slots`, "default", _uO(), fun(): UTSArray<Any> {
                                return _uA(
                                    _cE("text", _uM("style" to _nS(_uA(
                                        unref(textStyle)
                                    ))), _tD(proxy.text), 5 /* TEXT, STYLE */)
                                )
                            }
                            )
                        ), 64 /* STABLE_FRAGMENT */)
                    } else if (unref(mode) == "button") {
                        // Button layout: the default slot falls back to a ux-button. Its theme is
                        // the resolved theme when checked and "info" otherwise. Its corner is 50
                        // for circle shape and 5 otherwise, with hover turned off.
                        renderSlot(proxy.`$slots`, "default", _uM("key" to 1), fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_button, _uM("theme" to if (unref(checked)) unref(defTheme) else "info", "text" to proxy.text, "size" to unref(defSize18), "corner" to if (unref(defaultShape) == "circle") 50 else 5, "hover" to false, "disabled" to unref(disabled)), null, 8, _uA(
                                    "theme",
                                    "text",
                                    "size",
                                    "corner",
                                    "disabled"
                                ))
                            )
                        }
                        )
                    } else {
                        // Cell layout for any other mode: ux-cell shows the text as title. It gets
                        // the resolved size, colour and disabled state. Its right slot holds the
                        // same icon, which the default slot can replace.
                        _cV(_component_ux_cell, _uM("key" to 2, "title" to proxy.text, "padding" to proxy.cellPadding, "title-style" to proxy.titleStyle, "border" to proxy.border, "size" to unref(size), "color" to unref(color), "disabled" to unref(disabled)), createSlots(_uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                renderSlot(proxy.`$slots`, "default", _uO(), fun(): UTSArray<Any> {
                                    return _uA(
                                        _cE("view", _uM("class" to "ux-radio__icon", "style" to _nS(unref(circleStyle))), _uA(
                                            _cE("view", _uM("class" to _nC(_uA(
                                                "ux-radio__checked",
                                                _uA(
                                                    if (unref<Boolean>(checked)) {
                                                        "ux-radio__checked--activted"
                                                    } else {
                                                        ""
                                                    }
                                                )
                                            )), "style" to _nS(unref(borderRightColor))), null, 6)
                                        ), 4)
                                    )
                                }
                                )
                            )
                        }
                        ), "_" to 2), _uA(
                            if (isTrue(unref(hasLeftSlot))) {
                                // Passed only when the caller supplied a "left" slot. Inside it
                                // the text prop is the fallback content.
                                _uM("name" to "left", "fn" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        renderSlot(proxy.`$slots`, "left", _uO(), fun(): UTSArray<Any> {
                                            return _uA(
                                                _tD(proxy.text)
                                            )
                                        }
                                        ))
                                    }
                                ), "key" to "0")
                            } else {
                                null
                            }
                        )),
                        1032, _uA(
                            "title",
                            "padding",
                            "title-style",
                            "border",
                            "size",
                            "color",
                            "disabled"
                        ))
                    }
                ), 4)
            }
        }
        /**
         * Component name, the same string resolveEasyComponent uses for the child components in
         * the render.
         */
        var name = "ux-radio"
        /**
         * Built lazily on first access from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Static styles: the tick box starts at opacity 0 and fades in over 0.2s once the
                // activted class sets opacity 1. The 17-unit icon size is a base that circleStyle
                // overrides inline.
                return _uM("ux-radio" to _pS(_uM("display" to "flex")), "ux-radio__icon" to _pS(_uM("width" to 17, "height" to 17, "borderTopLeftRadius" to 17, "borderTopRightRadius" to 17, "borderBottomRightRadius" to 17, "borderBottomLeftRadius" to 17, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "ux-radio__checked" to _pS(_uM("width" to 4, "height" to 8, "opacity" to 0, "transform" to "rotate(45deg)", "borderRightWidth" to 1.5, "borderRightStyle" to "solid", "borderRightColor" to "#ffffff", "borderBottomWidth" to 1.5, "borderBottomStyle" to "solid", "borderBottomColor" to "#ffffff", "marginTop" to -3, "transitionProperty" to "opacity", "transitionDuration" to "0.2s")), "ux-radio__checked--activted" to _pS(_uM("opacity" to 1)), "@TRANSITION" to _uM("ux-radio__checked" to _uM("property" to "opacity", "duration" to "0.2s")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The two events the click handler sends.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "change" to null)
        /**
         * Defaults: theme "primary", mode "radio", shape "circle", radius 17, size 0, border true.
         * Array props use factory functions, so each instance gets its own empty array.
         */
        var props = _nP(_uM("background" to _uM("type" to "String", "default" to ""), "margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "name" to _uM("type" to "String", "default" to ""), "theme" to _uM("type" to "String", "default" to "primary"), "checked" to _uM("type" to "Boolean", "default" to false), "value" to _uM("type" to "String", "default" to ""), "modelValue" to _uM("type" to "String", "default" to ""), "mode" to _uM("type" to "String", "default" to "radio"), "shape" to _uM("type" to "String", "default" to "circle"), "radius" to _uM("default" to 17), "text" to _uM("type" to "String", "default" to ""), "size" to _uM("default" to 0), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "checkedColor" to _uM("type" to "String", "default" to "#ffffff"), "checkedColorDark" to _uM("type" to "String", "default" to "#ffffff"), "backgroundColor" to _uM("type" to "String", "default" to ""), "backgroundDark" to _uM("type" to "String", "default" to ""), "activeBackgroundColor" to _uM("type" to "String", "default" to ""), "activeBackgroundDark" to _uM("type" to "String", "default" to ""), "border" to _uM("type" to "Boolean", "default" to true), "borderColor" to _uM("type" to "String", "default" to ""), "activeBorderColor" to _uM("type" to "String", "default" to ""), "titleStyle" to _uM("type" to "String", "default" to ""), "cellPadding" to _uM("type" to "String", "default" to ""), "readonly" to _uM("type" to "Boolean", "default" to false), "disabled" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Names every prop in the table in the same order.
         */
        var propsNeedCastKeys = _uA(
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
            "name",
            "theme",
            "checked",
            "value",
            "modelValue",
            "mode",
            "shape",
            "radius",
            "text",
            "size",
            "color",
            "darkColor",
            "checkedColor",
            "checkedColorDark",
            "backgroundColor",
            "backgroundDark",
            "activeBackgroundColor",
            "activeBackgroundDark",
            "border",
            "borderColor",
            "activeBorderColor",
            "titleStyle",
            "cellPadding",
            "readonly",
            "disabled"
        )
        /**
         * Empty because the render function resolves ux-button and ux-cell by name at render time.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
