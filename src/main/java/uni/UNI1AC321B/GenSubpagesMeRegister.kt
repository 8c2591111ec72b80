/*
 * Runs a sign-up page where the user picks phone or email mode, requests a verification code,
 * enters a password twice and submits it. The setup function keeps the form in refs, plus two
 * plain local variables, the countdown deadline and the interval id, which the timer helpers
 * share. startCountdown, tick, resetCode and resumeOnShow each end by rebuilding the send button
 * text through updateLabel. Sending a code and submitting both check the trimmed input first, and
 * show a toast and stop at the first failed check. The returned render function builds the nested
 * ux component tree and writes input changes back into the refs through trySetRefValue.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives in the companion: setup builds state and returns the render
 * function, and styles holds the page's class rules.
 */
open class GenSubpagesMeRegister : Page {
    /**
     * Passes the component instance and renderer straight to Page; all state is created later
     * inside setup, not here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var inheritAttrs = true;
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var inject: Map<String, Map<String, Any>> = _uM();
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var emits: Map<String, Any?> = _uM();
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var props = _nP(_uM());
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var propsNeedCastKeys: UTSArray<String> = _uA();
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var components: Map<String, CreateVueComponent> = _uM();
        /**
         * Built once on first access: styles0 is wrapped in a one-element array and handed to
         * _nCS. The result is then reused, although styles0 itself builds a new map on each read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA<Map<String, Map<String, Map<String, Any>>>>(
                styles0
            ))
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenSubpagesMeRegister) -> Any? = fun(__props: GenSubpagesMeRegister): Any? {
            // The `!!` relies on setup being called while a component instance is current, and
            // fails fast otherwise. The proxy cast assumes that instance is this page class.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenSubpagesMeRegister;
            val _cache = __ins.renderCache;
            // Looks up a translation key with no arguments and no locale override and casts the
            // result to String. The script uses this, while the template calls _ctx.$t directly.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String;
            }
            // The starting mode depends on SMS_CHANNEL_ENABLED: "mobile" when it is set, otherwise
            // "email". This matches onModeChange, which refuses to switch to mobile when the flag
            // is off.
            val mode = ref(if (SMS_CHANNEL_ENABLED) "mobile" else "email");
            val account = ref("");
            val code = ref("");
            val password = ref("");
            val confirmPassword = ref("");
            val passwordVisible = ref(false);
            val confirmVisible = ref(false);
            // sendingCode covers the time a send request is in flight, and codeCounting the time
            // the resend countdown runs. Either one disables the send button in the template and
            // blocks onSendCode.
            val sendingCode = ref(false);
            val codeCounting = ref(false);
            val countdownSeconds = ref<Number>(0);
            val sendButtonLabel = ref("");
            // These are plain variables, not refs, so changing them never triggers a render. The
            // value 0 means "no deadline" and "no interval running", which stopTimer, tick and
            // resumeOnShow all check.
            var verifyCodeDeadline: Number = 0;
            var timerId: Number = 0;
            // Picks the button text by priority: in-flight sending first, then the countdown, then
            // the idle label. For example, with codeCounting true and countdownSeconds 42, the
            // label becomes "42" followed by the translated resend suffix.
            val updateLabel = fun() {
                if (sendingCode.value) {
                    sendButtonLabel.value = t("me.sendingVerifyCode");
                    return;
                }
                if (codeCounting.value) {
                    sendButtonLabel.value = countdownSeconds.value.toString(10) + t("me.resendVerifyCodeSuffix");
                    return;
                }
                sendButtonLabel.value = t("me.sendVerifyCode");
            }
            // Called once right away so sendButtonLabel is not empty on the first render. It shows
            // the idle send text because both flags start false.
            updateLabel();
            // The timerId > 0 check makes this safe to call with no interval running. Resetting
            // timerId to 0 lets resumeOnShow tell that no interval exists.
            val stopTimer = fun() {
                if (timerId > 0) {
                    clearInterval(timerId);
                    timerId = 0;
                }
            }
            // Takes the remaining seconds from the stored deadline rather than counting down a
            // number. Each call therefore corrects itself even if intervals were delayed or
            // skipped while the page was hidden. Once the result reaches 0 or below, it clears the
            // deadline and stops the interval.
            val tick = fun() {
                val remain = verifyCodeRemainSeconds(verifyCodeDeadline);
                countdownSeconds.value = remain;
                codeCounting.value = remain > 0;
                if (remain <= 0) {
                    verifyCodeDeadline = 0;
                    stopTimer();
                }
                updateLabel();
            }
            // Stops any previous interval before starting one, so repeated calls never leave two
            // intervals ticking. It calls tick once at once so the first number appears without
            // waiting a full second.
            val startCountdown = fun() {
                stopTimer();
                verifyCodeDeadline = Date.now() + VERIFY_CODE_COUNTDOWN_MS;
                tick();
                timerId = setInterval( fun(){
                    tick();
                }, 1000);
            }
            // Clears the deadline and both countdown fields, so after a mode switch the send
            // button is usable again at once instead of waiting out the old countdown.
            val resetCode = fun() {
                stopTimer();
                verifyCodeDeadline = 0;
                codeCounting.value = false;
                countdownSeconds.value = 0;
                updateLabel();
            }
            // Restarts the countdown timer if a deadline is still pending when the page is shown again
            val resumeOnShow = fun() {
                // No deadline is pending, so nothing needs to resume, and no interval is started
                // for a page that never sent a code.
                if (verifyCodeDeadline <= 0) {
                    return;
                }
                tick();
                // Starts an interval only if tick left the countdown running and none exists yet,
                // so showing the page twice does not stack two intervals on one deadline.
                if (codeCounting.value && numberEquals(timerId, 0)) {
                    timerId = setInterval( fun(){
                        tick();
                    }, 1000);
                }
            }
            // Clears the interval when the page is torn down, so tick no longer runs against refs
            // of a page that has gone.
            onUnmounted( fun(){
                stopTimer();
            }
            );
            // Runs on every show, including the return from another page. It resets the translated
            // title and then picks up any countdown still running against the stored deadline.
            onShow( fun(){
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.register")));
                resumeOnShow();
            }
            );
            // The four computed labels below switch between phone and email wording, and recompute
            // only when mode changes.
            val modeTitle = computed<String>( fun(): String {
                return if (mode.value == "mobile") {
                    t("me.registerPageModeMobile");
                } else {
                    t("me.email");
                }
            }
            );
            val accountPlaceholder = computed<String>( fun(): String {
                return if (mode.value == "mobile") {
                    t("me.registerPagePhonePlaceholder");
                } else {
                    t("me.registerPageEmailPlaceholder");
                }
            }
            );
            val codeLabel = computed<String>( fun(): String {
                return if (mode.value == "mobile") {
                    t("me.registerPageMobileCodeLabel");
                } else {
                    t("me.registerPageEmailCodeLabel");
                }
            }
            );
            val codePlaceholder = computed<String>( fun(): String {
                return if (mode.value == "mobile") {
                    t("me.registerPageMobileCodePlaceholder");
                } else {
                    t("me.registerPageEmailCodePlaceholder");
                }
            }
            );
            // Only the length (exactly 11) and the absence of "@" are tested. For example,
            // "12345678901" passes, "1234567890" fails on length, and a value containing "@"
            // fails.
            val isValidPhone = fun(value: String): Boolean {
                return value.length == 11 && value.indexOf("@") == -1;
            }
            // Ignores a click on the mode already active, and a request for "mobile" while
            // SMS_CHANNEL_ENABLED is off. A real switch clears the account and code and resets the
            // countdown, so input typed for one channel is not sent to the other.
            val onModeChange = fun(value: String) {
                if (value == mode.value || (value == "mobile" && !SMS_CHANNEL_ENABLED)) {
                    return;
                }
                mode.value = value;
                account.value = "";
                code.value = "";
                resetCode();
            }
            val togglePasswordVisible = fun() {
                passwordVisible.value = !passwordVisible.value;
            }
            val toggleConfirmVisible = fun() {
                confirmVisible.value = !confirmVisible.value;
            }
            // Goes to the login page through navigateWithAuth, and leaves the form state
            // unchanged.
            val toLogin = fun() {
                navigateWithAuth("/subpages/me/login");
            }
            val onSafe403 = fun(err: Any?) {}
            // Returns at once while a send is in flight or a countdown runs; this repeats the
            // button's disabled state in case a click comes through. Otherwise it checks the
            // trimmed account for the current mode before setting sendingCode and calling
            // runSendCodeRequest.
            val onSendCode = fun() {
                if (sendingCode.value || codeCounting.value) {
                    return;
                }
                val target = account.value.trim();
                if (mode.value == "mobile") {
                    if (!isValidPhone(target)) {
                        showToast(ShowToastOptions(title = t("me.registerPageInvalidPhoneToast"), icon = "none"));
                        return;
                    }
                    // The flag is set and the label updated before the request starts, so the
                    // button reads as sending and stays disabled until the second callback clears
                    // sendingCode.
                    sendingCode.value = true;
                    updateLabel();
                    // runSendCodeRequest receives the request built by sendRegisterMobileCode,
                    // then a callback that starts the countdown and shows the sent toast, then a
                    // callback that clears sendingCode and refreshes the label.
                    runSendCodeRequest(sendRegisterMobileCode(target), fun(){
                        startCountdown();
                        showToast(ShowToastOptions(title = t("me.registerPageCodeSentToast"), icon = "success"));
                    }, fun(){
                        sendingCode.value = false;
                        updateLabel();
                    });
                    return;
                }
                // Email mode takes any non-empty trimmed value that contains "@". For example, "
                // a@b " trims to "a@b" and is sent, while "ab" falls through to the invalid email
                // toast below.
                if (target.length != 0 && target.indexOf("@") != -1) {
                    sendingCode.value = true;
                    updateLabel();
                    runSendCodeRequest(sendRegisterEmailCode(target), fun(){
                        startCountdown();
                        showToast(ShowToastOptions(title = t("me.registerPageCodeSentToast"), icon = "success"));
                    }, fun(){
                        sendingCode.value = false;
                        updateLabel();
                    });
                    return;
                }
                // Reached only in email mode when the trimmed account is empty or has no "@".
                showToast(ShowToastOptions(title = t("me.registerPageInvalidEmailToast"), icon = "none"));
            }
            // Shows the success toast, then waits 400 ms before calling switchTabWithAuth for the
            // me tab, which gives that toast time on screen before the page changes.
            val onRegisterSuccess = fun() {
                showToast(ShowToastOptions(title = t("me.registerPageSuccessToast"), icon = "success"));
                setTimeout( fun(){
                    switchTabWithAuth("/pages/me/index");
                }, 400);
            }
            // Checks, in this order: account format, code present, password length and password
            // match. It stops at the first failure with its own toast. All four values are trimmed
            // first, and the trimmed password is the one sent.
            val onSubmit = fun() {
                val accountValue = account.value.trim();
                val codeValue = code.value.trim();
                val passwordValue = password.value.trim();
                val confirmValue = confirmPassword.value.trim();
                val isMobile = mode.value == "mobile";
                if (isMobile) {
                    if (!isValidPhone(accountValue)) {
                        showToast(ShowToastOptions(title = t("me.registerPageInvalidPhoneToast"), icon = "none"));
                        return;
                    }
                    if (codeValue.length == 0) {
                        showToast(ShowToastOptions(title = t("me.registerPageMobileCodeRequiredToast"), icon = "none"));
                        return;
                    }
                } else {
                    if (accountValue.length == 0 || accountValue.indexOf("@") == -1) {
                        showToast(ShowToastOptions(title = t("me.registerPageInvalidEmailToast"), icon = "none"));
                        return;
                    }
                    if (codeValue.length == 0) {
                        showToast(ShowToastOptions(title = t("me.registerPageEmailCodeRequiredToast"), icon = "none"));
                        return;
                    }
                }
                // The length is measured after trimming, so "  abc12  " counts as 5 characters and
                // is rejected. Both password fields are trimmed the same way before they are
                // compared.
                if (passwordValue.length < 6) {
                    showToast(ShowToastOptions(title = t("me.registerPagePasswordMinToast"), icon = "none"));
                    return;
                }
                if (passwordValue != confirmValue) {
                    showToast(ShowToastOptions(title = t("me.registerPagePasswordMismatchToast"), icon = "none"));
                    return;
                }
                // The mode is read once into isMobile, so checking and submitting use the same
                // channel. Both branches pass rejections to onSafe403 and call onRegisterSuccess
                // on success without using the returned profile.
                if (isMobile) {
                    registerByMobileCode(accountValue, codeValue, passwordValue).then(fun(profile: AccountProfile){
                        onRegisterSuccess();
                    }).`catch`(onSafe403);
                    return;
                }
                registerByEmailCode(accountValue, codeValue, passwordValue).then(fun(profile: AccountProfile){
                    onRegisterSuccess();
                }).`catch`(onSafe403);
            }
            // The render closure reads the refs and computed values through unref, so any change
            // to them causes a re-render. Components are resolved by tag name on each render.
            return fun(): Any? {
                val _component_ux_tag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass);
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass);
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass);
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass);
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass);
                // The tree nests page, scroll, a padded view, a card and an inner form view. The
                // inner view holds the mode chips, the account, code and two password fields, the
                // submit button and the login link.
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "auth-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_view, _uM("class" to "form-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        if (isTrue(unref(SMS_CHANNEL_ENABLED))) {
                                                            _cV(_component_ux_view, _uM("key" to 0, "class" to "mode-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_view, _uM("class" to "mode-chip-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            if (unref(mode) == "mobile") {
                                                                                _cV(_component_ux_tag, _uM("key" to 0, "text" to _ctx.`$t`("me.registerPageModeMobile"), "theme" to "primary", "onClick" to fun(){
                                                                                    onModeChange("mobile");
                                                                                }), null, 8, _uA(
                                                                                    "text",
                                                                                    "onClick"
                                                                                ))
                                                                            } else {
                                                                                _cV(_component_ux_tag, _uM("key" to 1, "text" to _ctx.`$t`("me.registerPageModeMobile"), "theme" to "info", "plain" to "", "onClick" to fun(){
                                                                                    onModeChange("mobile");
                                                                                }), null, 8, _uA(
                                                                                    "text",
                                                                                    "onClick"
                                                                                ))
                                                                            }
                                                                        );
                                                                    }), "_" to 1)),
                                                                    _cV(_component_ux_view, _uM("class" to "mode-chip-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            if (unref(mode) == "email") {
                                                                                _cV(_component_ux_tag, _uM("key" to 0, "text" to _ctx.`$t`("me.registerPageModeEmail"), "theme" to "primary", "onClick" to fun(){
                                                                                    onModeChange("email");
                                                                                }), null, 8, _uA(
                                                                                    "text",
                                                                                    "onClick"
                                                                                ))
                                                                            } else {
                                                                                _cV(_component_ux_tag, _uM("key" to 1, "text" to _ctx.`$t`("me.registerPageModeEmail"), "theme" to "info", "plain" to "", "onClick" to fun(){
                                                                                    onModeChange("email");
                                                                                }), null, 8, _uA(
                                                                                    "text",
                                                                                    "onClick"
                                                                                ))
                                                                            }
                                                                        );
                                                                    }), "_" to 1))
                                                                );
                                                            }), "_" to 1))
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to unref(modeTitle), "size" to 13), null, 8, _uA("text")),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(account), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    trySetRefValue(account, `$event`);
                                                                }, "class" to "field-input", "placeholder" to unref(accountPlaceholder), "borderRadius" to 14), null, 8, _uA("modelValue", "placeholder"))
                                                            );
                                                        }), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to unref(codeLabel), "size" to 13), null, 8, _uA("text")),
                                                                _cV(_component_ux_view, _uM("class" to "code-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(_component_ux_input, _uM("modelValue" to unref(code), "onUpdate:modelValue" to fun(`$event`: String){
                                                                            trySetRefValue(code, `$event`);
                                                                        }, "class" to "field-input code-input", "type" to "number", "maxLength" to 6, "placeholder" to unref(codePlaceholder), "borderRadius" to 14), null, 8, _uA("modelValue", "placeholder")),
                                                                        _cV(_component_ux_view, _uM("class" to "code-button-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                            return _uA(
                                                                                _cV(_component_ux_button, _uM("text" to unref(sendButtonLabel), "theme" to "info", "disabled" to (unref(sendingCode) || unref(codeCounting)), "onClick" to onSendCode), null, 8, _uA("text", "disabled"))
                                                                            );
                                                                        }), "_" to 1))
                                                                    );
                                                                }), "_" to 1))
                                                            );
                                                        }), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.registerPagePasswordLabel"), "size" to 13), null, 8, _uA("text")),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(password), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    trySetRefValue(password, `$event`);
                                                                }, "class" to "field-input", "password" to !unref(passwordVisible), "placeholder" to _ctx.`$t`("me.registerPagePasswordPlaceholder"), "borderRadius" to 14), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(_cE("view", _uM("class" to "eye-toggle", "onClick" to togglePasswordVisible), _uA(
                                                                        _cV(_component_ux_icon, _uM("type" to (if (unref(passwordVisible)) {
                                                                            unref(ICON_EYE_VISIBLE);
                                                                        } else {
                                                                            unref(ICON_EYE_HIDDEN);
                                                                        }), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA("type", "custom-family"))
                                                                    )));
                                                                }), "_" to 1), 8, _uA("modelValue", "password", "placeholder"))
                                                            );
                                                        }), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.registerPageConfirmPasswordLabel"), "size" to 13), null, 8, _uA("text")),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(confirmPassword), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    trySetRefValue(confirmPassword, `$event`);
                                                                }, "class" to "field-input", "password" to !unref(confirmVisible), "placeholder" to _ctx.`$t`("me.registerPageConfirmPasswordPlaceholder"), "borderRadius" to 14), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(_cE("view", _uM("class" to "eye-toggle", "onClick" to toggleConfirmVisible), _uA(
                                                                        _cV(_component_ux_icon, _uM("type" to (if (unref(confirmVisible)) {
                                                                            unref(ICON_EYE_VISIBLE);
                                                                        } else {
                                                                            unref(ICON_EYE_HIDDEN);
                                                                        }), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA("type", "custom-family"))
                                                                    )));
                                                                }), "_" to 1), 8, _uA("modelValue", "password", "placeholder"))
                                                            );
                                                        }), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "action-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.registerPageSubmit"), "theme" to "primary", "onClick" to onSubmit), null, 8, _uA("text"))
                                                            );
                                                        }), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "single-link-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.registerPageLoginLink"), "theme" to "info", "plain" to "", "onClick" to toLogin), null, 8, _uA("text"))
                                                            );
                                                        }), "_" to 1))
                                                    );
                                                }), "_" to 1))
                                            );
                                        }), "_" to 1))
                                    );
                                }), "_" to 1))
                            );
                        }), "_" to 1))
                    );
                }), "_" to 1));
            };
        };
        /**
         * Getter that builds a fresh map of class names to style objects on each read; each
         * class's properties go through _pS. The styles map above reads it once and keeps the
         * result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
            // Sizes are plain numbers. code-input grows to fill the code row beside the 112-wide
            // send button, and drops its top margin because code-row already supplies one.
            return _uM("auth-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "form-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "mode-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "mode-chip-wrap" to _pS(_uM("marginRight" to 10, "marginBottom" to 8)), "field-block" to _pS(_uM("marginTop" to 18)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "eye-toggle" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 32, "height" to 32)), "phone-prefix" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginRight" to 10)), "phone-prefix-text" to _pS(_uM("marginRight" to 8)), "phone-prefix-divider" to _pS(_uM("width" to 1, "height" to 16, "backgroundColor" to "rgba(128,128,128,0.35)")), "code-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to 10)), "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginTop" to 0)), "code-button-wrap" to _pS(_uM("width" to 112, "marginLeft" to 12)), "action-block" to _pS(_uM("marginTop" to 24)), "single-link-wrap" to _pS(_uM("marginTop" to 14)));
        }
    }
}
