/*
 * Runs a page that binds an email to the account, or changes the bound email when the stored
 * profile already has one. The companion's setup closure holds all page state in refs. It defines
 * the handlers for sending and checking codes, and returns the render function that draws the
 * form. Both send-code buttons share one interval timer, which runs while either deadline is
 * pending and stops once both are zero. onLoad and onShow load the current email, which picks the
 * mode; onUnmounted clears the timer.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All page behaviour comes from the companion's setup closure and the style maps; the class itself
 * only passes the component instance and renderer through to Page.
 */
open class GenSubpagesMeBindEmail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (props: GenSubpagesMeBindEmail) -> Any = fun(props: GenSubpagesMeBindEmail): Any {
            // The proxy is cast to this page so the template can call its `$t` translator.
            val ctx = getCurrentInstance()!!
            val _ctx = ctx.proxy as GenSubpagesMeBindEmail
            val _cache = ctx.renderCache
            // Every input on the form uses BORDER_RADIUS. CODE_LENGTH is only the maxLength of the
            // two code inputs and is never checked on submit.
            val BORDER_RADIUS: Number = 14
            val CODE_LENGTH: Number = 6
            val newEmail = ref("")
            val code = ref("")
            val currentEmail = ref("")
            val oldCode = ref("")
            val hasEmail = ref(false)
            // Script-side translation used for button labels and toasts. The template translates
            // its own texts through _ctx.`$t` instead.
            val t = fun(path: String): String {
                return `$ux`.locale.i18n().t(path, null, null)
            }
            // hasEmail is true when the stored profile email is non-empty. It picks the mode, the
            // page title, which fields are shown and which submit branch runs.
            fun loadCurrentEmail() {
                currentEmail.value = getStoredProfile().email
                hasEmail.value = currentEmail.value.length > 0
            }
            // Each code button has a flag that is set while the send request is pending, a flag
            // that is set while the resend countdown runs, the seconds left, and a label built
            // from those three.
            val oldSending = ref(false)
            val oldResending = ref(false)
            val oldSeconds = ref<Number>(0)
            val oldCodeLabel = ref("")
            val newSending = ref(false)
            val newResending = ref(false)
            val newSeconds = ref<Number>(0)
            val newCodeLabel = ref("")
            // Deadlines are epoch milliseconds, and 0 means no countdown. timerId 0 means no
            // interval is running. One interval serves both countdowns.
            var oldDeadline: Number = 0
            var newDeadline: Number = 0
            var timerId: Number = 0
            // The label has three states, checked in order: sending text, then "<seconds><suffix>"
            // while resending, then the plain send text. For example, with oldResending true and
            // oldSeconds 45, the label becomes "45" followed by the translated resend suffix.
            fun updateOldLabel() {
                if (oldSending.value) {
                    oldCodeLabel.value = t("me.sendingVerifyCode")
                    return
                }
                if (oldResending.value) {
                    oldCodeLabel.value = oldSeconds.value.toString(10) + t("me.resendVerifyCodeSuffix")
                    return
                }
                oldCodeLabel.value = t("me.sendVerifyCode")
            }
            // Same three-state rule as updateOldLabel, applied to the new-email button.
            fun updateNewLabel() {
                if (newSending.value) {
                    newCodeLabel.value = t("me.sendingVerifyCode")
                    return
                }
                if (newResending.value) {
                    newCodeLabel.value = newSeconds.value.toString(10) + t("me.resendVerifyCodeSuffix")
                    return
                }
                newCodeLabel.value = t("me.sendVerifyCode")
            }
            // The label refs start empty, so both labels are set once here, before the first
            // render, to the plain send text.
            updateOldLabel()
            updateNewLabel()
            // Clears and zeroes the interval only when no countdown is pending, so the timer never
            // outlives both deadlines.
            fun stopIfExpired() {
                if (oldDeadline <= 0 && newDeadline <= 0) {
                    if (timerId > 0) {
                        clearInterval(timerId)
                        timerId = 0
                    }
                    return
                }
            }
            // Recomputes both countdowns from their deadlines with verifyCodeRemainSeconds instead
            // of decrementing a counter, so time spent away from the page still counts. When the
            // remaining time reaches zero or below, the deadline is reset to 0 and resending turns
            // false, so the label falls back to the send text. stopIfExpired runs last, after both
            // deadlines have been updated.
            fun tick() {
                if (oldDeadline > 0) {
                    val remain = verifyCodeRemainSeconds(oldDeadline)
                    oldSeconds.value = remain
                    oldResending.value = remain > 0
                    if (remain <= 0) {
                        oldDeadline = 0
                    }
                    updateOldLabel()
                }
                if (newDeadline > 0) {
                    val remain = verifyCodeRemainSeconds(newDeadline)
                    newSeconds.value = remain
                    newResending.value = remain > 0
                    if (remain <= 0) {
                        newDeadline = 0
                    }
                    updateNewLabel()
                }
                stopIfExpired()
            }
            // The guard keeps at most one interval alive. A second countdown started while the
            // first runs reuses the same timer.
            fun startTimer() {
                if (timerId <= 0) {
                    timerId = setInterval(fun(){
                        tick()
                    }, 1000)
                }
            }
            // Sets the deadline, then ticks at once so the label shows seconds without waiting a
            // full second, then makes sure the interval runs.
            fun startOldCountdown() {
                oldDeadline = Date.now() + VERIFY_CODE_COUNTDOWN_MS
                tick()
                startTimer()
            }
            fun startNewCountdown() {
                newDeadline = Date.now() + VERIFY_CODE_COUNTDOWN_MS
                tick()
                startTimer()
            }
            // Returns early when nothing is pending. After the tick it restarts the interval only
            // if a deadline is still pending and timerId is 0.
            fun resumeTimers() {
                if (oldDeadline <= 0 && newDeadline <= 0) {
                    return
                }
                tick()
                if ((oldDeadline > 0 || newDeadline > 0) && numberEquals(timerId, 0)) {
                    startTimer()
                }
            }
            // Stops the shared interval when the page goes away, so tick no longer runs.
            onUnmounted(fun(){
                if (timerId > 0) {
                    clearInterval(timerId)
                    timerId = 0
                }
            })
            // Runs each time the page is shown. It reloads the email so the title and mode follow
            // the stored profile, then resumes any pending countdown.
            onShow(fun(){
                loadCurrentEmail()
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = if (hasEmail.value) {
                    t("me.changeBindEmail")
                } else {
                    t("pageTitles.bindEmail")
                }))
                resumeTimers()
            })
            // Passes this page's route to guardPageAccess, then loads the email once at load time.
            onLoad(fun(options: OnLoadOptions){
                guardPageAccess("/subpages/me/bind-email")
                loadCurrentEmail()
            })
            // Only checks that the string is non-empty and contains "@". For example, "a@" passes,
            // while "abc" and "" fail.
            val isValidEmail = fun(email: String): Boolean {
                return email.length > 0 && !numberEquals(email.indexOf("@"), -1)
            }
            // Failed bind requests are ignored here.
            val handleError = fun(error: Any){
            }
            // Requests a code for the currently bound email through sendUnbindEmailCode. It
            // returns early while a request is pending or a countdown runs, so repeated taps send
            // nothing.
            val sendOldCode = fun(){
                if (oldSending.value || oldResending.value) {
                    return
                }
                val normalized = currentEmail.value.trim()
                if (!isValidEmail(normalized)) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailInvalidToast"), icon = "none"))
                    return
                }
                // The sending flag is set and the label refreshed before the request, so the
                // button shows the sending text and is disabled at once.
                oldSending.value = true
                updateOldLabel()
                // The first callback starts the countdown and shows a success toast. The second
                // clears oldSending; updateOldLabel then shows the seconds if a countdown was
                // started, and the plain send text otherwise.
                runSendCodeRequest(sendUnbindEmailCode(normalized), fun(){
                    startOldCountdown()
                    showToast(ShowToastOptions(title = t("me.loginPageCodeSentToast"), icon = "success"))
                }, fun(){
                    oldSending.value = false
                    updateOldLabel()
                })
            }
            // Requests a code for the typed new email through sendBindEmailCode, with the same
            // double-send guard as the old-email button.
            val sendNewCode = fun(){
                if (newSending.value || newResending.value) {
                    return
                }
                val normalized = newEmail.value.trim()
                if (!isValidEmail(normalized)) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailInvalidToast"), icon = "none"))
                    return
                }
                if (hasEmail.value && normalized == currentEmail.value.trim()) {
                    showToast(ShowToastOptions(title = t("me.changeEmailPageSameEmailToast"), icon = "none"))
                    return
                }
                // As with the old-email button, the second callback clears newSending.
                // updateNewLabel then shows either the countdown or the plain send text.
                newSending.value = true
                updateNewLabel()
                runSendCodeRequest(sendBindEmailCode(normalized), fun(){
                    startNewCountdown()
                    showToast(ShowToastOptions(title = t("me.loginPageCodeSentToast"), icon = "success"))
                }, fun(){
                    newSending.value = false
                    updateNewLabel()
                })
            }
            // The 400 ms delay lets the success toast appear before the page navigates back.
            val onSuccessToast = fun(title: String){
                showToast(ShowToastOptions(title = title, icon = "success"))
                setTimeout(fun(){
                    navigateBack(null)
                }, 400)
            }
            // Checks are made in order: valid new email, then a non-empty new code; the first
            // failure shows its toast and stops. Bind mode then submits at once. Change mode also
            // requires a different email and an old-email code.
            val submitBind = fun(){
                val normalizedEmail = newEmail.value.trim()
                val normalizedCode = code.value.trim()
                if (!isValidEmail(normalizedEmail)) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailInvalidToast"), icon = "none"))
                    return
                }
                if (normalizedCode.length == 0) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailCodeRequiredToast"), icon = "none"))
                    return
                }
                // No bound email yet: bind directly with the new email's code.
                if (!hasEmail.value) {
                    bindEmailByCode(normalizedEmail, normalizedCode).then(fun(profile: AccountProfile){
                        onSuccessToast(t("me.bindEmailPageSuccessToast"))
                    }).`catch`(handleError)
                    return
                }
                // Change mode: the old email is sent along with its code so both addresses are
                // verified in one request.
                val oldEmail = currentEmail.value.trim()
                val normalizedOldCode = oldCode.value.trim()
                if (normalizedEmail == oldEmail) {
                    showToast(ShowToastOptions(title = t("me.changeEmailPageSameEmailToast"), icon = "none"))
                    return
                }
                if (normalizedOldCode.length == 0) {
                    showToast(ShowToastOptions(title = t("me.changeEmailPageOldCodeRequiredToast"), icon = "none"))
                    return
                }
                // Arguments are passed as old email, old code, new email, new code. On success the
                // change toast is shown and the page goes back.
                bindNewEmailByCode(oldEmail, normalizedOldCode, normalizedEmail, normalizedCode).then(fun(profile: AccountProfile){
                    onSuccessToast(t("me.changeEmailPageSuccessToast"))
                }).`catch`(handleError)
            }
            // The render function is re-run on each render, and unref reads the current value of
            // each ref. The tree nests page, scroll, the auth-page view, a card, and then the
            // form-card-inner view.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(_cV(_component_ux_view, _uM("class" to "auth-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(_cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(_cV(_component_ux_view, _uM("class" to "form-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        if (isTrue(unref(hasEmail))) {
                                            _cV(_component_ux_view, _uM("key" to 0, "class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.changeEmailPageOldEmailLabel"), "size" to 13), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_input, _uM("modelValue" to unref(currentEmail), "onUpdate:modelValue" to fun(`$event`: String){
                                                        trySetRefValue(currentEmail, `$event`)
                                                    }, "class" to "field-input", "readonly" to true, "borderRadius" to BORDER_RADIUS), null, 8, _uA(
                                                        "modelValue"
                                                    ))
                                                )
                                            }), "_" to 1))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                        ,
                                        if (isTrue(unref(hasEmail))) {
                                            // Change mode only: shows the old-email code input and
                                            // its send button. The distinct keys 0 and 1 separate
                                            // the two conditional blocks.
                                            _cV(_component_ux_view, _uM("key" to 1, "class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.changeEmailPageOldEmailCodeLabel"), "size" to 13), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_view, _uM("class" to "code-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_input, _uM("modelValue" to unref(oldCode), "onUpdate:modelValue" to fun(`$event`: String){
                                                                trySetRefValue(oldCode, `$event`)
                                                            }, "class" to "field-input code-input", "maxLength" to CODE_LENGTH, "placeholder" to _ctx.`$t`("me.changeEmailPageOldEmailCodePlaceholder"), "borderRadius" to BORDER_RADIUS), null, 8, _uA(
                                                                "modelValue",
                                                                "placeholder"
                                                            )),
                                                            _cV(_component_ux_view, _uM("class" to "code-button-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                // The button is disabled while a request is pending
                                                                // or the countdown runs, matching the early return
                                                                // in sendOldCode.
                                                                return _uA(
                                                                    _cV(_component_ux_button, _uM("text" to unref(oldCodeLabel), "theme" to "info", "disabled" to (unref(oldSending) || unref(oldResending)), "onClick" to sendOldCode), null, 8, _uA(
                                                                        "text",
                                                                        "disabled"
                                                                    ))
                                                                )
                                                            }), "_" to 1))
                                                        )
                                                    }), "_" to 1))
                                                )
                                            }), "_" to 1))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                        ,
                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to (if (unref(hasEmail)) {
                                                    _ctx.`$t`("me.changeEmailPageNewEmailLabel")
                                                } else {
                                                    _ctx.`$t`("me.loginPageEmailLabel")
                                                }), "size" to 13), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_input, _uM("modelValue" to unref(newEmail), "onUpdate:modelValue" to fun(`$event`: String){
                                                    trySetRefValue(newEmail, `$event`)
                                                }, "class" to "field-input", "placeholder" to (if (unref(hasEmail)) {
                                                    _ctx.`$t`("me.changeEmailPageNewEmailPlaceholder")
                                                } else {
                                                    _ctx.`$t`("me.bindEmailPageEmailPlaceholder")
                                                }), "borderRadius" to BORDER_RADIUS), null, 8, _uA(
                                                    "modelValue",
                                                    "placeholder"
                                                ))
                                            )
                                        }), "_" to 1)),
                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to (if (unref(hasEmail)) {
                                                    _ctx.`$t`("me.changeEmailPageNewEmailCodeLabel")
                                                } else {
                                                    _ctx.`$t`("me.loginPageEmailCodeLabel")
                                                }), "size" to 13), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_view, _uM("class" to "code-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_input, _uM("modelValue" to unref(code), "onUpdate:modelValue" to fun(`$event`: String){
                                                            trySetRefValue(code, `$event`)
                                                        }, "class" to "field-input code-input", "maxLength" to CODE_LENGTH, "placeholder" to (if (unref(hasEmail)) {
                                                            _ctx.`$t`("me.changeEmailPageNewEmailCodePlaceholder")
                                                        } else {
                                                            _ctx.`$t`("me.loginPageEmailCodePlaceholder")
                                                        }), "borderRadius" to BORDER_RADIUS), null, 8, _uA(
                                                            "modelValue",
                                                            "placeholder"
                                                        )),
                                                        _cV(_component_ux_view, _uM("class" to "code-button-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_button, _uM("text" to unref(newCodeLabel), "theme" to "info", "disabled" to (unref(newSending) || unref(newResending)), "onClick" to sendNewCode), null, 8, _uA(
                                                                    "text",
                                                                    "disabled"
                                                                ))
                                                            )
                                                        }), "_" to 1))
                                                    )
                                                }), "_" to 1))
                                            )
                                        }), "_" to 1)),
                                        _cV(_component_ux_view, _uM("class" to "action-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_button, _uM("text" to (if (unref(hasEmail)) {
                                                    _ctx.`$t`("me.changeEmailPageSubmit")
                                                } else {
                                                    _ctx.`$t`("me.bindEmailPageSubmit")
                                                }), "theme" to "primary", "onClick" to submitBind), null, 8, _uA(
                                                    "text"
                                                ))
                                            )
                                        }), "_" to 1))
                                    )
                                }), "_" to 1)))
                            }), "_" to 1)))
                        }), "_" to 1)))
                    }), "_" to 1)))
                }), "_" to 1))
            }
        }
        // Built lazily from styles0 on first access, then reused.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // Maps each class used in the template to its style. A code-input has flexBasis 0% and
        // flexGrow 1, so it takes the row width left beside the 112-wide code-button-wrap.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "auth-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "form-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)),
                    "field-block" to _pS(_uM("marginTop" to 18)),
                    "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)),
                    "code-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to 12)),
                    "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 0)),
                    "code-button-wrap" to _pS(_uM("width" to 112, "marginLeft" to 12)),
                    "action-block" to _pS(_uM("marginTop" to 24))
                )
            }
        // Empty component options: the page declares no props, emits, injections or local
        // components, and needs no prop casts.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
