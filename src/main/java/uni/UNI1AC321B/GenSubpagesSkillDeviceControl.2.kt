package uni.UNI1AC321B

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

class GenSubpagesSkillDeviceControl : Page {
    companion object {
        /**
         * Builds the cell that sits inside the picker's default slot. Only "label" is listed as
         * dynamic, so a re-render diffs just that prop; if another prop here starts to change, it
         * must be added to the list or it will not update.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda103Lambda102(cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(cellComponent, utsMapOf("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to utsArrayOf(
                    0,
                    0
                )), null, 8, utsArrayOf(
                    "label"
                ))
            )
        }
        /**
         * The picker takes its data as columns (an array of arrays) and its value as one index per
         * column. A single-column picker therefore gets a one-element array, e.g. [2] selects the
         * third entry.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda103(pickerComponent: Any, options: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, selectedIdx: ComputedRef<Number>, onPickerChange: (UxPickerEvent) -> Unit, cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(pickerComponent, utsMapOf("data" to unref(options), "value" to utsArrayOf(
                    unref(selectedIdx)
                ), "onChange" to onPickerChange), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    // The slot returns a fresh cell each time it renders, so the label is read
                    // again on every pass.
                    return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda103Lambda102(cellComponent, label)
                }
                ), "_" to 1), 8, utsArrayOf(
                    "data",
                    "value"
                ))
            )
        }
        /**
         * A stepper with a left arrow (delta -1) and a right arrow (delta +1) around the shown
         * number. Flag 12 marks both style and the listed "onClick" as dynamic, so a changed
         * btnStyle() is applied on re-render.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda106(btnStyle: () -> Map<String, Any>, iconComponent: Any, textComponent: Any, displayedStep: ComputedRef<Number>, textColor: String, textColorDark: String, updateCfg: (String, Number, Number) -> Unit, currentBacklightStep: ComputedRef<Number>): UTSArray<Any> {
            return utsArrayOf(
                _cE("view", utsMapOf("class" to "stepper"), utsArrayOf(
                    _cE("view", utsMapOf("class" to "stepper-btn", "style" to _nS(btnStyle()), "onClick" to fun(){
                        // currentBacklightStep is read when the click happens, not when the view
                        // was built, so the delta is applied to the latest step.
                        updateCfg("displayStyle", -1, currentBacklightStep.value)
                    }
                    ), utsArrayOf(
                        _cV(iconComponent, utsMapOf("type" to "arrowleft", "size" to 16, "color" to "#66717d", "dark-color" to "auto"))
                    ), 12, utsArrayOf(
                        "onClick"
                    )),
                    _cV(textComponent, utsMapOf("text" to "" + displayedStep.value.toString(10), "size" to 15, "color" to textColor, "dark-color" to textColorDark, "ml" to 10, "mr" to 10, "width" to 28, "text-align" to "center"), null, 8, utsArrayOf(
                        "text"
                    )),
                    _cE("view", utsMapOf("class" to "stepper-btn", "style" to _nS(btnStyle()), "onClick" to fun(){
                        updateCfg("displayStyle", 1, currentBacklightStep.value)
                    }
                    ), utsArrayOf(
                        _cV(iconComponent, utsMapOf("type" to "arrowright", "size" to 16, "color" to "#66717d", "dark-color" to "auto"))
                    ), 12, utsArrayOf(
                        "onClick"
                    ))
                ))
            )
        }
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda108Lambda107(cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(cellComponent, utsMapOf("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to utsArrayOf(
                    0,
                    0
                )), null, 8, utsArrayOf(
                    "label"
                ))
            )
        }
        /**
         * Same layout as the other pickers, but the index comes from pickerSelectedIdx and changes
         * go to onDisplayPickerChange.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda108(pickerComponent: Any, options: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, pickerSelectedIdx: ComputedRef<Number>, onDisplayPickerChange: (UxPickerEvent) -> Unit, cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(pickerComponent, utsMapOf("data" to unref(options), "value" to utsArrayOf(
                    unref(pickerSelectedIdx)
                ), "onChange" to onDisplayPickerChange), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda108Lambda107(cellComponent, label)
                }
                ), "_" to 1), 8, utsArrayOf(
                    "data",
                    "value"
                ))
            )
        }
        /**
         * Three chips choose displayStyle 0, 1 or 2 (daily, hourly, realtime). The chip whose
         * value equals config.displayStyle is highlighted. numberEquals is used so a stored number
         * still matches however its numeric type came out of the JSON object.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda112(chipStyle: (Boolean) -> Map<String, Any>, config: ComputedRef<UTSJSONObject>, textComponent: Any, t: (String) -> String, textColor: String, textColorDark: String, updateCfg: (String, Any) -> Unit): UTSArray<Any> {
            return utsArrayOf(
                _cE("view", utsMapOf("class" to "format-chips"), utsArrayOf(
                    _cE("view", utsMapOf("class" to "format-chip", "style" to _nS(chipStyle(numberEquals(unref(config).get("displayStyle"), 0))), "onClick" to fun(){
                        updateCfg("displayStyle", 0)
                    }
                    ), utsArrayOf(
                        _cV(textComponent, utsMapOf("text" to t("deviceControl.weatherDaily"), "size" to 12, "color" to if (numberEquals(unref(config).get("displayStyle"), 0)) {
                            "#ffffff"
                        } else {
                            textColor
                        }, "dark-color" to if (numberEquals(unref(config).get("displayStyle"), 0)) {
                            "#ffffff"
                        } else {
                            textColorDark
                        }), null, 8, utsArrayOf(
                            "text",
                            "color",
                            "dark-color"
                        ))
                    ), 12, utsArrayOf(
                        "onClick"
                    )),
                    _cE("view", utsMapOf("class" to "format-chip", "style" to _nS(chipStyle(numberEquals(unref(config).get("displayStyle"), 1))), "onClick" to fun(){
                        updateCfg("displayStyle", 1)
                    }
                    ), utsArrayOf(
                        _cV(textComponent, utsMapOf("text" to t("deviceControl.weatherHourly"), "size" to 12, "color" to if (numberEquals(unref(config).get("displayStyle"), 1)) {
                            "#ffffff"
                        } else {
                            textColor
                        }, "dark-color" to if (numberEquals(unref(config).get("displayStyle"), 1)) {
                            "#ffffff"
                        } else {
                            textColorDark
                        }), null, 8, utsArrayOf(
                            "text",
                            "color",
                            "dark-color"
                        ))
                    ), 12, utsArrayOf(
                        "onClick"
                    )),
                    _cE("view", utsMapOf("class" to "format-chip", "style" to _nS(chipStyle(numberEquals(unref(config).get("displayStyle"), 2))), "onClick" to fun(){
                        updateCfg("displayStyle", 2)
                    }
                    ), utsArrayOf(
                        _cV(textComponent, utsMapOf("text" to t("deviceControl.weatherRealtime"), "size" to 12, "color" to if (numberEquals(unref(config).get("displayStyle"), 2)) {
                            "#ffffff"
                        } else {
                            textColor
                        }, "dark-color" to if (numberEquals(unref(config).get("displayStyle"), 2)) {
                            "#ffffff"
                        } else {
                            textColorDark
                        }), null, 8, utsArrayOf(
                            "text",
                            "color",
                            "dark-color"
                        ))
                    ), 12, utsArrayOf(
                        "onClick"
                    ))
                ))
            )
        }
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda114Lambda113(cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(cellComponent, utsMapOf("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to utsArrayOf(
                    0,
                    0
                )), null, 8, utsArrayOf(
                    "label"
                ))
            )
        }
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda114(pickerComponent: Any, options: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, updatePickerIndex: ComputedRef<Number>, onPickerChange: (UxPickerEvent) -> Unit, cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(pickerComponent, utsMapOf("data" to unref(options), "value" to utsArrayOf(
                    unref(updatePickerIndex)
                ), "onChange" to onPickerChange), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda114Lambda113(cellComponent, label)
                }
                ), "_" to 1), 8, utsArrayOf(
                    "data",
                    "value"
                ))
            )
        }
        /**
         * The slider covers 0 to 100 in steps of 1. updateModel follows the value as it moves, and
         * onModelChanged receives the change event.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda115(sliderComponent: Any, backlightPercentModel: ComputedRef<Number>, updateModel: (Number) -> Unit, onModelChanged: (UxSliderEvent) -> Unit, textComponent: Any, config: ComputedRef<UTSJSONObject>, textColor: String, textColorDark: String): UTSArray<Any> {
            return utsArrayOf(
                _cE("view", utsMapOf("class" to "cell-slider"), utsArrayOf(
                    _cV(sliderComponent, utsMapOf("model-value" to unref(backlightPercentModel), "min" to 0, "max" to 100, "step" to 1, "onUpdate:modelValue" to updateModel, "onChange" to onModelChanged), null, 8, utsArrayOf(
                        "model-value"
                    ))
                )),
                _cV(textComponent, utsMapOf("text" to "" + config.value.get("backlightPercent").toString(10) + " %", "size" to 13, "color" to textColor, "dark-color" to textColorDark, "ml" to 10, "width" to 44), null, 8, utsArrayOf(
                    "text"
                ))
            )
        }
        /**
         * The default slot here is filled by a separate cell builder. The picker index comes from
         * modePickerIdx and changes go to onModePickerChange.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda117(pickerComponent: Any, options: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, modePickerIdx: ComputedRef<Number>, onModePickerChange: (UxPickerEvent) -> Unit, cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(pickerComponent, utsMapOf("data" to unref(options), "value" to utsArrayOf(
                    unref(modePickerIdx)
                ), "onChange" to onModePickerChange), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda117Lambda116(cellComponent, label)
                }
                ), "_" to 1), 8, utsArrayOf(
                    "data",
                    "value"
                ))
            )
        }
    }
}
