/*
 * Defines a bottom-sheet column picker. It wraps whatever the caller puts in the default slot in a
 * tap target and shows the columns inside a `ux-drawer`. Opening goes through `click`, which
 * builds the column arrays and starting indexes from the `data`, `link` and `value` props. It
 * unmounts and remounts the drawer content, then opens the drawer after two timers. While the
 * picker is open, `change` keeps `pickerValue` in sync and, in link mode, rebuilds each later
 * column from the row selected in the one before it. `onConfirm` turns the indexes into names and
 * values, emits them and closes the drawer. Parents can also call `open` and `close` through the
 * exposed functions.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.*

open class GenUniModulesUxFrameComponentsUxPickerUxPicker : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    // Only written back through the `update:modelValue` event: `onConfirm` emits the selected
    // entries' `value` fields, and the setup shown never reads this prop.
    open var modelValue: UTSArray<Any?> by `$props`
    open var name: String by `$props`
    open var theme: String by `$props`
    // The outer array holds the columns and each inner array holds that column's rows. When `link`
    // is true only `data[0]` is read, and the later columns come from the nested `children`.
    open var data: UTSArray<UTSArray<UxPickerData>> by `$props`
    // Starting row index per column. It is applied on open only when its length equals the number
    // of columns built, and any index past its column's end becomes 0. `onConfirm` writes it back
    // through `update:value`.
    open var value: UTSArray<Number> by `$props`
    open var link: Boolean by `$props`
    open var title: String by `$props`
    open var titleColor: String by `$props`
    open var size: Any? by `$props`
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var selectColor: String by `$props`
    open var selectDarkColor: String by `$props`
    open var selectStyle: String by `$props`
    open var btnSize: Any? by `$props`
    open var btnType: String by `$props`
    open var btnPositon: String by `$props`
    open var confirm: String by `$props`
    open var confirmColor: String by `$props`
    open var radius: Any? by `$props`
    open var opacity: Number by `$props`
    open var touchable: Boolean by `$props`
    open var maskClose: Boolean by `$props`
    open var disabled: Boolean by `$props`
    // Reads the function that setup exposes under "open", so it works only after setup has called
    // `__expose`. Calling it runs the same path as tapping the slot.
    open var open: () -> Unit
        get() {
            return unref(this.`$exposed`["open"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "open", value)
        }
    // Reads the exposed "close" function. That function closes the drawer and emits "close", but
    // it does not clear `pickerOpen`.
    open var close: () -> Unit
        get() {
            return unref(this.`$exposed`["close"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "close", value)
        }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesUxFrameComponentsUxPickerUxPicker, setupContext: SetupContext) -> Any? = fun(__props, setupContext): Any? {
            val __expose = setupContext.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxPickerUxPicker
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Set by the render through `ref_key`. The `!!` in `click` and `close` assumes the
            // drawer has mounted before either one runs.
            val uxDrawerRef = ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer?>(null)
            // Selected row index per column. It is bound to the picker-view `value` and is
            // replaced wholesale on open and on every change.
            val pickerValue = ref(UTSArray<Number>())
            // The columns actually rendered. In link mode these can differ from `data`, because
            // columns after the first are derived from the selected parents.
            val pickerData = ref(UTSArray<UTSArray<UxPickerData>>())
            // Gates the whole drawer body through a v-if. Toggling it false then true forces the
            // picker-view to be rebuilt with fresh columns.
            val pickerOpen = ref(false)
            // item height * visible rows + title height + button area height
            val drawerHeight = computed(fun(): Number {
                val u: Number = 50
                val n1: Number = 5
                val m: Number = 70
                // Worked: with buttons at the bottom, 50*5 + 50 + 70 = 370. Otherwise there is no
                // 70px button row, so 50*5 + 50 + 20 = 320. The same number sets both the drawer
                // height and the body height.
                return if (__props.btnPositon == "bottom") {
                    u * n1 + u + m
                } else {
                    u * n1 + u + 20
                }
            })
            val fontSize = computed(fun(): Number {
                return useFontSize(`$ux`.util.getPx(__props.size), 0)
            })
            val btnFontSize = computed(fun(): Number {
                return useFontSize(`$ux`.util.getPx(__props.btnSize), 0)
            })
            val subColor = computed(fun(): String {
                return useSubTitleColor(__props.titleColor, "auto")
            })
            val fontColor = computed(fun(): String {
                return useFontColor(__props.color, __props.darkColor)
            })
            val selectFontColor = computed(fun(): String {
                return useFontColor(__props.selectColor, __props.selectDarkColor)
            })
            val borderColor = computed(fun(): String {
                return useBorderColor("", "")
            })
            val radiusValue = computed(fun(): Number {
                return useRadius(`$ux`.util.getPx(__props.radius), 2)
            })
            val confirmColor = computed(fun(): String {
                // An empty `confirmColor` falls back to the theme's primary color. Otherwise the
                // prop string is used as given.
                return if (__props.confirmColor == "") {
                    useThemeColor("primary")
                } else {
                    __props.confirmColor
                }
            })
            val cancelColor = computed(fun(): String {
                return useCancelColor("", "auto")
            })
            val bgColor = computed(fun(): String {
                return useForegroundColor("#ffffff", "auto")
            })
            val maskTopStyle = computed(fun(): String {
                // Both mask layers are fully transparent and have no image, so the rows above and
                // below the indicator are not dimmed.
                return "\n\t\t\tbackground-color: rgba(0,0,0,0);\n\t\t\tbackground-image: none;\n\t\t\t"
            })
            val maskBottomStyle = computed(fun(): String {
                return "\n\t\t\tbackground-color: rgba(0,0,0,0);\n\t\t\tbackground-image: none;\n\t\t\t"
            })
            val maskStyle = computed(fun(): String {
                return "\n\t\t\tbackground-image: linear-gradient(\n\t\t\t\tto top,\n\t\t\t\trgba(0, 0, 0, 0),\n\t\t\t\trgba(0, 0, 0, 0)\n\t\t\t);\n\t\t\t"
            })
            val indicatorStyle = computed(fun(): String {
                // The 50px indicator height matches the 50px list-item height, so the highlight
                // lines up with exactly one row. "box" draws a rounded grey fill, and any other
                // value draws top and bottom rules in the border color.
                return if (__props.selectStyle == "box") {
                    "height: 50px;background-color: rgba(190,190,190,0.2);margin:0 5px;border-radius: 10px;"
                } else {
                    "height: 50px;border-top: 1rpx solid " + borderColor.value + ";border-bottom: 1rpx solid " + borderColor.value + ";"
                }
            })
            val bodyStyle = computed(fun(): Map<String, Any?> {
                // Only the top two corners are rounded. The height is rebuilt as a px string from
                // `drawerHeight`, for example "370px".
                return _uM("border-top-left-radius" to `$ux`.util.addUnit(radiusValue.value), "border-top-right-radius" to `$ux`.util.addUnit(radiusValue.value), "height" to (drawerHeight.value.toString(10) + "px"), "background-color" to bgColor.value)
            })
            val fontStyle = computed(fun(): Map<String, Any?> {
                return _uM("font-size" to `$ux`.util.addUnit(fontSize.value))
            })
            val titleTextStyle = computed(fun(): Map<String, Any?> {
                return _uM("color" to subColor.value)
            })
            val titleStyle = computed(fun(): Map<String, Any?> {
                val _titleStyle = Map<String, Any?>()
                // A bottom rule is added only in the split layout: buttons at the top, `btnType`
                // not "normal", and no title. In that case the two buttons fill the whole row.
                if (__props.btnPositon != "bottom" && __props.btnType != "normal" && __props.title == "") {
                    _titleStyle.set("border-bottom", "1rpx solid " + borderColor.value)
                }
                return _titleStyle
            })
            val cancelBtnStyle = computed(fun(): Map<String, Any?> {
                return _uM("font-size" to `$ux`.util.addUnit(btnFontSize.value), "color" to cancelColor.value)
            })
            val confirmBtnStyle = computed(fun(): Map<String, Any?> {
                return _uM("font-size" to `$ux`.util.addUnit(btnFontSize.value), "color" to confirmColor.value)
            })
            val btnsBorder = computed(fun(): Map<String, Any?> {
                val _btnsBorder = Map<String, Any?>()
                // Same condition as the title border. It draws the divider between the two
                // half-width top buttons on the confirm button.
                if (__props.btnPositon != "bottom" && __props.btnType != "normal" && __props.title == "") {
                    _btnsBorder.set("border-left", "1rpx solid " + borderColor.value)
                }
                return _btnsBorder
            })
            val confirmBtnBgColor = computed(fun(): Map<String, Any?> {
                return _uM("background-color" to confirmColor.value)
            })
            val whiteTextStyle = computed(fun(): Map<String, Any?> {
                return _uM("color" to "#ffffff")
            })
            val confirmBtnBgColor1 = computed(fun(): Map<String, Any?> {
                // Styles the bottom cancel button as a faint tint of the confirm color, with alpha
                // 0.05 for the fill and 0.8 for the border. The confirm button beside it gets a
                // solid fill.
                return _uM("background-color" to `$ux`.color.getRgba(confirmColor.value, 0.05), "border" to "1px solid " + `$ux`.color.getRgba(confirmColor.value, 0.8))
            })
            val confirmBtnColor1 = computed(fun(): Map<String, Any?> {
                return _uM("color" to confirmColor.value)
            })
            fun gen_click_fn() {
                // A disabled picker or one with no columns never opens. Because `open` only calls
                // this function, the exposed open is blocked too.
                if (__props.disabled || numberEquals(__props.data.length, 0)) {
                    return
                }
                var openData = UTSArray<UTSArray<UxPickerData>>()
                // Link mode starts from the root column alone. The rest is appended by walking
                // down the first entry of each level.
                if (__props.link) {
                    openData = _uA(__props.data[0])
                    // walks down the first entry of each level to build the linked columns
                    var recursion: (_item: UTSArray<UxPickerData>?) -> Unit = fun(_item) {}
                    recursion = fun(_item) {
                        if (_item == null) {
                            return
                        }
                        // The walk continues when any entry in the column has children, but it
                        // always descends into entry 0. If entry 0's children are null, an empty
                        // column is pushed and the next call stops at the null check. Example:
                        // provinces → first province's cities → first city's districts gives three
                        // columns.
                        if (_item.findIndex(fun(item: UxPickerData): Boolean {
                                return item.children != null
                            }) != -1) {
                            openData.push(_item[0].children ?: UTSArray<UxPickerData>())
                            recursion(_item[0].children)
                        }
                    }
                    recursion(__props.data[0])
                } else {
                    openData = __props.data
                }
                // Starts with one zero per built column, so every column has an index even when
                // nothing below overrides it.
                val openVal = UTSArray<Number>()
                run {
                    var each: Number = 0
                    while (each < openData.length) {
                        openVal.push(0)
                        each++
                    }
                }
                // The `value` prop wins only when its length matches the column count. Example:
                // with 3 columns, value [1,9,0] and a second column of 4 rows, the result is
                // [1,0,0], because index 9 is out of range. In link mode the columns still come
                // from the first entries, whatever indexes are chosen here.
                if (numberEquals(__props.value.length, openVal.length) && numberEquals(__props.value.length, openData.length)) {
                    run {
                        var each: Number = 0
                        while (each < openVal.length) {
                            openVal[each] = if (__props.value[each] < openData[each].length) {
                                __props.value[each]
                            } else {
                                0
                            }
                            each++
                        }
                    }
                } else {
                    // Otherwise the last selection is reused index by index. Positions beyond the
                    // old array, or past a column's new length, fall back to 0. Example: current
                    // [2] against 2 columns gives [2,0] if column 0 has more than 2 rows.
                    val current = pickerValue.value
                    run {
                        var each: Number = 0
                        while (each < openVal.length) {
                            openVal[each] = if (each < current.length && current[each] < openData[each].length) {
                                current[each]
                            } else {
                                0
                            }
                            each++
                        }
                    }
                }
                // Clearing the state unmounts the body before the new columns arrive. The
                // picker-view is then built again from the new arrays rather than patched from the
                // old ones.
                pickerOpen.value = false
                pickerData.value = UTSArray<UTSArray<UxPickerData>>()
                pickerValue.value = UTSArray<Number>()
                // After 100ms the new columns and indexes are set, and `pickerOpen` remounts the
                // body. 50ms after that the drawer is opened, so its content exists by the time it
                // slides in.
                setTimeout(fun() {
                    pickerData.value = openData
                    pickerValue.value = openVal
                    pickerOpen.value = true
                    setTimeout(fun() {
                        uxDrawerRef.value!!.open()
                    }, 50)
                }, 100)
            }
            val click = ::gen_click_fn
            fun gen_change_fn(e: UniPickerViewChangeEvent) {
                // Takes the picker-view's full index array as the new selection before any
                // link-mode adjustment.
                pickerValue.value = e.detail.value
                if (__props.link) {
                    // Walks the columns in order, so each column is rebuilt from the previous
                    // column after that one has already been corrected. Column 0 is never rebuilt.
                    // The number of columns stays the same, because only existing positions are
                    // assigned.
                    pickerValue.value.forEach(fun(item: Number, index: Number) {
                        if (index > 0) {
                            val prevColumn = pickerData.value[index - 1]
                            // Example: indexes [2,5,1] make column 1 the children of row 2 in
                            // column 0. If that list has 3 rows, index 5 is reset to 0, and column
                            // 2 then comes from row 0 of the new column 1. A missing or
                            // out-of-range parent leaves an empty column.
                            pickerData.value[index] = if (pickerValue.value[index - 1] < prevColumn.length) {
                                prevColumn[pickerValue.value[index - 1]].children ?: UTSArray<UxPickerData>()
                            } else {
                                UTSArray<UxPickerData>()
                            }
                            if (pickerValue.value[index] >= pickerData.value[index].length) {
                                pickerValue.value[index] = 0
                            }
                        }
                    })
                }
            }
            val change = ::gen_change_fn
            fun gen_open_fn() {
                click()
            }
            val open = ::gen_open_fn
            fun gen_close_fn() {
                uxDrawerRef.value!!.close()
                emit("close")
            }
            val close = ::gen_close_fn
            fun gen_onMaskClose_fn() {
                emit("close")
                pickerOpen.value = false
            }
            val onMaskClose = ::gen_onMaskClose_fn
            fun gen_onConfirm_fn() {
                // Copies the indexes into a new array, so the emitted arrays are not the live
                // `pickerValue`.
                val selectedIndex = pickerValue.value.map(fun(item: Number, index: Number): Number {
                    return item
                })
                // Empty columns yield "" and are then filtered out, so `selectedNames` can be
                // shorter than `selectedIndex`. Example: with indexes [1,0,0] and an empty third
                // column, the result has two names.
                val selectedNames = pickerValue.value.map(fun(item: Number, index: Number): String {
                    return if (numberEquals(pickerData.value[index].length, 0)) {
                        ""
                    } else {
                        pickerData.value[index][item].name
                    }
                }).filter(fun(text: String): Boolean {
                    return text != ""
                })
                // Same mapping for values. The filter drops every entry whose string form is "",
                // whether it came from an empty column or was stored in the data that way.
                val selectedValues = pickerValue.value.map(fun(item: Number, index: Number): Any? {
                    return if (numberEquals(pickerData.value[index].length, 0)) {
                        ""
                    } else {
                        pickerData.value[index][item].value
                    }
                }).filter(fun(item: Any?): Boolean {
                    return item.toString(10) != ""
                })
                // Emits three events in a fixed order: values for v-model, indexes for `value`,
                // then one change payload that carries the name prop together with all three
                // arrays. After that the drawer is closed.
                emit("update:modelValue", selectedValues)
                emit("update:value", selectedIndex)
                emit("change", UxPickerEvent(__props.name, selectedIndex, selectedNames, selectedValues))
                close()
            }
            val onConfirm = ::gen_onConfirm_fn
            // Any deep change to `data` clears the rendered columns. The body then shows no
            // columns until the next open rebuilds them from the new data.
            watch(fun(): UTSArray<UTSArray<UxPickerData>> {
                return __props.data
            }, fun() {
                pickerData.value = UTSArray<UTSArray<UxPickerData>>()
            }, WatchOptions(deep = true))
            // These are the functions the class-level `open` and `close` properties read back from
            // `$exposed`.
            __expose(_uM("open" to open, "close" to close))
            return fun(): Any? {
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_picker_item = resolveEasyComponent("ux-picker-item", GenUniModulesUxFrameComponentsUxPickerItemUxPickerItemClass)
                val _component_picker_view_column = resolveComponent("picker-view-column")
                val _component_picker_view = resolveComponent("picker-view")
                // The drawer gets the computed height plus the touch, opacity and mask props. Its
                // `onClose` goes to `onMaskClose`, which emits "close" and unmounts the body by
                // clearing `pickerOpen`.
                return _cV(resolveEasyComponent("ux-drawer", GenUniModulesUxFrameComponentsUxDrawerUxDrawerClass), _uM("ref_key" to "uxDrawerRef", "ref" to uxDrawerRef, "direction" to "top", "height" to (unref(drawerHeight).toString(10) + "px"), "touchable" to _ctx.touchable, "opacity" to _ctx.opacity, "maskClose" to _ctx.maskClose, "border" to false, "onClose" to onMaskClose), _uM("drawer" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        if (isTrue(unref(pickerOpen))) {
                            _cE("view", _uM("key" to 0, "class" to "ux-picker", "style" to _nS(_uA(unref(bodyStyle)))), _uA(
                                _cE("view", _uM("class" to "ux-picker__title", "style" to _nS(unref(titleStyle))), _uA(
                                    if (_ctx.title != "") {
                                        _cE("text", _uM("key" to 0, "class" to "ux-picker__title--text", "style" to _nS(unref(titleTextStyle))), _tD(_ctx.title), 5)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (_ctx.btnPositon == "top") {
                                        // The top layout places cancel on the left and confirm on
                                        // the right. They become half-width "bigger" buttons when
                                        // `btnType` is not "normal" and there is no title.
                                        _cE("view", _uM("key" to 1, "class" to _nC(if (_ctx.btnType != "normal" && _ctx.title == "") {
                                            "ux-picker__btn--cancel--bigger"
                                        } else {
                                            "ux-picker__btn--cancel"
                                        }), "hover-class" to "ux-picker__hover", "hover-start-time" to 20, "hover-stay-time" to 200, "onClick" to fun() {
                                            close()
                                        }), _uA(
                                            _cE("text", _uM("class" to "ux-picker__btn--text", "style" to _nS(_uA(unref(cancelBtnStyle)))), "取消", 4)
                                        ), 10, _uA("onClick"))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (_ctx.btnPositon == "top") {
                                        _cE("view", _uM("key" to 2, "class" to _nC(if (_ctx.btnType != "normal" && _ctx.title == "") {
                                            "ux-picker__btn--confirm--bigger"
                                        } else {
                                            "ux-picker__btn--confirm"
                                        }), "style" to _nS(unref(btnsBorder)), "hover-class" to "ux-picker__hover", "hover-start-time" to 20, "hover-stay-time" to 200, "onClick" to fun() {
                                            onConfirm()
                                        }), _uA(
                                            _cE("text", _uM("class" to "ux-picker__btn--text", "style" to _nS(_uA(unref(confirmBtnStyle)))), _tD(_ctx.confirm), 5)
                                        ), 14, _uA("onClick"))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (_ctx.btnPositon == "bottom") {
                                        // With buttons at the bottom, the title row shows a close
                                        // icon at its right instead of text buttons.
                                        _cE("view", _uM("key" to 3, "class" to "ux-picker__close", "onClick" to fun() {
                                            close()
                                        }), _uA(
                                            _cV(_component_ux_icon, _uM("type" to "close"))
                                        ), 8, _uA("onClick"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 4),
                                _cV(_component_picker_view, _uM("style" to _nS(_uM("flex" to "1")), "indicator-style" to unref(indicatorStyle), "mask-top-style" to unref(maskTopStyle), "mask-bottom-style" to unref(maskBottomStyle), "value" to unref(pickerValue), "onChange" to change), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(pickerData), fun(column: UTSArray<UxPickerData>, columnIndex: Number, __columnIndex: Number, _cachedColumn: Any?): Any {
                                            return _cV(_component_picker_view_column, _uM("key" to columnIndex), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cE("list-view", _uM("show-scrollbar" to false, "bounces" to false), _uA(
                                                        _cE(Fragment, null, RenderHelpers.renderList(column, fun(_ci: UxPickerData, _index: Number, __index: Number, _cachedItem: Any?): Any {
                                                            // Each row is 50px, matching the indicator. The item
                                                            // gets its own index and the column's selected
                                                            // index, so it can style itself as selected.
                                                            return _cE("list-item", _uM("style" to _nS(_uM("height" to "50px")), "key" to _index), _uA(
                                                                _cV(_component_ux_picker_item, _uM("text" to _ci.name, "size" to _ctx.size, "color" to unref(fontColor), "selectColor" to unref(selectFontColor), "selectStyle" to _ctx.selectStyle, "index" to _index, "selectedIndex" to unref(pickerValue)[columnIndex]), null, 8, _uA(
                                                                    "text",
                                                                    "size",
                                                                    "color",
                                                                    "selectColor",
                                                                    "selectStyle",
                                                                    "index",
                                                                    "selectedIndex"
                                                                ))
                                                            ), 4)
                                                        }), 128)
                                                    ))
                                                )
                                            }), "_" to 2), 1024)
                                        }), 128)
                                    )
                                }), "_" to 1), 8, _uA("style", "indicator-style", "mask-top-style", "mask-bottom-style", "value")),
                                if (_ctx.btnPositon == "bottom") {
                                    // The bottom row holds cancel and confirm side by side as pill
                                    // buttons. Confirm carries the solid confirm color with white
                                    // text.
                                    _cE("view", _uM("key" to 0, "class" to "ux-picker__btns"), _uA(
                                        _cE("view", _uM("class" to "ux-picker__btns--cancel", "style" to _nS(unref(confirmBtnBgColor1)), "hover-class" to "ux-picker__hover", "hover-start-time" to 20, "hover-stay-time" to 200, "onClick" to fun() {
                                            close()
                                        }), _uA(
                                            _cE("text", _uM("class" to "ux-picker__btns--text", "style" to _nS(unref(confirmBtnColor1))), "取消", 4)
                                        ), 12, _uA("onClick")),
                                        _cE("view", _uM("class" to "ux-picker__btns--confirm", "style" to _nS(unref(confirmBtnBgColor)), "hover-class" to "ux-picker__hover", "hover-start-time" to 20, "hover-stay-time" to 200, "onClick" to fun() {
                                            onConfirm()
                                        }), _uA(
                                            _cE("text", _uM("class" to "ux-picker__btns--text", "style" to _nS(unref(whiteTextStyle))), _tD(_ctx.confirm), 5)
                                        ), 12, _uA("onClick"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 4)
                        } else {
                            _cC("v-if", true)
                        }
                    )
                }), "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "ux-picker__slot", "onClick" to fun() {
                            click()
                        }), _uA(
                            renderSlot(_ctx.`$slots`, "default")
                        ), 8, _uA("onClick"))
                    )
                }), "_" to 3), 8, _uA("height", "touchable", "opacity", "maskClose"))
            }
        }
        var name = "ux-picker"
        /**
         * Built once, on first access, from the `styles0` map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("ux-picker" to _pS(_uM("width" to "100%", "position" to "relative")), "ux-picker__title" to _pS(_uM("width" to "100%", "height" to 50, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "ux-picker__title--text" to _pS(_uM("fontSize" to 13, "color" to "#333333")), "ux-picker__close" to _pS(_uM("position" to "absolute", "width" to 50, "height" to 40, "right" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "ux-picker__btn--cancel" to _pS(_uM("position" to "absolute", "left" to 8, "paddingTop" to 8, "paddingRight" to 13, "paddingBottom" to 8, "paddingLeft" to 13)), "ux-picker__btn--cancel--bigger" to _pS(_uM("position" to "absolute", "left" to 0, "width" to "50%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "ux-picker__btn--confirm" to _pS(_uM("position" to "absolute", "right" to 8, "paddingTop" to 8, "paddingRight" to 13, "paddingBottom" to 8, "paddingLeft" to 13)), "ux-picker__btn--confirm--bigger" to _pS(_uM("position" to "absolute", "right" to 0, "width" to "50%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "ux-picker__btn--text" to _pS(_uM("fontSize" to 14)), "ux-picker__btns" to _pS(_uM("width" to "100%", "height" to 70, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "ux-picker__btns--cancel" to _pS(_uM("marginTop" to 0, "marginRight" to 8, "marginBottom" to 0, "marginLeft" to 8, "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 42, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "borderTopLeftRadius" to 42, "borderTopRightRadius" to 42, "borderBottomRightRadius" to 42, "borderBottomLeftRadius" to 42)), "ux-picker__btns--confirm" to _pS(_uM("marginTop" to 0, "marginRight" to 8, "marginBottom" to 0, "marginLeft" to 8, "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 42, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "borderTopLeftRadius" to 42, "borderTopRightRadius" to 42, "borderBottomRightRadius" to 42, "borderBottomLeftRadius" to 42)), "ux-picker__btns--text" to _pS(_uM("fontSize" to 14)), "ux-picker__hover" to _pS(_uM("opacity" to 0.6)), "ux-picker__item" to _pS(_uM("height" to 50)), "ux-picker__text" to _pS(_uM("lineHeight" to "50px", "textAlign" to "center", "color" to "#000000")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The four events this component emits: "change", "update:modelValue" and "update:value"
         * from `onConfirm`, and "close" from both closing paths.
         */
        var emits: Map<String, Any?> = _uM("change" to null, "update:modelValue" to null, "update:value" to null, "close" to null)
        /**
         * The `data`, `value` and `modelValue` defaults are factory functions, so each instance
         * gets its own empty array instead of sharing one.
         */
        var props = _nP(_uM(
            "modelValue" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
                return UTSArray<Any?>()
            }),
            "name" to _uM("type" to "String", "default" to ""),
            "theme" to _uM("type" to "String", "default" to "primary"),
            "data" to _uM("type" to "Array", "default" to fun(): UTSArray<UTSArray<UxPickerData>> {
                return UTSArray<UTSArray<UxPickerData>>()
            }),
            "value" to _uM("type" to "Array", "default" to fun(): UTSArray<Number> {
                return UTSArray<Number>()
            }),
            "link" to _uM("type" to "Boolean", "default" to false),
            "title" to _uM("type" to "String", "default" to ""),
            "titleColor" to _uM("type" to "String", "default" to ""),
            "size" to _uM("default" to 0),
            "color" to _uM("type" to "String", "default" to "#999999"),
            "darkColor" to _uM("type" to "String", "default" to "#c5c5c5"),
            "selectColor" to _uM("type" to "String", "default" to ""),
            "selectDarkColor" to _uM("type" to "String", "default" to ""),
            "selectStyle" to _uM("type" to "String", "default" to "border"),
            "btnSize" to _uM("default" to 0),
            "btnType" to _uM("type" to "String", "default" to "normal"),
            "btnPositon" to _uM("type" to "String", "default" to "bottom"),
            "confirm" to _uM("type" to "String", "default" to "确定"),
            "confirmColor" to _uM("type" to "String", "default" to ""),
            "radius" to _uM("default" to -1),
            "opacity" to _uM("type" to "Number", "default" to -1),
            "touchable" to _uM("type" to "Boolean", "default" to false),
            "maskClose" to _uM("type" to "Boolean", "default" to true),
            "disabled" to _uM("type" to "Boolean", "default" to false)
        ))
        /**
         * Lists every declared prop by name.
         */
        var propsNeedCastKeys = _uA(
            "modelValue",
            "name",
            "theme",
            "data",
            "value",
            "link",
            "title",
            "titleColor",
            "size",
            "color",
            "darkColor",
            "selectColor",
            "selectDarkColor",
            "selectStyle",
            "btnSize",
            "btnType",
            "btnPositon",
            "confirm",
            "confirmColor",
            "radius",
            "opacity",
            "touchable",
            "maskClose",
            "disabled"
        )
        /**
         * No local components are registered here. The drawer, icon and picker item are resolved
         * inside the render function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
