/*
 * Builds a page for binding a mobile number: the user types an 11-character number, asks for an
 * SMS code, then submits both. The setup closure keeps reactive refs for the two inputs, the
 * sending flag, the blocked flag, the remaining seconds and the send-button label, plus two plain
 * variables for the countdown end time and the interval id. Pressing send calls
 * sendBindMobileVerifyCode, which goes through runSendCodeRequest; its first callback starts a
 * countdown that recomputes the remaining seconds every second and rewrites the label. Submit
 * calls bindMobileByCode and, if it resolves, shows a toast and goes back. When
 * SMS_CHANNEL_ENABLED is false, onLoad leaves the page and both actions return at once.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class whose behaviour comes from the companion's setup and styles; the constructor only
 * passes the instance and renderer to Page.
 */
open class GenSubpagesMeBindPhone : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}

    companion object {
        /**
         * Built once on first access because of lazy, while styles0 below builds a new map on
         * every read, so code that reads styles gets the same cached map each time.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0
                )
            )
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(
            _uM()
        )
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Holds the class rules that the template uses by name, such as auth-page, code-row and
         * code-button-wrap; field-label is used in the template but has no rule here.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "auth-page" to _pS(
                        _uM(
                            "paddingTop" to 18,
                            "paddingRight" to 16,
                            "paddingBottom" to 28,
                            "paddingLeft" to 16
                        )
                    ),
                    "form-card-inner" to _pS(
                        _uM(
                            "paddingTop" to 24,
                            "paddingRight" to 22,
                            "paddingBottom" to 22,
                            "paddingLeft" to 22
                        )
                    ),
                    "field-block" to _pS(
                        _uM(
                            "marginTop" to 18
                        )
                    ),
                    "field-input" to _pS(
                        _uM(
                            "height" to 48,
                            "marginTop" to 10
                        )
                    ),
                    "phone-prefix" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "marginRight" to 10
                        )
                    ),
                    "phone-prefix-text" to _pS(
                        _uM(
                            "marginRight" to 8
                        )
                    ),
                    "phone-prefix-divider" to _pS(
                        _uM(
                            "width" to 1,
                            "height" to 16,
                            "backgroundColor" to "rgba(128,128,128,0.35)"
                        )
                    ),
                    "code-row" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "marginTop" to 10
                        )
                    ),
                    "code-input" to _pS(
                        _uM(
                            "flexGrow" to 1,
                            "flexShrink" to 1,
                            "flexBasis" to "0%",
                            "marginTop" to 0
                        )
                    ),
                    "code-button-wrap" to _pS(
                        _uM(
                            "width" to 112,
                            "marginLeft" to 12
                        )
                    ),
                    "action-block" to _pS(
                        _uM(
                            "marginTop" to 24
                        )
                    )
                )
            }
        /**
         * Runs once per page instance, sets up state, hooks and handlers, and returns the render
         * function, which closes over all of them.
         */
        var setup: (__props: GenSubpagesMeBindPhone) -> Any? = setup@{ __props: GenSubpagesMeBindPhone ->
            val __ins = getCurrentInstance()!!
            // The !! throws if no current instance exists, so this must run during component
            // setup.
            val _ctx = __ins.proxy as GenSubpagesMeBindPhone
            val _cache = __ins.renderCache
            // mobileDigits drives both the input maxLength and the length checks in send and
            // submit. maxMobileCodeLen only caps the code input; submit checks that the code is
            // not empty, not its length.
            val mobileDigits: Number = 11
            val inputRadius: Number = 14
            val maxMobileCodeLen: Number = 6
            val mobile = ref("")
            val mobileCode = ref("")
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            val sendingMobileCode = ref(false)
            // The remaining seconds are a ref because the button label shows them. The end time
            // and timer id below are plain captured vars, so changing them never triggers a
            // re-render by itself.
            val mobileCodeRemainSec = ref<Number>(0)
            val mobileCodeFrozenLabel = ref("")
            var mobileCodeCountdownEndMs: Number = 0
            var mobileCodeRemainTimerId: Number = 0
            // True while the countdown runs. Together with sendingMobileCode it disables the send
            // button and makes the send handler return early.
            val bindPhoneResendBlockedTimer = ref(false)

            // Picks the button text by priority: sending first, then the countdown, then the
            // default. For example, with remainSec 42 and not sending, the label is "42" followed
            // by the translated suffix.
            fun syncMobileCodeFrozenLabel() {
                mobileCodeFrozenLabel.value = when {
                    sendingMobileCode.value -> t("me.sendingVerifyCode")
                    bindPhoneResendBlockedTimer.value -> mobileCodeRemainSec.value.toString(10) + t("me.resendVerifyCodeSuffix")
                    else -> t("me.sendVerifyCode")
                }
            }
            // Called once here so the button has a label on first render, before any hook runs.
            syncMobileCodeFrozenLabel()

            // 清理倒计时计时器
            fun clearMobileCodeCountdown() {
                // An id of 0 means no interval is held, so clearing is skipped and calling this
                // twice does no harm.
                if (mobileCodeRemainTimerId > 0) {
                    clearInterval(mobileCodeRemainTimerId)
                    mobileCodeRemainTimerId = 0
                }
            }

            // 按倒计时重算剩余秒数，驱动发码按钮文案
            fun refreshMobileCodeCountdown() {
                // The remaining time comes from the stored end time rather than from counting
                // ticks, so a late or skipped tick still shows the correct seconds.
                val remainSec = verifyCodeRemainSeconds(mobileCodeCountdownEndMs)
                mobileCodeRemainSec.value = remainSec
                bindPhoneResendBlockedTimer.value = remainSec > 0
                // Once the time runs out, the end time is reset to 0. That stops
                // resumeMobileCodeCountdown from restarting a finished countdown and clears the
                // interval that called this.
                if (remainSec <= 0) {
                    mobileCodeCountdownEndMs = 0
                    clearMobileCodeCountdown()
                }
                syncMobileCodeFrozenLabel()
            }

            // 开始新一轮发码倒计时，先清除之前的计时器
            fun armMobileCodeCountdown() {
                clearMobileCodeCountdown()
                // The end time is absolute, so the countdown keeps its meaning while the page is
                // hidden.
                mobileCodeCountdownEndMs = Date.now() + VERIFY_CODE_COUNTDOWN_MS
                refreshMobileCodeCountdown()
                // Refreshes once right away so the label updates without waiting a second, then
                // every 1000 ms. Clearing first keeps at most one interval per countdown.
                mobileCodeRemainTimerId = setInterval({
                    refreshMobileCodeCountdown()
                }, 1000)
            }

            // 页面回到前台时重算倒计时
            fun resumeMobileCodeCountdown() {
                // An end time of 0 means no countdown is active, so nothing is done.
                if (mobileCodeCountdownEndMs > 0) {
                    refreshMobileCodeCountdown()
                    // Restarts the ticking only if time is still left and no interval id is held,
                    // so showing the page again does not stack intervals.
                    if (bindPhoneResendBlockedTimer.value && numberEquals(mobileCodeRemainTimerId, 0)) {
                        mobileCodeRemainTimerId = setInterval({
                            refreshMobileCodeCountdown()
                        }, 1000)
                    }
                }
            }
            // Stops the interval when the page is unmounted, so no callback keeps writing refs
            // afterwards.
            onUnmounted(fun() {
                clearMobileCodeCountdown()
            })
            // Runs each time the page is shown: it sets the translated title, then brings the
            // countdown up to date from the stored end time.
            onShow(fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.bindPhone")))
                resumeMobileCodeCountdown()
            })
            onLoad(fun(options: OnLoadOptions) {
                // With the SMS channel off, the toast stays up for 600 ms before going back, and
                // guardPageAccess is not called.
                if (!SMS_CHANNEL_ENABLED) {
                    uni_showToast(ShowToastOptions(title = t("me.smsChannelDisabledToast"), icon = "none"))
                    setTimeout(fun(){
                        uni_navigateBack(null)
                    }, 600)
                    return
                }
                // The path passed in must match this page's route string.
                guardPageAccess("/subpages/me/bind-phone")
            })

            // 发送绑定手机验证码 SMS
            fun sendBindMobileVerifyCode() {
                // Repeats the channel check, so the handler does nothing even if it is reached
                // while the channel is off.
                if (!SMS_CHANNEL_ENABLED) {
                    return
                }
                // Same condition as the button's disabled binding, so a click that still gets
                // through cannot start a second request or send while the countdown is running.
                if (sendingMobileCode.value || bindPhoneResendBlockedTimer.value) {
                    return
                }
                // Only the trimmed length is compared with mobileDigits; the input's number type
                // limits what can be typed.
                val value = mobile.value.trim()
                if (value.length != mobileDigits.toInt()) {
                    uni_showToast(ShowToastOptions(title = t("me.loginPageMobileInvalidToast"), icon = "none"))
                    return
                }
                // The flag is set and the label synced before the request, so the button shows the
                // sending text and is disabled while the request is made.
                sendingMobileCode.value = true
                syncMobileCodeFrozenLabel()
                // The first callback starts the countdown and shows the sent toast. The second
                // clears the sending flag and resyncs the label; when each callback runs is up to
                // runSendCodeRequest.
                runSendCodeRequest(sendBindMobileCode(value), fun() {
                    armMobileCodeCountdown()
                    uni_showToast(ShowToastOptions(title = t("me.loginPageCodeSentToast"), icon = "success"))
                }, fun() {
                    sendingMobileCode.value = false
                    syncMobileCodeFrozenLabel()
                })
            }

            // Validates the trimmed number and code, then binds them. The sent code is not stored
            // or compared here; bindMobileByCode gets whatever the user typed.
            fun handleSubmit() {
                if (!SMS_CHANNEL_ENABLED) {
                    return
                }
                val phoneTrim = mobile.value.trim()
                val codeTrim = mobileCode.value.trim()
                // Same 11-character rule as sending, so a number that could not get a code is also
                // refused here.
                if (phoneTrim.length != mobileDigits.toInt()) {
                    uni_showToast(ShowToastOptions(title = t("me.loginPageMobileInvalidToast"), icon = "none"))
                    return
                }
                // Only an empty code is refused here; the input caps the code at maxMobileCodeLen
                // characters.
                if (codeTrim.length == 0) {
                    uni_showToast(ShowToastOptions(title = t("me.loginPageMobileCodeRequiredToast"), icon = "none"))
                    return
                }
                // On success the returned AccountProfile is ignored; the toast shows for 400 ms
                // before going back. Rejections go to an empty catch, so this page shows nothing
                // more on failure.
                bindMobileByCode(phoneTrim, codeTrim).then(
                    fun(_: AccountProfile) {
                        uni_showToast(ShowToastOptions(title = t("me.bindPhonePageSuccessToast"), icon = "success"))
                        setTimeout(fun(){
                            uni_navigateBack(null)
                        }, 400)
                    }
                ).`catch`(fun(_: Any?) {})
            }
            // The render function reads refs through unref, so changes to mobile, mobileCode, the
            // label, the sending flag or the blocked flag re-render the page.
            return@setup fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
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
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.loginPageMobileLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(mobile), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    // Writes typed text back into the mobile ref, which
                                                                    // the send and submit handlers read and trim.
                                                                    trySetRefValue(mobile, `$event`)
                                                                }, "class" to "field-input", "type" to "number", "maxLength" to mobileDigits, "placeholder" to _ctx.`$t`("me.bindPhonePagePhonePlaceholder"), "borderRadius" to inputRadius), _uM("prefix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE("view", _uM("class" to "phone-prefix"), _uA(
                                                                            _cV(_component_ux_text, _uM("class" to "phone-prefix-text", "text" to "+86", "size" to 15)),
                                                                            _cE("view", _uM("class" to "phone-prefix-divider"))
                                                                        ))
                                                                    )
                                                                }), "_" to 1), 8, _uA(
                                                                    "modelValue",
                                                                    "placeholder"
                                                                ))
                                                            )
                                                        }), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.loginPageMobileCodeLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_view, _uM("class" to "code-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(_component_ux_input, _uM("modelValue" to unref(mobileCode), "onUpdate:modelValue" to fun(`$event`: String){
                                                                            trySetRefValue(mobileCode, `$event`)
                                                                        }, "class" to "field-input code-input", "type" to "number", "maxLength" to maxMobileCodeLen, "placeholder" to _ctx.`$t`("me.loginPageMobileCodePlaceholder"), "borderRadius" to inputRadius), null, 8, _uA(
                                                                            "modelValue",
                                                                            "placeholder"
                                                                        )),
                                                                        _cV(_component_ux_view, _uM("class" to "code-button-wrap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                            // The send button's text and disabled state come
                                                                            // from the refs kept by syncMobileCodeFrozenLabel
                                                                            // and the countdown, and clicks call
                                                                            // sendBindMobileVerifyCode.
                                                                            return _uA(
                                                                                _cV(_component_ux_button, _uM("text" to unref(mobileCodeFrozenLabel), "theme" to "info", "disabled" to (unref(sendingMobileCode) || unref(bindPhoneResendBlockedTimer)), "onClick" to ::sendBindMobileVerifyCode), null, 8, _uA(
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
                                                            // The submit button is never disabled, so
                                                            // handleSubmit's own checks are the only gate before
                                                            // bindMobileByCode.
                                                            return _uA(
                                                                _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.bindPhonePageSubmit"), "theme" to "primary", "onClick" to ::handleSubmit), null, 8, _uA(
                                                                    "text"
                                                                ))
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
    }
}
