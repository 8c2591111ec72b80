/*
 * Renders and drives a settings page for the currently selected clock. The companion's setup
 * builds reactive state over a per-device field store keyed by the current device id: computed
 * values read fields with fallbacks, and each control first writes its new value into that store,
 * then starts an asynchronous apply for the key without awaiting it. Each time the page is shown,
 * it reloads the device, picks a connection channel, probes the LAN unless the device is already
 * known to be offline there, and then refreshes the fields. The returned render function assembles
 * display, time and action sections from the instance helpers and the companion's builders.
 */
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
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.UTSPromise
import io.dcloud.uniapp.framework.*
import io.dcloud.uts.Math

// The device control page: display mode, dial style and layout, colour, backlight and eye care,
// timezone and time format, and the restart, power-off and factory-reset actions.
// Render helpers for the mode chips, the two steppers, the picker row and the colour entry.
open class GenSubpagesSkillDeviceControl : Page {
    /**
     * Passes the instance and renderer straight to Page; the page's state lives in the closures
     * built by setup, not in fields of this class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}


    /**
     * Builds the chips for display modes 1, 2 and 3. Each chip asks modeChipStyle whether it is
     * the current mode to pick its background, and turns its label white when active, otherwise
     * using the two inactive colours for the light and dark themes. A tap calls setMode with the
     * chip's number. If mode holds any other number, no chip shows as active.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun modeChips(modeChipStyle: (Boolean) -> Map<String, Any>, mode: ComputedRef<Number>, textComponent: Any?, t: (String) -> String, inactiveColor: String, inactiveDarkColor: String, setMode: (Number) -> Unit): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "mode-chips"), _uA(
                _cE("view", _uM("class" to "mode-chip", "style" to _nS(modeChipStyle(numberEquals(unref(mode), 1))), "onClick" to fun() {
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
     * Builds the dial style stepper: a one-based number between two arrow buttons. The number
     * shown comes from displayNumber. The buttons hand onStep the key "displayStyle", a delta of
     * -1 or 1 and the zero-based displayStyle, so the arithmetic and the lower bound stay in
     * onStep. Example: with displayStyle 2 the text reads "3", and the right arrow calls
     * onStep("displayStyle", 1, 2).
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun stepper(stepperButtonStyle: () -> Map<String, Any>, iconComponent: Any?, textComponent: Any?, displayNumber: ComputedRef<Number>, inactiveColor: String, inactiveDarkColor: String, onStep: (String, Number, Number) -> Unit, displayStyle: ComputedRef<Number>): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "stepper"), _uA(
                _cE("view", _uM("class" to "stepper-btn", "style" to _nS(stepperButtonStyle()), "onClick" to fun() {
                    // unref runs when the tap happens, not when the view was built, so the delta
                    // is added to the latest stored value even if the view has not re-rendered
                    // yet.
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
     * Wraps a single-column picker around a label cell. The picker's value is a one-element array
     * built from pickerIndex, so this shape fits pickers with one column. The default slot shows
     * the label with a down arrow, and each selection reaches onPickerChange unchanged.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun pickerRow(pickerComponent: Any?, pickerData: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, pickerIndex: ComputedRef<Number>, onPickerChange: (UxPickerEvent) -> Unit, cellItemComponent: Any?, pickerLabel: ComputedRef<String>): UTSArray<Any> {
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
     * Same shape as the style stepper but bound to "displayLayout", so each arrow calls
     * onStep("displayLayout", -1 or 1, current layout) while displayNumber shows the layout
     * one-based. Example: displayLayout 0 shows "1"; the left arrow passes current 0 and delta -1,
     * which onStep drops because the result would be negative.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun layoutStepper(stepperButtonStyle: () -> Map<String, Any>, iconComponent: Any?, textComponent: Any?, displayNumber: ComputedRef<Number>, inactiveColor: String, inactiveDarkColor: String, onStep: (String, Number, Number) -> Unit, displayLayout: ComputedRef<Number>): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "stepper"), _uA(
                _cE("view", _uM("class" to "stepper-btn", "style" to _nS(stepperButtonStyle()), "onClick" to fun() {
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
     * Builds the digit colour control: a colour input whose slot shows a swatch, followed by the
     * colour as text. The input is bound to controlColor, which holds the stored value passed
     * through the hex normaliser, and it hands edits to onColorInput. The swatch and the text both
     * read digitColor from colorSettings and cast it to String, so they show the stored string as
     * is, and a non-string value there leaves both empty while the input still shows a hex form.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    private fun colorEntry(inputComponent: Any?, controlColor: ComputedRef<String>, onColorInput: (String) -> Unit, textComponent: Any?, colorSettings: ComputedRef<UTSJSONObject>, inactiveColor: String, inactiveDarkColor: String): UTSArray<Any> {
        return _uA(
            _cE("view", _uM("class" to "color-entry"), _uA(
                _cV(inputComponent, _uM("model-value" to unref(controlColor), "onUpdate:modelValue" to onColorInput), _uM(
                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                        // digitColor is read as a String from colorSettings. A missing or
                        // non-string value renders as an empty colour.
                        return _uA(
                            _cE("view", _uM("class" to "color-dot-ring"), _uA(
                                _cE("view", _uM("class" to "color-dot", "style" to _nS(_uM("background-color" to ((unref(colorSettings)["digitColor"] as? String) ?: "")))), null, 4)
                            ))
                        )
                    }
                    ),
                    "_" to 1
                ), 8, _uA(
                    "model-value"
                )),
                _cV(textComponent, _uM("text" to ((unref(colorSettings)["digitColor"] as? String) ?: ""), "size" to 12, "color" to inactiveColor, "dark-color" to inactiveDarkColor, "ml" to 8), null, 8, _uA(
                    "text"
                ))
            ))
        )
    }
    // Builds the restart, power-off and factory-reset buttons of the device actions section.
    private fun setupButtons(buttonComponent: Any?, `t`: (key: String) -> String, handleRestart: () -> UTSPromise<Unit>, handlePowerOff: () -> UTSPromise<Unit>, handleFactoryReset: () -> UTSPromise<Unit>): UTSArray<Any> {
        // The restart and power-off rows carry a border to separate them from the next row. The
        // factory reset row drops the border, turns its icon and title red and, unlike the other
        // two, sets no icon-size.
        return _uA(
            _cV(buttonComponent, _uM<String, Any?>("title" to `t`("deviceControl.restartButton"), "icon" to unref(ICON_RESTART), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48, "onClick" to handleRestart), null, 8, _uA(
                "title",
                "icon",
                "custom-family"
            )),
            _cV(buttonComponent, _uM<String, Any?>("title" to `t`("deviceControl.powerOffButton"), "icon" to unref(ICON_POWER), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48, "onClick" to handlePowerOff), null, 8, _uA(
                "title",
                "icon",
                "custom-family"
            )),
            _cV(buttonComponent, _uM<String, Any?>("title" to `t`("deviceControl.factoryResetButton"), "icon" to unref(ICON_TRASH), "custom-family" to unref(APP_ICON_FAMILY), "icon-color" to "#ef4444", "color" to "#ef4444", "border" to false, "height" to 48, "onClick" to handleFactoryReset), null, 8, _uA(
                "title",
                "icon",
                "custom-family"
            ))
        )
    }

    /**
     * Holds setup, the render builders that live outside the instance and the component options.
     * The builders here take every value they need as parameters, because they cannot reach the
     * closures that setup creates.
     */
    companion object {
        /**
         * The page's state and handlers, then its render function. Fields live in the shared device
         * field store; each change is written to the clock (LAN first, else the cloud) and rolled back
         * to the clock's last confirmed value when the write fails.
         */
        var setup = fun(__props: GenSubpagesSkillDeviceControl): Any? {
            // getCurrentInstance()!! throws if setup is invoked outside a component setup, and the
            // page stops before any state exists.
            val __ins = getCurrentInstance()!!
            // The proxy cast lets the render function call this page's private helpers, such as
            // modeChips and stepper, on the page object.
            val _ctx = __ins.proxy as GenSubpagesSkillDeviceControl
            // darkMode is kept as the ref, not its value, so chipColor reads the current theme
            // each time it runs and the chips follow a theme change on the next render.
            val darkMode = `$ux`.conf.darkMode
            // Looks up the key with no arguments or locale and casts the result to String; a
            // non-string result would throw a cast exception here.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Muted label colours for inactive chips and plain text in the light and dark themes;
            // active chip labels use white instead.
            val textColor = "#66717d"
            val textColorDark = "#b9c3cf"
            // Active chips get a blue fill, a darker one in the dark theme. Inactive chips and
            // every stepper button get a light grey fill, or a translucent white in the dark
            // theme.
            val chipColor = fun(active: Boolean): String {
                return if (active) (if (darkMode.value) "#2563eb" else "#3b82f6") else (if (darkMode.value) "rgba(255,255,255,0.08)" else "#f1f5f9")
            }
            // Returns only the background colour; padding, radius and layout come from the
            // mode-chip class.
            val modeChipStyle = fun(active: Boolean): Map<String, Any> {
                return _uM("background-color" to chipColor(active))
            }
            // Same colours as modeChipStyle, typed with nullable values to match the parameter
            // type of the time section builders.
            val formatChipStyle = fun(active: Boolean): Map<String, Any?> {
                return _uM("background-color" to chipColor(active))
            }
            // Stepper buttons always use the inactive fill. A 16px radius on the 32 by 32
            // stepper-btn box makes each button a circle.
            val stepperButtonStyle = fun(): Map<String, Any> {
                return _uM("border-radius" to "16px", "background-color" to chipColor(false))
            }
            // Starts empty, and onLoad and onShow fill it from getCurrentSkillDevice. Null means
            // no device is selected, which switches the page to the no-device view.
            val currentDevice = ref<StoredDeviceContext?>(null)
            // Falls back to an empty id when no device is selected, so the store calls below
            // always receive a String.
            val currentDeviceId = computed<String>(fun(): String {
                return currentDevice.value?.id ?: ""
            })
            // All the computed fields below read through this object. Writes go to the store
            // through setFormValue, not to this object.
            val formData = computed<UTSJSONObject>(fun(): UTSJSONObject {
                return getDeviceFields(currentDeviceId.value)
            })
            // Starts as "none" and is replaced by resolveDeviceChannel on every show. The render
            // compares it with "no-device", "lan" and "cloud", so the initial "none" still shows
            // the connection hint until onShow runs. The ref is also passed to applyFormField and
            // to the refresh.
            val lastChannel = ref<String?>("none")
            // Passed only to refreshMissingProperties; nothing in this file reads it.
            val refreshing = ref(false)
            // Restart, power off and factory reset share one busy flag, so a second tap is ignored.
            val acting = ref(false)
            // Per-key apply counters and per-key miss counters are created once per page instance.
            // They survive across taps and refreshes for as long as the page lives.
            val applySeqMap = Map<String, Number>()
            val fieldMissCounts = Map<String, Number>()
            // The tolerance is handed to refreshMissingProperties together with fieldMissCounts;
            // this file never compares anything against it.
            val FIELD_MISS_TOLERANCE: Number = 3
            // Every field the page edits, in the order handed to the refresh. A new control's key
            // must be added here to take part in that refresh.
            val formKeys = _uA("displayMode", "displayStyle", "displayLayout", "digitColor", "backlightPercent", "eyeCareDimPercent", "clockHourFormat", "timezoneMode", "timezoneOffset")
            // A mode switch changes which dial styles and layouts the clock offers: read them again.
            val displayKeysAfterModeSwitch = _uA("displayStyle", "displayLayout")
            // True only for keys listed in HEX_COLOR_PROPERTY_KEYS. Values for such keys pass
            // through parseColorToHex before they are stored by applyDeviceValue.
            val hasColorKey = fun(key: String): Boolean {
                return HEX_COLOR_PROPERTY_KEYS.indexOf(key) >= 0
            }
            // Bound once to SetupParseColorToHex; every colour path below, from input to store,
            // goes through this value.
            val parseColorToHex: (Any) -> String = SetupParseColorToHex
            // Called on load, on every show, and handed to the refresh, so the page follows
            // whichever device getCurrentSkillDevice currently returns.
            val loadCurrentDevice = fun() {
                currentDevice.value = getCurrentSkillDevice()
            }
            // Writes only the local store for the current device. Nothing reaches the clock until
            // applyField runs for the same key.
            val setFormValue = fun(key: String, value: Any?) {
                setDeviceField(currentDeviceId.value, key, value)
            }
            // The store callback handed to the refresh and to the display reload. Colour keys pass
            // through parseColorToHex first, and the one-element key list limits applyDeviceValues
            // to that key. Example: a numeric digitColor becomes "#RRGGBB" text before it is
            // stored.
            val applyDeviceValue = fun(key: String, value: Any) {
                applyDeviceValues(currentDeviceId.value, _uO(key to (if (hasColorKey(key)) parseColorToHex(value) else value)), _uA(key))
            }
            // Returns the next sequence number for a key: one more than the last stored number, so
            // 1 for a key that was never applied. This function never writes applySeqMap itself;
            // applyFormField receives both the function and the map.
            val getApplySeq = fun(key: String): Number {
                return (applySeqMap.get(key) ?: 0) + 1
            }
            // Starts an apply of one key and returns its promise, which each caller below drops.
            // The device ref, form data, channel ref, setFormValue and t go along so that the
            // apply can read the value, update the channel and write the field back.
            val applyField = fun(key: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    applyFormField(currentDevice, formData, key, hasColorKey, currentDeviceId, parseColorToHex, getApplySeq, applySeqMap, lastChannel, setFormValue, t)
                })
            }
            // Wraps the reload of the display keys as a function that returns a promise, which is
            // the form applyModeChange takes for its second argument.
            val reloadDisplayKeysFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    reloadDisplayKeys(currentDevice, displayKeysAfterModeSwitch, applyDeviceValue)
                })
            }
            // Returns the stored value only if it is a Number. A missing key, null or a value of
            // another type, such as a numeric string, gives the fallback.
            val numberField = fun(key: String, fallback: Number): Number {
                return (formData.value.get(key) as? Number) ?: fallback
            }
            // Defaults to 1 when unset, so the first chip is active on a fresh store.
            val mode = computed<Number>(fun(): Number {
                return numberField("displayMode", 1)
            })
            val isWeatherMode = computed<Boolean>(fun(): Boolean {
                return numberEquals(mode.value, 3)
            })
            // The store is written before the asynchronous work starts, so the chip switches at
            // once. applyModeChange then receives the field apply and the display reload. As with
            // onStep, the returned promise is not kept.
            val setMode = fun(next: Number) {
                setFormValue("displayMode", next)
                wrapUTSPromise(suspend {
                    applyModeChange(applyField, reloadDisplayKeysFn)
                })
            }
            // Defaults to 0, the clock's first style, which the stepper shows as 1.
            val displayStyle = computed<Number>(fun(): Number {
                return numberField("displayStyle", 0)
            })
            val displayLayout = computed<Number>(fun(): Number {
                return numberField("displayLayout", 0)
            })
            // Styles and layouts are numbered from 1 on screen and from 0 on the clock.
            val styleNumber = computed<Number>(fun(): Number {
                // Example: clock style 0 shows as 1 and style 4 as 5. The stepper still passes the
                // zero-based displayStyle to onStep, so this offset is never written back.
                return displayStyle.value + 1
            })
            val layoutNumber = computed<Number>(fun(): Number {
                return displayLayout.value + 1
            })
            // Adds delta to current and refuses only results below zero; there is no upper bound
            // here. Example: current 0 with delta -1 gives -1 and returns with nothing stored;
            // current 3 with delta 1 stores 4 and applies it.
            val onStep = fun(key: String, delta: Number, current: Number) {
                val next = current + delta
                if (next < 0) {
                    return
                }
                setFormValue(key, next)
                applyField(key)
            }
            // Serves the weather format chips and the hour format chips. The value is stored
            // exactly as given (0, 1 or 2 for weather, 24 or 12 for the hour format) and then
            // applied.
            val onFormatChange = fun(key: String, value: Any) {
                setFormValue(key, value)
                applyField(key)
            }
            // Gives the input a normalised colour even when digitColor is missing, because the
            // missing case passes "" to parseColorToHex instead of null.
            val controlColor = computed<String>(fun(): String {
                return parseColorToHex(formData.value.get("digitColor") ?: "")
            })
            // Normalises before storing, so the store and the clock both receive the hex form
            // whatever format the colour input hands over.
            val onColorInput = fun(value: String) {
                setFormValue("digitColor", parseColorToHex(value))
                applyField("digitColor")
            }
            // Sliders show the value as it moves and write it when released.
            val backlightPercent = computed<Number>(fun(): Number {
                return numberField("backlightPercent", 0)
            })
            // Each intermediate slider value overwrites the store. Only onBacklightChange calls
            // applyField, so only the final value is sent to the clock.
            val onBacklightUpdate = fun(value: Number) {
                setFormValue("backlightPercent", value)
            }
            // Stores e.value again before applying, so the applied value is the release position
            // even if the last update event carried a different number.
            val onBacklightChange = fun(e: UxSliderEvent) {
                setFormValue("backlightPercent", e.value)
                applyField("backlightPercent")
            }
            // Defaults to 0 when unset; the eye care handlers below follow the same split as the
            // backlight ones.
            val eyeCareDimPercent = computed<Number>(fun(): Number {
                return numberField("eyeCareDimPercent", 0)
            })
            val onEyeCareUpdate = fun(value: Number) {
                setFormValue("eyeCareDimPercent", value)
            }
            val onEyeCareChange = fun(e: UxSliderEvent) {
                setFormValue("eyeCareDimPercent", e.value)
                applyField("eyeCareDimPercent")
            }
            // Anything that is not a String counts as "auto", which shows the read-only hint
            // instead of the offset picker.
            val timezoneMode = computed<String>(fun(): String {
                return (formData.value.get("timezoneMode") as? String) ?: "auto"
            })
            // Offsets in minutes east of UTC, from UTC-12:00 to UTC+14:00 in half hours.
            val formatOffset = fun(minutes: Number): String {
                // Example: -330 gives m = -330 and a = 330; 330 / 60 = 5 and 330 % 60 = 30, so the
                // result is "UTC-05:30". 0 gives "UTC+00:00", because zero takes the plus sign.
                // toInt drops any fraction of a minute.
                val m = minutes.toInt()
                val a = kotlin.math.abs(m)
                return "UTC" + (if (m < 0) "-" else "+") + (a / 60).toString().padStart(2, '0') + ":" + (a % 60).toString().padStart(2, '0')
            }
            // Builds one picker column of 53 entries, from -720 to 840 in steps of 30: (840 + 720)
            // / 30 = 52 steps plus the start. Each entry pairs its label with its minute value, so
            // entry i holds -720 + 30 * i.
            val timezoneOptions = computed<UTSArray<UTSArray<UxPickerData>>>(fun(): UTSArray<UTSArray<UxPickerData>> {
                val col = UTSArray<UxPickerData>()
                var m = -720
                while (m <= 840) {
                    col.push(UxPickerData(formatOffset(m), m))
                    m += 30
                }
                return _uA(col)
            })
            // Defaults to 0, which is labelled "UTC+00:00" and sits at picker entry 24.
            val timezoneOffset = computed<Number>(fun(): Number {
                return numberField("timezoneOffset", 0)
            })
            // Maps the stored offset back to an entry: (offset + 720) / 30, rounded, then clamped
            // to 0..52. Example: 330 gives 1050 / 30 = 35. 345 gives 35.5, which rounds to 36, so
            // the picker sits on UTC+06:00 while the label still reads UTC+05:45. -900 gives -6,
            // which clamps to 0.
            val timezoneIndex = computed<UTSArray<Number>>(fun(): UTSArray<Number> {
                return _uA<Number>(Math.round((timezoneOffset.value.toDouble() + 720) / 30).toInt().coerceIn(0, 52))
            })
            // Formats the stored minutes rather than the picker entry, so the label shows the
            // exact offset even when it falls between entries.
            val timezoneLabel = computed<String>(fun(): String {
                return formatOffset(timezoneOffset.value)
            })
            // Ignores events with no selected index and reads only the first column. This is the
            // inverse of timezoneIndex: index 35 gives -720 + 35 * 30 = 330.
            val onTimezonePick = fun(e: UxPickerEvent) {
                if (e.index.length > 0) {
                    setFormValue("timezoneOffset", -720 + e.index[0].toInt() * 30)
                    applyField("timezoneOffset")
                }
            }
            // Switching to manual leaves timezoneOffset unchanged, so the picker opens at the
            // stored offset.
            val onTimezoneModeChange = fun(next: String) {
                setFormValue("timezoneMode", next)
                applyField("timezoneMode")
            }
            // All three actions pass the shared acting flag and t. Restart goes to restartDevice
            // directly, while the other two go through confirmPowerOff and confirmFactoryReset.
            val handleRestart = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    restartDevice(acting, t)
                })
            }
            val handlePowerOff = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    confirmPowerOff(acting, t)
                })
            }
            val handleFactoryReset = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    confirmFactoryReset(acting, t)
                })
            }
            // Hands refreshMissingProperties the device loader, device and channel refs, the
            // refreshing flag, every key in formKeys, the store callback and the miss counters
            // with their tolerance. The promise is dropped.
            val refresh = fun() {
                wrapUTSPromise(suspend {
                    refreshMissingProperties(loadCurrentDevice, currentDevice, refreshing, lastChannel, t, formKeys, applyDeviceValue, fieldMissCounts, FIELD_MISS_TOLERANCE)
                })
            }
            // Opens the device page through navigateWithAuth; both the no-device button and the
            // connection hint use it.
            val goDevice = fun() {
                navigateWithAuth("/pages/device/index")
            }
            // Chooses between the settings view and the no-device view.
            val isConnected = computed<Boolean>(fun(): Boolean {
                return currentDevice.value != null
            })
            // Loads the device before the first show; onShow then reads it again on every
            // appearance.
            onLoad(fun(_options: OnLoadOptions) {
                loadCurrentDevice()
            })
            onShow(fun() {
                loadCurrentDevice()
                // The channel is resolved on every show, so the hint and the footer reflect the
                // device as the page appears, not a value left from an earlier visit.
                lastChannel.value = resolveDeviceChannel(currentDevice.value)
                val ctx = currentDevice.value
                // With no device nothing is probed or refreshed, and the page shows the no-device
                // view.
                if (ctx != null) {
                    // The fields are read after the LAN probe, whatever its outcome.
                    if (!isLanConfirmedOffline(ctx)) {
                        refreshDeviceLanStatus(ctx).`finally`(fun() {
                            refresh()
                        })
                    } else {
                        // When the LAN is already known to be offline, the probe is skipped and
                        // the fields are read at once.
                        refresh()
                    }
                }
            })
            // The render function rebuilds the whole tree from the refs above, so a change to any
            // ref read during rendering causes a re-render.
            return fun(): Any? {
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
                val _component_ux_picker = resolveEasyComponent("ux-picker", GenUniModulesUxFrameComponentsUxPickerUxPickerClass)
                val _component_ux_slider = resolveEasyComponent("ux-slider", GenUniModulesUxFrameComponentsUxSliderUxSliderClass)
                val _component_ux_colorpicker = resolveEasyComponent("ux-colorpicker", GenUniModulesUxFrameComponentsUxColorpickerUxColorpickerClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                // Shared row shape: a cell 48 high with a translated title and a custom-family
                // icon, whose right slot holds the control built by right. Passing border as false
                // marks the last row of a card.
                val cell = fun(key: String, icon: String, border: Boolean, right: () -> UTSArray<Any>): Any {
                    return _cV(_component_ux_cell, _uM("title" to t(key), "icon" to icon, "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to border, "height" to 48), _uM("right" to withSlotCtx(right), "_" to 1), 8, _uA("title", "icon", "custom-family"))
                }
                // A bold heading above a card. When last is true, the card also gets
                // setting-card-last, whose bottom margin of 24 closes the page.
                val section = fun(key: String, last: Boolean, rows: () -> UTSArray<Any>): Any {
                    return _cE("view", _uM("class" to "setting-section"), _uA(
                        _cE("view", _uM("class" to "setting-head"), _uA(_cV(_component_ux_text, _uM("text" to t(key), "size" to 18, "bold" to ""), null, 8, _uA("text")))),
                        _cV(_component_ux_card, _uM("class" to (if (last) "setting-card setting-card-last" else "setting-card"), "direction" to "column", "padding" to _uA(0), "radius" to 10), _uM("default" to withSlotCtx(rows), "_" to 1))
                    ))
                }
                // Shown when isConnected is false: a muted message and a primary button that leads
                // to the device page.
                val noDevice = fun(): UTSArray<Any> {
                    return _uA(_cE("view", _uM("class" to "no-device"), _uA(
                        _cV(_component_ux_text, _uM("text" to t("deviceControl.noDevice"), "size" to 14, "color" to textColor, "dark-color" to textColorDark)),
                        _cE("view", _uM("class" to "no-device-action"), _uA(_cV(_component_ux_button, _uM("text" to t("pageTitles.device"), "theme" to "primary", "onClick" to goDevice))))
                    )))
                }
                // The connection hint is hidden only for "no-device". In weather mode (mode 3),
                // the style stepper is replaced by chips that write displayStyle 0, 1 or 2, while
                // the layout stepper stays. The footer names the sync channel only when
                // lastChannel is "lan" or "cloud".
                val settings = fun(): UTSArray<Any> {
                    return _uA(
                        if (unref(lastChannel) != "no-device") {
                            _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(lastChannel), "onClick" to goDevice), null, 8, _uA("state"))
                        } else {
                            // _cC("v-if", true) leaves a placeholder comment node, so the
                            // following children keep their positions whether the hint is shown or
                            // not.
                            _cC("v-if", true)
                        },
                        section("deviceControl.sectionDisplay", false, fun(): UTSArray<Any> {
                            return _uA(
                                cell("deviceControl.fieldDisplayMode", ICON_CONTROL, true, fun(): UTSArray<Any> {
                                    // _ctx is the page proxy, so these instance helpers run on
                                    // this page object; the companion builders used in the other
                                    // rows are called directly.
                                    return _ctx.modeChips(modeChipStyle, mode, _component_ux_text, t, textColor, textColorDark, setMode)
                                }),
                                if (unref(isWeatherMode)) {
                                    cell("deviceControl.fieldWeatherFormat", ICON_WEATHER, true, fun(): UTSArray<Any> {
                                        return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda112(modeChipStyle, formData, _component_ux_text, t, textColor, textColorDark, onFormatChange)
                                    })
                                } else {
                                    cell("deviceControl.fieldDisplayStyle", ICON_DIAL_MANAGER, true, fun(): UTSArray<Any> {
                                        return _ctx.stepper(stepperButtonStyle, _component_ux_icon, _component_ux_text, styleNumber, textColor, textColorDark, onStep, displayStyle)
                                    })
                                },
                                cell("deviceControl.fieldDisplayLayout", ICON_DIAL_MANAGER, true, fun(): UTSArray<Any> {
                                    return _ctx.layoutStepper(stepperButtonStyle, _component_ux_icon, _component_ux_text, layoutNumber, textColor, textColorDark, onStep, displayLayout)
                                }),
                                cell("deviceControl.fieldDigitColor", ICON_PALETTE, true, fun(): UTSArray<Any> {
                                    return _ctx.colorEntry(_component_ux_colorpicker, controlColor, onColorInput, _component_ux_text, formData, textColor, textColorDark)
                                }),
                                cell("deviceControl.fieldBacklight", ICON_SUN, true, fun(): UTSArray<Any> {
                                    return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda115(_component_ux_slider, backlightPercent, onBacklightUpdate, onBacklightChange, _component_ux_text, formData, textColor, textColorDark)
                                }),
                                cell("deviceControl.fieldEyeCareDim", ICON_MOON, false, fun(): UTSArray<Any> {
                                    return buildSliderCell(_component_ux_slider, eyeCareDimPercent, onEyeCareUpdate, onEyeCareChange, _component_ux_text, formData, textColor, textColorDark)
                                })
                            )
                        }),
                        section("deviceControl.sectionTime", false, fun(): UTSArray<Any> {
                            return buildTimezoneRows(_component_ux_cell, t, timezoneMode, formatChipStyle, _component_ux_text, textColor, textColorDark, onTimezoneModeChange, timezoneLabel, _component_ux_picker, timezoneOptions, timezoneIndex, onTimezonePick, formData, onFormatChange)
                        }),
                        section("deviceControl.sectionActions", true, fun(): UTSArray<Any> {
                            // The ux-cell component is passed as buttonComponent, so each action
                            // renders as a titled row like the settings above it.
                            return _ctx.setupButtons(_component_ux_cell, t, handleRestart, handlePowerOff, handleFactoryReset)
                        }),
                        if (unref(lastChannel) == "lan" || unref(lastChannel) == "cloud") {
                            // The footer borrows setting-head for its side padding and uses a
                            // smaller muted text.
                            _cE("view", _uM("class" to "setting-head"), _uA(_cV(_component_ux_text, _uM("text" to t(if (unref(lastChannel) == "lan") "deviceControl.syncViaLan" else "deviceControl.syncViaCloud"), "size" to 12, "color" to textColor, "dark-color" to textColorDark), null, 8, _uA("text"))))
                        } else {
                            _cC("v-if", true)
                        }
                    )
                }
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // The tree nests page, scroll and setting-page, and holds either the
                        // settings or the no-device content.
                        return _uA(_cE("view", _uM("class" to "setting-page"), if (unref(isConnected)) settings() else noDevice()))
                    }), "_" to 1)))
                }), "_" to 1))
            }
        }

        /** The colour entry's normaliser: a number or "#RRGGBB" text becomes "#RRGGBB" (else "#000000"). */
        fun gen_parseColorToHex_fn(value: Any): String {
            // Inside the companion this name resolves to the top-level parseColorToHex, not to the
            // local value declared in setup.
            return parseColorToHex(value)
        }
        /**
         * A label cell with a down arrow, no border and zero padding, meant for a picker's default
         * slot; the label is read on every render.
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
         * A picker whose value is selectedIdx wrapped in a one-element array and whose default
         * slot is the label cell built above, the same structure as pickerRow.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda103(pickerComponent: Any, options: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, selectedIdx: ComputedRef<Number>, onPickerChange: (UxPickerEvent) -> Unit, cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
            return utsArrayOf(
                _cV(pickerComponent, utsMapOf("data" to unref(options), "value" to utsArrayOf(
                    unref(selectedIdx)
                ), "onChange" to onPickerChange), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda103Lambda102(cellComponent, label)
                }
                ), "_" to 1), 8, utsArrayOf(
                    "data",
                    "value"
                ))
            )
        }
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda106(btnStyle: () -> Map<String, Any>, iconComponent: Any, textComponent: Any, displayedStep: ComputedRef<Number>, textColor: String, textColorDark: String, updateCfg: (String, Number, Number) -> Unit, currentBacklightStep: ComputedRef<Number>): UTSArray<Any> {
            return utsArrayOf(
                _cE("view", utsMapOf("class" to "stepper"), utsArrayOf(
                    _cE("view", utsMapOf("class" to "stepper-btn", "style" to _nS(btnStyle()), "onClick" to fun(){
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
        /**
         * The same label cell as the one above, used inside the next picker's slot.
         */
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
         * The same picker structure, bound to pickerSelectedIdx and onDisplayPickerChange.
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
         * Weather format chips for displayStyle 0, 1 and 2, labelled by the daily, hourly and
         * realtime translation keys. Each chip compares the displayStyle in config with its number
         * through numberEquals, so a missing value leaves all three inactive. A tap calls
         * updateCfg("displayStyle", n). The same displayStyle field holds the dial style outside
         * weather mode.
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
        /**
         * The same label cell again, here for the picker built below.
         */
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
        /**
         * The same picker structure, bound to updatePickerIndex and onPickerChange.
         */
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
         * The backlight slider and its label. The slider runs from 0 to 100 in steps of 1 and is
         * bound to backlightPercentModel. The label reads backlightPercent from config and appends
         * " %"; while dragging it follows the store that updateModel writes.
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
         * The same picker structure, bound to modePickerIdx and onModePickerChange, with its label
         * cell built by the helper below.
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
        /**
         * The label cell in the display mode picker's default slot, as the other pickers' cells.
         */
        private fun setupLambda134Lambda133Lambda132Lambda131Lambda119Lambda117Lambda116(cellComponent: Any, label: ComputedRef<String>): UTSArray<Any> {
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
		 * The same label cell shape as the picker slot cells above.
		 */
		private fun buildLabelCell(_component_up_cell_item: Any, label: ComputedRef<String>) : UTSArray<Any> {
			return _uA(
				_cV(_component_up_cell_item, _uM("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to _uA(0, 0)), null, 8, _uA(
					"label"
				))
			)
		}

		/**
		 * The eye care slider uses the same 0 to 100 range in steps of 1. Its label reads
		 * eyeCareDimPercent from config rather than from sliderValue, so it shows the stored
		 * value, which onUpdateModelValue keeps current while dragging.
		 */
		private fun buildSliderCell(_component_up_slider: Any, sliderValue: ComputedRef<Number>, onUpdateModelValue: (percent: Number) -> Unit, onChange: (event: UxSliderEvent) -> Unit, _component_up_text: Any, eyeCareConfig: ComputedRef<UTSJSONObject>, color: String, darkColor: String) : UTSArray<Any> {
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

		/**
		 * Builds the three rows of the time section: the timezone mode chips, then either the
		 * automatic hint or the manual picker, then the hour format chips. Only "auto" shows the
		 * read-only hint, so "manual" or any unknown string shows the picker. The key values 0 and
		 * 1 make the renderer treat the two middle rows as different nodes and replace one with
		 * the other instead of patching.
		 */
		private fun buildTimezoneRows(_component_up_cell_item: Any, modeLabel: (key: String) -> String, timezoneMode: ComputedRef<String>, chipStyle: (active: Boolean) -> Map<String, Any?>, _component_up_text: Any, color: String, darkColor: String, onModeChange: (next: String) -> Unit, timezoneValue: ComputedRef<String>, _component_up_picker: Any, pickerData: ComputedRef<UTSArray<UTSArray<UxPickerData>>>, pickerIndex: ComputedRef<UTSArray<Number>>, onPickerChange: (event: UxPickerEvent) -> Unit, formatConfig: ComputedRef<UTSJSONObject>, onFormatChange: (formatType: String, value: Any) -> Unit) : UTSArray<Any> {
			return _uA(
				_cV(_component_up_cell_item, _uM("title" to modeLabel("deviceControl.fieldTimezoneMode"), "icon" to unref(ICON_GLOBE), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
					return buildTimezoneModeChips(chipStyle, timezoneMode, _component_up_text, modeLabel, color, darkColor, onModeChange)
				}), "_" to 1), 8, _uA(
					"title", "icon", "custom-family"
				)),
				if (unref(timezoneMode) == "auto") {
					_cV(_component_up_cell_item, _uM("key" to 0, "title" to modeLabel("deviceControl.fieldTimezone"), "icon" to unref(ICON_TIMEZONE_OFFSET), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
						return buildAutoTimezoneHint(_component_up_text, modeLabel, color, darkColor, timezoneValue)
					}), "_" to 1), 8, _uA(
						"title", "icon", "custom-family"
					))
				} else {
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
		 * Two chips, "auto" and "manual". A mode stored as anything else leaves both inactive
		 * while the picker row is shown.
		 */
		private fun buildTimezoneModeChips(chipStyle: (active: Boolean) -> Map<String, Any?>, timezoneMode: ComputedRef<String>, _component_up_text: Any, modeLabel: (key: String) -> String, color: String, darkColor: String, onModeChange: (next: String) -> Unit) : UTSArray<Any> {
			return _uA(
				_cE("view", _uM("class" to "format-chips"), _uA(
					_cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(unref(timezoneMode) == "auto")), "onClick" to fun(){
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
		 * A right-aligned column (cell-tz-auto): the translated hint above the offset label, both
		 * in the muted colours. Nothing here can be tapped.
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
		 * value is passed on as is, because timezoneIndex already returns the one-element array
		 * the picker takes; pickerRow, by contrast, wraps its index itself.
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

		/**
		 * The same label cell, showing the formatted offset inside the timezone picker's slot.
		 */
		private fun buildPickerLabel(_component_up_cell_item: Any, label: ComputedRef<String>) : UTSArray<Any> {
			return _uA(
				_cV(_component_up_cell_item, _uM("right-icon" to "arrowdown", "label" to unref(label), "border" to false, "height" to 48, "padding" to _uA(0, 0)), null, 8, _uA(
					"label"
				))
			)
		}

		/**
		 * Chips for 24 and 12, stored as numbers. A clockHourFormat that is missing or has any
		 * other value leaves both chips inactive until the user picks one.
		 */
		private fun buildClockFormatChips(chipStyle: (active: Boolean) -> Map<String, Any?>, formatConfig: ComputedRef<UTSJSONObject>, _component_up_text: Any, modeLabel: (key: String) -> String, color: String, darkColor: String, onFormatChange: (formatType: String, value: Any) -> Unit) : UTSArray<Any> {
			return _uA(
				_cE("view", _uM("class" to "format-chips"), _uA(
					_cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(numberEquals(unref(formatConfig)["clockHourFormat"], 24))), "onClick" to fun(){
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

        /**
         * Component options read by the framework: attributes fall through, and no props, emits,
         * injections or local components are declared. The render function resolves the ux
         * components by name instead.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * A getter, so each access builds a fresh map of class styles; styles reads it only once.
         * mode-chips and format-chips have a right margin of -8, which cancels the 8 on their last
         * chip so the row ends flush with the cell. color-dot-ring is 32 by 24 with padding 2 and
         * border-box sizing, which leaves 28 by 20 inside, exactly the size of color-dot.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "setting-page" to _pS(
                        _uM(
                            "paddingBottom" to 24
                        )
                    ),
                    "setting-section" to _pS(
                        _uM(
                            "marginTop" to 18
                        )
                    ),
                    "setting-head" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "column",
                            "paddingTop" to 0,
                            "paddingRight" to 20,
                            "paddingBottom" to 0,
                            "paddingLeft" to 20
                        )
                    ),
                    "setting-card" to _pS(
                        _uM(
                            "marginTop" to 12,
                            "marginRight" to 16,
                            "marginLeft" to 16
                        )
                    ),
                    "setting-card-last" to _pS(
                        _uM(
                            "marginBottom" to 24
                        )
                    ),
                    "no-device" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "column",
                            "alignItems" to "center",
                            "paddingTop" to 60,
                            "paddingRight" to 20,
                            "paddingBottom" to 20,
                            "paddingLeft" to 20
                        )
                    ),
                    "no-device-action" to _pS(
                        _uM(
                            "marginTop" to 16,
                            "display" to "flex",
                            "flexDirection" to "row",
                            "justifyContent" to "center"
                        )
                    ),
                    "cell-slider" to _pS(
                        _uM(
                            "width" to 150,
                            "flexShrink" to 0
                        )
                    ),
                    "cell-tz-auto" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "column",
                            "alignItems" to "flex-end"
                        )
                    ),
                    "mode-chips" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "marginRight" to -8
                        )
                    ),
                    "mode-chip" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "paddingTop" to 5,
                            "paddingRight" to 10,
                            "paddingBottom" to 5,
                            "paddingLeft" to 10,
                            "marginRight" to 8,
                            "borderTopLeftRadius" to 14,
                            "borderTopRightRadius" to 14,
                            "borderBottomRightRadius" to 14,
                            "borderBottomLeftRadius" to 14
                        )
                    ),
                    "format-chips" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "marginRight" to -8
                        )
                    ),
                    "format-chip" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "paddingTop" to 5,
                            "paddingRight" to 14,
                            "paddingBottom" to 5,
                            "paddingLeft" to 14,
                            "marginRight" to 8,
                            "borderTopLeftRadius" to 14,
                            "borderTopRightRadius" to 14,
                            "borderBottomRightRadius" to 14,
                            "borderBottomLeftRadius" to 14
                        )
                    ),
                    "color-entry" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "flexShrink" to 0
                        )
                    ),
                    "color-dot-ring" to _pS(
                        _uM(
                            "width" to 32,
                            "height" to 24,
                            "boxSizing" to "border-box",
                            "flexShrink" to 0,
                            "paddingTop" to 2,
                            "paddingRight" to 2,
                            "paddingBottom" to 2,
                            "paddingLeft" to 2,
                            "borderTopLeftRadius" to 8,
                            "borderTopRightRadius" to 8,
                            "borderBottomRightRadius" to 8,
                            "borderBottomLeftRadius" to 8,
                            "backgroundColor" to "rgba(142,142,147,0.55)"
                        )
                    ),
                    "color-dot" to _pS(
                        _uM(
                            "width" to 28,
                            "height" to 20,
                            "borderTopLeftRadius" to 6,
                            "borderTopRightRadius" to 6,
                            "borderBottomRightRadius" to 6,
                            "borderBottomLeftRadius" to 6
                        )
                    ),
                    "save-bar" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "justifyContent" to "center",
                            "marginTop" to 20,
                            "paddingTop" to 0,
                            "paddingRight" to 16,
                            "paddingBottom" to 0,
                            "paddingLeft" to 16
                        )
                    ),
                    "stepper" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center"
                        )
                    ),
                    "stepper-btn" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "width" to 32,
                            "height" to 32
                        )
                    )
                )
            }

        /**
         * Normalises styles0 through _nCS on first access and keeps that result from then on.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    GenSubpagesSkillDeviceControl.styles0
                )
            )
        }
    }
}
