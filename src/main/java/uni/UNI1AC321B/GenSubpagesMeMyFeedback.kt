/*
 * Shows the signed-in user's own feedback submissions as a paged list with pull-to-refresh and
 * load-more on scroll. The setup function holds reactive state for the rows, the last loaded page
 * and the loading flags. loadPage fetches one page through vkCallFunction. Helper functions turn
 * each raw JSON row into a FeedbackRow whose display strings are already computed. onShow sets the
 * title and reloads page 1 each time the page appears, scrolling to the end appends the next page,
 * and the returned render closure draws either an empty state or the cards with a footer.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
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
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose logic sits entirely in the companion: the setup function, the style table
 * and the empty option maps for inject, emits, props and components.
 */
open class GenSubpagesMeMyFeedback : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. It creates the state, registers the onLoad and onShow
        // hooks, and returns the render closure. That closure reads the refs captured here, so
        // assigning a ref's value is what updates the screen.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesMeMyFeedback) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeMyFeedback
            val _cache = __ins.renderCache
            // Looks up a translation key with no parameters; the result is cast with "as String",
            // so a non-string result would throw.
            val _translate = fun(key: String): String { return `$ux`.locale.i18n().t(key, null, null) as String }
            // Same lookup with interpolation parameters; in this file only parseRow uses it, for
            // the attachment count.
            val _translateString = fun(key: String, params: UTSJSONObject): String { return `$ux`.locale.i18n().t(key, params, null) as String }
            // The render closure reads primaryColor through unref for the type tag and reply
            // heading; warningColor is copied into each pending row's statusColor when the row is
            // parsed.
            val primaryColor = useThemeColor("primary")
            val warningColor = useThemeColor("warning")
            // Rows asked for per request; it is sent as pageSize and also used to work out hasMore
            // after each load.
            val PAGE_SIZE: Number = 20
            // Rows currently rendered. Every load assigns a new array to items.value instead of
            // changing the old one in place.
            val items = ref(UTSArray<FeedbackRow>())
            // Number of the last page that loaded successfully, counting from 1; it stays 0 until
            // a load succeeds.
            val pageIndex = ref<Number>(0)
            // Starts true so the first append is not blocked before anything has loaded.
            val hasMore = ref(true)
            // Starts true so the empty placeholder is not shown before the first response arrives.
            val loadingFirst = ref(true)
            // True only while an append request is running; it blocks every other loadPage call
            // and shows the "loading more" footer.
            val loadingMore = ref(false)
            // Bound to the scroll view's refresher-triggered prop, so clearing it ends the
            // pull-down animation.
            val refreshing = ref(false)
            // Counts resets whose request is still running. A load-more waits until none is, so it
            // never appends a page of the old list to a fresh page 1.
            var resetsRunning: Number = 0
            // Returns "" for a missing or null key; any other value is turned into a string with
            // toString(10), so numbers come out in base 10.
            fun getStringField(obj: UTSJSONObject, key: String): String {
                val value = obj.get(key)
                return if (value == null) {
                    ""
                } else {
                    "" + value.toString(10)
                }
            }
            // Reads a field as a number by parsing its string form. A missing field gives 0, and
            // so does a value that parses to NaN, such as "abc". The callers rely on that 0 to
            // mean "none": pending status, or an empty time.
            fun rowNum(obj: UTSJSONObject, key: String): Number {
                val value = obj.get(key)
                if (value == null) {
                    return 0
                }
                val n = "" + value.toString(10)
                return parseFloat(n).takeIf({ isNaN(it) == false }) ?: 0
            }
            // Left-pads to two characters, for example 7 becomes "07" and 12 stays "12"; longer
            // strings are not cut.
            fun pad2(value: Number): String {
                return ("" + value.toString(10)).padStart(2, "0")
            }
            // Treats ts as milliseconds for the Date constructor and prints local time as
            // year-month-day hour:minute. It returns "" for 0 or negative input (which is what
            // rowNum gives for a missing time) and for a date that does not parse.
            fun formatTime(ts: Number): String {
                if (ts <= 0) {
                    return ""
                }
                val d = Date(ts)
                if (isNaN(d.getTime())) {
                    return ""
                }
                // getMonth counts from 0, hence the +1; every part except the year is padded to
                // two digits.
                return d.getFullYear().toString(10) + "-" + pad2(d.getMonth() + 1) + "-" + pad2(d.getDate()) + " " + pad2(d.getHours()) + ":" + pad2(d.getMinutes())
            }
            // Only "bug" and "feature" get their own labels; any other type, including "", is
            // shown as "other".
            fun feedbackTypeText(type: String): String {
                if (type == "bug") {
                    return _translate("me.feedbackTypeBug")
                }
                if (type == "feature") {
                    return _translate("me.feedbackTypeFeature")
                }
                return _translate("me.feedbackTypeOther")
            }
            // 1 means done and 2 means rejected; every other value, including 0 and the 0 that a
            // missing field gives, is shown as pending.
            fun statusText(status: Number): String {
                if (numberEquals(status, 1)) {
                    return _translate("me.myFeedbackStatusDone")
                }
                if (numberEquals(status, 2)) {
                    return _translate("me.myFeedbackStatusRejected")
                }
                return _translate("me.myFeedbackStatusPending")
            }
            // Reads the "attachments" array into items built from each entry's fileURL and type. A
            // missing array gives an empty list. The cast expects an array of JSON objects; if it
            // throws inside loadPage, the catch there drops the whole page.
            fun parseAttachments(obj: UTSJSONObject): UTSArray<FeedbackAttachmentItem> {
                val arr = UTSArray<FeedbackAttachmentItem>()
                val raw = obj.get("attachments")
                if (raw != null) {
                    val list = raw as UTSArray<UTSJSONObject>
                    run {
                        var i: Number = 0
                        while (i < list.length) {
                            val a = list.get(i)
                            // The first argument is stored as url, which is read later for
                            // thumbnails and preview; the second is the type, compared with
                            // "image".
                            arr.push(FeedbackAttachmentItem(
                                getStringField(a, "fileURL"), 
                                getStringField(a, "type")
                            ))
                            i = i + 1
                        }
                    }
                }
                return arr
            }
            // Builds one display row with every string already worked out, so the render closure
            // only reads fields. For example, status 2 gives the rejected text in grey, and status
            // 0 gives the pending text in warningColor. Empty content is replaced by a placeholder
            // text.
            fun parseRow(obj: UTSJSONObject): FeedbackRow {
                val status = rowNum(obj, "status")
                var content = getStringField(obj, "content")
                val attachments = parseAttachments(obj)
                // Carries the attachment count into the translation, for example 3 attachments are
                // passed as attachments = 3.
                val params = _uO()
                params.set("attachments", attachments.length)
                return FeedbackRow(
                    id = getStringField(obj, "_id"), 
                    title = getStringField(obj, "title"), 
                    contentText = if (content.length > 0) { content } else { _translate("me.myFeedbackContentEmpty") }, 
                    typeText = feedbackTypeText(getStringField(obj, "type")), 
                    status = status, 
                    statusText = statusText(status), 
                    statusColor = if (numberEquals(status, 0)) { warningColor } else { "#a0a0a0" }, 
                    handleRemark = getStringField(obj, "handle_remark"), 
                    handleTimeText = formatTime(rowNum(obj, "handle_time")), 
                    timeText = formatTime(rowNum(obj, "_add_time")), 
                    attachmentText = _translateString("me.myFeedbackAttachmentCount", params), 
                    attachments = attachments
                )
            }
            // With reset it fetches page 1 and replaces the list; without it, it fetches pageIndex
            // + 1 and appends. The promise resolves once the state is updated. Errors are caught
            // inside, so it also resolves after a failure, and it resolves at once when the call
            // is skipped.
            val loadPage = fun(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Any call, reset or not, is dropped while an append is running.
                    if (loadingMore.value) {
                        return@w
                    }
                    // For example, after pages 1 and 2 have loaded, an append asks for 3; a reset
                    // always asks for 1.
                    val nextIndex: Number = if (reset) { 1 } else { pageIndex.value + 1 }
                    if (reset) {
                        // loadingFirst is set only when the list is empty. Reloading a filled
                        // list, as onShow does, keeps the existing rows on screen until the new
                        // page arrives.
                        loadingFirst.value = numberEquals(items.value.length, 0)
                        resetsRunning = resetsRunning + 1
                    } else {
                        // An append is dropped once the last page is known to be reached, and
                        // while any reset is still running.
                        if (hasMore.value == false || resetsRunning > 0) {
                            return@w
                        }
                        // Set before the await, so scroll events during the request are rejected
                        // both by onScrollToLower and by the check at the top.
                        loadingMore.value = true
                    }
                    try {
                        val params = _uO()
                        params.set("pageIndex", nextIndex)
                        params.set("pageSize", PAGE_SIZE)
                        // Sends pageIndex and pageSize to "client/common/feedback.getMine" and
                        // reads "rows" and "total" from the response object.
                        val result = await(vkCallFunction(_uO("url" to "client/common/feedback.getMine", "data" to params))) as UTSJSONObject
                        val rawRows = result.get("rows")
                        val rows = UTSArray<FeedbackRow>()
                        // A response without rows counts as an empty page.
                        if (rawRows != null) {
                            val list = rawRows as UTSArray<UTSJSONObject>
                            run {
                                var i: Number = 0
                                while (i < list.length) {
                                    rows.push(parseRow(list.get(i)))
                                    i = i + 1
                                }
                            }
                        }
                        val total = rowNum(result, "total")
                        // A reset replaces the list with page 1 even if appended pages were shown
                        // before, and pageIndex drops back to 1 below.
                        if (reset) {
                            items.value = rows
                        } else {
                            // Builds a new array holding the old rows followed by the new ones,
                            // then assigns it to items.value.
                            val merged = UTSArray<FeedbackRow>()
                            run {
                                var i: Number = 0
                                while (i < items.value.length) {
                                    merged.push(items.value.get(i))
                                    i = i + 1
                                }
                            }
                            run {
                                var i: Number = 0
                                while (i < rows.length) {
                                    merged.push(rows.get(i))
                                    i = i + 1
                                }
                            }
                            items.value = merged
                        }
                        // pageIndex moves forward only after a successful response; a failed
                        // append leaves it unchanged, so the next scroll asks for the same page
                        // again.
                        pageIndex.value = nextIndex
                        // Without a total from the server, a full page means there may be more
                        hasMore.value = if (total > 0) {
                            // With total 45: after page 2, 45 > 40 keeps hasMore true; after page
                            // 3, 45 > 60 sets it false.
                            total > nextIndex * PAGE_SIZE
                        } else {
                            // A page of 20 keeps hasMore true and a page of 13 ends it. If the
                            // last page holds exactly 20 rows, one more request returns 0 rows and
                            // then sets hasMore false.
                            numberEquals(rows.length, PAGE_SIZE)
                        }
                    } catch (e: Throwable) {
                        // A failed reset keeps the current rows. hasMore becomes false if it
                        // already was false or the list is empty, and true otherwise. A failed
                        // append changes neither items nor hasMore.
                        if (reset == true) {
                            hasMore.value = if (hasMore.value == false || items.value.length <= 0) {
                                false
                            } else {
                                true
                            }
                        }
                    }
                    // Matches the increment made when the reset started. It runs after the
                    // try/catch, so a failed reset also stops blocking appends.
                    if (reset) {
                        resetsRunning = resetsRunning - 1
                    }
                    // Both flags are cleared after every load that got this far. Clearing
                    // loadingFirst lets the empty placeholder appear if the list is still empty.
                    loadingFirst.value = false
                    loadingMore.value = false
                })
            }
            // Called on pull-down: it raises the refresher flag and lowers it when the reset's
            // promise resolves, which also happens after a failed or skipped load.
            val onRefresh = fun() {
                refreshing.value = true
                loadPage(true).then(fun() {
                    refreshing.value = false
                })
            }
            // Bound to both the restore and the abort events of the refresher; it only clears the
            // flag and does not load.
            val onRestore = fun() {
                refreshing.value = false
            }
            // A first filter on scroll; loadPage checks hasMore and loadingMore again, and also
            // refuses to append while a reset is running.
            val onScrollToLower = fun() {
                if (hasMore.value == true && loadingMore.value == false) {
                    loadPage(false)
                }
            }
            // Ignores an index outside the attachment list. Tapping a non-image shows a toast
            // instead of a preview. Tapping an image opens the preview on that URL over all image
            // URLs of the row, in order.
            val onPreviewItem = fun(row: FeedbackRow, index: Number) {
                if (index < 0 || index >= row.attachments.length) {
                    return
                }
                if (row.attachments.get(index).type != "image") {
                    uni_showToast(ShowToastOptions(
                        title = _translate("me.myFeedbackVideoTapToast"), 
                        icon = "none"
                    ))
                    return
                }
                // For example, with attachments [image A, video, image B], tapping index 2 gives
                // urls [A, B] with current B; the video is left out.
                val images = UTSArray<String>()
                run {
                    var i: Number = 0
                    while (i < row.attachments.length) {
                        if (row.attachments.get(i).type == "image") {
                            images.push(row.attachments.get(i).url)
                        }
                        i = i + 1
                    }
                }
                if (numberEquals(images.length, 0)) {
                    return
                }
                uni_previewImage(PreviewImageOptions(
                    current = row.attachments.get(index).url, 
                    urls = images
                ))
            }
            // Passes this page's route to guardPageAccess each time the page loads.
            onLoad(fun(_: OnLoadOptions){
                guardPageAccess("/subpages/me/my-feedback")
            }
            )
            // Runs each time the page becomes visible, so coming back to it reloads page 1 with a
            // reset and resets the title in the current language.
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = _translate("pageTitles.myFeedback")))
                loadPage(true)
            }
            )
            // The render closure draws a page holding the navbar and a scroll view. The scroll
            // view's refresher is bound to refreshing and its handlers, and onScrollToLower fires
            // within 120 of the bottom.
            return fun(): Any? {
                val _component_app_navbar = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                // The page component's default slot holds the navbar and the scroll view.
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_app_navbar, _uM("title" to _translate("me.myFeedbackPageTitle")), null, 8, _uA(
                            "title"
                        )),
                        _cV(_component_ux_scroll, _uM("xstyle" to _uA(
                            _uO("flex" to 1)
                        ), "refresher-enabled" to true, "refresher-triggered" to unref(refreshing), "onRefresherrefresh" to onRefresh, "onRefresherrestore" to onRestore, "onRefresherabort" to onRestore, "onScrolltolower" to onScrollToLower, "lower-threshold" to 120), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            // Inside the scroll view, a single container holds either the empty
                            // state or the list.
                            return _uA(
                                _cE("view", _uM("class" to "mfb-page"), _uA(
                                    run {
                                        // The empty placeholder appears only when the first load
                                        // is over and there are no rows. While the first load
                                        // runs, the list branch is drawn instead, and it shows
                                        // nothing because both the rows and the footer are empty.
                                        var _tmp_default: Any? = if (isTrue(!unref(loadingFirst) && numberEquals(unref(items).length, 0))) {
                                            _cV(_component_ux_empty, _uM("key" to 0, "image" to "empty", "description" to _translate("me.myFeedbackEmpty")), null, 8, _uA(
                                                "description"
                                            ))
                                        } else {
                                            // The list branch draws one card per row, followed by
                                            // the footer.
                                            _cE("view", _uM("key" to 1), _uA(
                                                _cE(
                                                    Fragment,
                                                    null,
                                                    RenderHelpers.renderList(unref(items), fun(row, __key, __index, _cached): Any {
                                                        // Each card is keyed by the row's server id.
                                                        return _cE("view", _uM("key" to row.id, "class" to "mfb-item"), _uA(
                                                            _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 18, "border" to ""), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cE("view", _uM("class" to "mfb-item-inner"), _uA(
                                                                        _cE("view", _uM("class" to "mfb-head"), _uA(
                                                                            _cE("view", _uM("class" to "mfb-type-tag"), _uA(
                                                                                _cV(_component_ux_text, _uM("text" to row.typeText, "size" to 12, "color" to unref(primaryColor)), null, 8, _uA(
                                                                                    "text",
                                                                                    "color"
                                                                                ))
                                                                            )),
                                                                            _cV(_component_ux_text, _uM("text" to row.statusText, "size" to 12, "color" to row.statusColor), null, 8, _uA(
                                                                                "text",
                                                                                "color"
                                                                            ))
                                                                        )),
                                                                        if (row.title.length > 0) {
                                                                            // The title line is drawn only when the row has a
                                                                            // non-empty title.
                                                                            _cV(_component_ux_text, _uM("key" to 0, "class" to "mfb-title", "text" to row.title, "size" to 16, "bold" to ""), null, 8, _uA(
                                                                                "text"
                                                                            ))
                                                                        } else {
                                                                            _cC("v-if", true)
                                                                        },
                                                                        _cV(_component_ux_text, _uM("class" to "mfb-content", "text" to row.contentText, "size" to 14), null, 8, _uA(
                                                                            "text"
                                                                        )),
                                                                        if (row.attachments.length > 0) {
                                                                            // Thumbnails are drawn only for rows that have
                                                                            // attachments.
                                                                            _cE("view", _uM("key" to 1, "class" to "mfb-attach-row"), _uA(
                                                                                _cE(Fragment, null, RenderHelpers.renderList(row.attachments, fun(item, index, __index, _cached): Any {
                                                                                    // Each tile passes its row and index to
                                                                                    // onPreviewItem, which decides between a preview and
                                                                                    // a toast.
                                                                                    return _cE("view", _uM("key" to index, "class" to "mfb-attach", "onClick" to fun(){
                                                                                        onPreviewItem(row, index)
                                                                                    }), _uA(
                                                                                        if (item.type == "image") {
                                                                                            // Only the "image" type gets a picture; every other
                                                                                            // type gets a dark tile with the video label,
                                                                                            // matching the test in onPreviewItem.
                                                                                            _cE("image", _uM("key" to 0, "class" to "mfb-attach-img", "src" to item.url, "mode" to "aspectFill"), null, 8, _uA(
                                                                                                "src"
                                                                                            ))
                                                                                        } else {
                                                                                            _cE("view", _uM("key" to 1, "class" to "mfb-attach-video"), _uA(
                                                                                                _cV(_component_ux_text, _uM("text" to _translate("me.feedbackVideoTag"), "size" to 12, "color" to "#ffffff"), null, 8, _uA(
                                                                                                    "text"
                                                                                                ))
                                                                                            ))
                                                                                        }
                                                                                    ), 8, _uA(
                                                                                        "onClick"
                                                                                    ))
                                                                                }), 128)
                                                                            ))
                                                                        } else {
                                                                            _cC("v-if", true)
                                                                        },
                                                                        _cE("view", _uM("class" to "mfb-foot"), _uA(
                                                                            _cV(_component_ux_text, _uM("text" to row.timeText, "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                                                "text"
                                                                            )),
                                                                            if (row.attachments.length > 0) {
                                                                                // The attachment count text is shown in the foot
                                                                                // only for rows that have attachments.
                                                                                _cV(_component_ux_text, _uM("key" to 0, "text" to row.attachmentText, "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                                                    "text"
                                                                                ))
                                                                            } else {
                                                                                _cC("v-if", true)
                                                                            }
                                                                        )),
                                                                        if (row.handleRemark.length > 0) {
                                                                            // The reply box appears only when handle_remark is
                                                                            // non-empty. Its time text can still be "" if
                                                                            // handle_time is missing or not positive.
                                                                            _cE("view", _uM("key" to 2, "class" to "mfb-reply"), _uA(
                                                                                _cE("view", _uM("class" to "mfb-reply-head"), _uA(
                                                                                    _cV(_component_ux_text, _uM("text" to _translate("me.myFeedbackReplyTitle"), "size" to 12, "color" to unref(primaryColor), "bold" to ""), null, 8, _uA(
                                                                                        "text",
                                                                                        "color"
                                                                                    )),
                                                                                    _cV(_component_ux_text, _uM("text" to row.handleTimeText, "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                                                        "text"
                                                                                    ))
                                                                                )),
                                                                                _cV(_component_ux_text, _uM("class" to "mfb-reply-text", "text" to row.handleRemark, "size" to 13), null, 8, _uA(
                                                                                    "text"
                                                                                ))
                                                                            ))
                                                                        } else {
                                                                            _cC("v-if", true)
                                                                        }
                                                                    ))
                                                                )
                                                            }), "_" to 2), 1024)
                                                        ))
                                                    }),
                                                    128
                                                ),
                                                if (isTrue(unref(loadingMore))) {
                                                    // Footer: while an append runs it shows the loading
                                                    // text. Otherwise it shows "no more" when hasMore is
                                                    // false and there are rows, and nothing in any other
                                                    // case.
                                                    _cE("view", _uM("key" to 0, "class" to "mfb-loading"), _uA(
                                                        _cV(_component_ux_text, _uM("text" to _translate("me.myFeedbackLoadingMore"), "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    ))
                                                } else {
                                                    if (isTrue(!unref(hasMore) && unref(items).length > 0)) {
                                                        _cE("view", _uM("key" to 1, "class" to "mfb-loading"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to _translate("me.myFeedbackNoMore"), "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                }
                                            ))
                                        }
                                        _tmp_default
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
        // Built once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Builds a new map on every read. It holds the mfb-* class rules, and the tile, image and
        // video-tile rules share the 68 by 68 size and the 10 corner radius.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "mfb-page" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "mfb-item" to _pS(_uM("marginBottom" to 12)),
                    "mfb-item-inner" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16)),
                    "mfb-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "mfb-type-tag" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 2, "paddingRight" to 8, "paddingBottom" to 2, "paddingLeft" to 8, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "mfb-title" to _pS(_uM("marginTop" to 10)),
                    "mfb-content" to _pS(_uM("marginTop" to 6)),
                    "mfb-attach-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 10)),
                    "mfb-attach" to _pS(_uM("width" to 68, "height" to 68, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "marginRight" to 8, "marginBottom" to 8, "overflow" to "hidden")),
                    "mfb-attach-img" to _pS(_uM("width" to 68, "height" to 68, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "#3a3a3a")),
                    "mfb-attach-video" to _pS(_uM("width" to 68, "height" to 68, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "#3a3a3a", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "mfb-foot" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 8)),
                    "mfb-reply" to _pS(_uM("marginTop" to 10, "paddingTop" to 10, "paddingRight" to 12, "paddingBottom" to 10, "paddingLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "rgba(128,128,128,0.1)")),
                    "mfb-reply-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "mfb-reply-text" to _pS(_uM("marginTop" to 6)),
                    "mfb-loading" to _pS(_uM("paddingTop" to 12, "paddingRight" to 0, "paddingBottom" to 4, "paddingLeft" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"))
                )
            }
        // Component options: no props, emits, injections or locally registered components are
        // declared, so the page takes no input from a parent.
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
