/*
 * Renders a bottom-sheet city picker while the `visible` prop is true: a text input, a lookup
 * through searchQweatherCities using the `apiKey` and `host` props, a list of matches, and buttons
 * that emit "select" with the chosen city or emit "cancel". All state lives in closures created by
 * setup: refs for keyword, results, loading flag, error text and selection, plus a plain timer
 * handle and a search sequence counter. Typing starts a search 400 ms after the last keystroke,
 * and the keyboard's search key starts it at once. Every new search, reset or emptied input bumps
 * the counter so that late replies are dropped. Each time the popup opens, all of this state is
 * reset.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult

/**
 * Props are read through delegation to `$props`. The companion holds the declared props with their
 * defaults (false, empty string, empty string), the two emitted events, and the setup function
 * that builds the render closure.
 */
open class GenComponentsWeatherCitySearchWeatherCitySearch : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var visible: Boolean by `$props`
    open var apiKey: String by `$props`
    open var host: String by `$props`
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits = _uM<String, Any?>("select" to null, "cancel" to null)
        /**
         * With the default empty apiKey, runSearch stops before any request and shows the
         * key-required message instead.
         */
        var props = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false), "apiKey" to _uM("type" to "String", "default" to ""), "host" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys = _uA(
            "visible",
            "apiKey",
            "host"
        )
        var components = _uM<String, CreateVueComponent>()
        /**
         * Runs once per component instance. Every helper below closes over the same refs and
         * locals, and the returned function re-reads those refs on each render.
         */
        var setup = fun(__props: GenComponentsWeatherCitySearchWeatherCitySearch): Any? {
            val __ins = getCurrentInstance()!!
            val __renderCache = __ins.renderCache
            val __ctx = __ins.proxy as GenComponentsWeatherCitySearchWeatherCitySearch
            // Every colour choice below branches on darkMode, so the computed styles and colours
            // re-evaluate when it flips.
            val darkMode = `$ux`.conf.darkMode
            val textColor = computed(fun(): String = if (darkMode.value) "#edf2f6" else "#1a1d24")
            val mutedColor = computed(fun(): String = if (darkMode.value) "#9aa7b4" else "#66717d")
            // Looks a key up in the current locale and casts the result to String. All visible
            // labels and error messages go through this.
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
            val keyword = ref("")
            val results = ref<UTSArray<GeoCityItem>>(UTSArray())
            val loading = ref(false)
            val searched = ref(false)
            val errorText = ref("")
            val selected = ref<GeoCityItem?>(null)
            // Yields an empty id when nothing is selected. The highlight, check mark and
            // disabled-button logic all treat that empty id as "no selection".
            val selectedId = computed(fun(): String = if (selected.value != null) selected.value!!.id else "")
            // These are plain captured variables, not refs, so changing them never triggers a
            // re-render. They only track the pending debounce and which search is the latest.
            var timer: Number? = null
            var searchSeq: Number = 0
            // Nulls the handle after cancelling, so repeated calls are harmless and a timer that
            // has already fired is never cancelled again.
            val clearTimer = fun(){
                if (timer != null) {
                    clearTimeout(timer!!)
                    timer = null
                }
            }
            // Returns the popup to its initial state. Bumping searchSeq makes any search still
            // awaiting its reply fail the sequence check and return without touching results,
            // loading or errors.
            val reset = fun(){
                clearTimer()
                searchSeq = searchSeq + 1
                keyword.value = ""
                results.value = UTSArray()
                loading.value = false
                searched.value = false
                errorText.value = ""
                selected.value = null
            }
            // Reads the trimmed keyword and apiKey, then awaits the lookup. Only the most recent
            // call may write its reply into results, loading, searched and errorText. It is
            // started from the debounce timer and from searchNow.
            val runSearch = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend s@{
                    val text = keyword.value.trim()
                    // A blank keyword such as "   " trims to nothing. The list and error are
                    // cleared and searched stays false, so the idle hint shows and no request is
                    // made.
                    if (text.length == 0) {
                        results.value = UTSArray()
                        searched.value = false
                        errorText.value = ""
                        return@s
                    }
                    val key = __props.apiKey.trim()
                    // A missing key sets searched to true, so the key-required message is shown in
                    // the state area. No request is sent and the counter is left unchanged.
                    if (key.length == 0) {
                        results.value = UTSArray()
                        searched.value = true
                        errorText.value = t("weatherSetting.citySearchKeyRequired")
                        return@s
                    }
                    // Each request takes a new number. For example, search A takes 3 and the user
                    // keeps typing, so search B takes 4. When A's reply arrives, 3 no longer
                    // equals 4 and A is ignored, leaving B to set loading and results.
                    searchSeq = searchSeq + 1
                    val current = searchSeq
                    // Selection is cleared before the list changes, so confirm cannot emit an item
                    // that belonged to an earlier result list.
                    selected.value = null
                    loading.value = true
                    errorText.value = ""
                    val result = await(searchQweatherCities(key, text, __props.host))
                    // a newer search or a reset happened meanwhile; drop this result
                    if (!numberEquals(current, searchSeq)) {
                        return@s
                    }
                    // Only the latest search clears loading. A superseded one returned early above
                    // and leaves the flag to the newer search.
                    loading.value = false
                    searched.value = true
                    if (!result.ok) {
                        results.value = UTSArray()
                        // The "no_key" result code maps to the same key-required message as the
                        // local check. Every other failure shows the generic failure text with an
                        // empty list.
                        if (result.code == "no_key") {
                            errorText.value = t("weatherSetting.citySearchKeyRequired")
                        } else {
                            errorText.value = t("weatherSetting.citySearchFailed")
                        }
                        return@s
                    }
                    results.value = result.items
                })
            }
            // debounce typing before searching
            val scheduleSearch = fun(){
                clearTimer()
                // The callback clears the handle before searching, so a later clearTimer does not
                // try to cancel an id that has already fired.
                val timerId = setTimeout(fun(){
                    timer = null
                    runSearch()
                }
                , 400)
                // clearTimer at the top ensures at most one pending debounce. Each keystroke
                // restarts the 400 ms wait, and only the id stored here can be cancelled.
                timer = timerId
            }
            // Handles each change of the input text. An event carrying the value already stored is
            // ignored. Otherwise the error text and searched flag are cleared, so the idle hint
            // shows while the debounce waits.
            val onInput = fun(event: UniInputEvent){
                val value = event.detail.value
                if (value == keyword.value) {
                    return
                }
                keyword.value = value
                errorText.value = ""
                searched.value = false
                // A whitespace-only value cancels the pending debounce and bumps the counter so
                // that any reply still in flight is discarded. It also empties the list, drops the
                // selection and stops the loading state, all without sending a request.
                if (value.trim().length == 0) {
                    clearTimer()
                    searchSeq = searchSeq + 1
                    results.value = UTSArray()
                    selected.value = null
                    loading.value = false
                } else {
                    scheduleSearch()
                }
            }
            // Bound to the input's confirm (search key). It skips the debounce and cancels any
            // pending timer, so the same keyword is not searched twice.
            val searchNow = fun(){
                clearTimer()
                runSearch()
            }
            val clearSearch = fun(){
                reset()
            }
            val selectItem = fun(item: GeoCityItem){
                selected.value = item
            }
            // The disabled class only changes the button's look. This guard is what stops a tap
            // when nothing is selected. Emitting does not reset or close the popup; that follows
            // from the parent changing `visible`.
            val confirm = fun(){
                if (selected.value == null) {
                    return
                }
                __ins.emit("select", selected.value!!)
            }
            // Resets before emitting, so a reply still in flight is discarded and the next open
            // starts clean. The mask tap, the close icon and the cancel button all call this.
            val cancel = fun(){
                reset()
                __ins.emit("cancel")
            }
            // Tells "searched with no matches" apart from "nothing searched yet". onInput clears
            // searched so the idle hint returns while the user is typing.
            val emptyText = computed(fun(): String = if (searched.value) t("weatherSetting.citySearchEmpty") else t("weatherSetting.citySearchIdle"))
            // Joins the non-empty fields with " · ". For example, adm1 "A", adm2 "B" and id "123"
            // give "A · B · 123". When adm2 equals adm1 it is skipped, so "A", "A", "123" give "A
            // · 123".
            val subtitle = fun(item: GeoCityItem): String {
                var parts = UTSArray<String>()
                if (item.adm1.length > 0) {
                    parts.push(item.adm1)
                }
                if (item.adm2.length > 0 && item.adm2 != item.adm1) {
                    parts.push(item.adm2)
                }
                if (item.id.length > 0) {
                    parts.push(item.id)
                }
                return parts.join(" · ")
            }
            // Shown only when both parts exist. For example, lat "39.90" and lon "116.40" give
            // "39.90, 116.40", while a missing lon gives an empty string.
            val coordinate = fun(item: GeoCityItem): String {
                if (item.lat.length == 0 || item.lon.length == 0) {
                    return ""
                }
                return item.lat + ", " + item.lon
            }
            // Fires when `visible` changes, and resets only on opening. Closing leaves the old
            // keyword and results in place until the next open clears them.
            watch(fun(): Boolean {
                return __props.visible
            }
            , fun(open: Boolean){
                if (open) {
                    reset()
                }
            }
            )
            // Caps the sheet at 72% of the window height and adds the bottom safe-area inset to 16
            // px of padding. For example, a windowHeight of 800 gives floor(576) = "576px", and an
            // inset of 34 gives "50px". Window info is read each time the computed value is
            // evaluated.
            val panelStyle = computed(fun(): Map<String, Any?> {
                var windowInfo: GetWindowInfoResult = getWindowInfo()
                return _uM(
                    "max-height" to Math.floor(windowInfo.windowHeight * 0.72).toString(10) + "px",
                    "padding-bottom" to (16 + windowInfo.safeAreaInsets.bottom).toString(10) + "px",
                    "background-color" to if (darkMode.value) "#161b21" else "#ffffff"
                )
            }
            )
            val inputRowStyle = computed(fun(): Map<String, Any?> {
                return _uM(
                    "background-color" to if (darkMode.value) "#222a33" else "#f1f5f9"
                )
            }
            )
            // Tints a row only when something is selected and its id matches, so rows with an
            // empty id are not tinted while there is no selection.
            val itemStyle = fun(item: GeoCityItem): Map<String, Any?> {
                return _uM(
                    "background-color" to if (selectedId.value.length > 0 && selectedId.value == item.id) {
                        if (darkMode.value) {
                            "rgba(59,130,246,0.18)"
                        } else {
                            "rgba(59,130,246,0.10)"
                        }
                    } else {
                        "transparent"
                    }
                    ,
                    "border-bottom-color" to if (darkMode.value) "#242c35" else "#f0f1f4"
                )
            }
            val cancelStyle = computed(fun(): Map<String, Any?> {
                return _uM(
                    "background-color" to if (darkMode.value) "#222a33" else "#f1f5f9"
                )
            }
            )
            // Adds the class that styles0 maps to a lighter confirm-button background whenever
            // there is no selection.
            val disabledClass = computed(fun(): String = if (selectedId.value.length == 0) "is-disabled" else "")
            val accent = "#3b82f6"
            // The render closure resolves the two ux components and then builds the tree from the
            // current refs, so any ref change above is reflected on the next render.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                // While hidden, only a placeholder comment node is rendered, but the setup state
                // and any pending timer remain.
                return if (isTrue(__ctx.visible)) {
                    _cE("view", _uM("key" to 0, "class" to "city-search-popup"), _uA(
                        _cE("view", _uM("class" to "city-search-mask", "onClick" to cancel)),
                        _cE("view", _uM("class" to "city-search-dialog", "style" to _nS(unref(panelStyle))), _uA(
                            _cE("view", _uM("class" to "city-search-head"), _uA(
                                _cV(_component_ux_text, _uM("class" to "city-search-title", "text" to t("weatherSetting.citySearchTitle"), "size" to 17, "bold" to "", "color" to unref(textColor), "dark-color" to unref(textColor)), null, 8, _uA(
                                    "text",
                                    "color",
                                    "dark-color"
                                )),
                                _cE("view", _uM("class" to "city-search-close", "onClick" to cancel), _uA(
                                    _cV(_component_ux_icon, _uM("type" to "close", "size" to 20, "color" to unref(mutedColor)), null, 8, _uA("color"))
                                ))
                            )),
                            _cE("view", _uM("class" to "city-search-input-row", "style" to _nS(unref(inputRowStyle))), _uA(
                                _cV(_component_ux_icon, _uM("type" to "search-outline", "size" to 16, "color" to unref(mutedColor)), null, 8, _uA("color")),
                                _cE("input", _uM("class" to "city-search-input", "value" to unref(keyword), "focus" to true, "confirm-type" to "search", "placeholder" to t("weatherSetting.citySearchPlaceholder"), "placeholder-class" to "city-search-placeholder", "onInput" to onInput, "onConfirm" to searchNow), null, 40, _uA(
                                    "value",
                                    "placeholder"
                                )),
                                if (unref(keyword).length > 0) {
                                    // The clear icon appears only while the input holds text.
                                    // Tapping it runs a full reset, which discards any search
                                    // still in flight.
                                    _cE("view", _uM("key" to 0, "class" to "city-search-clear", "onClick" to clearSearch), _uA(
                                        _cV(_component_ux_icon, _uM("type" to "closecircle-filled", "size" to 16, "color" to unref(mutedColor)), null, 8, _uA("color"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 4),
                            _cE("view", _uM("class" to "city-search-tip"), _uA(
                                _cV(_component_ux_text, _uM("text" to t("weatherSetting.citySearchKeyHint"), "size" to 11, "color" to unref(mutedColor), "dark-color" to unref(mutedColor)), null, 8, _uA(
                                    "text",
                                    "color",
                                    "dark-color"
                                ))
                            )),
                            if (isTrue(unref(loading))) {
                                // The state area shows one thing, in priority order: loading text,
                                // then error text, then the empty or idle hint, then the result
                                // list.
                                _cE("view", _uM("key" to 0, "class" to "city-search-state"), _uA(
                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.citySearchSearching"), "size" to 13, "color" to unref(mutedColor), "dark-color" to unref(mutedColor)), null, 8, _uA(
                                        "text",
                                        "color",
                                        "dark-color"
                                    ))
                                ))
                            } else {
                                // An error message takes precedence over the empty hint, even
                                // though a failed search also leaves the list empty.
                                if (unref(errorText).length > 0) {
                                    _cE("view", _uM("key" to 1, "class" to "city-search-state"), _uA(
                                        _cV(_component_ux_text, _uM("text" to unref(errorText), "size" to 13, "color" to "#e5484d", "dark-color" to "#ff8b8e"), null, 8, _uA("text"))
                                    ))
                                } else {
                                    // An empty list reaches here both before any search and after
                                    // a search that returned no matches. emptyText chooses between
                                    // the two messages.
                                    if (numberEquals(unref(results).length, 0)) {
                                        _cE("view", _uM("key" to 2, "class" to "city-search-state"), _uA(
                                            _cV(_component_ux_text, _uM("text" to unref(emptyText), "size" to 13, "color" to unref(mutedColor), "dark-color" to unref(mutedColor)), null, 8, _uA(
                                                "text",
                                                "color",
                                                "dark-color"
                                            ))
                                        ))
                                    } else {
                                        // Rows are keyed by item.id, so the list reuses row nodes
                                        // by city id when the results change.
                                        _cE("scroll-view", _uM("key" to 3, "class" to "city-search-list", "direction" to "vertical", "show-scrollbar" to true), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(results), fun(item, __key, __index, _cached): Any {
                                                // Tapping a row only records the selection. Nothing
                                                // is emitted until the confirm button is pressed.
                                                return _cE("view", _uM("key" to item.id, "class" to "city-search-item", "style" to _nS(itemStyle(item)), "onClick" to fun(){
                                                    selectItem(item)
                                                }
                                                ), _uA(
                                                    _cE("view", _uM("class" to "city-search-item-main"), _uA(
                                                        _cV(_component_ux_text, _uM("class" to "city-search-item-name", "text" to item.displayName, "size" to 15, "color" to if (unref(selectedId) == item.id) {
                                                            accent
                                                        } else {
                                                            unref(textColor)
                                                        }
                                                        , "dark-color" to if (unref(selectedId) == item.id) {
                                                            accent
                                                        } else {
                                                            unref(textColor)
                                                        }
                                                        ), null, 8, _uA(
                                                            "text",
                                                            "color",
                                                            "dark-color"
                                                        )),
                                                        _cV(_component_ux_text, _uM("class" to "city-search-item-sub", "text" to subtitle(item), "size" to 11, "color" to unref(mutedColor), "dark-color" to unref(mutedColor)), null, 8, _uA(
                                                            "text",
                                                            "color",
                                                            "dark-color"
                                                        ))
                                                    )),
                                                    if (unref(selectedId) == item.id) {
                                                        // The selected row shows a check mark in place of
                                                        // its coordinates. Other rows show the coordinate
                                                        // text, which may be empty.
                                                        _cV(_component_ux_text, _uM("key" to 0, "class" to "city-search-item-check", "text" to "✓", "size" to 15, "color" to accent, "dark-color" to accent))
                                                    } else {
                                                        _cV(_component_ux_text, _uM("key" to 1, "class" to "city-search-item-coord", "text" to coordinate(item), "size" to 11, "color" to unref(mutedColor), "dark-color" to unref(mutedColor)), null, 8, _uA(
                                                            "text",
                                                            "color",
                                                            "dark-color"
                                                        ))
                                                    }
                                                ), 12, _uA("onClick"))
                                            }
                                            ), 128)
                                        ))
                                    }
                                }
                            },
                            _cE("view", _uM("class" to "city-search-actions"), _uA(
                                _cE("view", _uM("class" to "city-search-action city-search-action--cancel", "style" to _nS(unref(cancelStyle)), "onClick" to cancel), _uA(
                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.citySearchCancel"), "size" to 14, "color" to unref(mutedColor), "dark-color" to unref(mutedColor)), null, 8, _uA(
                                        "text",
                                        "color",
                                        "dark-color"
                                    ))
                                ), 4),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "city-search-action",
                                    unref(disabledClass)
                                )), "onClick" to confirm), _uA(
                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.citySearchConfirm"), "size" to 14, "color" to "#ffffff", "dark-color" to "#ffffff"), null, 8, _uA("text"))
                                ), 2)
                            ))
                        ), 4)
                    ))
                } else {
                    // Placeholder rendered when the popup is hidden.
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Built lazily, once, from styles0 on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy { _nCS(_uA(
            styles0
        )) }
        /**
         * The getter rebuilds the map on every read, which is why styles caches it. The
         * city-search-action entry carries a second variant for .is-disabled that lightens the
         * confirm button's background.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST") 
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() = _uM("city-search-popup" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "zIndex" to 1000, "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-end")), "city-search-mask" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "city-search-dialog" to _pS(_uM("position" to "relative", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "column")), "city-search-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 12)), "city-search-close" to _pS(_uM("width" to 32, "height" to 32, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "city-search-input-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "height" to 40, "paddingLeft" to 12, "paddingRight" to 10, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "#f1f5f9")), "city-search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 40, "marginLeft" to 8, "fontSize" to 14)), "city-search-placeholder" to _pS(_uM("color" to "#9aa3b2")), "city-search-clear" to _pS(_uM("width" to 28, "height" to 28, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "city-search-tip" to _pS(_uM("paddingTop" to 8, "paddingRight" to 4, "paddingBottom" to 4, "paddingLeft" to 4)), "city-search-state" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 40, "paddingRight" to 12, "paddingBottom" to 40, "paddingLeft" to 12)), "city-search-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "city-search-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 8, "paddingBottom" to 12, "paddingLeft" to 8, "borderBottomWidth" to 1, "borderBottomColor" to "#f0f1f4")), "city-search-item-main" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "city-search-item-sub" to _pS(_uM("marginTop" to 3)), "city-search-item-coord" to _pS(_uM("marginLeft" to 10, "textAlign" to "right")), "city-search-item-check" to _pS(_uM("marginLeft" to 10, "fontWeight" to "bold")), "city-search-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 0, "paddingBottom" to 10, "paddingLeft" to 0)), "city-search-action" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 42, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#3b82f6"), ".is-disabled" to _uM("backgroundColor" to "#9dbcf5")), "city-search-action--cancel" to _pS(_uM("marginRight" to 10, "backgroundColor" to "#f1f5f9")))
    }
}
