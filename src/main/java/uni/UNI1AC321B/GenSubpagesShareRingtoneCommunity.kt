/*
 * Shows a page of community ringtones with search, sort and topic filters and paged loading. From
 * this page the user can preview a ringtone on a connected device, install, like, favorite, report
 * or block it. The companion `setup` builds all state as refs and closures and returns the render
 * function that draws the device bar, search box, chip strip and card list. Filter changes go
 * through `loadList(true)`, scrolling through `loadList(false)`, and `listRequestSeq` drops
 * responses that a newer load has superseded. `items` is reassigned as a new array on each change.
 * `payloadCache` is filled by list loads and `resolvePayload` and is cleared on reset, while
 * `playingId` and `progressTimer` track the single preview.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabFail
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass with no members of its own; the constructor only forwards the instance and
 * renderer to `Page`, and all behaviour lives in the companion's `setup` closure.
 */
open class GenSubpagesShareRingtoneCommunity: Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenSubpagesShareRingtoneCommunity) -> Any = fun(community: GenSubpagesShareRingtoneCommunity): Any {
            // The `!!` throws if `setup` is run outside component setup, where there is no current
            // instance.
            var `$instance` = getCurrentInstance()!!
            val __ins = `$instance`.proxy as GenSubpagesShareRingtoneCommunity
            val __renderCache = `$instance`.renderCache
            val pageSize: Number = 12
            // tick of the play progress timer, in ms
            val progressTickMs: Number = 120
            val inputBackground = "#f3f0eb"
            val inputBackgroundDark = "#242a30"
            val inputColor = "#201d1a"
            val inputColorDark = "#e6e2dd"
            val mutedLight = "#66717d"
            val mutedDark = "#8ea0b2"
            val accent = "#5DCAA5"
            // Every change assigns a fresh array to `items.value` instead of mutating it in place,
            // so the ref reports the change and the list re-renders.
            val items = ref<UTSArray<UTSJSONObject>>(UTSArray())
            // `isLoading` is set only by reset loads and `loadingMore` only by paging loads;
            // together they keep `loadList` from starting overlapping requests.
            val isLoading = ref(false)
            val loadingMore = ref(false)
            val hasMore = ref(true)
            // Last page that loaded successfully; a paging load asks for `pageNum + 1`, and a
            // successful reset sets it back to 1.
            val pageNum = ref<Number>(1)
            val refreshing = ref(false)
            // `searchText` follows the input as the user types, while `keyword` is the trimmed
            // copy taken on confirm and sent with requests, so typing alone never reloads the
            // list.
            val searchText = ref("")
            val keyword = ref("")
            val topicFilter = ref("")
            // Holds one of the `sortChips` keys, "new" or "hot", and is passed as the sort
            // argument of `fetchRingtoneList`.
            val sortKey = ref("new")
            val topics = ref<UTSArray<RingtoneTopicItem>>(UTSArray())
            val deviceReady = ref(false)
            val deviceName = ref("")
            // Empty means no preview. It is set before the payload resolves, so a second tap on
            // the same card during that wait counts as stop.
            val playingId = ref("")
            // Fraction from 0 to 1 of the preview's elapsed time; only the card whose id equals
            // `playingId` receives it.
            val playProgress = ref<Number>(0)
            val installingId = ref("")
            // Handle returned by `setInterval`, or null when no progress timer runs; only
            // `stopTimer` clears it, and only `startProgress` sets it.
            var progressTimer: Number? = null
            // Maps a ringtone id to `{_id, rttl, device_name}`. It is a `var` because a reset load
            // replaces it with an empty object.
            var payloadCache: UTSJSONObject = _uO()
            // Translates `key` with the current locale and no arguments; the result is cast to
            // String.
            fun t(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Computeds below read `lang.value` without using it, which makes them depend on the
            // language so they re-run and call `t` again after a language switch.
            val lang = computed(fun(): Any? {
                return state.config.lang
            })
            val darkRef = computed(fun(): Boolean {
                return `$ux`.conf.darkMode.value as Boolean
            })
            val mutedStyle = computed(fun(): UTSJSONObject {
                return _uO("color" to (if (darkRef.value) mutedDark else mutedLight))
            })
            val accentStyle = computed(fun(): UTSJSONObject {
                return _uO("color" to accent)
            })
            val deviceTextStyle = computed(fun(): UTSJSONObject {
                return _uO("color" to (if (darkRef.value) "rgba(255,255,255,0.72)" else "rgba(18,22,28,0.68)"))
            })
            val deviceBarStyle = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to (if (darkRef.value) "rgba(255,255,255,0.05)" else "rgba(120,130,150,0.08)"))
            })
            val deviceDotStyle = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to (if (deviceReady.value) accent else (if (darkRef.value) "rgba(255,255,255,0.3)" else "rgba(18,22,28,0.25)")))
            })
            // Uses kebab-case keys in a `Map`. It reads no refs, so it is computed once and
            // reused.
            val chipStripStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("display", "flex")
                style.set("flex-direction", "row")
                style.set("flex-wrap", "nowrap")
                style.set("align-items", "flex-start")
                return style
            })
            fun chipStyle(bg: String): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", bg)
                return style
            }
            val chipIdleStyle = computed(fun(): Map<String, Any> {
                return chipStyle(if (darkRef.value) "rgba(255,255,255,0.07)" else "rgba(120,130,150,0.10)")
            })
            val chipActiveStyle = computed(fun(): Map<String, Any> {
                return chipStyle("rgba(93,202,165,0.20)")
            })
            val chipTextStyle = computed(fun(): UTSJSONObject {
                return _uO("color" to (if (darkRef.value) "rgba(255,255,255,0.70)" else "rgba(18,22,28,0.66)"))
            })
            val chipActiveText = computed(fun(): UTSJSONObject {
                return _uO("color" to (if (darkRef.value) "#8FE3C6" else "#0F6E56"))
            })
            // Keys "new" and "hot" are the values `sortKey` holds and `onSortSelect` receives.
            val sortChips = computed(fun(): UTSArray<SortChip__1> {
                lang.value
                return _uA(
                    SortChip__1("new", t("ringtoneCommunity.sortNew")),
                    SortChip__1("hot", t("ringtoneCommunity.sortHot"))
                )
            })
            // Example: connected to a device named "Clock" gives the connected text followed by "
            // · Clock"; with an empty name only the connected text shows.
            val deviceText = computed(fun(): String {
                lang.value
                if (deviceReady.value) {
                    val s = t("ringtoneCommunity.deviceConnected")
                    return if (deviceName.value.length > 0) s + " · " + deviceName.value else s
                }
                return t("ringtoneCommunity.deviceDisconnected")
            })
            // Loading takes precedence. Otherwise, with no keyword and no topic, the plain
            // empty-list text shows, and with either filter set the empty-search text shows.
            val emptyText = computed(fun(): String {
                lang.value
                if (isLoading.value) {
                    return t("ringtoneCommunity.loadingDescription")
                }
                if (keyword.value.length <= 0 && topicFilter.value.length <= 0) {
                    return t("ringtoneCommunity.emptyList")
                }
                return t("ringtoneCommunity.emptySearch")
            })
            // Returns "" when `_id` is missing; each handler that takes a song treats "" as no id
            // and returns early, and `isPlaying` never matches it.
            fun idOf(song: UTSJSONObject): String {
                val v = song["_id"]
                if (v == null) {
                    return ""
                }
                return "" + v.toString(10)
            }
            fun isPlaying(song: UTSJSONObject): Boolean {
                return playingId.value.length > 0 && playingId.value == idOf(song)
            }
            // Same rule as `idOf` for any key: a missing value becomes "", and any other value is
            // turned into a string.
            fun stringOf(song: UTSJSONObject, key: String): String {
                val v = song[key]
                if (v == null) {
                    return ""
                }
                return "" + v.toString(10)
            }
            // Numbers pass through; anything else goes through `parseInt`. Example: "45" gives 45,
            // "12.7" gives 12, "abc" is NaN and gives 0, and a missing key gives 0.
            fun numberOf(song: UTSJSONObject, key: String): Number {
                val v = song[key]
                if (v == null) {
                    return 0
                }
                if (UTSAndroid.`typeof`(v) == "number") {
                    return v as Number
                }
                val n = parseInt("" + v.toString(10))
                if (isNaN(n)) {
                    return 0
                }
                return n
            }
            // Safe to call when no timer runs: with `progressTimer` null it does nothing.
            fun stopTimer() {
                val r = progressTimer
                if (r != null) {
                    clearInterval(r)
                    progressTimer = null
                }
            }
            // Clears only local preview state; it does not touch the device, so callers that must
            // silence the clock also call `stopOnDeviceQuietly`.
            fun resetPlaying() {
                stopTimer()
                playingId.value = ""
                playProgress.value = 0
            }
            // When the device was ready and is now gone, the local preview is cleared so no card
            // keeps showing progress for a device that vanished.
            fun refreshDevice() {
                val rec = resolveRingtoneDevice()
                val ok = rec != null
                if (deviceReady.value && !ok) {
                    resetPlaying()
                }
                deviceReady.value = ok
                deviceName.value = if (rec != null) rec.name else ""
            }
            // Shallow merge: keys in `next` overwrite the row's keys and others stay. Example: a
            // row `{_id:"7", like_count:3}` merged with `{like_count:4}` becomes `{_id:"7",
            // like_count:4}`. Every row whose id matches is merged, and the new array is then
            // assigned.
            fun replaceItem(id: String, next: UTSJSONObject) {
                val out = UTSArray<UTSJSONObject>()
                var i: Number = 0
                while(i < items.value.length){
                    val o = items.value[i]
                    if (idOf(o) == id) {
                        val merged = _uO()
                        for (k in UTSJSONObject.keys(o)) {
                            merged[k] = o[k]
                        }
                        for (k in UTSJSONObject.keys(next)) {
                            merged[k] = next[k]
                        }
                        out.push(merged)
                    } else {
                        out.push(o)
                    }
                    i = i + 1
                }
                items.value = out
            }
            // Keeps every row whose id differs; an id that matches nothing leaves an equal copy of
            // the list.
            fun removeItem(id: String) {
                val out = UTSArray<UTSJSONObject>()
                var i: Number = 0
                while(i < items.value.length){
                    if (idOf(items.value[i]) != id) {
                        out.push(items.value[i])
                    }
                    i = i + 1
                }
                items.value = out
            }
            // Returns false and sends the user to login with a redirect back to this page. The
            // fallback URL without a redirect is used only if `encodeURIComponent` yields null.
            fun ensureLoggedIn(): Boolean {
                if (isLoggedIn()) {
                    return true
                }
                showToast(ShowToastOptions(title = t("sharePage.loginRequiredToast"), icon = "none"))
                val redirect = encodeURIComponent("/subpages/share/ringtone-community")
                val url = if (redirect != null) "/subpages/me/login?redirect=" + redirect else "/subpages/me/login"
                navigateWithAuth(url)
                return false
            }
            // Returns at once when no device resolves. `dispose` runs in `finally`, so the session
            // is released even when `stop` throws, and any exception from either is swallowed.
            fun stopOnDeviceQuietly(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val device = resolveRingtoneDevice()
                    if (device == null) {
                        return@w
                    }
                    try {
                        val session = MelodySession(device)
                        try {
                            session.stop()
                        } finally{
                            session.dispose()
                        }
                    } catch (e: Exception) {
                        // stopping is best effort
                    }
                })
            }
            // A cache hit returns without a request. Otherwise the detail is fetched and cached
            // only when its `rttl` is non-empty, so an empty melody gives null and is fetched
            // again next time. Errors from the fetch are not caught here and reach the caller.
            fun resolvePayload(id: String): UTSPromise<Any?> {
                return wrapUTSPromise(suspend w@{
                    return@w payloadCache[id] ?: await(fetchRingtoneDetail(id))?.let { d -> if (d.rttl.length > 0) _uO("_id" to id, "rttl" to d.rttl, "device_name" to d.deviceName).also { payloadCache[id] = it } else null }
                })
            }
            // Stops any earlier timer first so only one interval runs. Example: a 30 s song gives
            // a total of 30000 ms, and after 6000 ms the progress is 0.2; at or past the total,
            // `resetPlaying` stops the timer. A total of zero or less becomes 3000 ms.
            fun startProgress(durationMs: Number) {
                stopTimer()
                val total: Number = if (durationMs <= 0) 3000 else durationMs
                val startedAt = Date().getTime()
                progressTimer = setInterval(fun(){
                    val elapsed = Date().getTime() - startedAt
                    if (elapsed >= total) {
                        resetPlaying()
                        return
                    }
                    playProgress.value = elapsed / total
                }, progressTickMs)
            }
            // Tapping the card that is playing stops it both locally and on the device; tapping
            // another card switches the preview to it.
            fun onPlayTap(song: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val id = idOf(song)
                    if (id.length == 0) {
                        return@w
                    }
                    if (playingId.value == id) {
                        resetPlaying()
                        await(stopOnDeviceQuietly())
                        return@w
                    }
                    // Clears the previous song's timer and progress before the new id is claimed.
                    resetPlaying()
                    playingId.value = id
                    try {
                        val payload = await(resolvePayload(id))
                        // The user may have stopped this song or picked another while it resolved.
                        if (playingId.value != id) {
                            return@w
                        }
                        // A null payload means neither payloadCache nor the ringtone's detail has a melody.
                        if (payload == null) {
                            showToast(ShowToastOptions(title = t("ringtoneCommunity.playFailed"), icon = "none"))
                            resetPlaying()
                            return@w
                        }
                        playRingtoneOnDevice(payload)
                        // `duration` is multiplied by 1000, so it is read as seconds; a missing or
                        // unparsable duration gives 0, and `startProgress` then uses 3000 ms.
                        startProgress(numberOf(song, "duration") * 1000)
                    } catch (e: Exception) {
                        // Reports a failure only while this id is still current, so a late error
                        // from a song the user has left neither toasts nor resets another song's
                        // state.
                        if (playingId.value == id) {
                            showToast(ShowToastOptions(title = t("ringtoneCommunity.playFailed"), icon = "none"))
                            resetPlaying()
                        }
                    }
                })
            }
            // Maps each known reason code to its own message; any other code, including an empty
            // one, gets the write-failed text.
            fun installFailText(reason: String): String {
                if (reason == "noDevice") {
                    return t("ringtoneCommunity.installNoDevice")
                }
                if (reason == "readFailed") {
                    return t("ringtoneCommunity.installReadFailed")
                }
                if (reason == "libraryFull") {
                    return t("ringtoneCommunity.installLibraryFull")
                }
                if (reason == "invalidRttl") {
                    return t("ringtoneCommunity.installInvalidRttl")
                }
                if (reason == "pendingConfirm") {
                    return t("ringtoneCommunity.installPending")
                }
                return t("ringtoneCommunity.installWriteFailed")
            }
            // installRingtoneTap allows one install at a time (installingId), stops a running
            // preview, writes the melody to the clock and reports the download, whose new count
            // the card then shows.
            fun onInstallTap(song: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The payload fetcher casts `resolvePayload`'s `Any?` result to
                    // `UTSJSONObject?`, which is the type `installRingtoneTap` expects.
                    installRingtoneTap(::idOf, song, installingId, ::ensureLoggedIn, ::t, fun(id: String) = resolvePayload(id).then(fun(p: Any?): UTSJSONObject? = p as UTSJSONObject?),
                        playingId, ::resetPlaying, ::stopOnDeviceQuietly, ::stringOf, ::replaceItem, ::installFailText)
                })
            }
            // Incremented by each load that passes the guards. A load applies its response only if
            // the counter still equals its own `seq`. Example: a paging load takes seq 4, then a
            // search starts a reset with seq 5; when seq 4 returns, `numberEquals(4, 5)` is false
            // and its rows are dropped.
            var listRequestSeq: Number = 0
            // appends rows to the list (or replaces it on reset), skipping ids already present
            fun mergeItems(rows: UTSArray<UTSJSONObject>, reset: Boolean) {
                val out = UTSArray<UTSJSONObject>()
                if (!reset) {
                    var i: Number = 0
                    while(i < items.value.length){
                        out.push(items.value[i])
                        i = i + 1
                    }
                }
                var j: Number = 0
                while(j < rows.length){
                    val id = idOf(rows[j])
                    var exists = false
                    var k: Number = 0
                    while(k < out.length){
                        if (idOf(out[k]) == id) {
                            exists = true
                            break
                        }
                        k = k + 1
                    }
                    if (!exists) {
                        out.push(rows[j])
                    }
                    j = j + 1
                }
                items.value = out
            }
            fun loadList(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Only one reset runs at a time, and a reset supersedes a pending paging load. A
                    // paging load also stops once hasMore is false, while a reset ignores hasMore and
                    // sets it back to true.
                    if (isLoading.value || (!reset && loadingMore.value)) {
                        return@w
                    }
                    if (!reset && !hasMore.value) {
                        return@w
                    }
                    // The counter is bumped before any await, so a load started later always holds
                    // a larger `seq`.
                    listRequestSeq = listRequestSeq + 1
                    if (reset) {
                        stopTimer()
                        playingId.value = ""
                        playProgress.value = 0
                        // On reset the payload cache is dropped, so resolvePayload fetches each
                        // id's detail again.
                        payloadCache = _uO()
                        hasMore.value = true
                        loadingMore.value = false
                        isLoading.value = true
                    } else {
                        loadingMore.value = true
                    }
                    val seq = listRequestSeq
                    // A reset always fetches page 1, whatever `pageNum` holds.
                    val nextPage: Number = if (reset) 1 else pageNum.value + 1
                    try {
                        val result = await(fetchRingtoneList(nextPage, LIST_PAGE_SIZE__1, topicFilter.value, keyword.value, sortKey.value))
                        if (numberEquals(seq, listRequestSeq)) {
                            val rows = UTSArray<UTSJSONObject>()
                            for (item in result.rows) {
                                rows.push(toRingtoneCardJson(item))
                                // Prefilling the cache from list rows means a first preview of a
                                // listed song needs no detail request.
                                if (item.rttl.length > 0) {
                                    payloadCache[item._id] = _uO("_id" to item._id, "rttl" to item.rttl, "device_name" to item.deviceName)
                                }
                            }
                            mergeItems(rows, reset)
                            pageNum.value = nextPage
                            hasMore.value = result.hasMore
                        }
                    } catch (e: Throwable) {
                        if (numberEquals(seq, listRequestSeq)) {
                            hasMore.value = false
                        }
                    }
                    // Only the latest load clears the flags. A superseded load leaves them to the
                    // newer one, which clears them when it finishes.
                    if (numberEquals(seq, listRequestSeq)) {
                        isLoading.value = false
                        loadingMore.value = false
                        refreshing.value = false
                    }
                })
            }
            // Topics load separately from the list, and a failure does not affect list loading.
            fun loadTopics(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        topics.value = await(fetchRingtoneTopicList())
                    } catch (e: Throwable) {
                        // keep the topics already shown
                    }
                })
            }
            // Does nothing only when the sort is unchanged and no topic is active; picking a sort
            // always clears the topic filter.
            fun onSortSelect(value: String) {
                if (sortKey.value == value && topicFilter.value.length == 0) {
                    return
                }
                sortKey.value = value
                topicFilter.value = ""
                pageNum.value = 1
                loadList(true)
            }
            // Tapping the active topic chip clears the filter, and tapping any other chip selects
            // it.
            fun onTopicSelect(next: String) {
                topicFilter.value = if (topicFilter.value == next) "" else next
                pageNum.value = 1
                loadList(true)
            }
            // Topic taps coming from a card only select; they never clear, and an empty topic is
            // ignored.
            fun onTopicTap(next: String) {
                if (next.length == 0 || topicFilter.value == next) {
                    return
                }
                topicFilter.value = next
                pageNum.value = 1
                loadList(true)
            }
            // Trims the input before it becomes `keyword`, so "  rain " searches for "rain".
            fun onSearch() {
                keyword.value = searchText.value.trim()
                pageNum.value = 1
                loadList(true)
            }
            fun onClear() {
                searchText.value = ""
                keyword.value = ""
                pageNum.value = 1
                loadList(true)
            }
            fun onRefresh(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // refreshing stays true while both loads are awaited. If another reset is
                    // already running, loadList returns at once and the flag is still cleared
                    // afterwards.
                    refreshing.value = true
                    pageNum.value = 1
                    await(loadList(true))
                    await(loadTopics())
                    refreshing.value = false
                })
            }
            // Bound to both the refresher's restore and abort events, so the pull-down indicator
            // is released either way.
            fun restoreRefresh() {
                refreshing.value = false
            }
            // Repeats the guards of `loadList` so frequent scroll-end events do not start a call
            // that would only return at once.
            fun onScrollLower() {
                if (hasMore.value && !isLoading.value && !loadingMore.value) {
                    loadList(false)
                }
            }
            fun onLike(song: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The like is toggled on the backend, and the card takes the flag and count it
                    // answers. A failed request leaves the card as it was.
                    likeRingtoneTap(::idOf, song, ::ensureLoggedIn, ::replaceItem)
                })
            }
            fun onFavorite(song: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val id = idOf(song)
                    if (id.length == 0) {
                        return@w
                    }
                    if (!ensureLoggedIn()) {
                        return@w
                    }
                    // The favorite is toggled on the backend, and the card takes the flag and count
                    // it answers.
                    try {
                        val r = toggleRingtoneFavoriteRequest(id)
                        replaceItem(id, _uO("is_favorited" to r.isFavorited, "favorite_count" to r.favoriteCount))
                    } catch (e: Throwable) {
                        // the star stays as it was
                    }
                })
            }
            // An empty id sends nothing.
            fun submitReport(id: String, reason: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (id.length == 0) {
                        return@w
                    }
                    submitRingtoneReport(id, reason, ::t)
                })
            }
            // Maps tapIndex 0 to reason 0, 1 to 1, and any other index to 3; example: the third
            // item (index 2) submits 3.
            fun onReport(song: UTSJSONObject) {
                val id = idOf(song)
                if (id.length == 0) {
                    return
                }
                showActionSheet(ShowActionSheetOptions(itemList = _uA(
                        t("ringtoneCommunity.reportReasonCopyright"),
                        t("ringtoneCommunity.reportReasonIllegal"),
                        t("ringtoneCommunity.reportReasonOther")
                    ), success = fun(res: ShowActionSheetSuccess) {
                    val tapIndex = res.tapIndex
                    val reason: Number = if (numberEquals(tapIndex, 0)) 0 else (if (numberEquals(tapIndex, 1)) 1 else 3)
                    submitReport(id, reason)
                }))
            }
            fun doBlock(id: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Once the backend has blocked it, a blocked song that is playing is stopped
                    // and its row is removed.
                    blockRingtone(id, playingId, ::resetPlaying, ::stopOnDeviceQuietly, ::t, ::removeItem)
                })
            }
            // The block request is sent only after the user confirms the modal; cancelling does
            // nothing.
            fun onBlock(song: UTSJSONObject) {
                val id = idOf(song)
                if (id.length == 0) {
                    return
                }
                showModal(ShowModalOptions(title = t("ringtoneCommunity.blockTitle"), content = t("ringtoneCommunity.blockBody"), success = fun(res: ShowModalSuccess) {
                    if (!res.confirm) {
                        return
                    }
                    doBlock(id)
                }))
            }
            // Login is checked before the sheet opens, so both report and block require it; a tap
            // index other than 0 or 1 is ignored.
            fun onMore(song: UTSJSONObject) {
                if (!ensureLoggedIn()) {
                    return
                }
                showActionSheet(ShowActionSheetOptions(itemList = _uA(
                        t("ringtoneCommunity.report"),
                        t("ringtoneCommunity.block")
                    ), success = fun(res: ShowActionSheetSuccess) {
                    val tapIndex = res.tapIndex
                    if (numberEquals(tapIndex, 0)) {
                        onReport(song)
                    } else if (numberEquals(tapIndex, 1)) {
                        onBlock(song)
                    }
                }))
            }
            // If switching tabs fails, the same path is opened with `navigateTo` instead.
            fun openDevicePage() {
                switchTab(SwitchTabOptions(url = "/pages/device/index", fail = fun(fail: SwitchTabFail) {
                    navigateTo(NavigateToOptions(url = "/pages/device/index"))
                }))
            }
            // The device state is refreshed on every show, but the list and topics load only when
            // the list is empty and no reset is running, so coming back keeps the list already
            // loaded.
            onShow(fun(){
                lang.value
                refreshDevice()
                if (numberEquals(items.value.length, 0) && !isLoading.value) {
                    pageNum.value = 1
                    loadList(true)
                    loadTopics()
                }
            }
            )
            // Leaving the page stops a running preview locally and on the device; the device stop
            // is not awaited.
            onHide(fun(){
                if (playingId.value.length > 0) {
                    resetPlaying()
                    stopOnDeviceQuietly()
                }
            }
            )
            // Only the timer needs stopping here, since its callback writes to `playProgress` and
            // would keep running otherwise.
            onUnload(fun(){
                stopTimer()
            }
            )
            // The framework re-runs this function whenever a ref it reads changes, for example
            // `items`, `playingId`, `refreshing` or the dark-mode flag.
            return fun(): Any? {
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ringtone_card = resolveEasyComponent("ringtone-card", GenComponentsRingtoneCardRingtoneCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "rt-device-bar", "style" to _nS(unref(deviceBarStyle))), _uA(
                            _cE("view", _uM("class" to "rt-device-dot", "style" to _nS(unref(deviceDotStyle))), null, 4),
                            _cE("text", _uM("class" to "rt-device-text", "style" to _nS(unref(deviceTextStyle))), _tD(unref(deviceText)), 5),
                            if (isTrue(!unref(deviceReady))) {
                                _cE("text", _uM("key" to 0, "class" to "rt-device-action", "style" to _nS(unref(accentStyle)), "onClick" to ::openDevicePage), _tD(t("ringtoneCommunity.connectDevice")), 5)
                            } else {
                                _cC("v-if", true)
                            }
                        ), 4),
                        _cE("view", _uM("class" to "rt-toolbar"), _uA(
                            _cV(_component_ux_input, _uM("modelValue" to unref(searchText), "onUpdate:modelValue" to fun(value: String){
                                trySetRefValue(searchText, value)
                            }
                            , "class" to "rt-search-input", "placeholder" to t("ringtoneCommunity.searchPlaceholder"), "prefix" to "search-outline", "clearable" to true, "background" to inputBackground, "background-dark" to inputBackgroundDark, "color" to inputColor, "dark-color" to inputColorDark, "border-radius" to 14, "focus-border" to false, "confirm-type" to "search", "onConfirm" to ::onSearch, "onClear" to ::onClear), null, 8, _uA(
                                "modelValue",
                                "placeholder"
                            ))
                        )),
                        _cE("scroll-view", _uM("class" to "rt-chip-strip", "style" to _nS(unref(chipStripStyle)), "enable-flex" to false, "enhanced" to false, "direction" to "horizontal", "show-scrollbar" to false), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(sortChips), fun(chip, __key, __index, _cached): Any? {
                                return _cE("view", _uM("key" to chip.key, "class" to "rt-chip", "style" to _nS(if (unref(sortKey) == chip.key) unref(chipActiveStyle) else unref(chipIdleStyle)), "onClick" to fun(){
                                    onSortSelect(chip.key)
                                }), _uA(
                                    _cE("text", _uM("class" to "rt-chip-text", "style" to _nS(if (unref(sortKey) == chip.key) unref(chipActiveText) else unref(chipTextStyle))), _tD(chip.text), 5)
                                ), 12, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128),
                            _cE(Fragment, null, RenderHelpers.renderList(unref(topics), fun(topic, __key, __index, _cached): Any? {
                                // Topic chips are keyed by topic name and show it with a "#"
                                // prefix.
                                return _cE("view", _uM("key" to topic.topic, "class" to "rt-chip", "style" to _nS(if (unref(topicFilter) == topic.topic) unref(chipActiveStyle) else unref(chipIdleStyle)), "onClick" to fun(){
                                    onTopicSelect(topic.topic)
                                }), _uA(
                                    _cE("text", _uM("class" to "rt-chip-text", "style" to _nS(if (unref(topicFilter) == topic.topic) unref(chipActiveText) else unref(chipTextStyle))), "#" + _tD(topic.topic), 5)
                                ), 12, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128)
                        ), 4),
                        _cV(_component_ux_scroll, _uM("xstyle" to _uA(_uO("flex" to 1)), "refresher-enabled" to true, "refresher-triggered" to unref(refreshing), "onRefresherrefresh" to ::onRefresh, "onRefresherrestore" to ::restoreRefresh, "onRefresherabort" to ::restoreRefresh, "onScrolltolower" to ::onScrollLower, "lower-threshold" to 120), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "rt-page"), _uA(
                                    if (isTrue(unref(isLoading) && numberEquals(unref(items).length, 0))) {
                                        _cV(_component_ux_loading, _uM("key" to 0, "class" to "rt-loading", "type" to "icon", "size" to 36))
                                    } else if (numberEquals(unref(items).length, 0)) {
                                        _cV(_component_ux_empty, _uM("key" to 1, "image" to "empty", "description" to unref(emptyText), "color" to mutedLight, "dark-color" to mutedDark), null, 8, _uA(
                                            "description"
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(items), fun(song, __key, __index, _cached): Any? {
                                        // Cards are keyed by id, and `mergeItems` keeps ids
                                        // unique. Only the playing card gets non-zero progress,
                                        // and only the card whose id equals `installingId` shows
                                        // as installing.
                                        return _cV(_component_ringtone_card, _uM("key" to idOf(song), "item" to song, "playing" to isPlaying(song), "progress" to (if (isPlaying(song)) unref(playProgress) else 0), "device-ready" to unref(deviceReady), "installing" to (unref(installingId).length > 0 && unref(installingId) == idOf(song)), "onPlay" to fun(){
                                            onPlayTap(song)
                                        }, "onLike" to fun(){
                                            onLike(song)
                                        }, "onFavorite" to fun(){
                                            onFavorite(song)
                                        }, "onInstall" to fun(){
                                            onInstallTap(song)
                                        }, "onMore" to fun(){
                                            onMore(song)
                                        }, "onTopic" to ::onTopicTap), null, 8, _uA(
                                            "item",
                                            "playing",
                                            "progress",
                                            "device-ready",
                                            "installing",
                                            "onPlay",
                                            "onLike",
                                            "onFavorite",
                                            "onInstall",
                                            "onMore"
                                        ))
                                    }
                                    ), 128),
                                    if (unref(items).length > 0) {
                                        _cE("view", _uM("key" to 2, "class" to "rt-footer"), _uA(
                                            _cE("text", _uM("class" to "rt-footer-text", "style" to _nS(unref(mutedStyle))), _tD(if (unref(loadingMore)) t("ringtoneCommunity.loadingMore") else (if (unref(hasMore)) "" else t("ringtoneCommunity.noMore"))), 5)
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            )
                        }
                        ), "_" to 1), 8, _uA(
                            "refresher-triggered"
                        ))
                    )
                }
                ), "_" to 1))
            }
        }
        /**
         * Normalized once, on first access, from the raw class map in `styles0`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a new map on each access; `styles` reads it only once, through `lazy`.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "rt-device-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 8, "paddingRight" to 16, "paddingBottom" to 8, "paddingLeft" to 16)),
                    "rt-device-dot" to _pS(_uM("width" to 6, "height" to 6, "borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3, "marginRight" to 8)),
                    "rt-device-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 12)),
                    "rt-device-action" to _pS(_uM("fontSize" to 12)),
                    "rt-toolbar" to _pS(_uM("paddingTop" to 4, "paddingRight" to 16, "paddingBottom" to 8, "paddingLeft" to 16)),
                    "rt-search-input" to _pS(_uM("height" to 40)),
                    "rt-chip-strip" to _pS(_uM("width" to "100%", "height" to 34, "paddingTop" to 4, "paddingRight" to 16, "paddingBottom" to 4, "paddingLeft" to 16)),
                    "rt-chip" to _pS(_uM("flexShrink" to 0, "height" to 26, "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "marginRight" to 8, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "alignSelf" to "flex-start", "lineHeight" to "26px")),
                    "rt-chip-text" to _pS(_uM("fontSize" to 12)),
                    "rt-page" to _pS(_uM("paddingTop" to 4, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "rt-loading" to _pS(_uM("marginTop" to 40)),
                    "rt-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "paddingTop" to 16, "paddingRight" to 0, "paddingBottom" to 8, "paddingLeft" to 0)),
                    "rt-footer-text" to _pS(_uM("fontSize" to 12))
                )
            }
        var inheritAttrs = true
        
        /**
         * This page declares no injects, emits or props; the components it uses are resolved by
         * name inside the render function.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        
        var emits: Map<String, Any?> = _uM()
        
        var props = _nP(_uM())
        
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
