/*
 * Lets a signed-in user change their nickname. On load, if the access check passes, the input is
 * filled from the stored profile. The input and `submit` share the `nickname` ref: each edit
 * writes to it, and `submit` trims and checks the value before calling `updateNickname`. A
 * successful update shows a toast and returns to the previous page 400 ms later. The navigation
 * bar title is set again each time the page is shown, and the layout's spacing comes from the
 * static class map in `styles0`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behaviour lives entirely in the companion `setup` function; the constructor only
 * forwards the component instance and renderer to `Page`.
 */
open class GenSubpagesMeUpdateNickname : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesMeUpdateNickname) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenSubpagesMeUpdateNickname;
            val _cache = __ins.renderCache;
            // Passed to the input as `borderRadius`, so the field's corner radius is 14.
            val inputRadius: Number = 14;
            val nickname = ref("");
            // Resolves a translation key through `$ux`'s locale at call time and casts the result
            // to String. The callbacks use it, while the template uses `_ctx.$t` for the same
            // purpose.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String;
            };
            // Hooked to `onShow` rather than `onLoad`, so the localized title is applied each time
            // the page becomes visible, not only on first load.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.updateNickname")));
            }
            );
            // Receives rejections from `updateNickname`. It takes no action, so on failure no
            // toast appears, the page stays open and the typed text is kept.
            val onError = fun(_error: Any?) {};
            onLoad(fun(_options: OnLoadOptions){
                // When the check returns false, loading stops here and `nickname` keeps its
                // initial "", so the input shows its placeholder.
                if (!guardPageAccess("/subpages/me/update-nickname")) {
                    return;
                }
                val profile = getStoredProfile();
                // Replaces the empty initial value with the stored nickname, so the field opens
                // showing the current name.
                nickname.value = profile.nickname;
            }
            );
            val submit = fun() {
                // Surrounding whitespace is removed before validation and sending, so "  Ann " is
                // sent as "Ann". The ref itself keeps the untrimmed text.
                val nextNickname = nickname.value.trim();
                // Text made only of spaces, such as "   ", trims to length 0. It gets the
                // required-field toast and no request is made.
                if (nextNickname.length == 0) {
                    showToast(ShowToastOptions(title = t("me.updateNicknamePageRequiredToast"), icon = "none"));
                    return;
                }
                // The resolved `AccountProfile` is not used here. The success toast is shown
                // first, and the back navigation is scheduled 400 ms after it.
                updateNickname(nextNickname).then(fun(profile: AccountProfile){
                    showToast(ShowToastOptions(title = t("me.updateNicknamePageSuccessToast"), icon = "success"));
                    setTimeout(fun(){
                        navigateBack(null);
                    }
                    , 400);
                }
                ).`catch`(onError);
            };
            // Called on every render. It resolves each ux component by tag, then nests the page,
            // scroll, `auth-page` view and card. Inside the card sit a `field-block` (label and
            // input) and an `action-block` (submit button).
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass);
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass);
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass);
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "auth-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
                                            0
                                        ), "padding" to _uA(
                                            0
                                        ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_view, _uM("class" to "form-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.updateNicknamePageLabel"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_input, _uM("modelValue" to unref(nickname), "onUpdate:modelValue" to fun(`$event`: String){
                                                                    trySetRefValue(nickname, `$event`);
                                                                }
                                                                , "class" to "field-input", "placeholder" to _ctx.`$t`("me.updateNicknamePagePlaceholder"), "borderRadius" to inputRadius), null, 8, _uA(
                                                                    "modelValue",
                                                                    "placeholder"
                                                                ))
                                                            );
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "action-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.updateNicknamePageSubmit"), "theme" to "primary", "onClick" to submit), null, 8, _uA(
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
            }
        }
        /**
         * Computed lazily on first access from `styles0` and reused after that.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * The getter builds a new map on each access. Its keys match the class names used in the
         * template. `field-label` has no entry here, so the label gets no style from this map.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("auth-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "form-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "field-block" to _pS(_uM("marginTop" to 18)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "action-block" to _pS(_uM("marginTop" to 24)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        /**
         * The props map is empty, so the page declares no props; `inject`, `emits` and
         * `components` below are empty as well.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
