package uni.UNI1AC321B

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

// Render helpers for the mode chips, the two steppers, the picker row and the colour entry.
open class GenSubpagesSkillDeviceControl : Page {

    /**
     * Mode values are 1, 2 and 3, compared with numberEquals so an Int or Double of the same value
     * matches. Exactly one chip is active when mode holds one of these values, and none when it
     * holds any other.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun modeChips(modeChipStyle: (Boolean) -> Map<String, Any>, mode: ComputedRef<Number>, textComponent: Any?, t: (String) -> String, inactiveColor: String, inactiveDarkColor: String, setMode: (Number) -> Unit): UTSArray<Any> {
        // Active chips use white text in both themes. Inactive chips fall back to the caller's
        // light and dark colours.
        return _uA(
            _cE("view", _uM("class" to "mode-chips"), _uA(
                _cE("view", _uM("class" to "mode-chip", "style" to _nS(modeChipStyle(numberEquals(unref(mode), 1))), "onClick" to fun() {
                    // Each chip passes its own fixed mode value. Re-tapping the active chip still
                    // calls setMode.
                    setMode(1)
                }
                ), _uA(
                    _cV(textComponent, _uM("text" to t("deviceControl.modeClock"), "size" to 12, "color" to (if (numberEquals(unref(mode), 1)) "#ffffff" else inactiveColor), "dark-color" to (if (numberEquals(unref(mode), 1)) "#ffffff" else inactiveDarkColor)), null, 8, _uA(
                        "text",
                        "color",
                        "dark-color"
                    ))
                ), 12, _uA(
                    "onClick"
                )),
                _cE("view", _uM("class" to "mode-chip", "style" to _nS(modeChipStyle(numberEquals(unref(mode), 2))), "onClick" to fun() {
                    setMode(2)
                }
                ), _uA(
                    _cV(textComponent, _uM("text" to t("deviceControl.modeAlbum"), "size" to 12, "color" to (if (numberEquals(unref(mode), 2)) "#ffffff" else inactiveColor), "dark-color" to (if (numberEquals(unref(mode), 2)) "#ffffff" else inactiveDarkColor)), null, 8, _uA(
                        "text",
                        "color",
                        "dark-color"
                    ))
                ), 12, _uA(
                    "onClick"
                )),
                _cE("view", _uM("class" to "mode-chip", "style" to _nS(modeChipStyle(numberEquals(unref(mode), 3))), "onClick" to fun() {
                    setMode(3)
                }
                ), _uA(
                    _cV(textComponent, _uM("text" to t("deviceControl.modeWeather"), "size" to 12, "color" to (if (numberEquals(unref(mode), 3)) "#ffffff" else inactiveColor), "dark-color" to (if (numberEquals(unref(mode), 3)) "#ffffff" else inactiveDarkColor)), null, 8, _uA(
                        "text",
                        "color",
                        "dark-color"
                    ))
                ), 12, _uA(
                    "onClick"
                ))
            ))
        )
    }

    /**
     * Both buttons report the key "displayStyle", a step of -1 or +1, and the current displayStyle
     * value. Clamping or wrapping is left to onStep.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun stepper(stepperButtonStyle: () -> Map<String, Any>, iconComponent: Any?, textComponent: Any?, displayNumber: ComputedRef<Number>, inactiveColor: String, inactiveDarkColor: String, onStep: (String, Number, Number) -> Unit, displayStyle: ComputedRef<Number>): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "stepper"), _uA(
                _cE("view", _uM("class" to "stepper-btn", "style" to _nS(stepperButtonStyle()), "onClick" to fun() {
                    // The current value is read at click time, not at render time, so a tap after
                    // a change sends the latest value.
                    onStep("displayStyle", -1, unref(displayStyle))
                }
                ), _uA(
                    _cV(iconComponent, _uM("type" to "arrowleft", "size" to 16, "color" to "#66717d", "dark-color" to "auto"))
                ), 12, _uA(
                    "onClick"
                )),
                _cV(textComponent, _uM("text" to ("" + unref(displayNumber).toString(10)), "size" to 15, "color" to inactiveColor, "dark-color" to inactiveDarkColor, "ml" to 10, "mr" to 10, "width" to 28, "text-align" to "center"), null, 8, _uA(
                    "text"
                )),
                _cE("view", _uM("class" to "stepper-btn", "style" to _nS(stepperButtonStyle()), "onClick" to fun() {
                    onStep("displayStyle", 1, unref(displayStyle))
                }
                ), _uA(
                    _cV(iconComponent, _uM("type" to "arrowright", "size" to 16, "color" to "#66717d", "dark-color" to "auto"))
                ), 12, _uA(
                    "onClick"
                ))
            ))
        )
    }

    /**
     * The picker receives a list of columns. Its value is a one-element array because only a
     * single column index is tracked.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun pickerRow(pickerComponent: Any?, pickerData: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, pickerIndex: ComputedRef<Number>, onPickerChange: (UxPickerEvent) -> Unit, cellItemComponent: Any?, pickerLabel: ComputedRef<String>): UTSArray<Any> {
        // The label is a separate computed value, so it can differ from the option at pickerIndex
        // unless the caller keeps the two in step.
        return _uA(
            _cV(pickerComponent, _uM("data" to unref(pickerData), "value" to _uA(unref(pickerIndex)), "onChange" to onPickerChange), _uM(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(cellItemComponent, _uM("right-icon" to "arrowdown", "label" to unref(pickerLabel), "border" to false, "height" to 48, "padding" to _uA(0, 0)), null, 8, _uA(
                            "label"
                        ))
                    )
                }
                ),
                "_" to 1
            ), 8, _uA(
                "data",
                "value"
            ))
        )
    }

    /**
     * Same layout as stepper, but both buttons report the key "displayLayout" and the current
     * displayLayout value.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun layoutStepper(stepperButtonStyle: () -> Map<String, Any>, iconComponent: Any?, textComponent: Any?, displayNumber: ComputedRef<Number>, inactiveColor: String, inactiveDarkColor: String, onStep: (String, Number, Number) -> Unit, displayLayout: ComputedRef<Number>): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "stepper"), _uA(
                _cE("view", _uM("class" to "stepper-btn", "style" to _nS(stepperButtonStyle()), "onClick" to fun() {
                    // The number shown between the buttons comes from displayNumber, which need
                    // not equal the value sent to onStep.
                    onStep("displayLayout", -1, unref(displayLayout))
                }
                ), _uA(
                    _cV(iconComponent, _uM("type" to "arrowleft", "size" to 16, "color" to "#66717d", "dark-color" to "auto"))
                ), 12, _uA(
                    "onClick"
                )),
                _cV(textComponent, _uM("text" to ("" + unref(displayNumber).toString(10)), "size" to 15, "color" to inactiveColor, "dark-color" to inactiveDarkColor, "ml" to 10, "mr" to 10, "width" to 28, "text-align" to "center"), null, 8, _uA(
                    "text"
                )),
                _cE("view", _uM("class" to "stepper-btn", "style" to _nS(stepperButtonStyle()), "onClick" to fun() {
                    onStep("displayLayout", 1, unref(displayLayout))
                }
                ), _uA(
                    _cV(iconComponent, _uM("type" to "arrowright", "size" to 16, "color" to "#66717d", "dark-color" to "auto"))
                ), 12, _uA(
                    "onClick"
                ))
            ))
        )
    }

    /**
     * The input is bound to controlColor, while the swatch and label read
     * colorSettings.digitColor. Both stay as they are until the caller writes the new colour
     * there.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun colorEntry(inputComponent: Any?, controlColor: ComputedRef<String>, onColorInput: (String) -> Unit, textComponent: Any?, colorSettings: ComputedRef<UTSJSONObject>, inactiveColor: String, inactiveDarkColor: String): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "color-entry"), _uA(
                _cV(inputComponent, _uM("model-value" to unref(controlColor), "onUpdate:modelValue" to onColorInput), _uM(
                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                        // digitColor is cast to String, so colorSettings must hold a string under
                        // that key. A missing or non-string value throws during render.
                        return _uA(
                            _cE("view", _uM("class" to "color-dot-ring"), _uA(
                                _cE("view", _uM("class" to "color-dot", "style" to _nS(_uM("background-color" to (unref(colorSettings)["digitColor"] as String)))), null, 4)
                            ))
                        )
                    }
                    ),
                    "_" to 1
                ), 8, _uA(
                    "model-value"
                )),
                _cV(textComponent, _uM("text" to (unref(colorSettings)["digitColor"] as String), "size" to 12, "color" to inactiveColor, "dark-color" to inactiveDarkColor, "ml" to 8), null, 8, _uA(
                    "text"
                ))
            ))
        )
    }
}
