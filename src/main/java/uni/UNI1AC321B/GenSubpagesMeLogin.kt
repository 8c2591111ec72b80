/*
 * Runs a login page with three modes: account and password, mobile number plus code, and email
 * plus code. The setup function builds per-instance reactive state, a countdown for the send-code
 * button, input handlers and a render function that the framework re-runs whenever a ref it reads
 * changes. Inputs write into refs. submit trims and checks them, then calls the matching loginBy*
 * request, and on success navigates to the stored redirect or to the me tab. onLoad has to store
 * the redirect before onLoginSuccess reads it. onShow resumes the countdown and onUnmounted stops
 * its interval.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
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
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenSubpagesMeLogin : Page {
    /**
     * The constructor only forwards the component instance and renderer name to Page. All state
     * and behaviour come from the companion's setup, which runs once for each page instance.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * Companion members are shared by every instance: the setup factory, the style tables and the
     * empty component options.
     */
    companion object {
        // Every ref and timer variable is a local captured by the closures below, so each mounted
        // page has its own state. The returned lambda is the render function.
        var setup: (__props: GenSubpagesMeLogin) -> Any? = fun(__props: GenSubpagesMeLogin): Any? {
            // getCurrentInstance only has a value while setup is running, so the non-null
            // assertion throws if this is ever called outside setup.
            val __ins = getCurrentInstance()!!
            // _ctx is used by the render function to reach $t for the translated strings that are
            // not wrapped in computed values.
            val _ctx = __ins.proxy as GenSubpagesMeLogin
            val _cache = __ins.renderCache
            // This one radius is passed to the account, password and code inputs so all three
            // match.
            val inputRadius: Number = 14
            // The mode values used are "password", "mobileCode" and "emailCode". The label
            // computeds treat any other value as password, but submit sends any other value down
            // its email branch.
            val mode = ref<String>("password")
            val account = ref<String>("")
            val password = ref<String>("")
            val passwordVisible = ref<Boolean>(false)
            val code = ref<String>("")
            // Holds the raw redirect query value. It is only URI-decoded at the moment of a
            // successful login.
            val redirect = ref<String>("")
            // isCounting and remainSeconds are only written by tick and resetTimer, from
            // countdownRemain. They drive the send button's text and disabled state.
            val isCounting = ref<Boolean>(false)
            val isSending = ref<Boolean>(false)
            val remainSeconds = ref<Number>(0)
            // Handle of the running interval. Zero means none is running, and stopTimer and
            // resumeTimer both depend on that.
            var countdownTimer: Number = 0
            // These are plain variables, not refs, so changing them triggers no render by itself.
            // Only the refs that tick sets do that.
            var countdownRemain: Number = 0 // 非0 表示发码后倒计时追截止时间戳（毫秒）
            // Stops the interval and zeroes the handle. It does nothing when no timer is running,
            // so it can be called repeatedly. The deadline is left as it is.
            val stopTimer = fun() {
                if (countdownTimer > 0) {
                    clearInterval(countdownTimer)
                    countdownTimer = 0
                }
            }
            // Recomputes the seconds left from the stored deadline through
            // verifyCodeRemainSeconds. For example, a result of 37 sets remainSeconds to 37 and
            // isCounting to true. A result of 0 or less also clears the deadline and the interval,
            // so resumeTimer will not start counting again.
            val tick = fun() {
                val left = verifyCodeRemainSeconds(countdownRemain)
                remainSeconds.value = left
                isCounting.value = left > 0
                if (left <= 0) {
                    countdownRemain = 0
                    stopTimer()
                }
            }
            // Stopping first ensures two intervals never tick at once. The deadline is now plus
            // VERIFY_CODE_COUNTDOWN_MS. The immediate tick shows the count before the first second
            // has passed.
            val startTimer = fun() {
                stopTimer()
                countdownRemain = Date.now() + VERIFY_CODE_COUNTDOWN_MS
                tick()
                countdownTimer = setInterval(fun(){
                    tick()
                }, 1000)
            }
            // Used when the mode changes. Unlike stopTimer, it also clears the deadline and both
            // refs, so the send button is enabled again at once.
            val resetTimer = fun() {
                stopTimer()
                countdownRemain = 0
                isCounting.value = false
                remainSeconds.value = 0
            }
            // Because the count comes from a wall-clock deadline, time that passed while the page
            // was hidden is included. A new interval is only created if counting is still active
            // and no handle is set, which avoids a second interval when the old one is still
            // running.
            val resumeTimer = fun() {
                if (countdownRemain > 0) {
                    tick()
                    if (isCounting.value && numberEquals(countdownTimer, 0)) {
                        countdownTimer = setInterval(fun(){
                            tick()
                        }, 1000)
                    }
                }
            }
            // Clears the interval when the page is destroyed so tick no longer fires against this
            // instance's refs.
            onUnmounted(fun(){
                stopTimer()
            })
            // Looks up a translation key through the $ux locale's i18n and casts the result to
            // String. Used inside setup, where _ctx.$t is not used.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Runs on each show, not only the first. It sets the translated title and resumes any
            // countdown still pending.
            onShow(fun(){
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.login")))
                resumeTimer()
            })
            // Label for the shared account input. It changes with the mode because one input
            // serves the phone, email and account cases.
            val titleLabel = computed(fun(): String {
                return when (mode.value) {
                    "mobileCode" -> t("me.loginPageMobileLabel")
                    "emailCode" -> t("me.loginPageEmailLabel")
                    else -> t("me.loginPagePasswordAccountLabel")
                }
            }
            )
            // Placeholder for the same shared account input, chosen by the same mode rules as
            // titleLabel.
            val titlePlaceholder = computed(fun(): String {
                return when (mode.value) {
                    "mobileCode" -> t("me.loginPageMobilePlaceholder")
                    "emailCode" -> t("me.loginPageEmailPlaceholder")
                    else -> t("me.loginPagePasswordAccountPlaceholder")
                }
            }
            )
            // Only two outcomes: any mode other than "mobileCode" gets the email text. In password
            // mode the code field is not rendered, so that case is never shown.
            val codeLabel = computed(fun(): String {
                if (mode.value == "mobileCode") {
                    return t("me.loginPageMobileCodeLabel")
                }
                return t("me.loginPageEmailCodeLabel")
            }
            )
            val codePlaceholder = computed(fun(): String {
                if (mode.value == "mobileCode") {
                    return t("me.loginPageMobileCodePlaceholder")
                }
                return t("me.loginPageEmailCodePlaceholder")
            }
            )
            // Sending takes precedence over counting. For example, with isCounting true and
            // remainSeconds 42, the text is "42" followed by the translated resend suffix.
            val sendButtonText = computed(fun(): String {
                if (isSending.value) {
                    return t("me.sendingVerifyCode")
                }
                if (isCounting.value) {
                    return remainSeconds.value.toString(10) + t("me.resendVerifyCodeSuffix")
                }
                return t("me.sendVerifyCode")
            }
            )
            // Flips whether the password input masks its text. The render function binds the
            // input's password prop to the inverse of this flag.
            val togglePasswordVisible = fun() {
                passwordVisible.value = !passwordVisible.value
            }
            // A request for the current mode, or for mobile while SMS_CHANNEL_ENABLED is false, is
            // ignored. Otherwise every input is cleared, the password is hidden again and the
            // countdown is reset, so a countdown started for one channel does not block sending on
            // another.
            val switchMode = fun(nextMode: String) {
                if (nextMode == mode.value || (nextMode == "mobileCode" && !SMS_CHANNEL_ENABLED)) {
                    return
                }
                mode.value = nextMode
                account.value = ""
                password.value = ""
                passwordVisible.value = false
                code.value = ""
                resetTimer()
            }
            // Only a non-null redirect option is stored, as a string. Without one, redirect stays
            // empty and onLoginSuccess goes to the me tab.
            onLoad(fun(options: UTSJSONObject){
                val targetUrl = options["redirect"]
                if (targetUrl != null) {
                    redirect.value = ("" + targetUrl.toString_number_nullable(10))
                }
            }
            )
            // Opens the register page through navigateWithAuth. This is bound to the register link
            // button.
            val navigateRegister = fun() {
                navigateWithAuth("/subpages/me/register")
            }
            // Opens the forgot-password page through navigateWithAuth. This is bound to the
            // forgot-password link button.
            val navigateForgot = fun() {
                navigateWithAuth("/subpages/me/forgot-password")
            }
            // Login request errors are ignored here
            val onLoginFail = fun(_err: Any?) {}
            // Accepts any trimmed string exactly 11 characters long that contains no "@". For
            // example, "12345678901" passes, while a 10-character value, or an 11-character value
            // with "@", fails. The characters are not otherwise checked.
            val isValidPhone = fun(phone: String): Boolean {
                return phone.length == 11 && numberEquals(phone.indexOf("@"), -1)
            }
            // The first guard drops clicks while a request is in flight or a countdown is running,
            // matching the button's disabled state. Any mode other than "mobileCode" is handled as
            // email below.
            val sendCode = fun() {
                if (isSending.value || isCounting.value) {
                    return
                }
                // Trimming here and in submit means surrounding spaces never reach the send or
                // login requests.
                val targetAccount = account.value.trim()
                if (mode.value == "mobileCode") {
                    if (!isValidPhone(targetAccount)) {
                        showToast(ShowToastOptions(title = t("me.loginPageMobileInvalidToast"), icon = "none"))
                        return
                    }
                    // Set before the request starts, so both the guard above and the disabled
                    // button block repeat sends.
                    isSending.value = true
                    // The first callback starts the countdown and shows the sent toast. The second
                    // clears isSending, which re-enables the button once runSendCodeRequest calls
                    // it.
                    runSendCodeRequest(
                        sendLoginMobileCode(targetAccount),
                        fun() {
                            startTimer()
                            showToast(ShowToastOptions(title = t("me.loginPageCodeSentToast"), icon = "success"))
                        }
                    , fun() {
                            isSending.value = false
                        }
                    )
                    return
                }
                // Requires a non-empty value that contains "@". For example, "a@b" passes and "ab"
                // shows the invalid-email toast without sending.
                if (targetAccount.length == 0 || numberEquals(targetAccount.indexOf("@"), -1)) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailInvalidToast"), icon = "none"))
                    return
                }
                // Same in-flight flag as the mobile branch. It blocks repeat sends until
                // runSendCodeRequest calls the reset callback below.
                isSending.value = true
                runSendCodeRequest(
                    sendLoginEmailCode(targetAccount),
                    fun() {
                        startTimer()
                        showToast(ShowToastOptions(title = t("me.loginPageCodeSentToast"), icon = "success"))
                    }
                , fun() {
                        isSending.value = false
                    }
                )
            }
            // Shows the success toast, then waits 400 ms before navigating. If decodeURIComponent
            // returns null, the raw value is used. If the normalized path is a tab page, it is
            // opened with switchTabWithAuth with "/" prepended. Otherwise the decoded, not
            // normalized, string goes to redirectWithAuth.
            val onLoginSuccess = fun() {
                showToast(ShowToastOptions(title = t("me.loginPageSuccessToast"), icon = "success"))
                setTimeout(fun(){
                    if (redirect.value.length > 0) {
                        val decoded = decodeURIComponent(redirect.value)
                        val targetRedirect = decoded ?: redirect.value
                        val normalized = normalizeRoutePath(targetRedirect)
                        if (isTabBarPage(normalized)) {
                            switchTabWithAuth("/" + normalized)
                            return
                        }
                        redirectWithAuth(targetRedirect)
                        return
                    }
                    // With no redirect stored, login always ends on the me tab.
                    switchTabWithAuth("/pages/me/index")
                }, 400)
            }
            // The account is required in every mode. After that, password mode needs a password,
            // mobile mode needs an 11-character number and a code, and every other mode is checked
            // as email. Each request's result only leads to onLoginSuccess, and rejections go to
            // the no-op onLoginFail.
            val submit = fun() {
                val targetAccount = account.value.trim()
                val targetPassword = password.value.trim()
                val targetCode = code.value.trim()
                if (targetAccount.length == 0) {
                    showToast(ShowToastOptions(title = t("me.loginPageAccountRequiredToast"), icon = "none"))
                    return
                }
                if (mode.value == "password") {
                    if (targetPassword.length == 0) {
                        showToast(ShowToastOptions(title = t("me.loginPagePasswordRequiredToast"), icon = "none"))
                        return
                    }
                    // The returned profile is not used here. Only success or failure of the
                    // promise matters.
                    loginByPassword(targetAccount, targetPassword).then(fun(_profile: AccountProfile){
                        onLoginSuccess()
                    }
                    ).`catch`(onLoginFail)
                    return
                }
                if (mode.value == "mobileCode") {
                    if (!isValidPhone(targetAccount)) {
                        showToast(ShowToastOptions(title = t("me.loginPageMobileInvalidToast"), icon = "none"))
                        return
                    }
                    if (targetCode.length == 0) {
                        showToast(ShowToastOptions(title = t("me.loginPageMobileCodeRequiredToast"), icon = "none"))
                        return
                    }
                    // Same flow as the password branch: success leads to onLoginSuccess and a
                    // rejection to onLoginFail.
                    loginByMobileCode(targetAccount, targetCode).then(fun(_profile: AccountProfile){
                        onLoginSuccess()
                    }
                    ).`catch`(onLoginFail)
                    return
                }
                // Emptiness was already rejected above, so here only the missing "@" case remains.
                if (numberEquals(targetAccount.indexOf("@"), -1)) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailInvalidToast"), icon = "none"))
                    return
                }
                if (targetCode.length == 0) {
                    showToast(ShowToastOptions(title = t("me.loginPageEmailCodeRequiredToast"), icon = "none"))
                    return
                }
                // Last branch, reached by any mode that is not "password" or "mobileCode".
                loginByEmailCode(targetAccount, targetCode).then(fun(_profile: AccountProfile){
                    onLoginSuccess()
                }
                ).`catch`(onLoginFail)
            }
            // This render lambda reads refs through unref, so it re-runs whenever mode, inputs,
            // timer refs or computed labels change.
            return fun(): Any? {
                // The ux components are resolved on every render call and used as the element
                // types in the tree below.
                val uxView = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val uxTag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass)
                val uxText = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val uxInput = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val uxIcon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val uxButton = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val uxCard = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val uxScroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                // The tree is nested: page, scroll, auth-page view, then the logo block followed
                // by the card holding the mode row, the fields, the submit button and the links.
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(uxScroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(uxView, _uM("class" to "auth-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(uxView, _uM("class" to "logo-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE("image", _uM("class" to "page-logo", "src" to "/static/logo.png", "mode" to "aspectFit"))
                                            )
                                        }), "_" to 1)),
                                        _cV(uxCard, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(uxView, _uM("class" to "form-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(uxView, _uM("class" to "mode-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(uxView, _uM("class" to "mode-chip-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        if (unref(mode) == "password") {
                                                                            _cV(uxTag, _uM("key" to 0, "text" to _ctx.`$t`("me.loginPageModePassword"), "theme" to "primary", "onClick" to fun() {
                                                                                switchMode("password")
                                                                            }), null, 8, _uA("text", "onClick"))
                                                                        } else {
                                                                            _cV(uxTag, _uM("key" to 1, "text" to _ctx.`$t`("me.loginPageModePassword"), "theme" to "info", "plain" to "", "onClick" to fun() {
                                                                                switchMode("password")
                                                                            }), null, 8, _uA("text", "onClick"))
                                                                        }
                                                                    )
                                                                }), "_" to 1)),
                                                                if (isTrue(unref(SMS_CHANNEL_ENABLED))) {
                                                                    _cV(uxView, _uM("key" to 0, "class" to "mode-chip-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            if (unref(mode) == "mobileCode") {
                                                                                _cV(uxTag, _uM("key" to 0, "text" to _ctx.`$t`("me.loginPageModeMobile"), "theme" to "primary", "onClick" to fun() {
                                                                                    switchMode("mobileCode")
                                                                                }), null, 8, _uA("text", "onClick"))
                                                                            } else {
                                                                                _cV(uxTag, _uM("key" to 1, "text" to _ctx.`$t`("me.loginPageModeMobile"), "theme" to "info", "plain" to "", "onClick" to fun() {
                                                                                    switchMode("mobileCode")
                                                                                }), null, 8, _uA("text", "onClick"))
                                                                            }
                                                                        )
                                                                    }), "_" to 1))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                },
                                                                _cV(uxView, _uM("class" to "mode-chip-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        if (unref(mode) == "emailCode") {
                                                                            _cV(uxTag, _uM("key" to 0, "text" to _ctx.`$t`("me.loginPageModeEmail"), "theme" to "primary", "onClick" to fun() {
                                                                                switchMode("emailCode")
                                                                            }), null, 8, _uA("text", "onClick"))
                                                                        } else {
                                                                            _cV(uxTag, _uM("key" to 1, "text" to _ctx.`$t`("me.loginPageModeEmail"), "theme" to "info", "plain" to "", "onClick" to fun() {
                                                                                switchMode("emailCode")
                                                                            }), null, 8, _uA("text", "onClick"))
                                                                        }
                                                                    )
                                                                }), "_" to 1))
                                                            )
                                                        }), "_" to 1)),
                                                        _cV(uxView, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(uxText, _uM("class" to "field-label", "text" to unref(titleLabel), "size" to 13), null, 8, _uA("text")),
                                                                _cV(uxInput, _uM("modelValue" to unref(account), "onUpdate:modelValue" to fun(value: String) {
                                                                    trySetRefValue(account, value)
                                                                }, "class" to "field-input", "placeholder" to unref(titlePlaceholder), "borderRadius" to inputRadius), null, 8, _uA("modelValue", "placeholder"))
                                                            )
                                                        }), "_" to 1)),
                                                        if (unref(mode) == "password") {
                                                            _cV(uxView, _uM("key" to 0, "class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(uxText, _uM("class" to "field-label", "text" to _ctx.`$t`("me.loginPagePasswordLabel"), "size" to 13), null, 8, _uA("text")),
                                                                    _cV(uxInput, _uM("modelValue" to unref(password), "onUpdate:modelValue" to fun(value: String) {
                                                                        trySetRefValue(password, value)
                                                                    }, "class" to "field-input", "password" to !unref(passwordVisible), "placeholder" to _ctx.`$t`("me.loginPagePasswordPlaceholder"), "borderRadius" to inputRadius), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cE("view", _uM("class" to "eye-toggle", "onClick" to togglePasswordVisible), _uA(
                                                                                _cV(uxIcon, _uM("type" to if (unref(passwordVisible)) unref(ICON_EYE_VISIBLE) else unref(ICON_EYE_HIDDEN), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA("type", "custom-family"))
                                                                            ))
                                                                        )
                                                                    }), "_" to 1), 8, _uA("modelValue", "password", "placeholder"))
                                                                )
                                                            }), "_" to 1))
                                                        } else {
                                                            _cV(uxView, _uM("key" to 1, "class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(uxText, _uM("class" to "field-label", "text" to unref(codeLabel), "size" to 13), null, 8, _uA("text")),
                                                                    _cV(uxView, _uM("class" to "code-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(uxInput, _uM("modelValue" to unref(code), "onUpdate:modelValue" to fun(value: String) {
                                                                                trySetRefValue(code, value)
                                                                            }, "class" to "field-input code-input", "type" to "number", "maxLength" to 6, "placeholder" to unref(codePlaceholder), "borderRadius" to inputRadius), null, 8, _uA("modelValue", "placeholder")),
                                                                            _cV(uxView, _uM("class" to "code-button-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(uxButton, _uM("text" to unref(sendButtonText), "theme" to "info", "disabled" to (unref(isSending) || unref(isCounting)), "onClick" to sendCode), null, 8, _uA("text", "disabled"))
                                                                                )
                                                                            }), "_" to 1))
                                                                        )
                                                                    }), "_" to 1))
                                                                )
                                                            }), "_" to 1))
                                                        },
                                                        _cV(uxView, _uM("class" to "action-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(uxButton, _uM("text" to _ctx.`$t`("me.loginPageSubmit"), "theme" to "primary", "onClick" to submit), null, 8, _uA("text"))
                                                            )
                                                        }), "_" to 1)),
                                                        _cV(uxView, _uM("class" to "link-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(uxView, _uM("class" to "link-item link-item-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(uxButton, _uM("text" to _ctx.`$t`("me.forgotPassword"), "theme" to "info", "plain" to "", "onClick" to navigateForgot), null, 8, _uA("text"))
                                                                    )
                                                                }), "_" to 1)),
                                                                _cV(uxView, _uM("class" to "link-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(uxButton, _uM("text" to _ctx.`$t`("me.register"), "theme" to "info", "plain" to "", "onClick" to navigateRegister), null, 8, _uA("text"))
                                                                    )
                                                                }), "_" to 1))
                                                            )
                                                        }), "_" to 1))
                                                    )
                                                }), "_" to 1))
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

        // Computed lazily on first access by normalizing styles0 once, then reused by every
        // instance.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // A getter, so each access builds a new map. In this code only the lazy styles property
        // reads it.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "auth-page" to _pS(_uM("paddingTop" to 24, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "logo-block" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "marginBottom" to 18)),
                    "page-logo" to _pS(_uM("width" to 88, "height" to 88)),
                    "form-card-inner" to _pS(_uM("paddingTop" to 22, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)),
                    "mode-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")),
                    "mode-chip-wrap" to _pS(_uM("marginRight" to 10, "marginBottom" to 8)),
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
                    "link-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 14)),
                    "link-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "link-item-gap" to _pS(_uM("marginRight" to 10))
                )
            }
        // The remaining options declare no props, emits, injections or local components. The
        // render function resolves each ux component itself through resolveEasyComponent.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
