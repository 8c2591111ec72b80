/*
 * Drives a page that shows and edits the username and password a selected skill device uses for
 * user login, with a switch to turn that credential on or off. Each time the page is shown it sets
 * the title, re-reads the current device and its channel, and runs loadCredentialStatus to fetch
 * the device's credential into reactive refs. The save button runs saveCredential, which either
 * clears the credential on the device and locally, or saves it to the device and then persists it
 * as the login. Both functions work only through refs that setup creates, and the render function
 * reads those same refs.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Fills the page state from the device's stored credential; the password itself is never fetched,
 * only whether a username exists.
 */
private suspend fun loadCredentialStatus(loadCurrentDevice: () -> Unit, currentDevice: Ref<StoredDeviceContext?>, credentialEnabled: Ref<Boolean>, initialEnabled: Ref<Boolean>, loadingStatus: Ref<Boolean>, username: Ref<String>, password: Ref<String>, showPassword: Ref<Boolean>, storedRealPassword: Ref<String>): Unit {
    loadCurrentDevice()
    // With no selected device both flags go false, which hides the credential form because it
    // renders only when either flag is true.
    if (currentDevice.value == null) {
        credentialEnabled.value = false
        initialEnabled.value = false
        return
    }
    // loadingStatus stays true for the whole fetch and is reset in finally, so it clears on
    // success and on failure alike.
    loadingStatus.value = true
    try {
        val status = fetchDeviceUserCredential(currentDevice.value).await()
        console.log("[user-credential-setting] load result", JSON.stringify(status))
        // A missing status, missing username or blank username all become "", e.g. " admin "
        // becomes "admin", while "   " becomes "" and counts as not configured.
        val remoteUsername = status?.username?.trim() ?: ""
        val hasRemoteCredential = remoteUsername.length > 0
        // Both flags get the same value so the switch and the remembered remote state agree right
        // after loading; saveCredential later relies on initialEnabled to roll the switch back.
        credentialEnabled.value = hasRemoteCredential
        initialEnabled.value = hasRemoteCredential
        if (hasRemoteCredential) {
            username.value = remoteUsername
            // 密码不从设备拉取，保存为固定掩码占位，仅用于表达“已配置”状态
            password.value = "******"
        } else {
            // 设备未配置时，清空输入，避免历史残留
            username.value = ""
            password.value = ""
        }
        console.log("[user-credential-setting] load applied enabled=", hasRemoteCredential, "username=", remoteUsername)
        // 每次进入设备账户页，密码"显示/隐藏"状态相互独立，均默认为隐藏（******）
        showPassword.value = false
        // Clearing the cache means toggleShowPassword can't treat a password from an earlier visit
        // as the one to re-mask.
        storedRealPassword.value = ""
    } catch (e: Throwable) {
        // On a failed fetch both flags go false so the form is hidden, but username and password
        // keep whatever they held before.
        console.log("[user-credential-setting] load failed", "" + e)
        credentialEnabled.value = false
        initialEnabled.value = false
    } finally {
        loadingStatus.value = false
    }
}

/**
 * Applies the switch state to the device: when off it deletes the credential, when on it saves the
 * username and password and then stores them as the login.
 */
