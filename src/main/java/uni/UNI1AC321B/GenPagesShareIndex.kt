/*
 * Builds the share page: a tabbed, paged and filterable list of shared clock and album dials, with
 * like, favorite, report, block and send-to-device actions, plus a third tab that only opens the
 * ringtone community. All state lives in refs and closures created once inside setup, and the
 * returned render function reads them to draw the tabs, search box, sort and topic chips, the card
 * list and four overlays. Every filter change ends in reloadFirstPage or switchTab, which call
 * loadSharePageList. Two sequence counters there let only the newest request write results and
 * clear loading flags. onShow starts a one-second clock timer, refreshes topics and reloads the
 * list when it is empty or more than five minutes old.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showActionSheet
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour is defined entirely by the companion's setup function and style map;
 * instances hold no fields of their own.
 */
open class GenPagesShareIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesShareIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesShareIndex
            val _cache = __ins.renderCache
            // preview slot cell size, scaled to physical pixels by the device pixel ratio
            val SHARE_SHEET_MAX_VH: Number = 44
            // These two logical sizes match the share-preview-slot style further down, which is 44
            // wide and 72 high, so the player cell fills one preview slot.
            val SHARE_AVATAR_SIZE: Number = 72
            val gwi = getWindowInfo()
            val pixelRatio = gwi.pixelRatio
            // A zero or negative pixelRatio falls back to 1, so both sizes stay at their logical
            // values instead of collapsing to 0.
            val ratio: Number = if (pixelRatio > 0) gwi.pixelRatio else 1
            // Rounded to whole physical pixels. With a ratio of 2.75 this gives 44 * 2.75 = 121
            // and 72 * 2.75 = 198. With a ratio of 3 it gives 132 and 216. The result is passed to
            // the player as cell-pixel-width.
            val shareSheetRadiusPx = Math.round(SHARE_SHEET_MAX_VH * ratio)
            val shareAvatarPx = Math.round(SHARE_AVATAR_SIZE * ratio)
            // activeTab indexes this array directly. It has only two keys, while shareTabItems has
            // three entries, so onTabClick treats any index at or past this length as the ringtone
            // entry.
            val SHARE_TAB_KEYS = _uA(
                "clock",
                "album"
            )
            // Holds 0 or 1. switchTab is only reached with an index below SHARE_TAB_KEYS.length,
            // and tabIndexOf returns 0 for unknown keys, so activeDialKey's lookup stays in range.
            val activeTab = ref<Number>(0)
            val listLoading = ref(false)
            // Epoch milliseconds, set by startClock and by every timer tick. archiveCards reads it
            // to render clock previews.
            val clockNow = ref<Number>(0)
            // clock previews alternate between "colon" and "space" once a second
            val colonBlink = ref("colon")
            // Raw cards gathered across every loaded page, in load order. Likes, removals and
            // merges all change this list, and archiveCards derives the displayed cards from it.
            val shareCards = ref(UTSArray<ShareSourceCard>())
            // Interval handle for the blink timer, or null while stopped. It is a plain variable,
            // not a ref, because nothing renders from it.
            var colonBlinkTimer: Number? = null
            // Rows asked for per request. A response with fewer rows than this marks the end of
            // the list.
            val pageSize: Number = 12
            // 300000 ms is five minutes. onShow reloads the first page when lastLoadedAt is older
            // than this.
            val LIST_STALE_MS: Number = 300000
            // 1-based page number for the next fetch. It is reset to 1 on every reset load and
            // incremented only after a successful, still-current response.
            val nextPage = ref<Number>(1)
            val listHasMore = ref(true)
            val listLoadingMore = ref(false)
            val listRefreshing = ref(false)
            // Starts at 0, so the first onShow always counts the list as stale.
            val lastLoadedAt = ref<Number>(0)
            val keyword = ref("")
            val selectedTopic = ref("")
            // Either "new" or "hot", the keys offered by topicFilterOptions.
            val sortKey = ref("new")
            // Topic and count pairs from fetchDialShareTopics for the active dial type.
            // currentTopicChips turns them into chips.
            val topicItems = ref(UTSArray<DialShareTopicItem>())
            // Device picker state. openDeviceGroupPicker fills it, onDeviceGroupCancel clears it,
            // and onDeviceGroupSelected reads devicePayload and deviceShareId.
            val devicePickerVisible = ref(false)
            val deviceCategory = ref("clock")
            val devicePayloadBytes = ref<Number>(0)
            val devicePayload = ref<DeviceDialShareDownloadPayload?>(null)
            val deviceShareId = ref("")
            // Progress sheet state for a transfer. downloadPhase starts as "preparing", takes each
            // stage string from the transfer callback, and ends as "failed" on an exception.
            val downloadSheetOpen = ref(false)
            val downloadPhase = ref("preparing")
            val downloadTotal = ref<Number>(0)
            val downloadTotalBytes = ref<Number>(0)
            val reportSheetOpen = ref(false)
            val reportTarget = ref<ShareArchiveCard?>(null)
            // Defaults to 3, the index of the "other" reason, which is the last of the four items
            // openReport offers. The action sheet's tapIndex overwrites it.
            val reportReasonIndex = ref<Number>(3)
            val reportDraft = ref("")
            val blockSheetOpen = ref(false)
            val blockTarget = ref<ShareArchiveCard?>(null)
            // Looks up a translated string for a key through the ux locale and casts the result to
            // String.
            val t: (key: String) -> String = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Current language. Computeds that read l.value, even without using it, are
            // re-evaluated when the language changes, so their t() strings follow the new locale.
            val l = computed(fun(): String {
                return state.config.lang
            }
            )
            // Opens the ringtone community subpage. If navigation fails, a toast is shown and the
            // page stays where it is.
            val openRingtoneCommunity = fun() {
                navigateTo(NavigateToOptions(url = "/subpages/share/ringtone-community", fail = fun(_: NavigateToFail) {
                    showToast(ShowToastOptions(title = t("sharePage.ringtoneEntryFailed"), icon = "none"))
                }
                ))
            }
            computed(fun(): String {
                return if (`$ux`.conf.darkMode.value as Boolean) "#11161c" else "#f5f7fb"
            }
            )
            // Primary text color. It switches with ux dark mode and colors active tabs, icons and
            // titles.
            val titleColor = computed(fun(): String {
                return if (`$ux`.conf.darkMode.value as Boolean) "#edf2f6" else "#20242a"
            }
            )
            // Secondary text color for inactive tabs, counts and the list footer.
            val mutedColor = computed(fun(): String {
                return if (`$ux`.conf.darkMode.value as Boolean) "#8ea0b2" else "#66717d"
            }
            )
            // Three visible tabs. Only the first two have keys in SHARE_TAB_KEYS; the third, at
            // index 2, is handled by onTabClick as a link.
            val shareTabItems = computed(fun(): UTSArray<ShareTabItem> {
                l.value
                return _uA(
                    ShareTabItem("clock", t("common.dialTypeClock")),
                    ShareTabItem("album", t("common.dialTypeAlbum")),
                    ShareTabItem("ringtone", t("sharePage.ringtoneEntry"))
                )
            }
            )
            // Key of the active dial tab, either "clock" or "album". It drives the fetch type, the
            // topic fetch and the empty message.
            val activeDialKey = computed(fun(): String {
                return SHARE_TAB_KEYS[activeTab.value]
            }
            )
            // True when the trimmed keyword is non-empty or any topic is selected, so a keyword of
            // only spaces does not count as a search.
            val hasSearchKeyword = fun(): Boolean {
                return keyword.value.trim().length > 0 || selectedTopic.value.length > 0
            }
            // Picks the empty-state text in priority order: loading, then an active search or
            // topic, then album, then clock as the fallback.
            val emptyDescription = computed(fun(): String {
                l.value
                if (listLoading.value) {
                    return t("sharePage.loadingDescription")
                }
                if (hasSearchKeyword()) {
                    return t("sharePage.emptySearch")
                }
                if (activeDialKey.value == "album") {
                    return t("sharePage.emptyAlbum")
                }
                return t("sharePage.emptyClock")
            }
            )
            val shareSearchPlaceholder = computed(fun(): String {
                l.value
                return t("sharePage.searchPlaceholder")
            }
            )
            // The two sort chips. The template renders them in the same horizontal strip, ahead of
            // the topic chips.
            val topicFilterOptions = computed(fun(): UTSArray<SortChip> {
                l.value
                return _uA(
                    SortChip("new", t("sharePage.sortNew")),
                    SortChip("hot", t("sharePage.sortHot"))
                )
            }
            )
            // Builds one chip per server topic whose tag text is non-empty, keeping server order.
            // If a topic is selected but missing from that list, for example after a reload
            // returned other topics, a chip for it with count 0 is put first so the user can still
            // see and clear it. Example: items [a, b] and selected "c" give chips [c, a, b].
            val currentTopicChips = computed(fun(): UTSArray<TopicChip> {
                l.value
                val chips = UTSArray<TopicChip>()
                val items = topicItems.value
                var i: Number = 0
                while(i < items.length){
                    // An empty tag from buildDialTopicTag means the topic cannot be shown, so it
                    // is skipped rather than drawn as a blank chip.
                    val tagText = buildDialTopicTag(items[i].topic) as String
                    if (tagText.length == 0) {
                        i++
                        continue
                    }
                    chips.push(TopicChip(items[i].topic, tagText, items[i].count))
                    i++
                }
                val topic = selectedTopic.value
                if (topic.length > 0) {
                    var j: Number = 0
                    while(j < chips.length){
                        // The selected topic is already among the chips, so the list is returned
                        // unchanged.
                        if (chips[j].topic == topic) {
                            return chips
                        }
                        j++
                    }
                    // keep the selected topic visible even when the server list no longer contains it
                    val tagText = buildDialTopicTag(topic) as String
                    // The pinned chip is added only if its tag text is non-empty, the same rule
                    // applied to server topics above.
                    if (tagText.length > 0) {
                        chips.unshift(TopicChip(topic, tagText, 0))
                    }
                }
                return chips
            }
            )
            // Background for the topic tags inside each card. It is a lighter or darker
            // translucent blue depending on dark mode.
            val recentTopicsStyle = computed(fun(): Map<String, Any> {
                val map = Map<String, Any>()
                map.set("background-color", if (`$ux`.conf.darkMode.value as Boolean) "rgba(66, 129, 255, 0.16)" else "rgba(66, 129, 255, 0.10)")
                return map
            }
            )
            computed(fun(): Map<String, Any> {
                val map = Map<String, Any>()
                map.set("background-color", "#4281ff")
                return map
            }
            )
            // Keeps the sort and topic chips on one unwrapped row, so the horizontal scroll-view
            // scrolls them instead of wrapping.
            val topicCloudRowStyle = computed(fun(): Map<String, Any> {
                val map = Map<String, Any>()
                map.set("display", "flex")
                map.set("flex-direction", "row")
                map.set("flex-wrap", "nowrap")
                map.set("align-items", "flex-start")
                return map
            }
            )
            // Wraps a color in a single-entry style map for use with _nS.
            val chipBg = fun(color: String): Map<String, Any> {
                val map = Map<String, Any>()
                map.set("background-color", color)
                return map
            }
            // Style for chips that are not selected, whether sort chips or topic chips:
            // translucent blue that follows dark mode.
            val annotationBgDark = computed(fun(): Map<String, Any> {
                return chipBg(if (`$ux`.conf.darkMode.value as Boolean) "rgba(66, 129, 255, 0.16)" else "rgba(66, 129, 255, 0.10)")
            }
            )
            // Style for the selected sort chip and the selected topic chip: solid blue, paired in
            // the template with white bold text.
            val annotationBgLight = computed(fun(): Map<String, Any> {
                return chipBg("#4281ff")
            }
            )
            // Display cards for the active tab, built from shareCards. clockNow and colonBlink are
            // read here so that each one-second timer tick re-runs this computed and clock
            // previews show the current time with a blinking separator.
            val archiveCards = computed(fun(): UTSArray<ShareArchiveCard> {
                clockNow.value
                colonBlink.value
                return buildShareArchiveCards(shareCards.value, activeDialKey.value, clockNow.value, colonBlink.value)
            }
            )
            // Ids of cards whose animated preview is currently playing. A card can be in the list
            // only once, and a reset load empties it.
            val emtPlayingCardIds = ref(UTSArray<String>())
            // Linear scan of emtPlayingCardIds; the render function calls it once per animated
            // preview slot.
            val isEmtPlaying = fun(card: ShareArchiveCard): Boolean {
                var i: Number = 0
                while(i < emtPlayingCardIds.value.length){
                    if (emtPlayingCardIds.value[i] == card.id) {
                        return true
                    }
                    i++
                }
                return false
            }
            // The list is replaced only when it is non-empty, so an already empty list does not
            // get a new array that would needlessly notify its dependents.
            val resetEmtPlaying = fun() {
                if (emtPlayingCardIds.value.length > 0) {
                    emtPlayingCardIds.value = UTSArray<String>()
                }
            }
            // Toggles one card's playing state by building a new array and assigning it, which
            // notifies the ref. Example: [a, b] toggled with b gives [a]; [a] toggled with c gives
            // [a, c]. Several cards can play at once.
            val toggleEmtPlaying = fun(card: ShareArchiveCard) {
                val next = UTSArray<String>()
                var removed = false
                var i: Number = 0
                while(i < emtPlayingCardIds.value.length){
                    val id = emtPlayingCardIds.value[i]
                    if (id == card.id) {
                        removed = true
                        i++
                        continue
                    }
                    next.push(id)
                    i++
                }
                if (!removed) {
                    next.push(card.id)
                }
                emtPlayingCardIds.value = next
            }
            // Only animated preview slots react to taps; taps on other slots do nothing.
            val onPreviewSlotClick = fun(card: ShareArchiveCard, slot: SharePreviewSlot) {
                if (!slot.isEmt) {
                    return
                }
                toggleEmtPlaying(card)
            }
            // Maps a mode string to its tab index. Any key not in SHARE_TAB_KEYS, including an
            // empty one, falls back to 0, the clock tab.
            val tabIndexOf = fun(key: String): Number {
                var i: Number = 0
                while(i < SHARE_TAB_KEYS.length){
                    if (SHARE_TAB_KEYS[i] == key) {
                        return i
                    }
                    i++
                }
                return 0
            }
            // Can be called safely when no timer is running, and it sets the handle back to null
            // so the next startClock starts fresh.
            val stopClock = fun() {
                val timer = colonBlinkTimer
                if (timer != null) {
                    clearInterval(timer)
                    colonBlinkTimer = null
                }
            }
            // Calls stopClock first so repeated onShow events never stack several intervals. It
            // also sets clockNow right away, so previews are current before the first tick.
            val startClock = fun() {
                stopClock()
                clockNow.value = Date().getTime()
                colonBlinkTimer = setInterval(fun() {
                    clockNow.value = Date().getTime()
                    // Flips the separator each second. Combined with the clockNow update, this
                    // makes archiveCards rebuild once per tick.
                    colonBlink.value = if (colonBlink.value == "colon") "space" else "colon"
                }
                , 1000)
            }
            // "album" maps to the album type. Every other key, including unexpected ones, maps to
            // the clock type.
            val dialShareTypeOf = fun(key: String): Number {
                if (key == "album") {
                    return DIAL_SHARE_TYPE_ALBUM
                }
                return DIAL_SHARE_TYPE_CLOCK
            }
            // With reset the list starts empty; otherwise it starts as a copy of the current
            // cards. Each new item is then mapped and appended unless a card with the same id is
            // already in the list, which also drops duplicates within the same batch. Example:
            // current [A, B] and items [B, C] give [A, B, C]. The result is assigned as a new
            // array so the ref notifies.
            val mergeSourceCards = fun(items: UTSArray<DialShareListItem>, reset: Boolean) {
                val next = UTSArray<ShareSourceCard>()
                if (!reset) {
                    val current = shareCards.value
                    var i: Number = 0
                    while(i < current.length){
                        next.push(current[i])
                        i++
                    }
                }
                var i: Number = 0
                // The labeled loop lets the inner duplicate check skip straight to the next item.
                outer@ while(i < items.length){
                    val card = mapDialShareListItemToSourceCard(items[i]) as ShareSourceCard
                    var j: Number = 0
                    while(j < next.length){
                        if (next[j].id == card.id) {
                            i++
                            continue@outer
                        }
                        j++
                    }
                    next.push(card)
                    i++
                }
                shareCards.value = next
            }
            // listRequestSeq changes only on reset loads, so a reset makes every older request
            // stale. loadMoreRequestSeq changes on every call, so any newer call makes older ones
            // stale.
            var listRequestSeq: Number = 0
            var loadMoreRequestSeq: Number = 0
            // Loads one page for the current tab, topic, keyword and sort. A reset call starts at
            // page 1 and replaces the list; a non-reset call appends the next page. A response is
            // used only if no newer call started while it was pending.
            val loadSharePageList = fun(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A reset stops all animated previews and shows the full loading state. It is
                    // never skipped, even while another load is running.
                    if (reset) {
                        listRequestSeq = listRequestSeq + 1
                        resetEmtPlaying()
                        nextPage.value = 1
                        listLoading.value = true
                    } else {
                        // Paging is skipped while any load is in flight, so the same page is not
                        // requested twice.
                        if (listLoading.value || listLoadingMore.value) {
                            return@w
                        }
                        listLoadingMore.value = true
                    }
                    // Both counters are captured before the fetch and compared after it.
                    val requestSeq = listRequestSeq
                    loadMoreRequestSeq = loadMoreRequestSeq + 1
                    val loadSeq = loadMoreRequestSeq
                    try {
                        // The keyword is trimmed here as well, so a keyword of only spaces is sent
                        // as empty.
                        val items = fetchDialShareList(nextPage.value, pageSize, dialShareTypeOf(activeDialKey.value), selectedTopic.value, keyword.value.trim(), sortKey.value).rows
                        // a newer request was started meanwhile, its result wins
                        if (!numberEquals(requestSeq, listRequestSeq) || !numberEquals(loadSeq, loadMoreRequestSeq)) {
                            return@w
                        }
                        mergeSourceCards(items, reset)
                        // A full page suggests more rows exist. Example: 12 rows set listHasMore
                        // to true, 7 rows set it to false, and onLoadMore then stops asking.
                        listHasMore.value = items.length >= pageSize
                        nextPage.value = nextPage.value + 1
                        // Timestamp of the last load that was actually applied, compared against
                        // LIST_STALE_MS in onShow.
                        lastLoadedAt.value = Date().getTime()
                    }
                     catch (err: Throwable) {
                        // Only the newest call shows the failure toast, so a stale request that
                        // fails stays silent.
                        if (numberEquals(loadSeq, loadMoreRequestSeq)) {
                            showToast(ShowToastOptions(title = t("sharePage.loadFailed"), icon = "none"))
                        }
                    }
                    finally {
                        // Only the newest call clears the loading flags. A stale call that
                        // finishes early therefore cannot hide the spinner of the request that is
                        // still running. This also ends the pull-to-refresh state set by
                        // onRefresh.
                        if (numberEquals(loadSeq, loadMoreRequestSeq)) {
                            listLoading.value = false
                            listLoadingMore.value = false
                            listRefreshing.value = false
                        }
                    }
                }
                )
            }
            // Replaces the topic list for the active dial type. On failure the previous topics
            // stay shown. It runs independently of list loading, and no sequence check protects
            // it.
            val loadTopics = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        topicItems.value = await(fetchDialShareTopics(dialShareTypeOf(activeDialKey.value)))
                    }
                     catch (err: Throwable) {
                        // keep the topics already shown
                    }
                }
                )
            }
            // Fetches the next page only when more rows are expected and no load is running. It is
            // bound to the scroll view's lower threshold.
            val onLoadMore = fun() {
                if (listHasMore.value && !listLoading.value && !listLoadingMore.value) {
                    loadSharePageList(false)
                    return
                }
            }
            // Sets listRefreshing before loading so the refresher stays visible. The newest
            // loadSharePageList clears it in its finally block.
            val onRefresh = fun() {
                listRefreshing.value = true
                loadTopics()
                loadSharePageList(true)
            }
            // Bound to both the restore and abort events of the refresher, so an aborted pull does
            // not leave it marked as refreshing.
            val onRefreshRestore = fun() {
                listRefreshing.value = false
            }
            // Entry point for filter changes. Any load already in flight becomes stale because the
            // reset bumps listRequestSeq.
            val reloadFirstPage = fun() {
                nextPage.value = 1
                loadSharePageList(true)
            }
            // A null value becomes an empty string. The trimmed input is compared with the trimmed
            // current keyword, so confirming the same search, or only adding spaces, does not
            // reload.
            val onSearchConfirm = fun(value: String?) {
                val next = (if (value != null) "" + value else "").trim()
                if (next == keyword.value.trim()) {
                    return
                }
                keyword.value = next
                reloadFirstPage()
            }
            // Nothing is reloaded when the keyword is already empty.
            val onSearchClear = fun() {
                if (keyword.value.length == 0) {
                    return
                }
                keyword.value = ""
                reloadFirstPage()
            }
            val searchOpen = ref(false)
            // Closing the search box with a keyword set clears it and reloads. Opening it changes
            // nothing else.
            val toggleSearch = fun() {
                searchOpen.value = !searchOpen.value
                if (!searchOpen.value && keyword.value.length > 0) {
                    keyword.value = ""
                    reloadFirstPage()
                }
            }
            // Clicking the selected topic clears it; clicking another topic selects it. Both cases
            // reload page 1.
            val onTopicChipClick = fun(topic: String) {
                selectedTopic.value = if (selectedTopic.value == topic) "" else topic
                reloadFirstPage()
            }
            // Changing the sort also clears the topic. The click is ignored only when the sort is
            // unchanged and no topic is set, so tapping the current sort chip while a topic is
            // selected clears that topic and reloads.
            val onSortChange = fun(key: String) {
                if (sortKey.value == key && selectedTopic.value.length == 0) {
                    return
                }
                sortKey.value = key
                selectedTopic.value = ""
                reloadFirstPage()
            }
            // A topic tag on a card can only select a topic, never clear it. Empty topics and the
            // topic already selected are ignored.
            val onCardTopicClick = fun(topic: String) {
                if (topic.length != 0 && selectedTopic.value != topic) {
                    selectedTopic.value = topic
                    reloadFirstPage()
                    return
                }
            }
            // Switching tabs clears the topic and keyword and reloads both topics and page 1.
            // sortKey and whether the search box is open are kept.
            val switchTab = fun(index: Number) {
                if (numberEquals(index, activeTab.value)) {
                    return
                }
                activeTab.value = index
                selectedTopic.value = ""
                keyword.value = ""
                nextPage.value = 1
                loadTopics()
                loadSharePageList(true)
            }
            // Out-of-range indexes are ignored. Index 2, the ringtone tab, navigates away and
            // leaves activeTab unchanged.
            val onTabClick = fun(index: Number) {
                if (index >= 0 && index < shareTabItems.value.length) {
                    // tabs after the dial types open the ringtone community instead of switching
                    if (index >= SHARE_TAB_KEYS.length) {
                        openRingtoneCommunity()
                        return
                    }
                    switchTab(index)
                    return
                }
            }
            // Returns true when logged in. Otherwise it shows a toast, opens the login page with a
            // redirect back to this page, and returns false, so callers stop.
            val requireLogin = fun(): Boolean {
                if (isLoggedIn()) {
                    return true
                }
                showToast(ShowToastOptions(title = t("sharePage.loginRequiredToast"), icon = "none"))
                val redirect = encodeURIComponent("/pages/share/index")
                // If encodeURIComponent returns null, the login page opens without a redirect.
                val url = if (redirect != null) "/subpages/me/login?redirect=" + redirect else "/subpages/me/login"
                navigateWithAuth(url)
                return false
            }
            // Updates the first source card with a matching id. Each patch field left null keeps
            // the card's current value. syncDialShareStats is called afterwards in every case,
            // even when no card here matched.
            val applyStatsPatch = fun(id: String, patch: DialShareStatsPatch) {
                var i: Number = 0
                while(i < shareCards.value.length){
                    if (shareCards.value[i].id != id) {
                        i++
                        continue
                    }
                    val card = shareCards.value[i]
                    if (patch.isLiked != null) {
                        card.isLiked = patch.isLiked!!
                    }
                    if (patch.likeCount != null) {
                        card.likeCount = patch.likeCount!!
                    }
                    if (patch.isFavorited != null) {
                        card.isFavorited = patch.isFavorited!!
                    }
                    if (patch.favoriteCount != null) {
                        card.favoriteCount = patch.favoriteCount!!
                    }
                    if (patch.downloadCount != null) {
                        card.downloadCount = patch.downloadCount!!
                    }
                    break
                }
                syncDialShareStats(id, patch)
            }
            // Requests the opposite of the card's current like state and applies the returned
            // patch. The UI changes only after the server answers; a failure only shows a toast.
            val onLike = fun(card: ShareArchiveCard): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!requireLogin()) {
                        return@w
                    }
                    try {
                        val patch = await(toggleDialShareLike(card.id, !card.isLiked))
                        applyStatsPatch(card.id, patch)
                    }
                     catch (err: Throwable) {
                        showToast(ShowToastOptions(title = t("sharePage.actionFailedToast"), icon = "none"))
                    }
                }
                )
            }
            // Same flow as onLike, for the favorite state and count.
            val onFavorite = fun(card: ShareArchiveCard): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!requireLogin()) {
                        return@w
                    }
                    try {
                        val patch = await(toggleDialShareFavorite(card.id, !card.isFavorited))
                        applyStatsPatch(card.id, patch)
                    }
                     catch (err: Throwable) {
                        showToast(ShowToastOptions(title = t("sharePage.actionFailedToast"), icon = "none"))
                    }
                }
                )
            }
            // Sums the file sizes, counting zero or negative sizes as 0. Example: sizes [100, -1,
            // 50] give 150.
            val sumFileSizes = fun(files: UTSArray<DeviceDialShareDownloadFile>): Number {
                var total: Number = 0
                var i: Number = 0
                while(i < files.length){
                    var size = files[i].size
                    if (size <= 0) {
                        size = 0
                    }
                    total = total + size
                    i++
                }
                return total
            }
            // Builds the device payload for a share and opens the group picker. Returns false with
            // a toast when building throws or the payload has no files; the picker then stays
            // closed and no device state changes.
            val openDeviceGroupPicker = fun(input: DialShareDownloadInput): Boolean {
                val payload: DeviceDialShareDownloadPayload
                try {
                    payload = buildDialShareDeviceDownloadPayload(input) as DeviceDialShareDownloadPayload
                }
                 catch (err: Throwable) {
                    showToast(ShowToastOptions(title = t("sharePage.deviceTransferIncompleteToast"), icon = "none"))
                    return false
                }
                if (numberEquals(payload.files.length, 0)) {
                    showToast(ShowToastOptions(title = t("sharePage.deviceTransferIncompleteToast"), icon = "none"))
                    return false
                }
                // The payload and share id are kept for onDeviceGroupSelected. The byte total and
                // category are passed to the picker as props.
                devicePayload.value = payload
                deviceShareId.value = input.id
                devicePayloadBytes.value = sumFileSizes(payload.files)
                deviceCategory.value = payload.category
                devicePickerVisible.value = true
                return true
            }
            // Stores the target and clears any old note, then asks for a reason. The note modal
            // opens only if the user picks an item, because only the success callback sets
            // reportSheetOpen.
            val openReport = fun(card: ShareArchiveCard) {
                reportTarget.value = card
                reportDraft.value = ""
                showActionSheet(ShowActionSheetOptions(itemList = _uA(
                    t("sharePage.reportReasonInfringement"),
                    t("sharePage.reportReasonPorn"),
                    t("sharePage.reportReasonSpam"),
                    t("sharePage.reportReasonOther")
                ), success = fun(res: ShowActionSheetSuccess) {
                    // tapIndex 0 to 3 follows the order of the four reasons above, and that index
                    // is what reportDialShare receives.
                    reportReasonIndex.value = res.tapIndex
                    reportSheetOpen.value = true
                }
                ))
            }
            val openBlock = fun(card: ShareArchiveCard) {
                blockTarget.value = card
                blockSheetOpen.value = true
            }
            // Requires login, then offers report (index 0) or block (index 1). Any other result
            // from the sheet is ignored.
            val onMoreClick = fun(card: ShareArchiveCard) {
                if (!requireLogin()) {
                    return
                }
                showActionSheet(ShowActionSheetOptions(itemList = _uA(
                    t("sharePage.reportButton"),
                    t("sharePage.blockButton")
                ), success = fun(res: ShowActionSheetSuccess) {
                    if (numberEquals(res.tapIndex, 0)) {
                        openReport(card)
                    } else if (numberEquals(res.tapIndex, 1)) {
                        openBlock(card)
                    }
                }
                ))
            }
            // Drops every source card with this id from the page and also removes it from the
            // shared share cache.
            val removeSourceCard = fun(id: String) {
                val next = UTSArray<ShareSourceCard>()
                var i: Number = 0
                while(i < shareCards.value.length){
                    if (shareCards.value[i].id != id) {
                        next.push(shareCards.value[i])
                    }
                    i++
                }
                shareCards.value = next
                removeDialShareFromCache(id)
            }
            // Closes the modal and clears the draft before sending. The card is removed only after
            // a successful report. reportTarget is cleared after success or failure. With no
            // target nothing is sent.
            val onReportConfirm = fun(note: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val target = reportTarget.value
                    reportSheetOpen.value = false
                    reportDraft.value = ""
                    if (target == null) {
                        return@w
                    }
                    try {
                        await(reportDialShare(target.id, reportReasonIndex.value, note.trim()))
                        showToast(ShowToastOptions(title = t("sharePage.reportSuccessToast"), icon = "none"))
                        removeSourceCard(target.id)
                    }
                     catch (err: Throwable) {
                        showToast(ShowToastOptions(title = t("sharePage.actionFailedToast"), icon = "none"))
                    }
                    reportTarget.value = null
                }
                )
            }
            val onReportCancel = fun() {
                reportSheetOpen.value = false
                reportTarget.value = null
                reportDraft.value = ""
            }
            // The modal's text argument is ignored. Target and sheet are cleared before the
            // request, so a second confirm during the request finds no target.
            val onBlockConfirm = fun(_: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val target = blockTarget.value
                    blockSheetOpen.value = false
                    blockTarget.value = null
                    if (target == null) {
                        return@w
                    }
                    try {
                        // The call receives the card id, and on success only that card is removed
                        // from the local list.
                        await(blockDialShareAuthor(target.id))
                        showToast(ShowToastOptions(title = t("sharePage.blockSuccessToast"), icon = "none"))
                        removeSourceCard(target.id)
                    }
                     catch (err: Throwable) {
                        showToast(ShowToastOptions(title = t("sharePage.actionFailedToast"), icon = "none"))
                    }
                }
                )
            }
            val onBlockCancel = fun() {
                blockSheetOpen.value = false
                blockTarget.value = null
            }
            // Login is required. The card's id, title, description, type and images become the
            // download input for the picker.
            val onDownloadClick = fun(card: ShareArchiveCard) {
                if (!requireLogin()) {
                    return
                }
                openDeviceGroupPicker(DialShareDownloadInput(card.id, card.title, card.description, card.type, card.images))
            }
            // Hides the picker and, if a payload was prepared, opens the progress sheet in the
            // "preparing" stage with the file count. It then starts the transfer. The callback
            // updates the stage and byte count, and a successful transfer applies the returned
            // stats patch, for example a new downloadCount, to the card.
            val onDeviceGroupSelected = fun(group: DeviceDialFileGroup): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val payload = devicePayload.value
                    devicePickerVisible.value = false
                    if (payload == null) {
                        return@w
                    }
                    downloadPhase.value = "preparing"
                    downloadTotal.value = payload.files.length
                    // Byte count is reset here so a previous transfer's total is not shown while
                    // the new one prepares.
                    downloadTotalBytes.value = 0
                    downloadSheetOpen.value = true
                    try {
                        val patch = await(transferDialShareToDevice(deviceShareId.value, payload, group, fun(stage: String, totalBytes: Number) {
                            downloadPhase.value = stage
                            downloadTotalBytes.value = totalBytes
                        }
                        ))
                        applyStatsPatch(deviceShareId.value, patch)
                    }
                     catch (err: Throwable) {
                        // The sheet stays open in the "failed" stage until the user confirms.
                        downloadPhase.value = "failed"
                        showToast(ShowToastOptions(title = t("sharePage.deviceTransferFailedToast"), icon = "none"))
                    }
                }
                )
            }
            // Only closes the progress sheet. devicePayload and deviceShareId are left as they
            // are.
            val onTransferConfirm = fun() {
                downloadSheetOpen.value = false
            }
            // Closes the picker and clears everything openDeviceGroupPicker stored.
            val onDeviceGroupCancel = fun() {
                devicePickerVisible.value = false
                devicePayload.value = null
                deviceShareId.value = ""
                devicePayloadBytes.value = 0
            }
            // Reads an optional mode parameter. "ringtone" opens the community page; any other
            // value selects a tab through tabIndexOf, with unknown values landing on clock. No
            // load happens here; the onShow that follows loads data for the chosen tab.
            onLoad(fun(event: UTSJSONObject) {
                val mode = event["mode"]
                if (mode == null) {
                    return
                }
                // If decodeURIComponent returns null, the raw string is used instead.
                var modeKey = decodeURIComponent("" + mode.toString(10))
                if (modeKey == null) {
                    modeKey = "" + mode.toString(10)
                }
                if (modeKey == "ringtone") {
                    openRingtoneCommunity()
                    return
                }
                activeTab.value = tabIndexOf(modeKey)
            }
            )
            // Runs on every show: sets the title, restarts the blink timer, refreshes topics, and
            // reloads page 1 only when needed, so returning from a subpage keeps the scroll list.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.share")))
                startClock()
                loadTopics()
                val now = Date().getTime()
                // reload when nothing is shown yet or the list is stale
                if (numberEquals(shareCards.value.length, 0) || (now - lastLoadedAt.value) > LIST_STALE_MS) {
                    loadSharePageList(true)
                }
            }
            )
            // Stops the per-second rebuilds while the page is hidden; onShow restarts them.
            onHide(fun() {
                stopClock()
            }
            )
            // Clears the interval so it cannot keep firing after the page is gone.
            onUnload(fun() {
                stopClock()
            }
            )
            // Render function. Vue re-runs it whenever a ref or computed it reads changes,
            // including the once-per-second archiveCards rebuild.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUxFrameComponentsUxImageUxImageClass)
                val _component_weather_preview_slot = resolveEasyComponent("weather-preview-slot", GenComponentsWeatherPreviewSlotWeatherPreviewSlotClass)
                val _component_emt_preview_player = resolveEasyComponent("emt-preview-player", GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass)
                val _component_ux_row = resolveEasyComponent("ux-row", GenUniModulesUxFrameComponentsUxRowUxRowClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_modal = resolveEasyComponent("ux-modal", GenUniModulesUxFrameComponentsUxModalUxModalClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "share-tabs-sticky"), _uA(
                            _cE("view", _uM("class" to "share-tabs-wrap"), _uA(
                                _cE("view", _uM("class" to "share-tabs-main"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(shareTabItems), fun(item, index, __index, _cached): Any {
                                        // Passes the tab's position, not its key, so onTabClick
                                        // can treat index 2 as the ringtone link.
                                        return _cE("view", _uM("key" to item.key, "class" to "share-tab-item", "onClick" to fun() {
                                            onTabClick(index)
                                        }
                                        ), _uA(
                                            _cV(_component_ux_text, _uM("text" to item.name, "size" to 15, "color" to if (numberEquals(index, unref(activeTab))) unref(titleColor) else unref(mutedColor), "dark-color" to if (numberEquals(index, unref(activeTab))) unref(titleColor) else unref(mutedColor)), null, 8, _uA(
                                                "text",
                                                "color",
                                                "dark-color"
                                            )),
                                            _cE("view", _uM("class" to _nC(if (numberEquals(index, unref(activeTab))) "share-tab-underline-on" else "share-tab-underline-off")), null, 2)
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128)
                                )),
                                _cE("view", _uM("class" to "share-search-toggle", "onClick" to toggleSearch), _uA(
                                    _cV(_component_ux_icon, _uM("type" to if (unref(searchOpen)) "close" else "search-outline", "size" to 22, "color" to unref(titleColor), "dark-color" to unref(titleColor)), null, 8, _uA(
                                        "type",
                                        "color",
                                        "dark-color"
                                    ))
                                ))
                            )),
                            if (isTrue(unref(searchOpen))) {
                                // Shown only while searchOpen is true. No update handler is bound,
                                // so keyword changes only through onSearchConfirm and
                                // onSearchClear.
                                _cE("view", _uM("key" to 0, "class" to "share-search-wrap"), _uA(
                                    _cV(_component_ux_input, _uM("modelValue" to unref(keyword), "class" to "share-search-input", "placeholder" to unref(shareSearchPlaceholder), "prefix" to "search-outline", "clearable" to true, "background" to "#f3f0eb", "background-dark" to "#242a30", "color" to "#201d1a", "dark-color" to "#e6e2dd", "border-radius" to 14, "focus-border" to false, "confirm-type" to "search", "onConfirm" to onSearchConfirm, "onClear" to onSearchClear), null, 8, _uA(
                                        "modelValue",
                                        "placeholder"
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            _cE("scroll-view", _uM("class" to "share-topic-strip", "style" to _nS(unref(topicCloudRowStyle)), "enable-flex" to false, "enhanced" to false, "direction" to "horizontal", "show-scrollbar" to false), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(topicFilterOptions), fun(chip, __key, __index, _cached): Any {
                                    // A sort chip is highlighted when its key equals sortKey. Its
                                    // highlight is independent of the topic chips, so one sort
                                    // chip and one topic chip can be highlighted together.
                                    return _cE("view", _uM("key" to chip.key, "class" to "share-topic-chip", "style" to _nS(if (unref(sortKey) == chip.key) unref(annotationBgLight) else unref(annotationBgDark)), "onClick" to fun() {
                                        onSortChange(chip.key)
                                    }
                                    ), _uA(
                                        _cV(_component_ux_text, _uM("text" to chip.text, "size" to 12, "color" to if (unref(sortKey) == chip.key) "#ffffff" else "#2f5fd0", "dark-color" to if (unref(sortKey) == chip.key) "#ffffff" else "#2f5fd0", "bold" to (unref(sortKey) == chip.key)), null, 8, _uA(
                                            "text",
                                            "color",
                                            "dark-color",
                                            "bold"
                                        ))
                                    ), 12, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128),
                                _cE(Fragment, null, RenderHelpers.renderList(unref(currentTopicChips), fun(chip, __key, __index, _cached): Any {
                                    // Keyed by the raw topic. The visible text is the tag built in
                                    // currentTopicChips.
                                    return _cE("view", _uM("key" to chip.topic, "class" to "share-topic-chip", "style" to _nS(if (unref(selectedTopic) == chip.topic) unref(annotationBgLight) else unref(annotationBgDark)), "onClick" to fun() {
                                        onTopicChipClick(chip.topic)
                                    }
                                    ), _uA(
                                        _cV(_component_ux_text, _uM("text" to chip.tagText, "size" to 12, "color" to if (unref(selectedTopic) == chip.topic) "#ffffff" else "#2f5fd0", "dark-color" to if (unref(selectedTopic) == chip.topic) "#ffffff" else "#2f5fd0", "bold" to (unref(selectedTopic) == chip.topic)), null, 8, _uA(
                                            "text",
                                            "color",
                                            "dark-color",
                                            "bold"
                                        ))
                                    ), 12, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            ), 4)
                        )),
                        _cV(_component_ux_scroll, _uM("xstyle" to _uA(
                            _uO("flex" to 1)
                        ), "refresher-enabled" to true, "refresher-triggered" to unref(listRefreshing), "onRefresherrefresh" to onRefresh, "onRefresherrestore" to onRefreshRestore, "onRefresherabort" to onRefreshRestore, "onScrolltolower" to onLoadMore, "lower-threshold" to 120), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "share-page"), _uA(
                                    if (isTrue(!unref(listLoading) && numberEquals(unref(archiveCards).length, 0))) {
                                        _cV(_component_ux_empty, _uM("key" to 0, "image" to "empty", "description" to unref(emptyDescription), "color" to "#66717d", "dark-color" to "#8ea0b2"), null, 8, _uA(
                                            "description"
                                        ))
                                    } else {
                                        _cE("view", _uM("key" to 1, "class" to "share-archive-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(archiveCards), fun(card, __key, __index, _cached): Any {
                                                // Keyed by card id, which mergeSourceCards keeps
                                                // unique.
                                                return _cE("view", _uM("key" to card.id, "class" to "share-archive-card"), _uA(
                                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
                                                        0
                                                    ), "padding" to _uA(
                                                        0
                                                    ), "radius" to 20, "background" to "#ffffff", "background-dark" to "#161c22", "border" to "", "border-color" to "#e3e8ef", "border-dark-color" to "#26303a"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "share-archive-card-body"), _uA(
                                                                _cE("view", _uM("class" to "share-archive-card-head"), _uA(
                                                                    _cV(_component_ux_image, _uM("class" to "share-author-avatar", "src" to card.authorAvatar, "width" to 38, "height" to 38, "radius" to 19, "mode" to "aspectFill"), null, 8, _uA(
                                                                        "src"
                                                                    )),
                                                                    _cE("view", _uM("class" to "share-archive-card-head-main"), _uA(
                                                                        _cV(_component_ux_text, _uM("text" to card.title, "color" to "#20242a", "dark-color" to "#edf2f6", "size" to 16, "bold" to ""), null, 8, _uA(
                                                                            "text"
                                                                        )),
                                                                        _cV(_component_ux_text, _uM("class" to "share-archive-card-subtitle-wrap", "text" to card.subtitle, "color" to "#66717d", "dark-color" to "#b9c3cf", "size" to 12), null, 8, _uA(
                                                                            "text"
                                                                        ))
                                                                    )),
                                                                    _cE("view", _uM("class" to "share-more-button", "onClick" to withModifiers(fun() {
                                                                        // The stop modifier keeps the tap from reaching the
                                                                        // card's parent views.
                                                                        onMoreClick(card)
                                                                    }
                                                                    , _uA(
                                                                        "stop"
                                                                    ))), _uA(
                                                                        _cV(_component_ux_icon, _uM("type" to "more-outline", "size" to 18, "color" to unref(titleColor), "dark-color" to unref(titleColor)), null, 8, _uA(
                                                                            "color",
                                                                            "dark-color"
                                                                        ))
                                                                    ), 8, _uA(
                                                                        "onClick"
                                                                    ))
                                                                )),
                                                                if (card.description.length > 0) {
                                                                    _cV(_component_ux_text, _uM("key" to 0, "class" to "share-archive-card-description-wrap", "text" to card.description, "color" to "#66717d", "dark-color" to "#b9c3cf", "size" to 13), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                                ,
                                                                if (card.topicTags.length > 0) {
                                                                    _cE("view", _uM("key" to 1, "class" to "share-card-topic-row"), _uA(
                                                                        _cE(Fragment, null, RenderHelpers.renderList(card.topicTags, fun(tag, index, __index, _cached): Any {
                                                                            return _cE("view", _uM("key" to tag, "class" to "share-card-topic-chip", "style" to _nS(unref(recentTopicsStyle)), "onClick" to withModifiers(fun() {
                                                                                // Uses the tag's position to pick the raw topic, so
                                                                                // topicTags and topics must line up index by index.
                                                                                onCardTopicClick(card.topics[index])
                                                                            }
                                                                            , _uA(
                                                                                "stop"
                                                                            ))), _uA(
                                                                                _cV(_component_ux_text, _uM("text" to tag, "size" to 11, "color" to "#2f5fd0", "dark-color" to "#2f5fd0"), null, 8, _uA(
                                                                                    "text"
                                                                                ))
                                                                            ), 12, _uA(
                                                                                "onClick"
                                                                            ))
                                                                        }
                                                                        ), 128)
                                                                    ))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                                ,
                                                                _cE("view", _uM("class" to "share-preview-strip"), _uA(
                                                                    _cE(Fragment, null, RenderHelpers.renderList(card.previewSlots, fun(slot, __key, __index, _cached): Any {
                                                                        // Keyed by slot key; taps go to onPreviewSlotClick,
                                                                        // which reacts only to animated slots.
                                                                        return _cE("view", _uM("key" to slot.key, "class" to "share-preview-slot", "onClick" to withModifiers(fun() {
                                                                            onPreviewSlotClick(card, slot)
                                                                        }
                                                                        , _uA(
                                                                            "stop"
                                                                        ))), _uA(
                                                                            if (slot.key == "clock-weather") {
                                                                                _cV(_component_weather_preview_slot, _uM("key" to 0))
                                                                            } else if (isTrue(slot.isEmt && isEmtPlaying(card))) {
                                                                                _cE("view", _uM("key" to 1, "class" to "share-preview-slot-image share-preview-slot-stack"), _uA(
                                                                                    _cE("image", _uM("class" to "share-preview-slot-underlay", "src" to "/static/emt-placeholder.png", "mode" to "aspectFill")),
                                                                                    _cV(_component_emt_preview_player, _uM("class" to "share-preview-slot-overlay", "src" to slot.path, "native-mode" to true, "cell-pixel-width" to unref(shareSheetRadiusPx), "cell-pixel-height" to unref(shareAvatarPx)), null, 8, _uA(
                                                                                        "src",
                                                                                        "cell-pixel-width",
                                                                                        "cell-pixel-height"
                                                                                    ))
                                                                                ))
                                                                            } else if (isTrue(slot.isEmt)) {
                                                                                _cE("image", _uM("key" to 2, "class" to "share-preview-slot-image", "src" to "/static/emt-placeholder.png", "mode" to "aspectFill"))
                                                                            } else if (slot.path.length > 0) {
                                                                                _cE("image", _uM("key" to 3, "class" to "share-preview-slot-image", "src" to slot.path, "mode" to "aspectFit"), null, 8, _uA(
                                                                                    "src"
                                                                                ))
                                                                            } else {
                                                                                _cE("text", _uM("key" to 4, "class" to "share-preview-slot-text"), _tD(slot.label), 1)
                                                                            }
                                                                        ), 8, _uA(
                                                                            "onClick"
                                                                        ))
                                                                    }
                                                                    ), 128)
                                                                )),
                                                                _cV(_component_ux_row, _uM("class" to "share-archive-action-row", "justify" to "space-between", "align" to "center"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE("view", _uM("class" to "share-archive-action", "onClick" to withModifiers(fun() {
                                                                            onLike(card)
                                                                        }
                                                                        , _uA(
                                                                            "stop"
                                                                        ))), _uA(
                                                                            _cV(_component_ux_icon, _uM("type" to if (card.isLiked) "heart-filled" else "heart-outline", "size" to 18, "color" to if (card.isLiked) "#ff5a5f" else unref(titleColor), "dark-color" to if (card.isLiked) "#ff5a5f" else unref(titleColor)), null, 8, _uA(
                                                                                "type",
                                                                                "color",
                                                                                "dark-color"
                                                                            )),
                                                                            _cV(_component_ux_text, _uM("class" to "share-archive-action-count", "text" to ("" + card.likeCount.toString(10)), "color" to unref(mutedColor), "dark-color" to unref(mutedColor), "size" to 12), null, 8, _uA(
                                                                                "text",
                                                                                "color",
                                                                                "dark-color"
                                                                            ))
                                                                        ), 8, _uA(
                                                                            "onClick"
                                                                        )),
                                                                        _cE("view", _uM("class" to "share-archive-action", "onClick" to withModifiers(fun() {
                                                                            onFavorite(card)
                                                                        }
                                                                        , _uA(
                                                                            "stop"
                                                                        ))), _uA(
                                                                            _cV(_component_ux_icon, _uM("type" to if (card.isFavorited) "bookmark-filled" else "bookmark-outline", "size" to 18, "color" to if (card.isFavorited) "#ffb300" else unref(titleColor), "dark-color" to if (card.isFavorited) "#ffb300" else unref(titleColor)), null, 8, _uA(
                                                                                "type",
                                                                                "color",
                                                                                "dark-color"
                                                                            )),
                                                                            _cV(_component_ux_text, _uM("class" to "share-archive-action-count", "text" to ("" + card.favoriteCount.toString(10)), "color" to unref(mutedColor), "dark-color" to unref(mutedColor), "size" to 12), null, 8, _uA(
                                                                                "text",
                                                                                "color",
                                                                                "dark-color"
                                                                            ))
                                                                        ), 8, _uA(
                                                                            "onClick"
                                                                        )),
                                                                        _cE("view", _uM("class" to "share-archive-action", "onClick" to withModifiers(fun() {
                                                                            onDownloadClick(card)
                                                                        }
                                                                        , _uA(
                                                                            "stop"
                                                                        ))), _uA(
                                                                            _cV(_component_ux_icon, _uM("type" to "download-cloud", "size" to 18, "color" to unref(titleColor), "dark-color" to unref(titleColor)), null, 8, _uA(
                                                                                "color",
                                                                                "dark-color"
                                                                            )),
                                                                            _cV(_component_ux_text, _uM("class" to "share-archive-action-count", "text" to ("" + card.downloadCount.toString(10)), "color" to unref(mutedColor), "dark-color" to unref(mutedColor), "size" to 12), null, 8, _uA(
                                                                                "text",
                                                                                "color",
                                                                                "dark-color"
                                                                            ))
                                                                        ), 8, _uA(
                                                                            "onClick"
                                                                        ))
                                                                    )
                                                                }
                                                                ), "_" to 2), 1024)
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 2), 1024)
                                                ))
                                            }
                                            ), 128)
                                        ))
                                    }
                                    ,
                                    if (isTrue(!unref(listLoading) && unref(shareCards).length > 0)) {
                                        // The footer needs at least one source card and no initial
                                        // load. It shows "loading more" while paging, "no more"
                                        // once listHasMore is false, and nothing otherwise.
                                        _cE("view", _uM("key" to 2, "class" to "share-list-footer"), _uA(
                                            if (isTrue(unref(listLoadingMore))) {
                                                _cV(_component_ux_text, _uM("key" to 0, "text" to t("sharePage.loadingMore"), "color" to unref(mutedColor), "dark-color" to unref(mutedColor), "size" to 12), null, 8, _uA(
                                                    "text",
                                                    "color",
                                                    "dark-color"
                                                ))
                                            } else if (isTrue(!unref(listHasMore))) {
                                                _cV(_component_ux_text, _uM("key" to 1, "text" to t("sharePage.noMore"), "color" to unref(mutedColor), "dark-color" to unref(mutedColor), "size" to 12), null, 8, _uA(
                                                    "text",
                                                    "color",
                                                    "dark-color"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            )
                        }
                        ), "_" to 1), 8, _uA(
                            "refresher-triggered"
                        )),
                        _cV(unref(GenPagesMeDeviceDialGroupPickerClass), _uM("visible" to unref(devicePickerVisible), "category" to unref(deviceCategory), "show-boot-shutdown" to true, "payload-bytes" to unref(devicePayloadBytes), "onSelect" to onDeviceGroupSelected, "onCancel" to onDeviceGroupCancel), null, 8, _uA(
                            "visible",
                            "category",
                            "payload-bytes"
                        )),
                        _cV(unref(GenPagesMeDeviceDialTransferProgressClass), _uM("visible" to unref(downloadSheetOpen), "stage" to unref(downloadPhase), "total" to unref(downloadTotal), "total-bytes" to unref(downloadTotalBytes), "onConfirm" to onTransferConfirm), null, 8, _uA(
                            "visible",
                            "stage",
                            "total",
                            "total-bytes"
                        )),
                        _cV(_component_ux_modal, _uM("modelValue" to unref(reportSheetOpen), "onUpdate:modelValue" to fun(value: Boolean) {
                            trySetRefValue(reportSheetOpen, value)
                        }
                        , "title" to t("sharePage.reportReasonTitle"), "editable" to true, "auto-focus" to false, "content" to unref(reportDraft), "placeholder" to t("sharePage.reportNotePlaceholder"), "confirm-text" to t("common.confirm"), "cancel-text" to t("common.cancel"), "show-cancel" to true, "onConfirm" to onReportConfirm, "onCancel" to onReportCancel), null, 8, _uA(
                            "modelValue",
                            "title",
                            "content",
                            "placeholder",
                            "confirm-text",
                            "cancel-text"
                        )),
                        _cV(_component_ux_modal, _uM("modelValue" to unref(blockSheetOpen), "onUpdate:modelValue" to fun(value: Boolean) {
                            trySetRefValue(blockSheetOpen, value)
                        }
                        , "title" to t("sharePage.blockConfirmTitle"), "content" to t("sharePage.blockConfirmContent"), "confirm-text" to t("common.confirm"), "cancel-text" to t("common.cancel"), "show-cancel" to true, "onConfirm" to onBlockConfirm, "onCancel" to onBlockCancel), null, 8, _uA(
                            "modelValue",
                            "title",
                            "content",
                            "confirm-text",
                            "cancel-text"
                        ))
                    )
                }
                ), "_" to 1))
            }
        }
        /**
         * Normalized once, on first access, from the raw map in styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new raw map on every read. The lazy styles property reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("share-page" to _pS(_uM("paddingTop" to 8, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "share-tabs-sticky" to _pS(_uM("flexShrink" to 0, "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)), "share-tabs-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingBottom" to 8)), "share-tabs-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "height" to 44)), "share-tab-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "height" to 44, "marginRight" to 26)), "share-tab-underline-on" to _pS(_uM("width" to 20, "height" to 2, "marginTop" to 6, "borderTopLeftRadius" to 1, "borderTopRightRadius" to 1, "borderBottomRightRadius" to 1, "borderBottomLeftRadius" to 1, "backgroundColor" to "#4281ff")), "share-tab-underline-off" to _pS(_uM("width" to 20, "height" to 2, "marginTop" to 6, "borderTopLeftRadius" to 1, "borderTopRightRadius" to 1, "borderBottomRightRadius" to 1, "borderBottomLeftRadius" to 1, "backgroundColor" to "rgba(0,0,0,0)")), "share-search-toggle" to _pS(_uM("width" to 32, "height" to 32, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "share-search-wrap" to _pS(_uM("paddingBottom" to 4)), "share-search-input" to _pS(_uM("height" to 44)), "share-topic-strip" to _pS(_uM("width" to "100%", "height" to 34, "paddingTop" to 3, "paddingRight" to 0, "paddingBottom" to 3, "paddingLeft" to 0)), "share-topic-chip" to _pS(_uM("flexShrink" to 0, "height" to 28, "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "marginRight" to 8, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "alignSelf" to "flex-start", "lineHeight" to "28px")), "share-card-topic-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 12)), "share-card-topic-chip" to _pS(_uM("paddingTop" to 5, "paddingRight" to 10, "paddingBottom" to 5, "paddingLeft" to 10, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "marginRight" to 8, "marginBottom" to 6)), "share-archive-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "share-archive-card" to _pS(_uM("marginTop" to 12)), "share-archive-card-body" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 18, "paddingLeft" to 16)), "share-archive-card-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "flex-start")), "share-archive-card-head-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "share-author-avatar" to _pS(_uM("flexShrink" to 0, "marginRight" to 12)), "share-more-button" to _pS(_uM("width" to 28, "height" to 38, "marginLeft" to 12, "flexShrink" to 0, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "share-archive-card-subtitle-wrap" to _pS(_uM("marginTop" to 6)), "share-preview-strip" to _pS(_uM("marginTop" to 14, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "share-preview-slot" to _pS(_uM("width" to 44, "height" to 72, "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "backgroundColor" to "rgba(0,0,0,0)", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden")), "share-preview-slot-image" to _pS(_uM("width" to "100%", "height" to "100%")), "share-preview-slot-stack" to _pS(_uM("position" to "relative")), "share-preview-slot-underlay" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "share-preview-slot-overlay" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "share-preview-slot-text" to _pS(_uM("fontSize" to 16, "fontWeight" to 600, "color" to "#8691a3")), "share-archive-card-description-wrap" to _pS(_uM("marginTop" to 14)), "share-archive-action-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-start", "alignItems" to "center", "marginTop" to 14, "paddingTop" to 0, "paddingRight" to 8, "paddingBottom" to 0, "paddingLeft" to 8)), "share-archive-action" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginRight" to 20)), "share-archive-action-count" to _pS(_uM("marginLeft" to 4)), "share-list-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to 18, "paddingRight" to 0, "paddingBottom" to 6, "paddingLeft" to 0)))
            }
        /**
         * Component options: no props, emits, injections or local components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
