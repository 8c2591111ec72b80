/*
 * A page that lets a signed-in user change their password through three masked text fields
 * (current, new, confirm) and a submit button. The companion's setup creates the reactive refs and
 * lifecycle hooks, then returns a render function that builds the ux component tree and binds each
 * input to its ref. Typed text flows from each input's update event into its ref; submit reads all
 * three refs, validates them and calls updatePasswordByToken. On success it shows a toast and then
 * navigates to the login route. onLoad runs the access guard for this route, and onShow sets the
 * navigation bar title from the locale.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.setTimeout
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onLoad
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour and metadata live entirely in the companion object; instances add
 * no fields of their own.
 */
open class GenSubpagesMeChangePassword : Page {
    /**
     * Hands the component instance and renderer straight to Page and does no other setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesMeChangePassword) -> Any? = fun(__props: GenSubpagesMeChangePassword): Any? {
            // getCurrentInstance is asserted non-null, so it must be called synchronously while
            // setup is running.
            val __ins = getCurrentInstance()!!;
            // The proxy is cast to this page type so the render function can call its $t
            // translator.
            val _ctx = __ins.proxy as GenSubpagesMeChangePassword;
            val _cache = __ins.renderCache;
            // One radius value shared as borderRadius by all three inputs, so changing it here
            // restyles every field.
            val inputRadius: Number = 14;
            // Holds the text of the first field, which is labelled as the current password and is
            // passed as the first argument to updatePasswordByToken.
            var usernameRef = ref("");
            var newPasswordRef = ref("");
            var confirmRef = ref("");
            // All three visibility flags start false, and each input's password prop is the
            // negation of its flag, so every field starts masked.
            var currentVisible = ref(false);
            var newVisible = ref(false);
            var confirmVisible = ref(false);
            // Translates an i18n key through the ux locale
            fun t(path: String): String {
                // The translation result goes through a checked cast, so a non-String value from
                // i18n would throw at this point.
                return `$ux`.locale.i18n().t(path, null, null) as String;
            }
            // Setting the title in onShow rather than onLoad reapplies it each time the page
            // becomes visible, using whatever locale is current at that moment.
            onShow(fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.changePassword")));
            }
            );
            // Each toggle flips only its own flag; the render function reads that flag twice, for
            // the input's password prop and for the eye icon.
            fun toggleCurrent() {
                currentVisible.value = !currentVisible.value;
            }
            fun toggleNew() {
                newVisible.value = !newVisible.value;
            }
            fun toggleConfirm() {
                confirmVisible.value = !confirmVisible.value;
            }
            // The guard receives this page's own route path; the options passed to onLoad are not
            // read.
            onLoad(fun(options: OnLoadOptions) {
                guardPageAccess("/subpages/me/change-password");
            }
            );
            // Checks run in a fixed order (signed in, current field non-empty, new length,
            // confirmation match), and the first failure shows one toast and returns, so at most
            // one message appears per tap and no request is sent.
            fun submit() {
                if (!isLoggedIn()) {
                    uni_showToast(ShowToastOptions(title = t("me.loginRequiredToast"), icon = "none"));
                    return;
                }
                // All three values are trimmed before checking and sending; for example "  abc123
                // " becomes "abc123", which counts as 6 characters.
                val current = usernameRef.value.trim();
                val pwd = newPasswordRef.value.trim();
                val confirm = confirmRef.value.trim();
                // An empty current value, including one made only of spaces, is rejected before
                // the new password is looked at.
                if (current.isEmpty()) {
                    uni_showToast(ShowToastOptions(title = t("me.changePasswordCurrentRequiredToast"), icon = "none"));
                    return;
                }
                // The length is measured after trimming: "12345" (5) shows the minimum-length
                // toast, while "123456" (6) passes.
                if (pwd.length < 6) {
                    uni_showToast(ShowToastOptions(title = t("me.changePasswordMinToast"), icon = "none"));
                    return;
                }
                // Compares the trimmed strings, so an extra trailing space in the confirmation
                // alone does not cause a mismatch.
                if (pwd != confirm) {
                    uni_showToast(ShowToastOptions(title = t("me.changePasswordMismatchToast"), icon = "none"));
                    return;
                }
                // The trimmed current, new and confirmation values are sent; the response object
                // is not read, only its success triggers the follow-up.
                updatePasswordByToken(current, pwd, confirm).then(fun(res: UTSJSONObject) {
                    uni_showToast(ShowToastOptions(title = t("me.changePasswordSuccessToast"), icon = "success"));
                    // Return to the login page once the toast has been shown briefly
                    setTimeout(fun() {
                        // Runs after a 400 ms delay so the success toast is visible before the
                        // page changes.
                        navigateWithAuth("/subpages/me/login");
                    }
                    , 400);
                }
                ).`catch`(fun(err: Any?) {}
                );
            }
            // The render function is re-run by the framework on reactive changes; unref reads each
            // ref's current value at that time, which registers the dependency.
            return fun(): Any? {
                // Each ux tag is resolved to its component class before the tree below uses it.
                val uxText = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val uxIcon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass);
                val uxInput = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass);
                val uxView = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass);
                val uxButton = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
                val uxCard = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val uxScroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                val uxRoot = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass);
                // Tree shape: page, then scroll, then the auth-page view, then a card, then an
                // inner view holding three field blocks and one action block.
                return _cV(uxRoot, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(uxScroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(uxView, _uM("class" to "auth-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(uxCard, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(uxView, _uM("class" to "form-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(uxView, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(uxText, _uM("class" to "field-label", "text" to _ctx.`$t`("me.changePasswordCurrentLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(uxInput, _uM("modelValue" to unref(usernameRef), "onUpdate:modelValue" to fun(`val`: String){
                                                                    trySetRefValue(usernameRef, `val`);
                                                                }
                                                                , "class" to "field-input", "password" to !unref(currentVisible), "placeholder" to _ctx.`$t`("me.changePasswordCurrentPlaceholder"), "borderRadius" to inputRadius), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE("view", _uM("class" to "eye-toggle", "onClick" to ::toggleCurrent), _uA(
                                                                            _cV(uxIcon, _uM("type" to (if (unref(currentVisible)) {
                                                                                // The icon shows the visible-eye glyph while the
                                                                                // text is shown and the hidden-eye glyph while it is
                                                                                // masked.
                                                                                unref(ICON_EYE_VISIBLE);
                                                                            } else {
                                                                                unref(ICON_EYE_HIDDEN);
                                                                            }), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA(
                                                                                "type", "custom-family"
                                                                            ))
                                                                        ))
                                                                    );
                                                                }
                                                                ), "_" to 1), 8, _uA(
                                                                    "modelValue", "password", "placeholder"
                                                                ))
                                                            );
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(uxView, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            // The second field block has the same structure as
                                                            // the first but is bound to newPasswordRef and its
                                                            // own visibility flag.
                                                            return _uA(
                                                                _cV(uxText, _uM("class" to "field-label", "text" to _ctx.`$t`("me.changePasswordNewLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(uxInput, _uM("modelValue" to unref(newPasswordRef), "onUpdate:modelValue" to fun(`val`: String){
                                                                    trySetRefValue(newPasswordRef, `val`);
                                                                }
                                                                , "class" to "field-input", "password" to !unref(newVisible), "placeholder" to _ctx.`$t`("me.changePasswordNewPlaceholder"), "borderRadius" to inputRadius), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE("view", _uM("class" to "eye-toggle", "onClick" to ::toggleNew), _uA(
                                                                            _cV(uxIcon, _uM("type" to (if (unref(newVisible)) {
                                                                                unref(ICON_EYE_VISIBLE);
                                                                            } else {
                                                                                unref(ICON_EYE_HIDDEN);
                                                                            }), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA(
                                                                                "type", "custom-family"
                                                                            ))
                                                                        ))
                                                                    );
                                                                }
                                                                ), "_" to 1), 8, _uA(
                                                                    "modelValue", "password", "placeholder"
                                                                ))
                                                            );
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(uxView, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            // The third field block holds the confirmation,
                                                            // bound to confirmRef and its own visibility flag.
                                                            return _uA(
                                                                _cV(uxText, _uM("class" to "field-label", "text" to _ctx.`$t`("me.changePasswordConfirmLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(uxInput, _uM("modelValue" to unref(confirmRef), "onUpdate:modelValue" to fun(`val`: String){
                                                                    trySetRefValue(confirmRef, `val`);
                                                                }
                                                                , "class" to "field-input", "password" to !unref(confirmVisible), "placeholder" to _ctx.`$t`("me.changePasswordConfirmPlaceholder"), "borderRadius" to inputRadius), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE("view", _uM("class" to "eye-toggle", "onClick" to ::toggleConfirm), _uA(
                                                                            _cV(uxIcon, _uM("type" to (if (unref(confirmVisible)) {
                                                                                unref(ICON_EYE_VISIBLE);
                                                                            } else {
                                                                                unref(ICON_EYE_HIDDEN);
                                                                            }), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA(
                                                                                "type", "custom-family"
                                                                            ))
                                                                        ))
                                                                    );
                                                                }
                                                                ), "_" to 1), 8, _uA(
                                                                    "modelValue", "password", "placeholder"
                                                                ))
                                                            );
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(uxView, _uM("class" to "action-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(uxButton, _uM("text" to _ctx.`$t`("me.changePasswordSubmit"), "theme" to "primary", "onClick" to ::submit), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            );
                                                        }
                                                        ), "_" to 1))
                                                    );
                                                }
                                                ), "_" to 1))
                                            );
                                        }
                                        ), "_" to 1))
                                    );
                                }
                                ), "_" to 1))
                            );
                        }
                        ), "_" to 1))
                    );
                }
                ), "_" to 1));
            };
        }
        /**
         * Built lazily, the first time it is read, by passing styles0 through _nCS, and reused
         * after that.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a fresh map on every read; here it is read only by the lazy styles
         * initializer.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "auth-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "form-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)),
                    "field-block" to _pS(_uM("marginTop" to 18)),
                    "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)),
                    "eye-toggle" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 32, "height" to 32)),
                    "action-block" to _pS(_uM("marginTop" to 24))
                );
            }
        /**
         * Component options: attributes are inherited and nothing is injected, emitted or locally
         * registered.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        /**
         * No props are declared; the empty map still passes through _nP like any other props map.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
