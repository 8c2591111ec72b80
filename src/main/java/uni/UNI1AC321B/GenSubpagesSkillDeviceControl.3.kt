package uni.UNI1AC321B

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable

// Slot builders for the device-control rows: the picker label cells, the eye-care dim
// slider, the timezone mode and time format rows, and their format chips.
open class GenSubpagesSkillDeviceControl : Page {

	companion object {

		/**
		 * Arrow-down cell with zero padding, showing the current selection as its label.
		 */
		private fun buildLabelCell(_component_up_cell_item: Any, label: ComputedRef<String>) : UTSArray<Any> {
			return _uA(
				_cV(_component_up_cell_item, _uM("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to _uA(0, 0)), null, 8, _uA(
					"label"
				))
			)
		}

		/**
		 * The slider drives onUpdateModelValue and onChange over whole percents from 0 to 100. The
		 * label beside it reads eyeCareDimPercent from the config instead of the slider value, so
		 * it shows the stored percent. For example, 35 becomes "35 %".
		 */
		private fun buildSliderCell(_component_up_slider: Any, sliderValue: ComputedRef<Number>, onUpdateModelValue: (percent: Number) -> Unit, onChange: (event: UxSliderEvent) -> Unit, _component_up_text: Any, eyeCareConfig: ComputedRef<UTSJSONObject>, color: String, darkColor: String) : UTSArray<Any> {
			// The second argument to toString_number_nullable is the radix. Flag 8 limits update
			// diffing to the listed props.
			return _uA(
				_cE("view", _uM("class" to "cell-slider"), _uA(
					_cV(_component_up_slider, _uM("model-value" to unref(sliderValue), "min" to 0, "max" to 100, "step" to 1, "onUpdate:modelValue" to onUpdateModelValue, "onChange" to onChange), null, 8, _uA(
						"model-value"
					))
				)),
				_cV(_component_up_text, _uM("text" to ((toString_number_nullable(unref(eyeCareConfig)["eyeCareDimPercent"], 10))).toString() + " %", "size" to 13, "color" to color, "dark-color" to darkColor, "ml" to 10, "width" to 44), null, 8, _uA(
					"text"
				))
			)
		}

		private fun buildTimezoneRows(_component_up_cell_item: Any, modeLabel: (key: String) -> String, timezoneMode: ComputedRef<String>, chipStyle: (active: Boolean) -> Map<String, Any?>, _component_up_text: Any, color: String, darkColor: String, onModeChange: (next: String) -> Unit, timezoneValue: ComputedRef<String>, _component_up_picker: Any, pickerData: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, pickerIndex: ComputedRef<UTSArray<Number>>, onPickerChange: (event: UxPickerEvent) -> Unit, formatConfig: ComputedRef<UTSJSONObject>, onFormatChange: (formatType: String, value: Any) -> Unit) : UTSArray<Any> {
			// Three rows: timezone mode, timezone (hint or picker by mode) and time format. Only
			// the last row drops its border.
			return _uA(
				_cV(_component_up_cell_item, _uM("title" to modeLabel("deviceControl.fieldTimezoneMode"), "icon" to unref(ICON_GLOBE), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
					return buildTimezoneModeChips(chipStyle, timezoneMode, _component_up_text, modeLabel, color, darkColor, onModeChange)
				}), "_" to 1), 8, _uA(
					"title", "icon", "custom-family"
				)),
				if (unref(timezoneMode) == "auto") {
					// Rows for the two modes get different keys (0 and 1), so switching mode
					// replaces the row instead of patching the hint into a picker or back.
					_cV(_component_up_cell_item, _uM("key" to 0, "title" to modeLabel("deviceControl.fieldTimezone"), "icon" to unref(ICON_TIMEZONE_OFFSET), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
						return buildAutoTimezoneHint(_component_up_text, modeLabel, color, darkColor, timezoneValue)
					}), "_" to 1), 8, _uA(
						"title", "icon", "custom-family"
					))
				} else {
					// Any mode other than "auto" shows the picker, including values that are
					// neither "auto" nor "manual".
					_cV(_component_up_cell_item, _uM("key" to 1, "title" to modeLabel("deviceControl.fieldTimezone"), "icon" to unref(ICON_TIMEZONE_OFFSET), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
						return buildTimezonePicker(_component_up_picker, pickerData, pickerIndex, onPickerChange, _component_up_cell_item, timezoneValue)
					}), "_" to 1), 8, _uA(
						"title", "icon", "custom-family"
					))
				},
				_cV(_component_up_cell_item, _uM("title" to modeLabel("deviceControl.fieldTimeFormat"), "icon" to unref(ICON_TIME_FORMAT), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to false, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
					return buildClockFormatChips(chipStyle, formatConfig, _component_up_text, modeLabel, color, darkColor, onFormatChange)
				}), "_" to 1), 8, _uA(
					"title", "icon", "custom-family"
				))
			)
		}

		/**
		 * Chips highlight only an exact "auto" or "manual" match, so any other mode leaves both
		 * chips inactive while the picker row still shows.
		 */
		private fun buildTimezoneModeChips(chipStyle: (active: Boolean) -> Map<String, Any?>, timezoneMode: ComputedRef<String>, _component_up_text: Any, modeLabel: (key: String) -> String, color: String, darkColor: String, onModeChange: (next: String) -> Unit) : UTSArray<Any> {
			return _uA(
				_cE("view", _uM("class" to "format-chips"), _uA(
					_cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(unref(timezoneMode) == "auto")), "onClick" to fun(){
						// The active chip's text is white in both light and dark themes. Inactive
						// chips use the given colors.
						onModeChange("auto")
					}), _uA(
						_cV(_component_up_text, _uM("text" to modeLabel("deviceControl.timezoneModeAuto"), "size" to 12, "color" to if (unref(timezoneMode) == "auto") {
							"#ffffff"
						} else {
							color
						}, "dark-color" to if (unref(timezoneMode) == "auto") {
							"#ffffff"
						} else {
							darkColor
						}), null, 8, _uA(
							"text", "color", "dark-color"
						))
					), 12, _uA(
						"onClick"
					)),
					_cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(unref(timezoneMode) == "manual")), "onClick" to fun(){
						onModeChange("manual")
					}), _uA(
						_cV(_component_up_text, _uM("text" to modeLabel("deviceControl.timezoneModeManual"), "size" to 12, "color" to if (unref(timezoneMode) == "manual") {
							"#ffffff"
						} else {
							color
						}, "dark-color" to if (unref(timezoneMode) == "manual") {
							"#ffffff"
						} else {
							darkColor
						}), null, 8, _uA(
							"text", "color", "dark-color"
						))
					), 12, _uA(
						"onClick"
					))
				))
			)
		}

		/**
		 * Auto mode shows a fixed hint followed by the current timezone value, read-only.
		 */
		private fun buildAutoTimezoneHint(_component_up_text: Any, modeLabel: (key: String) -> String, color: String, darkColor: String, value: ComputedRef<String>) : UTSArray<Any> {
			return _uA(
				_cE("view", _uM("class" to "cell-tz-auto"), _uA(
					_cV(_component_up_text, _uM("text" to modeLabel("deviceControl.timezoneAutoHint"), "size" to 12, "color" to color, "dark-color" to darkColor), null, 8, _uA(
						"text"
					)),
					_cV(_component_up_text, _uM("text" to unref(value), "size" to 13, "color" to color, "dark-color" to darkColor), null, 8, _uA(
						"text"
					))
				))
			)
		}

		/**
		 * The label cell sits in the picker's default slot and acts as its visible trigger. Only
		 * data and value are diffed on update.
		 */
		private fun buildTimezonePicker(_component_up_picker: Any, data: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, value: ComputedRef<UTSArray<Number>>, onChange: (event: UxPickerEvent) -> Unit, _component_up_cell_item: Any, label: ComputedRef<String>) : UTSArray<Any> {
			return _uA(
				_cV(_component_up_picker, _uM("data" to unref(data), "value" to unref(value), "onChange" to onChange), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
					return buildPickerLabel(_component_up_cell_item, label)
				}), "_" to 1), 8, _uA(
					"data", "value"
				))
			)
		}

		private fun buildPickerLabel(_component_up_cell_item: Any, label: ComputedRef<String>) : UTSArray<Any> {
			return _uA(
				_cV(_component_up_cell_item, _uM("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to _uA(0, 0)), null, 8, _uA(
					"label"
				))
			)
		}

		/**
		 * numberEquals compares by numeric value, so a stored 24 and a fractional 24.0 both select
		 * the 24-hour chip. A missing value or any value other than 12 or 24 leaves neither chip
		 * active.
		 */
		private fun buildClockFormatChips(chipStyle: (active: Boolean) -> Map<String, Any?>, formatConfig: ComputedRef<UTSJSONObject>, _component_up_text: Any, modeLabel: (key: String) -> String, color: String, darkColor: String, onFormatChange: (formatType: String, value: Any) -> Unit) : UTSArray<Any> {
			return _uA(
				_cE("view", _uM("class" to "format-chips"), _uA(
					_cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(numberEquals(unref(formatConfig)["clockHourFormat"], 24))), "onClick" to fun(){
						// Passes the config key together with the number, so one handler can serve
						// every format field.
						onFormatChange("clockHourFormat", 24)
					}), _uA(
						_cV(_component_up_text, _uM("text" to modeLabel("deviceControl.timeFormat24"), "size" to 12, "color" to if (numberEquals(unref(formatConfig)["clockHourFormat"], 24)) {
							"#ffffff"
						} else {
							color
						}, "dark-color" to if (numberEquals(unref(formatConfig)["clockHourFormat"], 24)) {
							"#ffffff"
						} else {
							darkColor
						}), null, 8, _uA(
							"text", "color", "dark-color"
						))
					), 12, _uA(
						"onClick"
					)),
					_cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(numberEquals(unref(formatConfig)["clockHourFormat"], 12))), "onClick" to fun(){
						onFormatChange("clockHourFormat", 12)
					}), _uA(
						_cV(_component_up_text, _uM("text" to modeLabel("deviceControl.timeFormat12"), "size" to 12, "color" to if (numberEquals(unref(formatConfig)["clockHourFormat"], 12)) {
							"#ffffff"
						} else {
							color
						}, "dark-color" to if (numberEquals(unref(formatConfig)["clockHourFormat"], 12)) {
							"#ffffff"
						} else {
							darkColor
						}), null, 8, _uA(
							"text", "color", "dark-color"
						))
					), 12, _uA(
						"onClick"
					))
				))
			)
		}

	}

}
