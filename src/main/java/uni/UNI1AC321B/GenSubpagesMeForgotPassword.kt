/*
 * Builds a password-reset page. The user picks email, or mobile when SMS_CHANNEL_ENABLED is true,
 * enters the account, asks for a verification code, then sets and confirms a new password. All
 * state lives in refs and plain variables captured by the setup closure. The returned render
 * function reads those refs, and button handlers call back into the closure functions. sendCode
 * validates the account, marks sending, and on success starts a countdown; a one-second interval
 * then keeps the send button disabled and shows the seconds left. submit checks the fields in
 * order, sends the email or mobile reset request, and returns to the login page after success.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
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
 * Page whose behaviour lives entirely in the companion's setup closure and style maps. The
 * constructor only forwards the component instance and renderer to Page.
 */
open class GenSubpagesMeForgotPassword : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Holds the setup function, styles and component options that every instance of the page
     * shares. Setup runs once per page instance, so each page gets its own refs and timer
     * variables even though the function itself is shared.
     */
    companion object {
        /**
         * Runs when the page is created, builds all reactive state and handlers as locals, and
         * returns the render function that closes over them. countdownEnd and timerId are plain
         * vars captured by these closures, so they are not reactive and changing them never
         * re-renders anything. The view depends only on the refs countingDown, remainSeconds and
         * sendButtonText, which tick and updateButtonText keep in step with those vars.
         */
        var setup: (__props: GenSubpagesMeForgotPassword) -> Any = fun(__props: GenSubpagesMeForgotPassword): Any {
            // The !! throws when there is no current instance, so this function may only be called
            // while the framework is setting up the component.
            val __ins = getCurrentInstance()!!;
            // Cast to this page type so the render function can call `$t` on it for the fixed
            // labels.
            val _ctx = __ins.proxy as GenSubpagesMeForgotPassword;
            val _cache = __ins.renderCache;
            // One corner radius, passed as borderRadius to all four inputs so they match.
            val inputBorderRadius: Number = 14;
            // Passed as maxLength to the code input, so the field takes at most six characters.
            // submit only checks that the code is not empty.
            val codeLength: Number = 6;
            // Mode selector. Only the exact string mobile selects the phone path. Any other value,
            // including this initial email, goes through the email branches of sendCode and submit
            // and the email texts of the computed labels.
            val loginType = ref("email");
            val account = ref("");
            val code = ref("");
            val newPassword = ref("");
            val confirmPassword = ref("");
            // Both flags start false, so both password inputs render masked until their eye toggle
            // is tapped.
            val newPasswordVisible = ref(false);
            val confirmPasswordVisible = ref(false);
            // Looks key up through the app locale's i18n translator with no extra arguments. The
            // cast throws if the translator returns anything but a String. Script code uses this
            // for the texts it stores or computes, while the render function calls `$t` directly.
            fun translate(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String;
            }
            // sending and countingDown together drive the early return in sendCode and the send
            // button's disabled prop. While either one is true, no new code request can start.
            val sending = ref(false);
            val countingDown = ref(false);
            // Whole seconds left in the countdown. Each tick copies it from
            // verifyCodeRemainSeconds, and the button label shows it.
            val remainSeconds = ref<Number>(0);
            // Starts empty. The updateButtonText call below fills it before the first render.
            val sendButtonText = ref("");
            // Countdown end timestamp in ms, 0 when no countdown is running
            var countdownEnd: Number = 0;
            // Id of the running interval. 0 means none is registered, and both stopTimer and
            // resumeCountdown rely on that to skip clearing nothing and to avoid starting a second
            // interval.
            var timerId: Number = 0;
            // Button text reflects the sending, countdown or idle state
            fun updateButtonText() {
                // Sending takes priority over the countdown. While a request is in flight the
                // label keeps the sending text even if countingDown is already true.
                if (sending.value) {
                    sendButtonText.value = translate("me.sendingVerifyCode");
                    return;
                }
                if (countingDown.value) {
                    // Example: with remainSeconds at 42 the label becomes 42 directly followed by
                    // the translated resend suffix. Nothing is placed between the number and the
                    // suffix, so any spacing must come from the translation.
                    sendButtonText.value = remainSeconds.value.toString(10) + translate("me.resendVerifyCodeSuffix");
                    return;
                }
                sendButtonText.value = translate("me.sendVerifyCode");
            }
            // Runs once during setup so the button shows the idle send text from the first frame.
            updateButtonText();
            fun stopTimer() {
                // Clears only when an id is stored, then sets it back to 0. Repeated calls
                // therefore do nothing after the first, and later checks see that no interval is
                // registered.
                if (timerId > 0) {
                    clearInterval(timerId);
                    timerId = 0;
                }
            }
            // One countdown step. On every call it works out the remaining seconds from the stored
            // end time instead of decrementing remainSeconds, so each value depends only on
            // countdownEnd and what verifyCodeRemainSeconds computes from it.
            fun tick() {
                val seconds = verifyCodeRemainSeconds(countdownEnd);
                remainSeconds.value = seconds;
                countingDown.value = seconds > 0;
                // Once the reported seconds are 0 or less the countdown is over. The end time is
                // cleared so resumeCountdown will skip it, and the interval is stopped. The
                // updateButtonText call that follows then falls back to the idle label.
                if (seconds <= 0) {
                    countdownEnd = 0;
                    stopTimer();
                }
                updateButtonText();
            }
            fun startCountdown() {
                // Stops any existing interval first, so calling this again never leaves two
                // intervals ticking the same state.
                stopTimer();
                // The end is stored as an absolute timestamp, VERIFY_CODE_COUNTDOWN_MS after now.
                // That is what lets tick and resumeCountdown work out the remainder at any later
                // moment.
                countdownEnd = Date.now() + VERIFY_CODE_COUNTDOWN_MS;
                // Immediate tick, so countingDown and the label change now rather than one second
                // later when the interval first fires.
                tick();
                // Fires every 1000 ms until tick finds the time has run out and stops it through
                // stopTimer.
                timerId = setInterval(fun(){
                    tick();
                }, 1000);
            }
            // Called when the mode changes. It drops the interval and all countdown state, so the
            // send button is enabled at once for the new account.
            fun resetCountdown() {
                stopTimer();
                countdownEnd = 0;
                countingDown.value = false;
                remainSeconds.value = 0;
                updateButtonText();
            }
            // Picks up a countdown still running when the page is shown again
            fun resumeCountdown() {
                // No stored end time means no countdown is pending, so there is nothing to resume.
                if (countdownEnd <= 0) {
                    return;
                }
                // Brings the seconds up to date at once. If the end time has already passed, tick
                // ends the countdown itself and the check below is then false.
                tick();
                // A new interval is created only when the countdown is still active and no
                // interval is registered. If the earlier interval is still alive, it simply keeps
                // ticking and no duplicate is added.
                if (countingDown.value && numberEquals(timerId, 0)) {
                    timerId = setInterval(fun(){
                        tick();
                    }, 1000);
                }
            }
            // Clears the interval when the page is torn down, so its callback stops writing to
            // refs of a page that no longer exists.
            onUnmounted(fun(){
                stopTimer();
            });
            // Runs every time the page becomes visible. It sets the localized title and brings the
            // countdown label in line with the time that passed while the page was hidden.
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = translate("pageTitles.forgotPassword")));
                resumeCountdown();
            });
            // Rejection handler for both reset requests. It discards the error, so after a failed
            // reset the page stays as it is and this code shows no toast.
            val ignoreError = fun(error: Any?) {};
            // Reads loginType and recomputes when it changes, switching the account field's label
            // between the mobile and email texts.
            val isMobileLabel = computed(fun(): String {
                return if (loginType.value == "mobile") {
                    translate("me.loginPageMobileLabel");
                } else {
                    translate("me.loginPageEmailLabel");
                };
            }
            );
            // Account placeholder, swapped together with the label when the mode changes.
            val placeholderLabel = computed(fun(): String {
                return if (loginType.value == "mobile") {
                    translate("me.forgotPasswordPhonePlaceholder");
                } else {
                    translate("me.forgotPasswordEmailPlaceholder");
                };
            }
            );
            // Code field label for the current mode.
            val codeLabel = computed(fun(): String {
                return if (loginType.value == "mobile") {
                    translate("me.loginPageMobileCodeLabel");
                } else {
                    translate("me.loginPageEmailCodeLabel");
                };
            }
            );
            // Code field placeholder for the current mode.
            val codePlaceholder = computed(fun(): String {
                return if (loginType.value == "mobile") {
                    translate("me.loginPageMobileCodePlaceholder");
                } else {
                    translate("me.loginPageEmailCodePlaceholder");
                };
            }
            );
            // A phone value passes when it is exactly 11 characters long and contains no @. For
            // example, 12345678901 passes, while a 10-character value or an 11-character value
            // containing @ fails. The characters themselves are not inspected.
            fun isPhoneValid(value: String): Boolean {
                return value.length == 11 && numberEquals(value.indexOf("@"), -1);
            }
            // Flips the flag that the new-password input uses both for masking and for its eye
            // icon.
            fun toggleNewPasswordVisible() {
                newPasswordVisible.value = !newPasswordVisible.value;
            }
            fun toggleConfirmPasswordVisible() {
                confirmPasswordVisible.value = !confirmPasswordVisible.value;
            }
            // A request for mobile mode is ignored while SMS_CHANNEL_ENABLED is false, so email
            // stays selected. A real switch clears the account and the code, which belong to the
            // old channel, and resets the countdown. The password fields keep their values.
            fun switchLoginType(type: String) {
                if (type == loginType.value || (type == "mobile" && !SMS_CHANNEL_ENABLED)) {
                    return;
                }
                loginType.value = type;
                account.value = "";
                code.value = "";
                resetCountdown();
            }
            fun selectMobile() {
                switchLoginType("mobile");
            }
            fun selectEmail() {
                switchLoginType("email");
            }
            // Goes through navigateWithAuth with the login route, the same route submit opens
            // after a successful reset.
            fun navigateToLogin() {
                navigateWithAuth("/subpages/me/login");
            }
            fun sendCode() {
                // Ignores taps while a request is in flight or a countdown runs. The button's
                // disabled prop reflects the same two flags.
                if (sending.value || countingDown.value) {
                    return;
                }
                // Surrounding whitespace is removed before validation and before the value is
                // sent.
                val accountValue = account.value.trim();
                if (loginType.value == "mobile") {
                    // On an invalid phone value it only shows a toast; no flags change and no
                    // request is sent.
                    if (!isPhoneValid(accountValue)) {
                        uni_showToast(ShowToastOptions(title = translate("me.loginPageMobileInvalidToast"), icon = "none"));
                        return;
                    }
                    // Marks sending before the request starts, so the label switches to the
                    // sending text and further taps return early.
                    sending.value = true;
                    updateButtonText();
                    // runSendCodeRequest receives the pending request and two callbacks. The first
                    // starts the countdown and shows the sent toast; the second clears sending and
                    // refreshes the label. Because updateButtonText puts sending first, the
                    // countdown seconds appear only once the second callback has cleared the flag.
                    runSendCodeRequest(
                        (
                            sendResetPasswordCode(
                                accountValue
                            )
                        ),
                        fun() {
                            startCountdown();
                            uni_showToast(ShowToastOptions(title = translate("me.loginPageCodeSentToast"), icon = "success"));
                        },
                        fun(){
                            sending.value = false;
                            updateButtonText();
                        }
                    );
                    // Ends the mobile branch, so the email check below never runs for phone
                    // numbers.
                    return;
                }
                // Email check: rejects an empty value or one without @. For example, x@y passes
                // and example.com fails.
                if (accountValue.length == 0 || numberEquals(accountValue.indexOf("@"), -1)) {
                    uni_showToast(ShowToastOptions(title = translate("me.loginPageEmailInvalidToast"), icon = "none"));
                    return;
                }
                // Same flag and label change as in the mobile branch, made before the email
                // request starts.
                sending.value = true;
                updateButtonText();
                // Same callback pair as the mobile branch, but the request comes from
                // sendResetPasswordEmailCode.
                runSendCodeRequest(
                    (
                        sendResetPasswordEmailCode(
                            accountValue
                        )
                    ),
                    fun() {
                        startCountdown();
                        uni_showToast(ShowToastOptions(title = translate("me.loginPageCodeSentToast"), icon = "success"));
                    },
                    fun(){
                        sending.value = false;
                        updateButtonText();
                    }
                );
            }
            // Validates in a fixed order and stops at the first failure with a single toast:
            // account format, then code present, then password length, then match. Only when
            // everything passes does it send the reset request for the current mode.
            fun submit() {
                val accountValue = account.value.trim();
                val codeValue = code.value.trim();
                val newPasswordValue = newPassword.value.trim();
                // All four values are trimmed, so surrounding spaces never count toward the
                // password length or the match.
                val confirmPasswordValue = confirmPassword.value.trim();
                // The mode is read once, so the validation and the request below always use the
                // same one.
                val isMobile = loginType.value == "mobile";
                if (isMobile) {
                    if (!isPhoneValid(accountValue)) {
                        uni_showToast(ShowToastOptions(title = translate("me.loginPageMobileInvalidToast"), icon = "none"));
                        return;
                    }
                    // Only emptiness is checked here. The code's content and length are left to
                    // the reset request.
                    if (codeValue.length == 0) {
                        uni_showToast(ShowToastOptions(title = translate("me.loginPageMobileCodeRequiredToast"), icon = "none"));
                        return;
                    }
                } else {
                    if (accountValue.length == 0 || numberEquals(accountValue.indexOf("@"), -1)) {
                        uni_showToast(ShowToastOptions(title = translate("me.loginPageEmailInvalidToast"), icon = "none"));
                        return;
                    }
                    if (codeValue.length == 0) {
                        uni_showToast(ShowToastOptions(title = translate("me.loginPageEmailCodeRequiredToast"), icon = "none"));
                        return;
                    }
                }
                // Minimum of 6 characters after trimming. For example, abc12 fails and abc123
                // passes.
                if (newPasswordValue.length < 6) {
                    uni_showToast(ShowToastOptions(title = translate("me.changePasswordMinToast"), icon = "none"));
                    return;
                }
                // Compared after trimming, so abc123 with a trailing space and abc123 count as
                // equal.
                if (newPasswordValue != confirmPasswordValue) {
                    uni_showToast(ShowToastOptions(title = translate("me.changePasswordMismatchToast"), icon = "none"));
                    return;
                }
                // Shared by both reset paths. It shows the success toast, then opens the login
                // route 400 ms later so the toast is on screen before the page changes.
                fun onResetSuccess() {
                    uni_showToast(ShowToastOptions(title = translate("me.forgotPasswordSuccessToast"), icon = "success"));
                    setTimeout(fun(){
                        navigateWithAuth("/subpages/me/login");
                    }, 400);
                }
                if (isMobile) {
                    // The result object is never read. Any fulfilment calls onResetSuccess, and a
                    // rejection goes to ignoreError.
                    resetPasswordByMobileCode(
                        accountValue,
                        codeValue,
                        newPasswordValue
                    ).then(fun(result: UTSJSONObject){
                        onResetSuccess();
                    }).`catch`(ignoreError);
                    // Returns so the email request below is not also sent.
                    return;
                }
                // Email reset with the same trimmed account, code and new password.
                resetPasswordByEmailCode(
                    accountValue,
                    codeValue,
                    newPasswordValue
                ).then(fun(result: UTSJSONObject){
                    onResetSuccess();
                }).`catch`(ignoreError);
            }
            // Render function, run again on each update. It reads refs through unref so that
            // changes to loginType, the field refs, sending, countingDown, sendButtonText and the
            // visibility flags show up in the view. Fixed labels come from `$t`, mode-dependent
            // ones from the computed values.
            return fun(): Any? {
                // Each ux component is resolved by tag name with its class every time the function
                // runs.
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass);
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass);
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass);
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                // Nesting: page, scroll, the auth-page view, then a card with zero margin and
                // padding and radius 24. Inside it, form-card-inner holds the mode row, four field
                // blocks, the submit button and the login link.
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM(
                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cV(_component_ux_scroll, null, _uM(
                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_view, _uM("class" to "auth-page"), _uM(
                                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_card, _uM(
                                                        "direction" to "column",
                                                        "margin" to _uA(0),
                                                        "padding" to _uA(0),
                                                        "radius" to 24
                                                    ), _uM(
                                                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_view, _uM("class" to "form-card-inner"), _uM(
                                                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            if (isTrue(unref(SMS_CHANNEL_ENABLED))) {
                                                                                _cV(_component_ux_view, _uM("key" to 0, "class" to "reset-mode-row"), _uM(
                                                                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                        return _uA(
                                                                                            _cV(_component_ux_view, _uM("class" to "reset-mode-item reset-mode-item-leading"), _uM(
                                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                    return _uA(
                                                                                                        if (unref(loginType) == "mobile") {
                                                                                                            _cV(_component_ux_button, _uM(
                                                                                                                "key" to 0,
                                                                                                                "text" to _ctx.`$t`("me.forgotPasswordModeMobile"),
                                                                                                                "theme" to "primary",
                                                                                                                "onClick" to ::selectMobile
                                                                                                            ), null, 8, _uA("text"))
                                                                                                        } else {
                                                                                                            _cV(_component_ux_button, _uM(
                                                                                                                "key" to 1,
                                                                                                                "text" to _ctx.`$t`("me.forgotPasswordModeMobile"),
                                                                                                                "theme" to "info",
                                                                                                                "plain" to "",
                                                                                                                "onClick" to ::selectMobile
                                                                                                            ), null, 8, _uA("text"))
                                                                                                        }
                                                                                                    );
                                                                                                }),
                                                                                                "_" to 1
                                                                                            )),
                                                                                            _cV(_component_ux_view, _uM("class" to "reset-mode-item"), _uM(
                                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                    return _uA(
                                                                                                        if (unref(loginType) == "email") {
                                                                                                            _cV(_component_ux_button, _uM(
                                                                                                                "key" to 0,
                                                                                                                "text" to _ctx.`$t`("me.forgotPasswordModeEmail"),
                                                                                                                "theme" to "primary",
                                                                                                                "onClick" to ::selectEmail
                                                                                                            ), null, 8, _uA("text"))
                                                                                                        } else {
                                                                                                            _cV(_component_ux_button, _uM(
                                                                                                                "key" to 1,
                                                                                                                "text" to _ctx.`$t`("me.forgotPasswordModeEmail"),
                                                                                                                "theme" to "info",
                                                                                                                "plain" to "",
                                                                                                                "onClick" to ::selectEmail
                                                                                                            ), null, 8, _uA("text"))
                                                                                                        }
                                                                                                    );
                                                                                                }),
                                                                                                "_" to 1
                                                                                            ))
                                                                                        );
                                                                                    }),
                                                                                    "_" to 1
                                                                                ))
                                                                            } else {
                                                                                _cC("v-if", true)
                                                                            },
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_text, _uM(
                                                                                            "class" to "field-label",
                                                                                            "text" to unref(isMobileLabel),
                                                                                            "size" to 13
                                                                                        ), null, 8, _uA("text")),
                                                                                        _cV(_component_ux_input, _uM(
                                                                                            "modelValue" to unref(account),
                                                                                            "onUpdate:modelValue" to fun(value: String) {
                                                                                                trySetRefValue(account, value);
                                                                                            },
                                                                                            "class" to "field-input",
                                                                                            "placeholder" to unref(placeholderLabel),
                                                                                            "borderRadius" to inputBorderRadius
                                                                                        ), null, 8, _uA("modelValue", "placeholder"))
                                                                                    );
                                                                                }),
                                                                                "_" to 1
                                                                            )),
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_text, _uM(
                                                                                            "class" to "field-label",
                                                                                            "text" to unref(codeLabel),
                                                                                            "size" to 13
                                                                                        ), null, 8, _uA("text")),
                                                                                        _cV(_component_ux_view, _uM("class" to "code-row"), _uM(
                                                                                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                return _uA(
                                                                                                    _cV(_component_ux_input, _uM(
                                                                                                        "modelValue" to unref(code),
                                                                                                        "onUpdate:modelValue" to fun(value: String) {
                                                                                                            trySetRefValue(code, value);
                                                                                                        },
                                                                                                        "class" to "field-input code-input",
                                                                                                        "type" to "number",
                                                                                                        "maxLength" to codeLength,
                                                                                                        "placeholder" to unref(codePlaceholder),
                                                                                                        "borderRadius" to inputBorderRadius
                                                                                                    ), null, 8, _uA("modelValue", "placeholder")),
                                                                                                    _cV(_component_ux_view, _uM("class" to "code-button-wrap"), _uM(
                                                                                                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                            return _uA(
                                                                                                                _cV(_component_ux_button, _uM(
                                                                                                                    "text" to unref(sendButtonText),
                                                                                                                    "theme" to "info",
                                                                                                                    "disabled" to (unref(sending) || unref(countingDown)),
                                                                                                                    "onClick" to ::sendCode
                                                                                                                ), null, 8, _uA("text", "disabled"))
                                                                                                            );
                                                                                                        }),
                                                                                                        "_" to 1
                                                                                                    ))
                                                                                                );
                                                                                            }),
                                                                                            "_" to 1
                                                                                        ))
                                                                                    );
                                                                                }),
                                                                                "_" to 1
                                                                            )),
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_text, _uM(
                                                                                            "class" to "field-label",
                                                                                            "text" to _ctx.`$t`("me.changePasswordNewLabel"),
                                                                                            "size" to 13
                                                                                        ), null, 8, _uA("text")),
                                                                                        _cV(_component_ux_input, _uM(
                                                                                            "modelValue" to unref(newPassword),
                                                                                            "onUpdate:modelValue" to fun(value: String) {
                                                                                                trySetRefValue(newPassword, value);
                                                                                            },
                                                                                            "class" to "field-input",
                                                                                            "password" to !unref(newPasswordVisible),
                                                                                            "placeholder" to _ctx.`$t`("me.changePasswordNewPlaceholder"),
                                                                                            "borderRadius" to inputBorderRadius
                                                                                        ), _uM(
                                                                                            "suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                return _uA(
                                                                                                    _cE("view", _uM(
                                                                                                        "class" to "eye-toggle",
                                                                                                        "onClick" to ::toggleNewPasswordVisible
                                                                                                    ), _uA(
                                                                                                        _cV(_component_ux_icon, _uM(
                                                                                                            "type" to if (unref(newPasswordVisible)) {
                                                                                                                unref(ICON_EYE_VISIBLE)
                                                                                                            } else {
                                                                                                                unref(ICON_EYE_HIDDEN)
                                                                                                            },
                                                                                                            "custom-family" to unref(APP_ICON_FAMILY),
                                                                                                            "size" to 20
                                                                                                        ), null, 8, _uA("type", "custom-family"))
                                                                                                    ))
                                                                                                );
                                                                                            }),
                                                                                            "_" to 1
                                                                                        ), 8, _uA("modelValue", "password", "placeholder"))
                                                                                    );
                                                                                }),
                                                                                "_" to 1
                                                                            )),
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_text, _uM(
                                                                                            "class" to "field-label",
                                                                                            "text" to _ctx.`$t`("me.changePasswordConfirmLabel"),
                                                                                            "size" to 13
                                                                                        ), null, 8, _uA("text")),
                                                                                        _cV(_component_ux_input, _uM(
                                                                                            "modelValue" to unref(confirmPassword),
                                                                                            "onUpdate:modelValue" to fun(value: String) {
                                                                                                trySetRefValue(confirmPassword, value);
                                                                                            },
                                                                                            "class" to "field-input",
                                                                                            "password" to !unref(confirmPasswordVisible),
                                                                                            "placeholder" to _ctx.`$t`("me.changePasswordConfirmPlaceholder"),
                                                                                            "borderRadius" to inputBorderRadius
                                                                                        ), _uM(
                                                                                            "suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                return _uA(
                                                                                                    _cE("view", _uM(
                                                                                                        "class" to "eye-toggle",
                                                                                                        "onClick" to ::toggleConfirmPasswordVisible
                                                                                                    ), _uA(
                                                                                                        _cV(_component_ux_icon, _uM(
                                                                                                            "type" to if (unref(confirmPasswordVisible)) {
                                                                                                                unref(ICON_EYE_VISIBLE)
                                                                                                            } else {
                                                                                                                unref(ICON_EYE_HIDDEN)
                                                                                                            },
                                                                                                            "custom-family" to unref(APP_ICON_FAMILY),
                                                                                                            "size" to 20
                                                                                                        ), null, 8, _uA("type", "custom-family"))
                                                                                                    ))
                                                                                                );
                                                                                            }),
                                                                                            "_" to 1
                                                                                        ), 8, _uA("modelValue", "password", "placeholder"))
                                                                                    );
                                                                                }),
                                                                                "_" to 1
                                                                            )),
                                                                            _cV(_component_ux_view, _uM("class" to "action-block"), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_button, _uM(
                                                                                            "text" to _ctx.`$t`("me.forgotPasswordSubmit"),
                                                                                            "theme" to "primary",
                                                                                            "onClick" to ::submit
                                                                                        ), null, 8, _uA("text"))
                                                                                    );
                                                                                }),
                                                                                "_" to 1
                                                                            )),
                                                                            _cV(_component_ux_view, _uM("class" to "single-link-wrap"), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_button, _uM(
                                                                                            "text" to _ctx.`$t`("me.login"),
                                                                                            "theme" to "info",
                                                                                            "plain" to "",
                                                                                            "onClick" to ::navigateToLogin
                                                                                        ), null, 8, _uA("text"))
                                                                                    );
                                                                                }),
                                                                                "_" to 1
                                                                            ))
                                                                        );
                                                                    }),
                                                                    "_" to 1
                                                                ))
                                                            );
                                                        }),
                                                        "_" to 1
                                                    ))
                                                );
                                            }),
                                            "_" to 1
                                        ))
                                    );
                                }),
                                "_" to 1
                            ))
                        );
                    }),
                    "_" to 1
                ));
            }
        }
        /**
         * Built from styles0 on first access, then reused by every instance of the page.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Class name to style map. The getter builds a new map on every read, so styles stores the
         * processed result to avoid rebuilding it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "auth-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "form-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)),
                    "reset-mode-row" to _pS(_uM("display" to "flex", "flexDirection" to "row")),
                    "reset-mode-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "reset-mode-item-leading" to _pS(_uM("marginRight" to 10)),
                    "field-block" to _pS(_uM("marginTop" to 18)),
                    "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)),
                    "eye-toggle" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 32, "height" to 32)),
                    "phone-prefix" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginRight" to 10)),
                    "phone-prefix-text" to _pS(_uM("marginRight" to 8)),
                    "phone-prefix-divider" to _pS(_uM("width" to 1, "height" to 16, "backgroundColor" to "rgba(128,128,128,0.35)")),
                    "code-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to 10)),
                    "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 0)),
                    "code-button-wrap" to _pS(_uM("width" to 112, "marginLeft" to 12)),
                    "action-block" to _pS(_uM("marginTop" to 24)),
                    "single-link-wrap" to _pS(_uM("marginTop" to 14))
                )
            }
        /**
         * Component options: attributes pass through to the root, and the page declares no
         * injections, events, props or child components of its own.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        
        var emits: Map<String, Any?> = _uM()
        
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