private suspend fun saveCredential(loadCurrentDevice: () -> Unit, saving: Ref<Boolean>, currentDevice: Ref<StoredDeviceContext?>, t: (key: String) -> String, credentialEnabled: Ref<Boolean>, username: Ref<String>, password: Ref<String>, initialEnabled: Ref<Boolean>, buildChannelToast: (baseText: String) -> String): Unit {
    // The device is re-read on every save so the action targets whatever device is current now,
    // not the one seen when the page opened.
    loadCurrentDevice()
    // Blocks a second save while one is running; the button stays clickable while saving, so
    // repeat taps land here.
    if (saving.value) {
        return
    }
    if (currentDevice.value == null) {
        showToast(ShowToastOptions(title = t("deviceControl.noDevice"), icon = "none"))
        return
    }
    // Set before the try so that every exit below, including the early returns, passes through
    // finally and resets it.
    saving.value = true
    try {
        // Switch off means delete, even when the device had no credential to begin with.
        if (!credentialEnabled.value) {
            // The local copy is cleared only after the device call returns; if it throws, the
            // catch runs and the local login is kept.
            clearDeviceUserCredential(currentDevice.value).await()
            // 删除成功后清空本地持久化
            clearUserAuth(currentDevice.value!!.deviceId)
            // After a delete the form stays visible only while the switch is on, since both flags
            // are now false.
            initialEnabled.value = false
            username.value = ""
            password.value = ""
            showToast(ShowToastOptions(title = buildChannelToast(t("userCredential.deleteSuccess")), icon = "success"))
            return
        }

        // The username is trimmed before the check, so a value made only of spaces is rejected.
        if (username.value.trim().length == 0) {
            showToast(ShowToastOptions(title = t("userCredential.usernameRequired"), icon = "none"))
            saving.value = false
            return
        }

        // The field may still hold the mask placeholder set by loading or hiding, which stands for
        // "already configured" and not a real password.
        var realPassword: String? = password.value
        // Example: the user changes only the username and leaves the mask, so the password saved
        // earlier on this phone for this device is reused; if none is stored, saving stops with a
        // password-required toast.
        if (realPassword == "******") {
            realPassword = getLocalUserPassword(currentDevice.value!!.deviceId)
            if (realPassword.isNullOrEmpty()) {
                showToast(ShowToastOptions(title = t("userCredential.passwordRequired"), icon = "none"))
                saving.value = false
                return
            }
        }

        // finalPassword can still be empty when the user cleared the field, which the else branch
        // below reports.
        val finalPassword = realPassword
        if (!finalPassword.isNullOrEmpty()) {
            // The device is written first; persistAndLoginUser runs only if that call returns
            // without throwing, so the local login never gets ahead of the device.
            saveDeviceUserCredential(currentDevice.value, username.value.trim(), finalPassword).await()
            // 设备侧保存成功后，持久化当前用户名密码，作为固定登录凭据
            persistAndLoginUser(
                currentDevice.value!!,
                username.value.trim(),
                finalPassword
            ).await()
            // Marks the credential as configured so a later switch-off keeps the form on screen
            // for the delete.
            initialEnabled.value = true
            showToast(ShowToastOptions(title = buildChannelToast(t("userCredential.saveSuccess")), icon = "success"))
        } else {
            showToast(ShowToastOptions(title = t("userCredential.passwordRequired"), icon = "none"))
            saving.value = false
            return
        }
    } catch (error: Throwable) {
        // Any failure in clearing, saving or persisting puts the switch back to the last loaded or
        // saved state, e.g. a failed delete turns the switch back on.
        credentialEnabled.value = initialEnabled.value
        showToast(ShowToastOptions(title = t("userCredential.saveFailed"), icon = "none"))
    } finally {
        // Runs on every path, including the early returns, so the save button always returns to
        // its normal state.
        saving.value = false
    }
}

/**
 * Page class whose companion holds the setup function, render tree and styles for the credential
 * screen.
 */
open class GenSubpagesSkillUserCredentialSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer)
    companion object {
        // setup builds the page's refs and handlers, registers onLoad and onShow, and returns the
        // render function that reads those refs.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenSubpagesSkillUserCredentialSetting) -> Any? = fun(__props: GenSubpagesSkillUserCredentialSetting): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesSkillUserCredentialSetting
            var _cache = __ins.renderCache
            var __returned__: Any
            // Looks up a translated string for a key; every visible text and toast on the page
            // goes through it.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Holds the device picked in the skill flow; loadCurrentDevice refreshes it, and null
            // means no device.
            val currentDevice = ref<StoredDeviceContext?>(null as StoredDeviceContext?)
            // Starts as "lan" until onShow resolves the real channel; the value "no-device" hides
            // the connection hint.
            val channel = ref<String>("lan")
            // Tracks the switch; it can differ from initialEnabled until a save succeeds or fails.
            val credentialEnabled = ref<Boolean>(false)
            // Last state known from the device, set by loading and by a successful save; used to
            // roll the switch back and to keep the form visible after switching off.
            val initialEnabled = ref<Boolean>(false)
            val username = ref("")
            // Either what the user typed, the mask placeholder, or the real password filled in by
            // the eye toggle.
            val password = ref("")
            // 显示/隐藏开关：初始为隐藏，不恢复上一次密码展示状态
            val showPassword = ref<Boolean>(false)
            // Cache of the real password shown by the eye toggle, used to tell whether the field
            // still holds it when hiding again.
            val storedRealPassword = ref<String>("")
            val loadingStatus = ref<Boolean>(false)
            val saving = ref<Boolean>(false)
            // Reads the current skill device again; called on load, on show, and at the start of
            // both loading and saving.
            val loadCurrentDevice = fun() {
                currentDevice.value = getCurrentSkillDevice()
            }
            // True whenever a device is selected; it does not check the connection.
            val selectedDeviceOnline = computed<Boolean>(fun(): Boolean {
                return currentDevice.value != null
            }
            )
            // Picks the no-device text when nothing is selected, otherwise the hint that LAN is
            // required.
            val connectionHint = computed<String>(fun(): String {
                return if (currentDevice.value == null) t("deviceControl.noDevice") else t("userCredential.lanRequiredHint")
            }
            )
            val navigateToDevicePage = fun() {
                navigateWithAuth("/pages/device/index")
            }
            val navigateToDevices = fun() {
                navigateToDevicePage()
            }
            // Wraps the suspend loader in a promise so plain callbacks such as onShow can start it
            // without waiting.
            val loadStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loadCredentialStatus(loadCurrentDevice, currentDevice, credentialEnabled, initialEnabled, loadingStatus, username, password, showPassword, storedRealPassword)
                }
                )
            }
            // Copies the switch's new value into credentialEnabled; nothing is sent to the device
            // until save.
            val switchEvent = fun(event: UxSwitchEvent){
                credentialEnabled.value = event.value
            }
            // The switch's change payload arrives untyped and is cast to UxSwitchEvent here.
            val onSwitchChanged = fun(value: Any) {
                switchEvent(value as UxSwitchEvent)
            }
            // Flips visibility and swaps between the mask placeholder and the locally stored real
            // password.
            val toggleShowPassword = fun() {
                showPassword.value = !showPassword.value
                if (showPassword.value) {
                    // 切换为显示时，如果当前显示的是占位符，则回填真实密码
                    if (password.value == "******" && currentDevice.value != null) {
                        // Only the mask is replaced; a password the user typed is left as is, and
                        // nothing changes if no local password is stored.
                        val realPassword = getLocalUserPassword(currentDevice.value!!.deviceId)
                        if (realPassword != null && realPassword.length > 0) {
                            storedRealPassword.value = realPassword
                            password.value = realPassword
                        }
                    }
                } else {
                    // 切换为隐藏时，如果存在真实密码缓存且当前显示的是真实密码，则恢复为占位符
                    if (storedRealPassword.value.length > 0 && password.value == storedRealPassword.value) {
                        // Re-masks only if the field still equals the cached real password, so a
                        // password the user edited while visible stays in the field.
                        password.value = "******"
                    }
                }
            }
            // Appends the channel name to a success toast, e.g. "Saved" with channel "cloud"
            // becomes "Saved·" plus the translated cloud label; any other channel leaves the text
            // unchanged.
            val decorateChannel = fun(baseText: String): String {
                val channelValue = getLastResolvedChannel()
                return if (channelValue == "cloud") "$baseText·${t("userCredential.cloudChannel")}" else if (channelValue == "lan") "$baseText·${t("userCredential.lanChannel")}" else baseText
            }
            // Wraps saveCredential in a promise so the button's click handler can start it.
            val saveAction = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    saveCredential(loadCurrentDevice, saving, currentDevice, t, credentialEnabled, username, password, initialEnabled, decorateChannel)
                }
                )
            }
            // Picks up the device early; onShow reads it again and loads the status.
            onLoad(fun(_: OnLoadOptions){
                loadCurrentDevice()
            }
            )
            // Runs on every return to the page, so the title, channel and credential state are
            // refreshed after visits to other pages.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.userCredential")))
                loadCurrentDevice()
                // The channel is worked out before loading so the connection hint shows the right
                // state while the fetch is running.
                channel.value = resolveDeviceChannel(currentDevice.value)
                // The promise is not awaited; the page renders at once and updates when the refs
                // change.
                loadStatus()
            }
            )
            __returned__ = fun(): Any {
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_switch = resolveEasyComponent("ux-switch", GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass)
                val _component_ux_row = resolveEasyComponent("ux-row", GenUniModulesUxFrameComponentsUxRowUxRowClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                // Builds the tree page > scroll > view > content; each slot function is re-run on
                // render, so the text and values shown follow the refs.
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "credential-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cE("view", null, _uA(
                                            if (unref(channel) != "no-device") {
                                                // Tapping the hint opens the device page through
                                                // navigateWithAuth.
                                                _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(channel), "onClick" to navigateToDevices), null, 8, _uA(
                                                    "state"
                                                ))
                                            } else {
                                                // Placeholder node kept when the hint is hidden, so
                                                // the siblings after it keep their positions.
                                                _cC("v-if", true)
                                            },
                                            _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_row, _uM("justify" to "between", "align" to "center"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "switch-label-wrap"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to t("userCredential.enableSwitchLabel"), "size" to 17, "bold" to true), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("text" to (if (unref(credentialEnabled)) t("userCredential.enabledHint") else t("userCredential.disabledHint")), "size" to 12, "mt" to 6, "theme" to "info"), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            )),
                                                            _cV(_component_ux_switch, _uM("key" to if (unref(credentialEnabled)) "on" else "off", "checked" to unref(credentialEnabled), "onChange" to fun(`__`: Any){
                                                                // Forwards the raw change payload; the switch key
                                                                // changes between "on" and "off", so the switch is
                                                                // rebuilt each time the value flips.
                                                                onSwitchChanged(`__`)
                                                            }
                                                            ), null, 8, _uA(
                                                                "checked",
                                                                "onChange"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                )
                                            }
                                            ), "_" to 1)),
                                            if (isTrue(unref(credentialEnabled)) || isTrue(unref(initialEnabled))) {
                                                // The form shows while the switch is on, and also
                                                // while the device still has a credential, so
                                                // switching off and pressing save can delete it.
                                                _cV(_component_ux_card, _uM("key" to 1, "direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_text, _uM("text" to t("userCredential.formSectionTitle"), "size" to 18, "mb" to 12, "bold" to true), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to t("userCredential.usernameLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(username), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    // Two-way binding: each edit writes straight into
                                                                    // the username ref that saveCredential reads.
                                                                    trySetRefValue(username, `$event`)
                                                                }
                                                                , "class" to "field-input", "placeholder" to t("userCredential.usernamePlaceholder"), "borderRadius" to 14), null, 8, _uA(
                                                                    "modelValue",
                                                                    "placeholder"
                                                                ))
                                                            )
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to t("userCredential.passwordLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(password), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    // Typing over the mask replaces it, so the typed
                                                                    // text is saved instead of the locally stored
                                                                    // password.
                                                                    trySetRefValue(password, `$event`)
                                                                }
                                                                , "class" to "field-input", "password" to !unref(showPassword), "placeholder" to t("userCredential.passwordPlaceholder"), "borderRadius" to 14), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE("view", _uM("class" to "eye-toggle", "onClick" to toggleShowPassword), _uA(
                                                                            _cV(_component_ux_icon, _uM("type" to if (unref(showPassword)) unref(ICON_EYE_VISIBLE) else unref(ICON_EYE_HIDDEN), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA(
                                                                                "type",
                                                                                "custom-family"
                                                                            ))
                                                                        ))
                                                                    )
                                                                }
                                                                ), "_" to 1), 8, _uA(
                                                                    "modelValue",
                                                                    "password",
                                                                    "placeholder"
                                                                ))
                                                            )
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "submit-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                if (isTrue(unref(saving))) {
                                                                    // While saving, the saving label is shown; taps
                                                                    // still call saveAction but the saving guard in
                                                                    // saveCredential ignores them.
                                                                    _cV(_component_ux_button, _uM("key" to 0, "text" to t("userCredential.savingButton"), "theme" to "primary", "disabled" to "", "onClick" to saveAction), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                } else {
                                                                    // Different keys on the two buttons make the saving
                                                                    // and normal states separate nodes instead of
                                                                    // patching one.
                                                                    _cV(_component_ux_button, _uM("key" to 1, "text" to t("userCredential.saveButton"), "theme" to "primary", "onClick" to saveAction), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                }
                                                            )
                                                        }
                                                        ), "_" to 1))
                                                    )
                                                }
                                                ), "_" to 1))
                                            } else {
                                                // Placeholder node kept when the form card is
                                                // hidden.
                                                _cC("v-if", true)
                                            }
                                        ))
                                    )
                                }
                                ), "_" to 1))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
            // The returned render function is what the page runs for every render.
            return __returned__
        }
        // The page declares no props, emits, injections or local components; child components are
        // resolved by name when rendering.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Computed once, on first access, from the class map in styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each access builds a new map of class rules for the page's classes.
                return _uM("credential-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "section-card" to _pS(_uM("overflow" to "hidden")), "empty-action-row" to _pS(_uM("marginTop" to 14, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")), "switch-label-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingRight" to 16)), "field-block" to _pS(_uM("marginTop" to 18)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "eye-toggle" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 32, "height" to 32)), "submit-block" to _pS(_uM("marginTop" to 24)))
            }
    }
}
