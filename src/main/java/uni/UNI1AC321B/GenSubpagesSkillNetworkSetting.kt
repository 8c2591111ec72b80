/*
 * Shows a form for a Wi-Fi name and password, sends them to the current skill device, and offers a
 * way into Bluetooth pairing. The companion `setup` builds reactive refs. It registers `onLoad`,
 * which restores the saved fields from local storage, and `onShow`, which sets the title and
 * resolves the device channel. `submitSetting` validates the fields, saves them locally, awaits
 * `setCurrentSkillDeviceWifi`, and reports by toast or modal which channel carried the request.
 * The render function it returns reads those refs, so changing the channel, `lastChannel`,
 * `submitting` or `showPassword` redraws the hint, the status line, the button label and the
 * password mask. Styles come from `styles0`, which `styles` normalizes lazily.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A page class whose behaviour lives entirely in the companion `setup` and style maps; the
 * constructor only forwards the component instance and renderer to `Page`.
 */
open class GenSubpagesSkillNetworkSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenSubpagesSkillNetworkSetting) -> Any? = fun(setting: GenSubpagesSkillNetworkSetting): Any? {
            // The `!!` throws if `setup` runs outside an active component setup, because there is
            // then no current instance.
            val instance = getCurrentInstance()!!
            val page = instance.proxy as GenSubpagesSkillNetworkSetting
            instance.renderCache
            // A border radius of 14 that is passed to both inputs' `borderRadius` prop, so the two
            // fields always match.
            val __WarnPropNode: Number = 14
            val wifiName = ref("")
            val wifiPassword = ref("")
            val showPassword = ref(false)
            val extraSetting = ref("")
            // Blocks a second submit while a request is in flight, and switches the button label
            // through `submitButtonText`.
            val submitting = ref(false)
            // Stays null until a submit succeeds, then holds `getLastResolvedChannel()`; the
            // render shows a status line only when this is exactly "lan" or "cloud".
            val lastChannel = ref<String?>(null)
            // Starts as "lan" and is replaced on every `onShow`; the value "no-device" hides the
            // connection hint entirely.
            val currentDeviceChannelRef = ref<String>("lan")
            // Wrapped as a local function value so it can be handed to the hint's `onClick` prop.
            val goDeviceConnection = fun() {
                goDeviceConnectionPage()
            }
            // Opens the BLE pairing page through `navigateWithAuth`, not through a plain
            // navigation call.
            val navigateToBle = fun() {
                navigateWithAuth("/subpages/device/blepair")
            }
            // Runs each time the page becomes visible, so the title and the device channel are
            // refreshed after returning from another page.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.networkSetting")))
                // Re-reads the current device on every show, because the device may have changed
                // while the page was hidden.
                currentDeviceChannelRef.value = resolveDeviceChannel(getCurrentSkillDevice())
            })
            // Looks up a translation through the `$ux` locale; the `as String` cast throws if the
            // lookup yields a non-String value.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Recomputes whenever `submitting` flips, so the label changes at the moment the await
            // starts and again when it ends.
            val submitButtonText = computed<String>(fun(): String {
                return if (submitting.value) {
                    t("networkSetting.submittingButton")
                } else {
                    t("networkSetting.submitButton")
                }
            })
            // Falls back to the raw value when URI encoding/decoding fails
            val encodeValue = fun(value: String): String {
                // Encoding also escapes '|' (for example "a|||b" becomes "a%7C%7C%7Cb"), so a
                // value that contains the separator does not split into extra fields on load.
                return encodeURIComponent(value) ?: value
            }
            val decodeValue = fun(value: String): String {
                return decodeURIComponent(value) ?: value
            }
            // All three fields share this one storage entry.
            val storageKey = "skill_network_setting"
            val separator = "|||"
            // Trims, encodes and joins the fields. For example, name "Home", password "p w" and an
            // empty extra field give "Home|||p%20w|||".
            val saveLocalSetting = fun() {
                setStorageSync(storageKey, _uA(
                    encodeValue(wifiName.value.trim()),
                    encodeValue(wifiPassword.value.trim()),
                    encodeValue(extraSetting.value.trim())
                ).join(separator))
            }
            val loadLocalSetting = fun() {
                // The stored value can be absent, so it is checked for null before it is turned
                // into a string.
                val stored = getStorageSync(storageKey)
                var settingStr = ""
                if (stored != null) {
                    settingStr = "" + stored.toString(10)
                }
                // If nothing is stored, or the stored text is empty, the refs keep their initial
                // empty values.
                if (settingStr.length == 0) {
                    return
                }
                // For example, "Home|||p%20w|||" splits into ["Home", "p%20w", ""]. The length
                // checks below let shorter strings fill only the leading fields and leave the
                // others unchanged.
                val settingItem = settingStr.split(separator)
                if (settingItem.length > 0) {
                    wifiName.value = decodeValue(settingItem.get(0))
                }
                if (settingItem.length > 1) {
                    wifiPassword.value = decodeValue(settingItem.get(1))
                }
                if (settingItem.length > 2) {
                    extraSetting.value = decodeValue(settingItem.get(2))
                }
            }
            // Returns a promise around a suspend block; each early `return@w` resolves it normally
            // after any toast, so callers never see a rejection.
            val submitSetting = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A tap while a request is awaiting is ignored silently.
                    if (submitting.value) {
                        return@w
                    }
                    // The value is trimmed, so a name made only of spaces is rejected just like an
                    // empty one.
                    if (wifiName.value.trim().length == 0) {
                        showToast(ShowToastOptions(title = t("networkSetting.wifiNameRequiredToast"), icon = "none"))
                        return@w
                    }
                    // The password is trimmed the same way; the trimmed values are also what gets
                    // stored and sent.
                    if (wifiPassword.value.trim().length == 0) {
                        showToast(ShowToastOptions(title = t("networkSetting.wifiPasswordRequiredToast"), icon = "none"))
                        return@w
                    }
                    // The device is checked after the field checks, so a missing name or password
                    // is reported before a missing device.
                    val currentDevice = getCurrentSkillDevice()
                    if (currentDevice == null) {
                        showToast(ShowToastOptions(title = t("networkSetting.deviceRequiredToast"), icon = "none"))
                        return@w
                    }
                    // The flag is set before saving and sending, so the guard above holds for the
                    // whole request.
                    submitting.value = true
                    // The fields are saved before the request, so they persist even when sending
                    // fails or throws.
                    saveLocalSetting()
                    try {
                        // A null result counts as failure below. A non-null result that is not a
                        // `UTSJSONObject` makes the cast throw, and that lands in the catch.
                        val result = await(setCurrentSkillDeviceWifi(wifiName.value.trim(), wifiPassword.value.trim())) as UTSJSONObject?
                        submitting.value = false
                        // `submitting` was already cleared above, so this path leaves the button
                        // usable again.
                        if (result == null) {
                            showToast(ShowToastOptions(title = t("networkSetting.sendFailedToast"), icon = "none"))
                            return@w
                        }
                        // The channel is read only after a successful send. The modal below treats
                        // any value other than "lan" as cloud, while the status line under the
                        // button needs an exact "lan" or "cloud".
                        lastChannel.value = getLastResolvedChannel()
                        val submitSuccessMsg = if (lastChannel.value == "lan") {
                            t("networkSetting.successViaLan")
                        } else {
                            t("networkSetting.successViaCloud")
                        }
                        // `showCancel = false` leaves the modal with a single confirm button.
                        showModal(ShowModalOptions(title = t("networkSetting.successTitle"), content = submitSuccessMsg, showCancel = false))
                    }
                    catch (e: Throwable) {
                        // Clearing the flag here as well keeps the page from staying in the
                        // submitting state after an exception.
                        submitting.value = false
                        // The failure text is the translated message, a full-width colon, and the
                        // exception's string form.
                        showToast(ShowToastOptions(title = "" + t("networkSetting.sendFailedToast") + "：" + e.toString(), icon = "none"))
                    }
                })
            }
            // Runs when the page loads, so saved values are already in the fields when the form
            // first renders.
            onLoad(fun(_: OnLoadOptions) {
                loadLocalSetting()
            })
            // The render function; it reads the refs through `unref`, so a change to any of them
            // re-renders the tree.
            return fun(): Any? {
                // Each child component is resolved by tag name with an explicit class, so none
                // needs to be registered in `components`.
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "ns-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        if (unref(currentDeviceChannelRef) != "no-device") {
                                            // The trailing 8 and ["state"] mark `state` as the
                                            // only dynamic prop, so updates compare just that
                                            // prop.
                                            _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(currentDeviceChannelRef), "onClick" to goDeviceConnection), null, 8, _uA(
                                                "state"
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("networkSetting.pageTitle"), "size" to 22, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_text, _uM("class" to "page-subtitle", "text" to t("networkSetting.pageSubtitle"), "size" to 13, "theme" to "info"), null, 8, _uA(
                                                    "text"
                                                ))
                                            )
                                        }), "_" to 1)),
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_text, _uM("class" to "field-label", "text" to t("networkSetting.wifiNameLabel"), "size" to 13), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_input, _uM("modelValue" to unref(wifiName), "onUpdate:modelValue" to fun(`$event`: String?){
                                                            trySetRefValue(wifiName, `$event`)
                                                        }, "class" to "field-input", "placeholder" to t("networkSetting.wifiNamePlaceholder"), "borderRadius" to __WarnPropNode), null, 8, _uA(
                                                            "modelValue",
                                                            "placeholder"
                                                        ))
                                                    )
                                                }), "_" to 1)),
                                                _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_text, _uM("class" to "field-label", "text" to t("networkSetting.wifiPasswordLabel"), "size" to 13), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_input, _uM("modelValue" to unref(wifiPassword), "onUpdate:modelValue" to fun(`$event`: String?){
                                                            trySetRefValue(wifiPassword, `$event`)
                                                        }, "class" to "field-input", "password" to !unref(showPassword), "placeholder" to t("networkSetting.wifiPasswordPlaceholder"), "borderRadius" to __WarnPropNode), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cE("view", _uM("class" to "eye-toggle", "onClick" to fun() {
                                                                    // Flips visibility locally; the stored and sent
                                                                    // values are unaffected.
                                                                    showPassword.value = !unref(showPassword)
                                                                }), _uA(
                                                                    _cV(_component_ux_icon, _uM("type" to if (unref(showPassword)) {
                                                                        unref(ICON_EYE_VISIBLE)
                                                                    } else {
                                                                        unref(ICON_EYE_HIDDEN)
                                                                    }, "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA(
                                                                        "type",
                                                                        "custom-family"
                                                                    ))
                                                                ), 8, _uA("onClick"))
                                                            )
                                                        }), "_" to 1), 8, _uA("modelValue", "password", "placeholder"))
                                                    )
                                                }), "_" to 1)),
                                                _cV(_component_ux_view, _uM("class" to "submit-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_button, _uM("text" to unref(submitButtonText), "theme" to "primary", "onClick" to submitSetting), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    )
                                                }), "_" to 1)),
                                                if (unref(lastChannel) == "lan") {
                                                    _cV(_component_ux_text, _uM("key" to 0, "text" to t("deviceControl.syncViaLan"), "size" to 12, "theme" to "info", "text-align" to "center", "mt" to 12), null, 8, _uA(
                                                        "text"
                                                    ))
                                                } else {
                                                    if (unref(lastChannel) == "cloud") {
                                                        _cV(_component_ux_text, _uM("key" to 1, "text" to t("deviceControl.syncViaCloud"), "size" to 12, "theme" to "info", "text-align" to "center", "mt" to 12), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                }
                                            )
                                        }), "_" to 1)),
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE("view", _uM("class" to "ble-head"), _uA(
                                                    _cE("view", _uM("class" to "ble-icon"), _uA(
                                                        _cV(_component_ux_icon, _uM("type" to unref(ICON_BLUETOOTH), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20, "color" to "#4281FF", "dark-color" to "#7CA6FF"), null, 8, _uA(
                                                            "type",
                                                            "custom-family"
                                                        ))
                                                    )),
                                                    _cE("view", _uM("class" to "ble-head-copy"), _uA(
                                                        _cV(_component_ux_text, _uM("text" to t("networkSetting.bleEntryTitle"), "size" to 16, "bold" to ""), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_text, _uM("class" to "ble-head-desc", "text" to t("networkSetting.bleEntryDesc"), "size" to 12, "theme" to "info"), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "ble-steps"), _uA(
                                                    _cE("view", _uM("class" to "ble-step"), _uA(
                                                        _cE("view", _uM("class" to "ble-step-no"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to "1", "size" to 11, "bold" to "", "color" to "#4281FF", "dark-color" to "#7CA6FF"))
                                                        )),
                                                        _cV(_component_ux_text, _uM("class" to "ble-step-text", "text" to t("networkSetting.bleStepOne"), "size" to 12, "theme" to "info"), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    )),
                                                    _cE("view", _uM("class" to "ble-step"), _uA(
                                                        _cE("view", _uM("class" to "ble-step-no"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to "2", "size" to 11, "bold" to "", "color" to "#4281FF", "dark-color" to "#7CA6FF"))
                                                        )),
                                                        _cV(_component_ux_text, _uM("class" to "ble-step-text", "text" to t("networkSetting.bleStepTwo"), "size" to 12, "theme" to "info"), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "ble-action"), _uA(
                                                    _cV(_component_ux_button, _uM("text" to t("networkSetting.bleEntryButton"), "theme" to "primary", "plain" to "", "corner" to 20, "size" to 14, "onClick" to navigateToBle), null, 8, _uA(
                                                        "text"
                                                    ))
                                                ))
                                            )
                                        }), "_" to 1))
                                    )
                                }), "_" to 1))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
        }

        /**
         * Normalized once, on first access, into the form the framework consumes, and then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a fresh map on every access; `styles` keeps the single normalized
         * copy.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("ns-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "page-subtitle" to _pS(_uM("marginTop" to 6)), "section-card" to _pS(_uM("overflow" to "hidden")), "field-block" to _pS(_uM("marginTop" to 18)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "eye-toggle" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 32, "height" to 32)), "submit-block" to _pS(_uM("marginTop" to 24)), "ble-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "ble-icon" to _pS(_uM("width" to 36, "height" to 36, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "rgba(66,129,255,0.12)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to 12)), "ble-head-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "display" to "flex", "flexDirection" to "column")), "ble-head-desc" to _pS(_uM("marginTop" to 4, "lineHeight" to "17px")), "ble-steps" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginTop" to 14, "paddingTop" to 12, "paddingRight" to 14, "paddingBottom" to 12, "paddingLeft" to 14, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "backgroundColor" to "rgba(127,127,127,0.08)")), "ble-step" to _uM(
                    "" to _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start"),
                    ".ble-step+" to _uM("marginTop" to 8)
                ), "ble-step-no" to _pS(_uM("width" to 18, "height" to 18, "borderTopLeftRadius" to 9, "borderTopRightRadius" to 9, "borderBottomRightRadius" to 9, "borderBottomLeftRadius" to 9, "backgroundColor" to "rgba(66,129,255,0.14)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to 8)), "ble-step-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "lineHeight" to "18px")), "ble-action" to _pS(_uM("marginTop" to 14)))
            }
        /**
         * The page declares no props, emits, injections or registered components; its children are
         * resolved by name in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
