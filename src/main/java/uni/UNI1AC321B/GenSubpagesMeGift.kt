/*
 * Renders the gift page: a pull-to-refresh scroll view with an intro card, gifts received on
 * locally stored gift devices, and a paged list of gifts the user has sent. All logic sits in the
 * companion `setup`, which declares reactive refs, defines loaders and tap handlers over them, and
 * returns the render function that reads those refs. `onShow` reloads both lists each time the
 * page appears; `loadPage` pages the sent list through `page`, `hasMore` and two loading flags,
 * and `loadReceived` queries each stored gift device in turn. The lock ref `pendingReceiveMac`
 * lets only one receive request run at a time.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page class whose behaviour, styles and component metadata all live in the companion object; the
 * constructor only forwards the internal instance and renderer to `Page`.
 */
open class GenSubpagesMeGift : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; the helper functions below close over the refs declared
         * here, and the returned lambda is the render function.
         */
        var setup: (props: GenSubpagesMeGift) -> Any? = fun(props: GenSubpagesMeGift): Any? {
            // The `!!` throws if setup runs outside an active component instance.
            val _instance = getCurrentInstance()!!
            val _ctx = _instance.proxy as GenSubpagesMeGift
            val _cache = _instance.renderCache
            
            // Looks up a translation key in the current locale, passing no arguments and no plural
            // count.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            
            // Theme error colour, used only for the revoke button's text and icon.
            val errorColor = useThemeColor("error")
            
            // Used both as the request size and as the threshold for `hasMore`, so a short page
            // marks the end of the list.
            val pageSize: Number = 20
            
            // Sent gifts loaded so far, replaced on a reset load and appended to when paging.
            val list = ref<UTSArray<GiftItem>>(_uA())
            
            // Last page loaded successfully; 0 means none yet, and the next request always asks
            // for `page + 1`.
            val page = ref<Number>(0)
            
            // Stays true until a page returns fewer than `pageSize` items; `onScrollToLower` stops
            // paging once it is false.
            val hasMore = ref(true)
            
            // True only during a reset load; the render shows a loading box in place of the sent
            // list while it is set.
            val isLoading = ref(false)
            
            // True while an extra page is being appended; with `isLoading` it makes `loadPage`
            // refuse overlapping calls.
            val isLoadingMore = ref(false)
            
            // Bound to the scroll view's refresher state and cleared when the refresh chain
            // settles.
            val refreshing = ref(false)
            
            // Received gifts paired with the display name of the device they were read from.
            val receivedRows = ref<UTSArray<ReceivedRow>>(_uA())
            
            // While true the received section shows a loading label instead of the row count, and
            // stays visible even with no rows.
            val isLoadingReceived = ref(false)
            
            // Holds the MAC of the device a receive request is running for; a non-empty value
            // blocks further taps on any receive button.
            val pendingReceiveMac = ref("")
            
            // Builds the list of stored device ids accepted by `isGiftTargetMac`, preferring
            // `deviceId` and falling back to `id` when it is empty.
            fun getLocalAuthors(): UTSArray<String> {
                var list = getStoredDeviceContexts()
                var authors = _uA<String>()
                var i: Number = 0
                while (i < list.length) {
                    var ctx = list[i]
                    var mac = normalizeDeviceInput(if (ctx.deviceId.length > 0) {
                        ctx.deviceId
                    } else {
                        ctx.id
                    })
                    // Empty normalized ids are skipped; the inner scan keeps the first occurrence,
                    // so two contexts for the same device yield one entry.
                    if (mac.length > 0 && isGiftTargetMac(mac)) {
                        var dup = false
                        var j: Number = 0
                        while (j < authors.length) {
                            if (authors[j] == mac) {
                                dup = true
                                break
                            }
                            j++
                        }
                        if (!dup) {
                            authors.push(mac)
                        }
                    }
                    i++
                }
                return authors
            }
            
            // Returns "name · formatted MAC" for the first stored context whose normalized id
            // equals `mac`, or just the formatted MAC when the name is empty or nothing matches.
            fun getDeviceDisplayName(mac: String): String {
                var list = getStoredDeviceContexts()
                var i: Number = 0
                while (i < list.length) {
                    var ctx = list[i]
                    var id = normalizeDeviceInput(if (ctx.deviceId.length > 0) {
                        ctx.deviceId
                    } else {
                        ctx.id
                    })
                    if (id == mac) {
                        return if (ctx.name.length > 0) {
                            "" + ctx.name + " · " + formatDeviceInput(mac)
                        } else {
                            formatDeviceInput(mac)
                        }
                    }
                    i++
                }
                return formatDeviceInput(mac)
            }
            
            // Turns a comma-separated id list into labels joined by " · "; for "3, ,5" the blank
            // middle part is trimmed to empty and skipped, giving two labels.
            fun getCategoryListLabel(raw: String): String {
                if (raw.length == 0) {
                    return ""
                }
                var parts = raw.split(",")
                var labels = _uA<String>()
                var i: Number = 0
                while (i < parts.length) {
                    var id = parts[i].trim()
                    if (id.length > 0) {
                        labels.push(giftCategoryLabel(id))
                    }
                    i++
                }
                return labels.join(" · ")
            }
            
            // Builds "count + file unit · size" and prefixes the category labels when any exist,
            // e.g. "label · 3 files · size".
            fun formatGiftMeta(item: ReceivedGiftItem): String {
                var main = "" + item.fileCount.toString(10) + t("gift.fileUnit") + " · " + formatGiftBytes(item.totalBytes)
                var category = getCategoryListLabel(item.categoryText)
                if (category.length > 0) {
                    return "" + category + " · " + main
                }
                return main
            }
            
            // Uses the delivery time only when the gift is in state 1 and has a positive
            // `deliveredAt`; otherwise the creation time is shown relative to now.
            fun rowTimeText(item: ReceivedGiftItem): String {
                var ts = if (numberEquals(item.state, 1) && item.deliveredAt > 0) {
                    item.deliveredAt
                } else {
                    item.createdAt
                }
                return formatRelativeTime(ts, Date().getTime())
            }
            
            // Collects the received gifts of every locally paired gift device.
            fun loadReceived(): UTSPromise<Unit> {
                // Author ids are read before the flag is set; devices are then awaited one after
                // another, so rows come out grouped by device in stored order.
                return wrapUTSPromise(suspend {
                    var authors = getLocalAuthors()
                    isLoadingReceived.value = true
                    var next = _uA<ReceivedRow>()
                    try {
                        var i: Number = 0
                        while (i < authors.length) {
                            var mac = authors[i]
                            var gifts = await(listReceivedGifts(mac))
                            var name = getDeviceDisplayName(mac)
                            var j: Number = 0
                            while (j < gifts.length) {
                                next.push(ReceivedRow(gift = gifts[j], deviceName = name))
                                j++
                            }
                            i++
                        }
                        // Assigned only after every device has answered, so a failure part-way
                        // never shows a partial list.
                        receivedRows.value = next
                    } catch (e: Throwable) {
                        // keep the previous rows when a device cannot be queried
                    }
                    // Sits outside the try so the loading flag is cleared on success and on
                    // failure alike.
                    isLoadingReceived.value = false
                })
            }
            
            // Starts a receive on the device a pending gift belongs to; the gift's `mac` must
            // equal a stored context's normalized id exactly.
            fun tapReceive(item: ReceivedGiftItem) {
                // A receive is already running, so this tap is ignored without feedback.
                if (pendingReceiveMac.value.length > 0) {
                    return
                }
                var contexts = getStoredDeviceContexts()
                // Stays -1 when no stored context matches, which routes to the pairing hint below.
                var matchIndex: Number = -1
                var i: Number = 0
                while (i < contexts.length) {
                    var ctx = contexts[i]
                    var id = normalizeDeviceInput(if (ctx.deviceId.length > 0) {
                        ctx.deviceId
                    } else {
                        ctx.id
                    })
                    if (id == item.mac) {
                        matchIndex = i
                        break
                    }
                    i++
                }
                // No stored device matches, so no loading mask is shown and the lock is not taken.
                if (matchIndex < 0) {
                    showToast(ShowToastOptions(title = t("gift.pendingNeedPair"), icon = "none"))
                    return
                }
                // The lock is taken before the loading mask appears so a second tap cannot start a
                // parallel request.
                pendingReceiveMac.value = item.mac
                showLoading(ShowLoadingOptions(title = t("gift.pendingReceiveStarting"), mask = true))
                // The promise resolves with a reason string; an empty string means the receive was
                // started.
                requestGiftReceive(contexts[matchIndex]).then(fun(reason: String){
                    hideLoading(null)
                    // The lock is released on every outcome, here and in the catch branch.
                    pendingReceiveMac.value = ""
                    if (reason.length == 0) {
                        showToast(ShowToastOptions(title = t("gift.pendingReceiveStarted"), icon = "none"))
                        // Reloads the received rows so the gift's new state shows without a manual
                        // refresh.
                        loadReceived()
                        return
                    }
                    // `GIFT_RECEIVE_NEED_PAIR` maps to the pairing hint; any other non-empty
                    // reason shows the offline hint.
                    var msg = if (reason == GIFT_RECEIVE_NEED_PAIR) {
                        t("gift.pendingNeedPair")
                    } else {
                        t("gift.pendingOfflineHint")
                    }
                    showToast(ShowToastOptions(title = msg, icon = "none"))
                }).`catch`(fun(err: Any?){
                    hideLoading(null)
                    pendingReceiveMac.value = ""
                    showToast(ShowToastOptions(title = t("gift.pendingOfflineHint"), icon = "none"))
                })
            }
            
            // Opens the detail page; `id` and `mac` are URL-encoded, while `role` goes in as
            // given.
            fun goDetail(id: String, role: String, mac: String) {
                navigateTo(NavigateToOptions(url = "/subpages/me/gift-detail?id=" + encodeURIComponent(id) + "&role=" + role + "&mac=" + encodeURIComponent(mac)))
            }
            
            fun openReceivedDetail(item: ReceivedGiftItem) {
                goDetail(item.id, GIFT_ROLE_RECEIVER, item.mac)
            }
            
            fun openSentDetail(item: GiftItem) {
                goDetail(item.id, GIFT_ROLE_AUTHOR, item.mac)
            }
            
            // Same "count · size" text as the received rows, without the category prefix.
            fun authorMeta(item: GiftItem): String {
                var bytes = formatGiftBytes(item.totalBytes)
                return "" + item.fileCount.toString(10) + t("gift.fileUnit") + " · " + bytes
            }
            
            // Chooses the timestamp the same way as `rowTimeText`, only for sent gifts.
            fun authorTime(item: GiftItem): String {
                var ts = if (numberEquals(item.state, 1) && item.deliveredAt > 0) {
                    item.deliveredAt
                } else {
                    item.createdAt
                }
                return formatRelativeTime(ts, Date().getTime())
            }
            
            // Loads page 1 when `reset` is true, or the page after `page` otherwise, and merges
            // the result into `list`.
            fun loadPage(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Any load already in flight makes this call return at once, including a reset
                    // that arrives during a load-more.
                    if (isLoading.value || isLoadingMore.value) {
                        return@w
                    }
                    // Resetting `page` to 0 before the request makes the next page 1 and
                    // re-enables paging.
                    if (reset) {
                        page.value = 0
                        hasMore.value = true
                        isLoading.value = true
                    } else {
                        isLoadingMore.value = true
                    }
                    try {
                        var nextPage = page.value + 1
                        var items = await(listGifts(nextPage, pageSize))
                        // A reset replaces the list outright; paging appends with `concat`,
                        // creating a new array for the ref.
                        list.value = if (reset) {
                            items
                        } else {
                            list.value.concat(items)
                        }
                        // `page` advances only after a successful request, so a failed page is
                        // asked for again on the next scroll.
                        page.value = nextPage
                        // With `pageSize` 20, a page of 20 items keeps `hasMore` true, while a
                        // page of 7 sets it false and shows the end-of-list footer.
                        hasMore.value = items.length >= pageSize
                    } catch (e: Throwable) {
                        // keep the current list when the request fails
                    }
                    // Both flags are cleared whichever mode ran, which reopens the guard for the
                    // next call.
                    isLoading.value = false
                    isLoadingMore.value = false
                })
            }
            
            // Checks access for this route when the page first loads.
            onLoad(fun(options: OnLoadOptions) {
                guardPageAccess("subpages/me/gift")
            })
            
            // Runs on every appearance, so returning from the create or detail page reloads both
            // lists from the start.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.gift")))
                loadPage(true)
                loadReceived()
            })
            
            // Chains the loads so the received query starts only after the sent list settles;
            // every branch clears `refreshing` so the refresher indicator stops.
            fun refresh() {
                refreshing.value = true
                loadPage(true).then(fun(){
                    loadReceived().then(fun(){
                        refreshing.value = false
                    }).`catch`(fun(err: Any?){
                        refreshing.value = false
                    })
                }).`catch`(fun(err: Any?){
                    refreshing.value = false
                })
            }
            
            // Bound to both the restore and abort events so the refresher state never stays set.
            fun onRefresherRestore() {
                refreshing.value = false
            }
            
            // Called when the scroll view reaches its end; `loadPage` itself drops the call if a
            // load is running.
            fun onScrollToLower() {
                if (!hasMore.value) {
                    return
                }
                loadPage(false)
            }
            
            fun goCreate() {
                navigateTo(NavigateToOptions(url = "/subpages/me/gift-create"))
            }
            
            // Asks for confirmation first; nothing is sent unless the user confirms in the modal.
            fun revokeGift(item: GiftItem) {
                showModal(ShowModalOptions(title = t("gift.revokeConfirmTitle"), content = t("gift.revokeConfirmBody"), success = fun(res: ShowModalSuccess){
                    if (!res.confirm) {
                        return
                    }
                    // The package qualifier selects the top-level `revokeGift`, because this local
                    // function of the same name would otherwise shadow it.
                    uni.UNI1AC321B.revokeGift(item.id).then(fun(ok: Boolean){
                        showToast(ShowToastOptions(title = t("gift.revokeSuccessToast"), icon = "success"))
                        // Reloads from page 1 so the revoked gift's new state replaces the stale
                        // row.
                        loadPage(true)
                    }).`catch`(fun(err: Any?){
                    })
                }
                ))
            }
            // Re-run by the framework whenever a ref it reads changes; the components are resolved
            // again on every run.
            return fun(): Any? {
                val _component_app_navbar = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_tag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any?> {
                    // The app navbar sits above a scroll view whose refresher is bound to
                    // `refreshing` and whose scroll-to-end event drives paging.
                    return _uA(
                        _cV(_component_app_navbar, _uM("title" to t("pageTitles.gift")), null, 8, _uA(
                            "title"
                        )),
                        _cV(_component_ux_scroll, _uM("refresher-enabled" to true, "refresher-triggered" to unref(refreshing), "onRefresherrefresh" to ::refresh, "onRefresherrestore" to ::onRefresherRestore, "onRefresherabort" to ::onRefresherRestore, "onScrolltolower" to ::onScrollToLower), _uM("default" to withSlotCtx(fun(): UTSArray<Any?> {
                            return _uA(
                                _cE("view", _uM("class" to "gift-page"), _uA(
                                    _cV(_component_ux_card, _uM("class" to "intro-card", "direction" to "column", "margin" to _uA(
                                        0
                                    ), "padding" to _uA(
                                        16,
                                        14
                                    ), "radius" to 18), _uM("default" to withSlotCtx(fun(): UTSArray<Any?> {
                                        // Intro title, grey body text and a create button that
                                        // opens the create page.
                                        return _uA(
                                            _cV(_component_ux_text, _uM("text" to t("gift.listIntroTitle"), "size" to 15, "bold" to ""), null, 8, _uA(
                                                "text"
                                            )),
                                            _cV(_component_ux_text, _uM("class" to "intro-text", "text" to t("gift.listIntroBody"), "size" to 12, "color" to "#8a8a8a", "line-height" to 19), null, 8, _uA(
                                                "text"
                                            )),
                                            _cE("view", _uM("class" to "intro-action"), _uA(
                                                _cV(_component_ux_button, _uM("text" to t("gift.createButton"), "theme" to "primary", "corner" to 20, "onClick" to ::goCreate), null, 8, _uA(
                                                    "text"
                                                ))
                                            ))
                                        )
                                    }
                                    ), "_" to 1)),
                                    if (isTrue(unref(isLoadingReceived) || unref(receivedRows).length > 0)) {
                                        // The whole received section appears only while loading or
                                        // when at least one row exists, so users with no gift
                                        // devices never see it.
                                        _cE("view", _uM("key" to 0), _uA(
                                            _cE("view", _uM("class" to "section-head"), _uA(
                                                _cV(_component_ux_text, _uM("text" to t("gift.receivedSectionTitle"), "size" to 15, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                if (isTrue(unref(isLoadingReceived))) {
                                                    // The header's right side shows a loading label
                                                    // during the query and the row count afterwards.
                                                    _cV(_component_ux_text, _uM("key" to 0, "text" to t("gift.pendingLoading"), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                } else {
                                                    _cV(_component_ux_text, _uM("key" to 1, "text" to "" + unref(receivedRows).length.toString(10), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                }
                                            )),
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(receivedRows), fun(row, __key, __index, _cached): Any {
                                                // Rows are keyed by gift id; tapping the card opens
                                                // the detail page in the receiver role.
                                                return _cE("view", _uM("key" to row.gift.id, "class" to "card-tap", "onClick" to fun(){
                                                    openReceivedDetail(row.gift)
                                                }), _uA(
                                                    _cV(_component_ux_card, _uM("class" to "item-card", "direction" to "column", "margin" to _uA(
                                                        0
                                                    ), "padding" to _uA(
                                                        14,
                                                        14
                                                    ), "radius" to 18), _uM("default" to withSlotCtx(fun(): UTSArray<Any?> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "item-head"), _uA(
                                                                _cE("view", _uM("class" to "item-titles"), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to if (row.gift.title.length > 0) {
                                                                        // An empty title falls back to the translated
                                                                        // untitled label.
                                                                        row.gift.title
                                                                    } else {
                                                                        t("gift.detailUntitled")
                                                                    }, "size" to 14, "bold" to "", "lines" to 1), null, 8, _uA(
                                                                        "text"
                                                                    )),
                                                                    _cV(_component_ux_text, _uM("class" to "item-code", "text" to row.deviceName, "size" to 11, "color" to "#8a8a8a", "lines" to 1), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                )),
                                                                if (numberEquals(row.gift.state, 0)) {
                                                                    // Received gifts use two tags only: state 0 shows
                                                                    // the pending label and any other state shows the
                                                                    // state-1 label.
                                                                    _cV(_component_ux_tag, _uM("key" to 0, "text" to unref(giftStateText)(0), "theme" to "primary", "size" to 11), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                } else {
                                                                    _cV(_component_ux_tag, _uM("key" to 1, "text" to unref(giftStateText)(1), "theme" to "success", "size" to 11), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                }
                                                            )),
                                                            if (row.gift.note.length > 0) {
                                                                // The note block is rendered only for a non-empty
                                                                // note, clipped to two lines.
                                                                _cE("view", _uM("key" to 0, "class" to "item-note"), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to row.gift.note, "size" to 12, "color" to "#6b6b6b", "line-height" to 18, "lines" to 2), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                ))
                                                            } else {
                                                                // An empty comment node stands in for the skipped
                                                                // branch so the sibling positions stay fixed.
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("view", _uM("class" to "item-meta"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "item-meta-main", "text" to formatGiftMeta(row.gift), "size" to 11, "color" to "#8a8a8a", "lines" to 1), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("class" to "item-meta-time", "text" to rowTimeText(row.gift), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            )),
                                                            if (numberEquals(row.gift.state, 0)) {
                                                                // Only pending gifts get a receive button; the
                                                                // "stop" modifier keeps the tap from also reaching
                                                                // the card and opening the detail page.
                                                                _cE("view", _uM("key" to 1, "class" to "item-actions"), _uA(
                                                                    _cV(_component_ux_button, _uM("text" to t("gift.pendingReceiveButton"), "theme" to "primary", "corner" to 20, "size" to 13, "onClick" to withModifiers(fun(){
                                                                        tapReceive(row.gift)
                                                                    }, _uA(
                                                                        "stop"
                                                                    ))), null, 8, _uA(
                                                                        "text",
                                                                        "onClick"
                                                                    ))
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        )
                                                    }
                                                    ), "_" to 2), 1024)
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            }
                                            ), 128)
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "section-head"), _uA(
                                        _cV(_component_ux_text, _uM("text" to t("gift.sentSectionTitle"), "size" to 15, "bold" to ""), null, 8, _uA(
                                            "text"
                                        )),
                                        if (unref(list).length > 0) {
                                            // Counts only the sent gifts loaded so far, not a
                                            // server total, and is hidden when the list is empty.
                                            _cV(_component_ux_text, _uM("key" to 0, "text" to "" + unref(list).length.toString(10), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA(
                                                "text"
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    if (isTrue(unref(isLoading))) {
                                        // A reset load takes precedence over the empty state, so
                                        // an empty list shows "loading" rather than the empty hint
                                        // until the first page returns.
                                        _cE("view", _uM("key" to 1, "class" to "state-box"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("gift.loadingText"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA(
                                                "text"
                                            ))
                                        ))
                                    } else if (numberEquals(unref(list).length, 0)) {
                                        // Shown after loading when no sent gifts exist, with a
                                        // second create button.
                                        _cE("view", _uM("key" to 2, "class" to "state-box"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("gift.listEmptyTitle"), "size" to 13, "bold" to "", "align" to "center"), null, 8, _uA(
                                                "text"
                                            )),
                                            _cV(_component_ux_text, _uM("class" to "state-body", "text" to t("gift.listEmptyBody"), "size" to 12, "color" to "#8a8a8a", "align" to "center", "line-height" to 19), null, 8, _uA(
                                                "text"
                                            )),
                                            _cV(_component_ux_button, _uM("class" to "state-action", "text" to t("gift.createButton"), "theme" to "primary", "corner" to 20, "onClick" to ::goCreate), null, 8, _uA(
                                                "text"
                                            ))
                                        ))
                                    } else {
                                        // Only this branch has the footer, and a load-more keeps
                                        // the current items visible because it never sets
                                        // `isLoading`.
                                        _cE("view", _uM("key" to 3), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(list), fun(item, __key, __index, _cached): Any {
                                                // Sent rows are keyed by gift id and open the detail
                                                // page in the author role.
                                                return _cE("view", _uM("key" to item.id, "class" to "card-tap", "onClick" to fun(){
                                                    openSentDetail(item)
                                                }), _uA(
                                                    _cV(_component_ux_card, _uM("class" to "item-card", "direction" to "column", "margin" to _uA(
                                                        0
                                                    ), "padding" to _uA(
                                                        14,
                                                        14
                                                    ), "radius" to 18), _uM("default" to withSlotCtx(fun(): UTSArray<Any?> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "item-head"), _uA(
                                                                _cE("view", _uM("class" to "item-titles"), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to item.title, "size" to 14, "bold" to "", "lines" to 1), null, 8, _uA(
                                                                        "text"
                                                                    )),
                                                                    _cV(_component_ux_text, _uM("class" to "item-code", "text" to unref(formatDeviceInput)(item.code), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                )),
                                                                if (numberEquals(item.state, 0)) {
                                                                    // Three tags: state 0 pending, state 1 the success
                                                                    // tag, and every other state falls to the info tag.
                                                                    _cV(_component_ux_tag, _uM("key" to 0, "text" to unref(giftStateText)(0), "theme" to "primary", "size" to 11), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                } else if (numberEquals(item.state, 1)) {
                                                                    _cV(_component_ux_tag, _uM("key" to 1, "text" to unref(giftStateText)(1), "theme" to "success", "size" to 11), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                } else {
                                                                    _cV(_component_ux_tag, _uM("key" to 2, "text" to unref(giftStateText)(2), "theme" to "info", "size" to 11), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                }
                                                            )),
                                                            if (item.note.length > 0) {
                                                                _cE("view", _uM("key" to 0, "class" to "item-note"), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to item.note, "size" to 12, "color" to "#6b6b6b", "line-height" to 18, "lines" to 2), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("view", _uM("class" to "item-meta"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "item-meta-main", "text" to authorMeta(item), "size" to 11, "color" to "#8a8a8a", "lines" to 1), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("class" to "item-meta-time", "text" to authorTime(item), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            )),
                                                            if (numberEquals(item.state, 0)) {
                                                                // Only pending gifts can be revoked; the button uses
                                                                // the theme error colour and stops the tap from
                                                                // reaching the card.
                                                                _cE("view", _uM("key" to 1, "class" to "item-actions"), _uA(
                                                                    _cV(_component_ux_button, _uM("text" to t("gift.revokeButton"), "theme" to "text", "size" to 13, "color" to unref(errorColor), "icon-color" to unref(errorColor), "onClick" to withModifiers(fun(){
                                                                        revokeGift(item)
                                                                    }, _uA(
                                                                        "stop"
                                                                    ))), null, 8, _uA(
                                                                        "text",
                                                                        "color",
                                                                        "icon-color",
                                                                        "onClick"
                                                                    ))
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        )
                                                    }
                                                    ), "_" to 2), 1024)
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            }
                                            ), 128),
                                            _cE("view", _uM("class" to "list-footer"), _uA(
                                                if (isTrue(unref(isLoadingMore))) {
                                                    _cV(_component_ux_text, _uM("key" to 0, "text" to t("gift.loadingText"), "size" to 11, "color" to "#8a8a8a", "align" to "center"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                } else if (isTrue(!unref(hasMore))) {
                                                    _cV(_component_ux_text, _uM("key" to 1, "text" to t("nomore"), "size" to 11, "color" to "#8a8a8a", "align" to "center"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            ))
                                        ))
                                    }
                                ))
                            )
                        }
                        ), "_" to 1), 8, _uA(
                            "refresher-triggered"
                        ))
                    )
                }), "_" to 1))
            }
        }
        
        /**
         * Normalized from `styles0` on first access and reused afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class-keyed style table for this page; the getter builds a fresh map on each
                // access, and `styles` reads it only once.
                return _uM("gift-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 30, "paddingLeft" to 16)), "intro-card" to _pS(_uM("marginBottom" to 6)), "intro-text" to _pS(_uM("marginTop" to 6)), "intro-action" to _pS(_uM("marginTop" to 14)), "section-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 18, "marginBottom" to 10)), "state-box" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 30, "paddingRight" to 18, "paddingBottom" to 30, "paddingLeft" to 18)), "state-body" to _pS(_uM("marginTop" to 8)), "state-action" to _pS(_uM("marginTop" to 14)), "item-card" to _pS(_uM("marginBottom" to 12)), "card-tap" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "item-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "justifyContent" to "space-between")), "item-titles" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to 10)), "item-code" to _pS(_uM("marginTop" to 3)), "item-note" to _pS(_uM("marginTop" to 8)), "item-meta" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 10)), "item-meta-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to 10)), "item-meta-time" to _pS(_uM("flexShrink" to 0)), "item-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to 6)), "list-footer" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 8, "paddingRight" to 0, "paddingBottom" to 4, "paddingLeft" to 0)))
            }
        /**
         * Component metadata: the page accepts no props, emits no events, injects nothing and
         * registers no local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
