/*
 * Gift picker page: the user picks one ready-made card for a target, either from their own cards
 * or from a paged community list, and the choice is handed back to the previous page. The setup
 * closure keeps all state in refs that its handlers, lifecycle hooks and render function share.
 * Every load goes through reload, which tags each request with a sequence number so that a late
 * response cannot overwrite a newer one. onLoad reads the source and target from the route, and
 * onShow sets the title and loads when the list is empty. Tapping a card stores a
 * GiftPickSelection and navigates back.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class whose logic lives entirely in the companion: setup builds the state and returns the
 * render function, and the styles maps supply the class rules the template refers to.
 */
open class GenSubpagesMeGiftPicker : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; every closure below captures the same refs and the plain
         * requestSeq variable, so handlers, hooks and the render function always see one shared
         * state.
         */
        var setup: (__props: GenSubpagesMeGiftPicker) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeGiftPicker
            val _cache = __ins.renderCache
            // Looks up a localized string by key through the $ux locale, passing no interpolation
            // arguments.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Theme primary color, used for the active source tab's text and for the plus icon on
            // each card.
            val purple = useThemeColor("primary")
            // Page size passed both to the community fetch and to the uploaded-card append in
            // loadMine; only the community branch actually pages forward.
            val PAGE_SIZE: Number = 20
            // Either "mine" or "community"; onLoad may replace the default before onShow triggers
            // the first load.
            val source = ref("mine")
            // Pick target; onLoad stores a normalized value here, and titleText, hintText,
            // emptyIcon and openDialSetting branch on it.
            val target = ref("clock")
            // The rendered list. It is always replaced by assigning a new array, never mutated in
            // place, so every change goes through the ref and re-renders.
            val cards = ref(_uA<GiftPickCard>())
            // True while a first-page (replace) load runs; together with an empty list it shows
            // the loading box instead of the empty state.
            val loading = ref<Boolean>(false)
            // True while an append load runs; shows the loading footer under the list and blocks
            // further scroll-triggered pages.
            val loadingMore = ref<Boolean>(false)
            // Only the community branch can set this true; the mine branch and a source switch set
            // it false, so maybeLoadNext never pages the mine list.
            val hasMore = ref<Boolean>(false)
            // Last community page whose response was applied; a failed append leaves it unchanged,
            // so the next scroll asks for the same page again.
            val pageIndex = ref<Number>(1)
            // Bound to the scroll view's refresher-triggered prop; set on pull, and cleared when
            // the matching reload finishes or the refresher restores or aborts.
            val refresherTriggered = ref<Boolean>(false)
            // Title for both the in-page navbar and the system navigation bar; any target other
            // than album, boot or shutdown falls through to the clock title.
            val titleText = fun(): String {
                return when (target.value) {
                    "album" -> (t("gift.pickTitleAlbum"))
                    "boot" -> (t("gift.pickTitleBoot"))
                    "shutdown" -> (t("gift.pickTitleShutdown"))
                    else -> t("gift.pickTitleClock")
                }
            }
            // Returns an empty string for clock, album and any other target, which hides the hint
            // box in the template.
            val hintText = fun(): String {
                return when (target.value) {
                    "boot" -> (t("gift.pickBootHint"))
                    "shutdown" -> (t("gift.pickShutdownHint"))
                    else -> ""
                }
            }
            // Empty-state text depends only on the source, not on the target.
            val emptyText = fun(): String {
                return if (source.value == "community") {
                    t("gift.pickCommunityEmpty")
                } else {
                    t("gift.pickMineEmpty")
                }
            }
            // Example: community gives gift-outline whatever the target; mine with clock gives
            // time-outline; mine with album, boot or shutdown gives movie-outline.
            val emptyIcon = fun(): String {
                return if (source.value == "community") {
                    "gift-outline"
                } else {
                    if (target.value == "clock") {
                        "time-outline"
                    } else {
                        "movie-outline"
                    }
                }
            }
            // Builds the user's own cards for the current target, stamped with the current time.
            // The same list is then passed to appendUploadedGiftPickCards for page 1. The list is
            // returned whether or not that call throws, so an error there only logs and the
            // locally built cards are still shown.
            val loadMine = fun(): UTSPromise<UTSArray<GiftPickCard>> {
                return wrapUTSPromise(suspend w@{
                    val list = buildMyGiftPickCards(Date().getTime(), target.value)
                    try {
                        await(appendUploadedGiftPickCards(1, PAGE_SIZE, target.value, list))
                    }
                    catch (e: Throwable) {
                        console.log("[gift-picker] uploaded list failed", "" + e)
                    }
                    return@w list
                })
            }
            // Bumped on every new request; responses from an older sequence are ignored.
            var requestSeq: Number = 0
            // Central loader. With append false it replaces the list with the given page; with
            // append true it adds that page after the current cards. Callers never await it; all
            // results and errors surface through the refs and toasts.
            val reload = fun(page: Number, append: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Drops a call while the same kind of load is already running. Example: a
                    // second scroll-to-bottom during an append returns here, while a replace load
                    // can still start during an append.
                    if (if (append) loadingMore.value else loading.value) {
                        return@w
                    }
                    // Stops any playing preview before the list is replaced, because the card that
                    // owns it may vanish; appends leave the playing card alone.
                    if (!append) {
                        clearGiftPlay()
                    }
                    // Capture the new sequence number; every later write checks it against
                    // requestSeq, so only the most recent request can change the list, the flags
                    // or show a toast.
                    requestSeq = requestSeq + 1
                    val seq = requestSeq
                    // Snapshot of the source so that a tab switch during the await cannot send a
                    // community response down the mine branch, or the other way round.
                    val sourceSnapshot = source.value
                    if (append) {
                        loadingMore.value = true
                    }
                    else {
                        loading.value = true
                    }
                    try {
                        if (sourceSnapshot == "community") {
                            // The result is treated as an object with optional cards and hasMore
                            // fields.
                            val result = await(fetchCommunityGiftPickCards(page, PAGE_SIZE, Date().getTime(), target.value)) as UTSJSONObject
                            // Stale check: if another reload or a source switch has bumped
                            // requestSeq since this call started, the response is discarded.
                            if (numberEquals(seq, requestSeq)) {
                                val rawCards = result["cards"]
                                // A missing cards field counts as an empty page rather than an
                                // error.
                                val baseCards = if (rawCards == null) {
                                    UTSArray<GiftPickCard>()
                                } else {
                                    rawCards as UTSArray<GiftPickCard>
                                }
                                // Append copies the current cards and then the new ones into a
                                // fresh array. Example: 20 existing cards plus a 20-card page 2
                                // gives a 40-card array assigned in one step.
                                if (append) {
                                    val merged = UTSArray<GiftPickCard>()
                                    var i: Number = 0
                                    while (i < cards.value.length) {
                                        merged.push(cards.value[i])
                                        i = i + 1
                                    }
                                    var j: Number = 0
                                    while (j < baseCards.length) {
                                        merged.push(baseCards[j])
                                        j = j + 1
                                    }
                                    cards.value = merged
                                }
                                else {
                                    cards.value = baseCards
                                }
                                // Recorded only after a successful, current response, so
                                // maybeLoadNext requests pageIndex + 1 next.
                                pageIndex.value = page
                                val rawHasMore = result["hasMore"]
                                // Accepts a real boolean as is. Any other value is stringified and
                                // only the text "true" counts: the string "true" gives true, while
                                // 1 or "yes" give false.
                                hasMore.value = if (UTSAndroid.`typeof`(rawHasMore) == "boolean") {
                                    rawHasMore as Boolean
                                } else {
                                    ("" + rawHasMore.toString(10)) == "true"
                                }
                            }
                        }
                        else {
                            // loadMine swallows errors from the uploaded list, so this branch
                            // reaches the catch only if building the local cards fails.
                            val mine = await(loadMine())
                            if (numberEquals(seq, requestSeq)) {
                                cards.value = mine
                                // The mine list comes in one piece, so paging stays off for it.
                                hasMore.value = false
                            }
                        }
                    }
                    catch (e: Throwable) {
                        // Only the current request may toast; errors from superseded requests stay
                        // silent.
                        if (numberEquals(seq, requestSeq)) {
                            val message = "" + e
                            // Uses the error's own text unless it is empty or the generic "[object
                            // Object]", in which case the localized load-failed message is shown.
                            if (message.length > 0 && message != "[object Object]") {
                                uni_showToast(ShowToastOptions(message, "none"))
                            }
                            else {
                                uni_showToast(ShowToastOptions(t("gift.pickLoadFailed"), "none"))
                            }
                        }
                    }
                    finally {
                        // Clears all three flags, including the refresher, but only for the
                        // current request. A stale request must not clear the flags of the newer
                        // request that is still running.
                        if (numberEquals(seq, requestSeq)) {
                            loading.value = false
                            loadingMore.value = false
                            refresherTriggered.value = false
                        }
                    }
                })
            }
            // Switches between mine and community. Tapping the tab that is already active does
            // nothing.
            val onSourceChange = fun(value: String) {
                if (source.value == value) {
                    return
                }
                source.value = value
                // Clears the list and paging state at once, so the old source's cards never show
                // under the new tab.
                cards.value = UTSArray<GiftPickCard>()
                hasMore.value = false
                pageIndex.value = 1
                // Bumping the sequence invalidates any in-flight request. Clearing both flags lets
                // the reload below pass its busy guard even if an old request is still pending,
                // and the old request's finally will not touch them.
                requestSeq = requestSeq + 1
                loading.value = false
                loadingMore.value = false
                // Starts page 1 of the new source without awaiting it.
                reload(1, false)
            }
            // Selects a card and returns to the previous page. A card without a draft only shows a
            // toast and stays on this page.
            val onCardTap = fun(card: GiftPickCard) {
                val draft = card.draft
                if (draft == null) {
                    uni_showToast(ShowToastOptions(t("gift.pickUnusableToast"), "none"))
                    return
                }
                // Stores the draft, the card's slots and a localized label for the source it came
                // from, then the back navigation below hands control to the previous page.
                setGiftPickSelection(GiftPickSelection(draft, card.slots, if (source.value == "community") {
                    t("gift.pickCommunity")
                } else {
                    t("gift.pickMine")
                }))
                uni_navigateBack(null)
            }
            // Logical size of one preview slot, matching the 44 by 72 pick-slot style.
            val slotBaseWidth: Number = 44
            val slotBaseHeight: Number = 72
            val windowInfo = uni_getWindowInfo()
            // Falls back to a ratio of 1 when the reported pixel ratio is zero or negative.
            val pixelRatio: Number = if (windowInfo.pixelRatio > 0) {
                windowInfo.pixelRatio
            } else {
                1
            }
            // Physical pixel size handed to the preview player. Example: a ratio of 3 gives 132 by
            // 216; a ratio of 2.75 gives 121 by 198.
            val slotWidth = Math.round(slotBaseWidth * pixelRatio)
            val slotHeight = Math.round(slotBaseHeight * pixelRatio)
            // Only cells with a playable path react; for those, the tap toggles playback for the
            // whole card by its id.
            val onCellTap = fun(card: GiftPickCard, cell: GiftPreviewCell) {
                if (giftCellPlayPath(cell).length == 0) {
                    return
                }
                toggleGiftPlay(card.id)
            }
            // Pull-to-refresh: marks the refresher active and reloads page 1 in replace mode;
            // reload's finally clears the flag.
            val onRefresh = fun() {
                refresherTriggered.value = true
                reload(1, false)
            }
            // Bound to both refresher restore and abort, so the refresher indicator is cleared in
            // either case.
            val onRefreshEnd = fun() {
                refresherTriggered.value = false
            }
            // Scroll-to-bottom handler. It pages only in community, only when more pages exist,
            // and only when no load of either kind is running.
            val maybeLoadNext = fun() {
                if (source.value == "community" && hasMore.value && !loading.value && !loadingMore.value) {
                    reload(pageIndex.value + 1, true)
                }
            }
            // Empty-state button for the mine source: the clock target opens the dial setting page
            // and every other target opens the animation dial setting page.
            val openDialSetting = fun() {
                val path = if (target.value == "clock") {
                    "/subpages/skill/dial-setting"
                }
                else {
                    "/subpages/skill/animation-dial-setting"
                }
                uni_navigateTo(NavigateToOptions(path))
            }
            // Runs before the first onShow, so the source and target set here are the ones the
            // first load uses.
            onLoad(fun(options: UTSJSONObject) {
                // Access check for this route, run before any route options are read.
                guardPageAccess("subpages/me/gift-picker")
                val src = options["source"]
                if (src != null) {
                    // Any source value other than the text "community" becomes "mine". Example:
                    // "Community" or "foo" both give "mine".
                    source.value = if (("" + src.toString(10)) == "community") {
                        "community"
                    } else {
                        "mine"
                    }
                }
                val pick = options["pick"]
                if (pick != null) {
                    // The raw pick option is stringified and normalized before it drives titles,
                    // hints and the target passed to loads.
                    target.value = normalizeGiftPickTarget("" + pick.toString(10))
                }
            })
            // Title is set on every show, because the target can differ between page instances.
            // Blinking restarts here after onHide stopped it.
            onShow(fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(titleText()))
                startGiftBlink()
                // Loads only when the list is empty, so returning from a pushed page such as dial
                // setting keeps the cards and scroll position, while an empty list is fetched
                // again.
                if (numberEquals(cards.value.length, 0)) {
                    reload(1, false)
                }
            })
            // Stops blinking and playback while the page is hidden; onShow restarts the blink but
            // not the playback.
            onHide(fun() {
                stopGiftBlink()
                clearGiftPlay()
            })
            // Same cleanup when the page is destroyed, covering exit paths that skip onHide.
            onUnload(fun() {
                stopGiftBlink()
                clearGiftPlay()
            })
            // Render function: navbar, the two source tabs, then a scroll view holding an optional
            // hint, and then one of a loading box, an empty state or the card list.
            return fun(): Any? {
                val _component_app_navbar = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_tag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass)
                val _component_weather_preview_slot = resolveEasyComponent("weather-preview-slot", GenComponentsWeatherPreviewSlotWeatherPreviewSlotClass)
                val _component_emt_preview_player = resolveEasyComponent("emt-preview-player", GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                // The navbar title is re-evaluated on each render, so it follows target changes.
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_app_navbar, _uM("title" to titleText()), null, 8, _uA(
                            "title"
                        )),
                        _cE("view", _uM("class" to "source-bar"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "source-tab",
                                if (unref(source) == "mine") {
                                    "source-tab-on"
                                } else {
                                    ""
                                }
                            )), "onClick" to fun() {
                                // Both tabs route through onSourceChange, which ignores a tap on
                                // the already active tab.
                                onSourceChange("mine")
                            }), _uA(
                                _cV(_component_ux_text, _uM("text" to t("gift.pickMine"), "size" to 13, "bold" to (unref(source) == "mine"), "color" to if (unref(source) == "mine") {
                                    unref(purple)
                                } else {
                                    "#8a8a8a"
                                }), null, 8, _uA(
                                    "text",
                                    "bold",
                                    "color"
                                ))
                            ), 10, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to _nC(_uA(
                                "source-tab",
                                if (unref(source) == "community") {
                                    "source-tab-on"
                                } else {
                                    ""
                                }
                            )), "onClick" to fun() {
                                onSourceChange("community")
                            }), _uA(
                                _cV(_component_ux_text, _uM("text" to t("gift.pickCommunity"), "size" to 13, "bold" to (unref(source) == "community"), "color" to if (unref(source) == "community") {
                                    unref(purple)
                                } else {
                                    "#8a8a8a"
                                }), null, 8, _uA(
                                    "text",
                                    "bold",
                                    "color"
                                ))
                            ), 10, _uA(
                                "onClick"
                            ))
                        )),
                        _cV(_component_ux_scroll, _uM("xstyle" to _uA(
                            _uO("flex" to 1)
                        ), "refresher-enabled" to true, "refresher-triggered" to unref(refresherTriggered), "onRefresherrefresh" to onRefresh, "onRefresherrestore" to onRefreshEnd, "onRefresherabort" to onRefreshEnd, "onScrolltolower" to maybeLoadNext, "lower-threshold" to 120), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "picker-page"), _uA(
                                    if (hintText().length > 0) {
                                        _cE("view", _uM("key" to 0, "class" to "target-hint"), _uA(
                                            _cV(_component_ux_icon, _uM("type" to "info-outline", "size" to 13, "color" to "#8a8a8a")),
                                            _cV(_component_ux_text, _uM("class" to "target-hint-text", "text" to hintText(), "size" to 11, "color" to "#8a8a8a", "line-height" to 17), null, 8, _uA(
                                                "text"
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (isTrue(unref(loading) && numberEquals(unref(cards).length, 0))) {
                                        // Loading text appears only while a replace load runs and
                                        // nothing is shown yet; during a refresh with cards
                                        // present, the cards stay visible instead.
                                        _cE("view", _uM("key" to 1, "class" to "state-box"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("gift.loadingText"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA(
                                                "text"
                                            ))
                                        ))
                                    } else if (numberEquals(unref(cards).length, 0)) {
                                        // Empty state: an empty list with no replace load running.
                                        // It also appears after a failed load, next to the error
                                        // toast.
                                        _cE("view", _uM("key" to 2, "class" to "state-box"), _uA(
                                            _cV(_component_ux_icon, _uM("type" to emptyIcon(), "size" to 30, "color" to "#c3c9cf"), null, 8, _uA(
                                                "type"
                                            )),
                                            _cV(_component_ux_text, _uM("class" to "state-text", "text" to emptyText(), "size" to 12, "color" to "#8a8a8a", "align" to "center"), null, 8, _uA(
                                                "text"
                                            )),
                                            if (unref(source) == "mine") {
                                                // Shortcut to create a dial, shown only for the mine
                                                // source, where an empty list means the user has
                                                // made none.
                                                _cV(_component_ux_button, _uM("key" to 0, "class" to "state-action", "theme" to "primary", "text" to t("gift.goMakeDial"), "corner" to 18, "onClick" to openDialSetting), null, 8, _uA(
                                                    "text"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    } else {
                                        // Card list keyed by card id, so cards keep their identity
                                        // when an append adds rows after them.
                                        _cE("view", _uM("key" to 3, "class" to "pick-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(cards), fun(card: GiftPickCard, __key: Number, __index: Number, _cached: Any?): Any {
                                                // Tapping anywhere on the card outside the plus
                                                // button and the slots selects it.
                                                return _cE("view", _uM("key" to card.id, "class" to "pick-card-tap", "onClick" to fun() {
                                                    onCardTap(card)
                                                }), _uA(
                                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(12), "radius" to 18), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "pick-head"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "pick-title", "text" to card.title, "size" to 15, "bold" to "", "lines" to 1), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cE("view", _uM("class" to "pick-head-right"), _uA(
                                                                    _cV(_component_ux_tag, _uM("text" to card.tagText, "theme" to "primary", "size" to 10), null, 8, _uA(
                                                                        "text"
                                                                    )),
                                                                    _cE("view", _uM("class" to "pick-add", "onClick" to withModifiers(fun() {
                                                                        // The plus button selects the card too; stop keeps
                                                                        // the tap from also reaching the card view, which
                                                                        // would call onCardTap twice.
                                                                        onCardTap(card)
                                                                    }, _uA(
                                                                        "stop"
                                                                    ))), _uA(
                                                                        _cV(_component_ux_icon, _uM("type" to "plus", "size" to 11, "color" to unref(purple)), null, 8, _uA(
                                                                            "color"
                                                                        ))
                                                                    ), 8, _uA(
                                                                        "onClick"
                                                                    ))
                                                                ))
                                                            )),
                                                            _cE("view", _uM("class" to "pick-slots"), _uA(
                                                                _cE(Fragment, null, RenderHelpers.renderList(card.slots, fun(cell: GiftPreviewCell, __key: Number, __index: Number, _cached: Any?): Any {
                                                                    // Slot taps use stop, so tapping a slot never
                                                                    // selects the card; it only toggles playback through
                                                                    // onCellTap.
                                                                    return _cE("view", _uM("key" to cell.key, "class" to "pick-slot", "onClick" to withModifiers(fun() {
                                                                        onCellTap(card, cell)
                                                                    }, _uA(
                                                                        "stop"
                                                                    ))), _uA(
                                                                        if (cell.key == "clock-weather") {
                                                                            // Branch order matters: the clock-weather key wins
                                                                            // first, then an active player, then a static image,
                                                                            // then the emt placeholder, then a text label.
                                                                            _cV(_component_weather_preview_slot, _uM("key" to 0))
                                                                        } else if (isTrue(unref(giftCellPlayPath)(cell).length > 0 && unref(giftIsPlaying)(card.id))) {
                                                                            // Playing slot: a static image underneath, or the
                                                                            // placeholder when the cell has no image path, with
                                                                            // the player on top at the physical pixel size
                                                                            // computed above.
                                                                            _cE("view", _uM("key" to 1, "class" to "pick-slot-stack"), _uA(
                                                                                _cE("image", _uM("class" to "pick-slot-underlay", "src" to if (unref(giftCellPath)(cell).length > 0) {
                                                                                    unref(giftCellPath)(cell)
                                                                                } else {
                                                                                    "/static/emt-placeholder.png"
                                                                                }, "mode" to "aspectFill"), null, 8, _uA(
                                                                                    "src"
                                                                                )),
                                                                                _cV(_component_emt_preview_player, _uM("class" to "pick-slot-overlay", "src" to unref(giftCellPlayPath)(cell), "emt" to true, "native-mode" to true, "cell-pixel-width" to unref(slotWidth), "cell-pixel-height" to unref(slotHeight)), null, 8, _uA(
                                                                                    "src",
                                                                                    "cell-pixel-width",
                                                                                    "cell-pixel-height"
                                                                                ))
                                                                            ))
                                                                        } else if (unref(giftCellPath)(cell).length > 0) {
                                                                            // Still image for cells that have a path but are not
                                                                            // playing.
                                                                            _cE("image", _uM("key" to 2, "class" to "pick-slot-img", "src" to unref(giftCellPath)(cell), "mode" to "aspectFit"), null, 8, _uA(
                                                                                "src"
                                                                            ))
                                                                        } else if (isTrue(unref(giftCellIsEmt)(cell))) {
                                                                            // Emt cell without any image path: shows the
                                                                            // placeholder image.
                                                                            _cE("image", _uM("key" to 3, "class" to "pick-slot-img", "src" to "/static/emt-placeholder.png", "mode" to "aspectFill"))
                                                                        } else {
                                                                            // Fallback for cells with no image: their label as
                                                                            // plain text.
                                                                            _cE("text", _uM("key" to 4, "class" to "pick-slot-text"), _tD(unref(giftCellLabel)(cell)), 1)
                                                                        }
                                                                    ), 8, _uA(
                                                                        "onClick"
                                                                    ))
                                                                }), 128)
                                                            )),
                                                            _cE("view", _uM("class" to "pick-foot"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "pick-meta", "text" to card.metaText, "size" to 11, "color" to "#8a8a8a", "lines" to 1), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                if (card.subtitle.length > 0) {
                                                                    // The subtitle line is rendered only when the
                                                                    // subtitle is non-empty.
                                                                    _cV(_component_ux_text, _uM("key" to 0, "class" to "pick-sub", "text" to card.subtitle, "size" to 10, "color" to "#a6aeb6", "lines" to 1), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                            ))
                                                        )
                                                    }), "_" to 2), 1024)
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            }), 128),
                                            if (isTrue(unref(loadingMore))) {
                                                // Footer while a next page loads; it takes
                                                // precedence over the no-more footer.
                                                _cE("view", _uM("key" to 0, "class" to "list-foot"), _uA(
                                                    _cV(_component_ux_text, _uM("text" to t("gift.loadingText"), "size" to 11, "color" to "#a6aeb6"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                ))
                                            } else if (isTrue(!unref(hasMore) && unref(cards).length > 0)) {
                                                // No-more footer once paging has ended and at least
                                                // one card is listed. The mine list has hasMore
                                                // false, so it always ends with this footer.
                                                _cE("view", _uM("key" to 1, "class" to "list-foot"), _uA(
                                                    _cV(_component_ux_text, _uM("text" to t("nomore"), "size" to 11, "color" to "#c3c9cf"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    }
                                ))
                            )
                        }), "_" to 1), 8, _uA(
                            "refresher-triggered"
                        ))
                    )
                }), "_" to 1))
            }
        }
        /**
         * Built once on first access from styles0 and cached by lazy.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Getter that builds a new map on each access; callers read it through the lazy styles.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("source-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to 6, "paddingRight" to 16, "paddingBottom" to 10, "paddingLeft" to 16)), "source-tab" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to 32, "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16, "marginRight" to 10, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "backgroundColor" to "rgba(139,149,161,0.14)")), "source-tab-on" to _pS(_uM("backgroundColor" to "rgba(66,129,255,0.16)")), "picker-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 4, "paddingRight" to 16, "paddingBottom" to 30, "paddingLeft" to 16)), "state-box" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 60, "paddingRight" to 20, "paddingBottom" to 60, "paddingLeft" to 20)), "state-text" to _pS(_uM("marginTop" to 12)), "state-action" to _pS(_uM("marginTop" to 14)), "pick-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "target-hint" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to 8, "paddingRight" to 10, "paddingBottom" to 8, "paddingLeft" to 10, "marginBottom" to 10, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "rgba(139,149,161,0.1)")), "target-hint-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 6)), "pick-card-tap" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingBottom" to 10)), "pick-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "pick-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to 8)), "pick-head-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "pick-add" to _pS(_uM("width" to 22, "height" to 22, "marginLeft" to 8, "borderTopLeftRadius" to 11, "borderTopRightRadius" to 11, "borderBottomRightRadius" to 11, "borderBottomLeftRadius" to 11, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(66,129,255,0.16)")), "pick-slots" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to 10)), "pick-slot" to _pS(_uM("width" to 44, "height" to 72, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "overflow" to "hidden", "backgroundColor" to "rgba(139,149,161,0.1)", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "pick-slot-img" to _pS(_uM("width" to 44, "height" to 72)), "pick-slot-stack" to _pS(_uM("position" to "relative", "width" to 44, "height" to 72)), "pick-slot-underlay" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to 44, "height" to 72)), "pick-slot-overlay" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to 44, "height" to 72)), "pick-slot-text" to _pS(_uM("fontSize" to 16, "fontWeight" to 600, "color" to "#b6bec6")), "pick-foot" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 8)), "pick-meta" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "pick-sub" to _pS(_uM("marginLeft" to 8)), "list-foot" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 14, "paddingRight" to 0, "paddingBottom" to 6, "paddingLeft" to 0)))
            }
        /**
         * Component options: inheritAttrs stays on, and no injections, emits, props or local
         * components are declared; child components are resolved by name in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
