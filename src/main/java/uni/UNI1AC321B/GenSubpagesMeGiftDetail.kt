/*
 * Shows one gift record, chosen by the query values id, role and mac, and lets the viewer preview,
 * save, receive, revoke or delete it. Setup keeps reactive state: the id, role, device mac, the
 * loaded detail, the preview groups built from it, and loading, failure and busy flags. onLoad
 * fills the query values and calls loadGift, whose fetch result becomes both detail and, through
 * buildGroupViews, the preview groups. Computed texts and flags read that detail, and the render
 * function picks a loading, failed or content branch. Actions confirm through a modal, show a
 * masked loader while their promise runs and report through toasts.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnResizeOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onResize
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
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.times
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page component whose companion holds the setup function, the styles and the component options;
 * the class itself adds nothing beyond its constructor.
 */
open class GenSubpagesMeGiftDetail : Page {
    /**
     * Passes the internal instance and renderer straight to Page; all behaviour lives in the
     * companion setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance and returns the render function; every ref, computed and
        // handler below is a closure local to that instance, so two open detail pages share only
        // what the called helper functions share.
        var setup: (__props: GenSubpagesMeGiftDetail) -> Any? = fun(__props: GenSubpagesMeGiftDetail): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeGiftDetail
            val _cache = __ins.renderCache
            // Looks up a translation for key through the current locale, with no interpolation
            // values.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Same lookup as t but fills placeholders from values, for example files and size for
            // the content line.
            val tv = fun(key: String, values: UTSJSONObject): String {
                return `$ux`.locale.i18n().t(key, values, null)
            }
            // Theme colors for the delete and revoke text buttons, read through unref in the
            // render function.
            val themeError = useThemeColor("error")
            val themeWarning = useThemeColor("warning")
            // at most this many cells are previewed per album group
            val slotCount: Number = 6
            // cells shown side by side in a preview strip
            val cellsPerRow: Number = 6
            // Cell aspect ratio, width 135 to height 240, used by cellHeight.
            val cellRatioWidth: Number = 135
            val cellRatioHeight: Number = 240
            // horizontal space taken by page, card and board paddings
            val boardPadding: Number = 80
            // screen numbers of a clock's cover and foreground images
            val screenCover: Number = 10
            val screenFore: Number = 11
            // Seeded from the window at setup and kept current by onResize, so the cell computeds
            // recompute when the window changes size.
            val windowWidth = ref(uni_getWindowInfo().windowWidth)
            onResize(fun(options: OnResizeOptions) {
                val width = options.size.windowWidth
                // A zero or negative width from the resize event is replaced by a fresh window
                // query rather than stored.
                windowWidth.value = if (width <= 0) uni_getWindowInfo().windowWidth else width
            })
            // Read once at setup and not refreshed on resize, unlike windowWidth; a non-positive
            // ratio falls back to 1, so pixel sizes then equal layout sizes.
            val pixelRatio: Number = if (uni_getWindowInfo().pixelRatio > 0) uni_getWindowInfo().pixelRatio else 1
            // Splits the width left after paddings evenly over one row. With a 375 window: 375 -
            // 80 = 295, 295 / 6 = 49.17, floored to 49. When the paddings use up the whole width,
            // the fixed 44 is used instead.
            val cellWidth = computed(fun(): Number {
                val avail = windowWidth.value - boardPadding
                if (avail <= 0) {
                    return 44
                }
                return Math.floor(avail / cellsPerRow)
            })
            // Keeps the 135:240 shape from the current width: 49 * 240 / 135 = 87.11, rounded to
            // 87; the 44 fallback gives 78.
            val cellHeight = computed(fun(): Number {
                return Math.round(cellWidth.value * cellRatioHeight / cellRatioWidth)
            })
            // Physical pixel size handed to the preview player; with a pixel ratio of 3, a 49 by
            // 87 cell becomes 147 by 261.
            val cellPixelWidth = computed(fun(): Number {
                return Math.round(cellWidth.value * pixelRatio)
            })
            val cellPixelHeight = computed(fun(): Number {
                return Math.round(cellHeight.value * pixelRatio)
            })
            // Builds a fresh style map on each call from the current cell size; it is called per
            // cell during render, so cells follow resizes.
            val cellStyle = fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("width", cellWidth.value.toString(10) + "px")
                style.set("height", cellHeight.value.toString(10) + "px")
                return style
            }
            // Strip height equals one cell height, so the row is exactly as tall as its cells.
            val stripStyle = fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("height", cellHeight.value.toString(10) + "px")
                return style
            }
            // Blank detail with empty strings, zero counts, times and state and no groups, so the
            // computed texts can read fields before the first load; with it the meta rows and the
            // save button stay hidden.
            val emptyGiftDetail = fun(): GiftDetail {
                return GiftDetail("", "", "", "", "", 0, 0, 0, 0, 0, 0, UTSArray<GiftGroupEntry>())
            }
            // Gift id from the query; it stays empty when no id was passed, which makes loadGift
            // fail without a request.
            val gift = ref("")
            // Viewer role sent with fetch, save and delete calls; it defaults to author and only
            // onLoad can switch it to the receiver constant.
            val role = ref("author")
            // Device mac from the query, forwarded to fetch, save and delete.
            val mac = ref("")
            // Last successfully loaded detail; a failed reload leaves the previous value here
            // while the failed branch hides it.
            val detail = ref(emptyGiftDetail())
            // Preview groups derived from detail.groups; they are rebuilt only in loadGift's
            // success path, never from detail on its own.
            val groups = ref(UTSArray<GiftGroupView>())
            // Starts true so the first render shows the loading text instead of the empty-content
            // placeholder.
            val loading = ref(true)
            val failed = ref(false)
            // Busy flags that stop a second save or receive while one runs, and that switch the
            // matching button's label.
            val savingCloud = ref(false)
            val receiving = ref(false)
            val isReceiver = computed(fun(): Boolean {
                return role.value == GIFT_ROLE_RECEIVER
            })
            // Cuts off any query and then any fragment before testing the extension
            // case-insensitively, so "a/b.EMT?v=2#x" counts as an EMT file.
            val isEmtFile = fun(path: String): Boolean {
                val clean = path.split("?")[0].split("#")[0]
                return clean.toLowerCase().endsWith(".emt")
            }
            // Prefers the detail's mac and falls back to its code; it is empty when both are
            // empty, which hides the recipient meta row.
            val presetMac = computed(fun(): String {
                val deviceMac = if (detail.value.mac.length > 0) detail.value.mac else detail.value.code
                if (deviceMac.length == 0) {
                    return ""
                }
                return formatDeviceInput(deviceMac)
            })
            // Empty when there are no files; otherwise the file count and the formatted total size
            // fill the content line.
            val totalFilesText = computed(fun(): String {
                if (detail.value.fileCount <= 0) {
                    return ""
                }
                val values = _uO()
                values.set("files", detail.value.fileCount)
                values.set("size", formatGiftBytes(detail.value.totalBytes))
                return tv("gift.detailContentValue", values)
            })
            // Relative time of creation measured against the current clock; a non-positive
            // createdAt hides the row.
            val deliverTimeText = computed(fun(): String {
                val createdAt = detail.value.createdAt
                if (createdAt <= 0) {
                    return ""
                }
                return formatRelativeTime(createdAt, Date().getTime())
            })
            // Filled only when state equals 1 and a positive deliveredAt exists; every other case
            // leaves the received row hidden.
            val receiveTimeText = computed(fun(): String {
                if (numberEquals(detail.value.state, 1) && detail.value.deliveredAt > 0) {
                    return formatRelativeTime(detail.value.deliveredAt, Date().getTime())
                }
                return ""
            })
            // Empty when no groups were built; otherwise the set count shown beside the content
            // heading.
            val groupCountText = computed(fun(): String {
                if (numberEquals(groups.value.length, 0)) {
                    return ""
                }
                return tv("gift.detailGroupTotal", _uO("sets" to groups.value.length))
            })
            // Sorts a clock's files by screen number into ten image slots (0 to 9), a cover
            // (screenCover) and a foreground (screenFore). Other screen numbers are dropped, and
            // when two files share a screen the later one wins. The result also carries
            // defaultWeatherPath.
            val clockSources = fun(files: UTSArray<GiftFileEntry>): ClockImageSources {
                val images = _uA("", "", "", "", "", "", "", "", "", "")
                var cover = ""
                var fore = ""
                var file_idx: Number = 0
                while (file_idx < files.length) {
                    val file = files[file_idx]
                    if (numberEquals(file.screen, screenCover)) {
                        cover = file.url
                    } else if (numberEquals(file.screen, screenFore)) {
                        fore = file.url
                    } else if (file.screen >= 0 && file.screen <= 9) {
                        images[file.screen] = file.url
                    }
                    file_idx = file_idx + 1
                }
                return ClockImageSources(images, cover, fore, defaultWeatherPath)
            }
            // Clock previews come from buildClockCells, given the sorted sources and an empty map.
            val clockCells = fun(files: UTSArray<GiftFileEntry>): UTSArray<GiftPreviewCell> {
                return buildClockCells(clockSources(files), Map())
            }
            // Non-clock groups preview at most slotCount files in their stored order. Cells are
            // keyed by the group key plus index, for example "g-2-0", and labelled with the file's
            // screen number.
            val albumCells = fun(files: UTSArray<GiftFileEntry>, groupKey: String): UTSArray<GiftPreviewCell> {
                val out = UTSArray<GiftPreviewCell>()
                var idx: Number = 0
                while (idx < files.length && idx < slotCount) {
                    val file = files[idx]
                    val emt = isEmtFile(file.path)
                    // EMT files leave the third argument empty and pass their URL as the last one
                    // instead, so they render as a placeholder or player rather than a still
                    // image; other files do the opposite.
                    out.push(GiftPreviewCell(groupKey + "-" + idx.toString(10), "" + file.screen.toString(10), if (emt) "" else file.url, "", "", emt, false, if (emt) file.url else ""))
                    idx = idx + 1
                }
                return out
            }
            // Turns loaded group rows into view models in the same order, keyed "g-" plus the row
            // index; that key also identifies the group when playback is toggled.
            val buildGroupViews = fun(rows: UTSArray<GiftGroupEntry>): UTSArray<GiftGroupView> {
                val views = UTSArray<GiftGroupView>()
                // Slot labels appear only when several groups exist, so a lone group never shows
                // one.
                val multi = rows.length > 1
                var index: Number = 0
                while (index < rows.length) {
                    val row = rows[index]
                    val files = row.files
                    val isClock = row.category == GIFT_CATEGORY_CLOCK
                    val key = "g-" + index.toString(10)
                    var hint = ""
                    val slotLabel = if (multi && row.slot >= 0 && (isClock || row.category == GIFT_CATEGORY_ALBUM)) {
                        // The stored slot is zero-based and shown one-based: slot 0 reads as 1. A
                        // negative slot gets no label.
                        tv("gift.detailGroupSlot", _uO("slot" to (row.slot + 1)))
                    } else {
                        ""
                    }
                    // Caption choice: clock groups get the clock caption, boot and shutdown groups
                    // the animation caption, all other categories none.
                    if (row.category == GIFT_CATEGORY_CLOCK) {
                        hint = t("gift.detailPreviewClockCaption")
                    } else if (row.category == GIFT_CATEGORY_BOOT || row.category == GIFT_CATEGORY_SHUTDOWN) {
                        hint = t("gift.detailPreviewAnimationCaption")
                    }
                    // The count text uses every file of the row, even though album previews stop
                    // at slotCount cells.
                    views.push(GiftGroupView(key, giftCategoryLabel(row.category), slotLabel, tv("gift.detailGroupCount", _uO("screens" to files.length)), hint, if (isClock) clockCells(files) else albumCells(files, key)))
                    index = index + 1
                }
                return views
            }
            // True as soon as any cell has a non-empty play path; it decides whether the play hint
            // line is rendered.
            val groupCanPlay = fun(group: GiftGroupView): Boolean {
                var cell_idx: Number = 0
                while (cell_idx < group.slots.length) {
                    if (group.slots[cell_idx].playPath.length > 0) {
                        return true
                    }
                    cell_idx = cell_idx + 1
                }
                return false
            }
            // Tapping a cell without a playable asset does nothing; tapping any playable cell
            // toggles playback for the whole group by its key, not for that cell alone.
            val playCellAsset = fun(group: GiftGroupView, cell: GiftPreviewCell) {
                if (giftCellPlayPath(cell).length == 0) {
                    return
                }
                toggleGiftPlay(group.key)
            }
            // The label follows the group's playing state, switching between the playing text and
            // the play hint.
            val playButtonLabel = fun(group: GiftGroupView): String {
                if (giftIsPlaying(group.key)) {
                    return t("gift.detailPreviewPlaying")
                }
                return t("gift.detailPreviewPlayHint")
            }
            // Saving to the cloud is offered only when the loaded detail has at least one group;
            // the empty placeholder has none.
            val hasData = computed(fun(): Boolean {
                return detail.value.groups.length > 0
            })
            // Revoke is for the non-receiver side and receive for the receiver side, both only
            // while state equals 0, so at most one of the two is true.
            val showRevoke = computed(fun(): Boolean {
                return !isReceiver.value && numberEquals(detail.value.state, 0)
            })
            val showReceive = computed(fun(): Boolean {
                return isReceiver.value && numberEquals(detail.value.state, 0)
            })
            // Without an id the page goes straight to the failed state. Otherwise it clears any
            // running preview playback, then fetches with id, role and mac. Success swaps in the
            // detail and rebuilds the groups; any rejection shows the failed branch, whose retry
            // button calls this again.
            val loadGift = fun() {
                if (gift.value.length == 0) {
                    loading.value = false
                    failed.value = true
                    return
                }
                loading.value = true
                failed.value = false
                clearGiftPlay()
                io.dcloud.uts.wrapUTSPromise { fetchGiftDetail(gift.value, role.value, mac.value) }.then(fun(loaded: GiftDetail) {
                    detail.value = loaded
                    groups.value = buildGroupViews(loaded.groups)
                    loading.value = false
                }).`catch`(fun(err: Any?) {
                    loading.value = false
                    failed.value = true
                })
            }
            // Returns early while a save is running; the flag is raised only after the user
            // confirms, and it also drives the button's saving label.
            val saveToCloud = fun() {
                if (savingCloud.value) {
                    return
                }
                uni_showModal(ShowModalOptions(title = t("gift.detailSaveCloudConfirmTitle"), content = t("gift.detailSaveCloudConfirmBody"), success = fun(result: ShowModalSuccess) {
                    if (!result.confirm) {
                        return
                    }
                    savingCloud.value = true
                    uni_showLoading(ShowLoadingOptions(title = t("gift.detailSavingCloud"), mask = true))
                    // Toast text: the created count, or the already-saved text when nothing new
                    // was created, plus the skipped note when some groups are unsupported.
                    // Example: created 0 and unsupported 2 give the already-saved text followed by
                    // the skipped text for 2 groups.
                    saveGiftToCloud(gift.value, role.value, mac.value).then(fun(outcome: GiftSaveCloudResult) {
                        uni_hideLoading(null)
                        savingCloud.value = false
                        var message = tv("gift.detailSaveCloudDone", _uO("sets" to outcome.created))
                        if (numberEquals(outcome.created, 0)) {
                            message = t("gift.detailSaveCloudAlready")
                        }
                        if (outcome.unsupported > 0) {
                            message = message + tv("gift.detailSaveCloudSkipped", _uO("groups" to outcome.unsupported))
                        }
                        uni_showToast(ShowToastOptions(title = message, icon = "none"))
                    }).`catch`(fun(err: Any?) {
                        uni_hideLoading(null)
                        savingCloud.value = false
                    })
                }))
            }
            // The confirmation text depends on state: state 0 picks the receiver or sender pending
            // wording, any other state the done wording.
            val removeGiftRecord = fun() {
                var tip = t("gift.detailDeleteConfirmDone")
                if (numberEquals(detail.value.state, 0)) {
                    tip = if (isReceiver.value) t("gift.detailDeleteConfirmReceiverPending") else t("gift.detailDeleteConfirmPending")
                }
                uni_showModal(ShowModalOptions(title = t("gift.detailDeleteConfirmTitle"), content = tip, success = fun(result: ShowModalSuccess) {
                    if (!result.confirm) {
                        return
                    }
                    uni_showLoading(ShowLoadingOptions(title = t("gift.loadingText"), mask = true))
                    // Resolves with whether the record was also revoked, which picks one of the
                    // two done toasts; either way the page then navigates back instead of
                    // reloading. On failure the loader is hidden and the page stays.
                    removeGift(gift.value, role.value, mac.value).then(fun(revoked: Boolean) {
                        uni_hideLoading(null)
                        var done = ""
                        if (revoked) {
                            done = t("gift.detailDeleteDoneRevoked")
                        } else {
                            done = t("gift.detailDeleteDone")
                        }
                        uni_showToast(ShowToastOptions(title = done, icon = "none"))
                        uni_navigateBack(null)
                    }).`catch`(fun(err: Any?) {
                        uni_hideLoading(null)
                    })
                }))
            }
            // After a confirmed revoke the page reloads, so the state tag and action buttons
            // follow the new state; a failed revoke shows nothing.
            val confirmRevoke = fun() {
                uni_showModal(ShowModalOptions(title = t("gift.revokeConfirmTitle"), content = t("gift.revokeConfirmBody"), success = fun(result: ShowModalSuccess) {
                    if (!result.confirm) {
                        return
                    }
                    revokeGift(gift.value).then(fun(removedLocal: Boolean) {
                        uni_showToast(ShowToastOptions(title = t("gift.revokeSuccessToast"), icon = "success"))
                        loadGift()
                    }).`catch`(fun(err: Any?) {
                    })
                }))
            }
            // Needs a stored paired device whose formatted key matches the formatted gift mac;
            // without one the user is told to pair first and no request is sent.
            val receiveGift = fun() {
                if (receiving.value) {
                    return
                }
                val contexts = getStoredDeviceContexts()
                var found: Number = -1
                var ctx_idx: Number = 0
                // find the paired device the gift is addressed to
                while (ctx_idx < contexts.length) {
                    val context = contexts[ctx_idx]
                    // Contexts without a deviceId are matched by their id instead, and the first
                    // match wins.
                    val deviceKey = if (context.deviceId.length > 0) context.deviceId else context.id
                    // Compares against detail.mac only, not the code fallback that presetMac uses.
                    if (formatDeviceInput(deviceKey) == formatDeviceInput(detail.value.mac)) {
                        found = ctx_idx
                        break
                    }
                    ctx_idx = ctx_idx + 1
                }
                if (found < 0) {
                    uni_showToast(ShowToastOptions(title = t("gift.pendingNeedPair"), icon = "none"))
                    return
                }
                receiving.value = true
                uni_showLoading(ShowLoadingOptions(title = t("gift.pendingReceiveStarting"), mask = true))
                // Resolves with an error code string: empty means the receive started, the
                // need-pair code asks for pairing, and any other code shows the offline hint, as
                // does a rejection.
                requestGiftReceive(contexts[found]).then(fun(err: String) {
                    uni_hideLoading(null)
                    receiving.value = false
                    if (err.length == 0) {
                        uni_showToast(ShowToastOptions(title = t("gift.pendingReceiveStarted"), icon = "none"))
                        return
                    }
                    uni_showToast(ShowToastOptions(title = if (err == GIFT_RECEIVE_NEED_PAIR) t("gift.pendingNeedPair") else t("gift.pendingOfflineHint"), icon = "none"))
                }).`catch`(fun(err: Any?) {
                    uni_hideLoading(null)
                    receiving.value = false
                    uni_showToast(ShowToastOptions(title = t("gift.pendingOfflineHint"), icon = "none"))
                })
            }
            // Checks page access first, then copies id, role and mac from the query as strings
            // before loading. Only the receiver constant changes role; any other role value keeps
            // the author default.
            onLoad(fun(query: UTSJSONObject) {
                guardPageAccess("subpages/me/gift-detail")
                val id = query["id"]
                if (id != null) {
                    // Turns whatever the query holds, number or text, into a base-10 string.
                    gift.value = "" + id.toString_number_nullable(10)
                }
                val roleArg = query["role"]
                if (roleArg != null && "" + roleArg.toString_number_nullable(10) == GIFT_ROLE_RECEIVER) {
                    role.value = GIFT_ROLE_RECEIVER
                }
                val macArg = query["mac"]
                if (macArg != null) {
                    mac.value = "" + macArg.toString_number_nullable(10)
                }
                loadGift()
            })
            // The title is set again on every show and the shared blink restarts; onHide and
            // onUnload stop it and clear playback, so a preview does not keep playing after the
            // page is hidden or closed.
            onShow(fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("gift.detailTitle")))
                startGiftBlink()
            })
            onHide(fun() {
                stopGiftBlink()
                clearGiftPlay()
            })
            onUnload(fun() {
                stopGiftBlink()
                clearGiftPlay()
            })
            // Render function: a navbar above a scroll view whose body is the loading text, a
            // failed box with retry, or the detail content, tested in that order.
            return fun(): Any? {
                val _component_app_navbar = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_tag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_weather_preview_slot = resolveEasyComponent("weather-preview-slot", GenComponentsWeatherPreviewSlotWeatherPreviewSlotClass)
                val _component_emt_preview_player = resolveEasyComponent("emt-preview-player", GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_app_navbar, _uM("title" to t("gift.detailTitle")), null, 8, _uA("title")),
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "detail-page"), _uA(
                                    if (isTrue(unref(loading))) {
                                        _cE("view", _uM("key" to 0, "class" to "state-box"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("gift.loadingText"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text"))
                                        ))
                                    } else if (isTrue(unref(failed))) {
                                        _cE("view", _uM("key" to 1, "class" to "state-box"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("gift.detailLoadFailed"), "size" to 13, "bold" to "", "align" to "center"), null, 8, _uA("text")),
                                            _cV(_component_ux_button, _uM("class" to "state-action", "text" to t("gift.detailRetry"), "theme" to "primary", "corner" to 20, "onClick" to loadGift), null, 8, _uA("text"))
                                        ))
                                    } else {
                                        _cE("view", _uM("key" to 2), _uA(
                                            _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(16, 14), "radius" to 18), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cE("view", _uM("class" to "summary-head"), _uA(
                                                        _cV(_component_ux_text, _uM("class" to "summary-title", "text" to if (unref(detail).title.length > 0) unref(detail).title else t("gift.detailUntitled"), "size" to 16, "bold" to ""), null, 8, _uA("text")),
                                                        if (numberEquals(unref(detail).state, 0)) {
                                                            // States 0 and 1 get their own tag themes; every
                                                            // other value renders the text for 2 with the info
                                                            // theme.
                                                            _cV(_component_ux_tag, _uM("key" to 0, "text" to unref(giftStateText)(0), "theme" to "primary", "size" to 11), null, 8, _uA("text"))
                                                        } else if (numberEquals(unref(detail).state, 1)) {
                                                            _cV(_component_ux_tag, _uM("key" to 1, "text" to unref(giftStateText)(1), "theme" to "success", "size" to 11), null, 8, _uA("text"))
                                                        } else {
                                                            _cV(_component_ux_tag, _uM("key" to 2, "text" to unref(giftStateText)(2), "theme" to "info", "size" to 11), null, 8, _uA("text"))
                                                        }
                                                    )),
                                                    if (unref(detail).note.length > 0) {
                                                        _cE("view", _uM("key" to 0, "class" to "summary-note"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to unref(detail).note, "size" to 13, "color" to "#6b6b6b", "line-height" to 20), null, 8, _uA("text"))
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    _cE("view", _uM("class" to "meta-list"), _uA(
                                                        if (unref(presetMac).length > 0) {
                                                            _cE("view", _uM("key" to 0, "class" to "meta-row"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("gift.detailLabelTo"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                                                _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(presetMac), "size" to 12), null, 8, _uA("text"))
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (unref(totalFilesText).length > 0) {
                                                            _cE("view", _uM("key" to 1, "class" to "meta-row"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("gift.detailLabelContent"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                                                _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(totalFilesText), "size" to 12), null, 8, _uA("text"))
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (unref(deliverTimeText).length > 0) {
                                                            _cE("view", _uM("key" to 2, "class" to "meta-row"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("gift.detailLabelSent"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                                                _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(deliverTimeText), "size" to 12), null, 8, _uA("text"))
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (unref(receiveTimeText).length > 0) {
                                                            _cE("view", _uM("key" to 3, "class" to "meta-row"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("gift.detailLabelReceived"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                                                _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(receiveTimeText), "size" to 12), null, 8, _uA("text"))
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    )),
                                                    if (isTrue(unref(isReceiver) && numberEquals(unref(detail).state, 0))) {
                                                        // Same condition as showReceive: a receiver looking
                                                        // at a state 0 gift.
                                                        _cE("view", _uM("key" to 1, "class" to "summary-hint"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to t("gift.detailPendingHint"), "size" to 11, "color" to "#a6aeb6", "line-height" to 18), null, 8, _uA("text"))
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                )
                                            }), "_" to 1)),
                                            _cE("view", _uM("class" to "section-head"), _uA(
                                                _cV(_component_ux_text, _uM("text" to t("gift.detailSectionContent"), "size" to 15, "bold" to ""), null, 8, _uA("text")),
                                                _cV(_component_ux_text, _uM("text" to unref(groupCountText), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA("text"))
                                            )),
                                            if (numberEquals(unref(groups).length, 0)) {
                                                // With no groups a placeholder is shown, and the
                                                // list below renders nothing.
                                                _cE("view", _uM("key" to 0, "class" to "state-box"), _uA(
                                                    _cV(_component_ux_text, _uM("text" to t("gift.detailEmptyContent"), "size" to 12, "color" to "#8a8a8a", "align" to "center"), null, 8, _uA("text"))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(groups), fun(group: GiftGroupView, __key: Number, __index: Number, _cached: Any?): Any {
                                                return _cV(_component_ux_card, _uM("key" to group.key, "class" to "group-card", "direction" to "column", "margin" to _uA(0), "padding" to _uA(14, 14), "radius" to 18), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cE("view", _uM("class" to "group-head"), _uA(
                                                            _cE("view", _uM("class" to "group-head-main"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to group.title, "size" to 14, "bold" to ""), null, 8, _uA("text")),
                                                                if (group.slotText.length > 0) {
                                                                    _cV(_component_ux_text, _uM("key" to 0, "class" to "group-slot", "text" to group.slotText, "size" to 11, "color" to "#8a8a8a"), null, 8, _uA("text"))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                            )),
                                                            _cV(_component_ux_text, _uM("text" to group.countText, "size" to 11, "color" to "#8a8a8a"), null, 8, _uA("text"))
                                                        )),
                                                        _cE("view", _uM("class" to "preview-board"), _uA(
                                                            _cE("view", _uM("class" to "preview-strip", "style" to _nS(stripStyle())), _uA(
                                                                _cE(Fragment, null, RenderHelpers.renderList(group.slots, fun(cell: GiftPreviewCell, __key: Number, __index: Number, _cached: Any?): Any {
                                                                    return _cE("view", _uM("key" to cell.key, "class" to "preview-slot", "style" to _nS(cellStyle()), "onClick" to fun() {
                                                                        playCellAsset(group, cell)
                                                                    }), _uA(
                                                                        if (cell.key == "clock-weather") {
                                                                            // Per-cell choice in order: the cell keyed
                                                                            // clock-weather shows the weather widget; a playable
                                                                            // cell in a playing group stacks the player over its
                                                                            // still image or the EMT placeholder; otherwise a
                                                                            // still image if there is one, the placeholder for
                                                                            // EMT cells, and finally the text label.
                                                                            _cV(_component_weather_preview_slot, _uM("key" to 0))
                                                                        } else if (isTrue(unref(giftCellPlayPath)(cell).length > 0 && unref(giftIsPlaying)(group.key))) {
                                                                            // The player receives the physical pixel size
                                                                            // derived from the cell size and the pixel ratio.
                                                                            _cE("view", _uM("key" to 1, "class" to "preview-slot-stack"), _uA(
                                                                                _cE("image", _uM("class" to "preview-slot-underlay", "src" to if (unref(giftCellPath)(cell).length > 0) unref(giftCellPath)(cell) else "/static/emt-placeholder.png", "mode" to "aspectFill"), null, 8, _uA("src")),
                                                                                _cV(_component_emt_preview_player, _uM("class" to "preview-slot-overlay", "src" to unref(giftCellPlayPath)(cell), "emt" to true, "native-mode" to true, "cell-pixel-width" to unref(cellPixelWidth), "cell-pixel-height" to unref(cellPixelHeight)), null, 8, _uA("src", "cell-pixel-width", "cell-pixel-height"))
                                                                            ))
                                                                        } else if (unref(giftCellPath)(cell).length > 0) {
                                                                            _cE("image", _uM("key" to 2, "class" to "preview-slot-image", "src" to unref(giftCellPath)(cell), "mode" to "aspectFit"), null, 8, _uA("src"))
                                                                        } else if (isTrue(unref(giftCellIsEmt)(cell))) {
                                                                            _cE("image", _uM("key" to 3, "class" to "preview-slot-image", "src" to "/static/emt-placeholder.png", "mode" to "aspectFit"))
                                                                        } else {
                                                                            _cE("text", _uM("key" to 4, "class" to "preview-slot-text"), _tD(unref(giftCellLabel)(cell)), 1)
                                                                        }
                                                                    ), 12, _uA("onClick"))
                                                                }), 128)
                                                            ), 4)
                                                        )),
                                                        if (group.caption.length > 0) {
                                                            _cE("view", _uM("key" to 0, "class" to "preview-caption"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to group.caption, "size" to 11, "color" to "#a6aeb6"), null, 8, _uA("text"))
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (isTrue(groupCanPlay(group))) {
                                                            _cE("view", _uM("key" to 1, "class" to "preview-caption"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to playButtonLabel(group), "size" to 11, "color" to "#a6aeb6"), null, 8, _uA("text"))
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    )
                                                }), "_" to 2), 1024)
                                            }), 128),
                                            _cE("view", _uM("class" to "action-block"), _uA(
                                                if (isTrue(unref(hasData))) {
                                                    _cV(_component_ux_button, _uM("key" to 0, "text" to if (unref(savingCloud)) t("gift.detailSavingCloud") else t("gift.detailSaveCloud"), "theme" to "primary", "corner" to 22, "onClick" to saveToCloud), null, 8, _uA("text"))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(unref(showReceive))) {
                                                    _cV(_component_ux_button, _uM("key" to 1, "class" to "action-gap", "text" to if (unref(receiving)) t("gift.detailReceiving") else t("gift.detailReceive"), "theme" to "primary", "corner" to 22, "onClick" to receiveGift), null, 8, _uA("text"))
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            )),
                                            _cE("view", _uM("class" to "action-block"), _uA(
                                                if (isTrue(unref(showRevoke))) {
                                                    _cV(_component_ux_button, _uM("key" to 0, "text" to t("gift.revokeButton"), "theme" to "text", "size" to 13, "color" to unref(themeWarning), "icon-color" to unref(themeWarning), "onClick" to confirmRevoke), null, 8, _uA("text", "color", "icon-color"))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                _cV(_component_ux_button, _uM("text" to t("gift.detailDelete"), "theme" to "text", "size" to 13, "color" to unref(themeError), "icon-color" to unref(themeError), "onClick" to removeGiftRecord), null, 8, _uA("text", "color", "icon-color"))
                                            )),
                                            _cE("view", _uM("class" to "foot-space"))
                                        ))
                                    }
                                ))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
        }
        // Style sheet normalised once, on first use, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // Builds a new class-to-style map each time the property is read.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("detail-page" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 24, "paddingLeft" to 16)), "state-box" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 40, "paddingRight" to 18, "paddingBottom" to 40, "paddingLeft" to 18)), "state-action" to _pS(_uM("marginTop" to 14)), "summary-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "justifyContent" to "space-between")), "summary-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to 10)), "summary-note" to _pS(_uM("marginTop" to 10)), "meta-list" to _pS(_uM("marginTop" to 14)), "meta-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "marginTop" to 6)), "meta-label" to _pS(_uM("width" to 56, "flexShrink" to 0)), "meta-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "summary-hint" to _pS(_uM("marginTop" to 12)), "section-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 18, "marginBottom" to 10)), "group-card" to _pS(_uM("marginBottom" to 12)), "group-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "group-head-main" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "group-slot" to _pS(_uM("marginLeft" to 8)), "preview-board" to _pS(_uM("marginTop" to 12, "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "backgroundColor" to "rgba(139,149,161,0.1)")), "preview-strip" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "preview-slot" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "overflow" to "hidden")), "preview-slot-image" to _pS(_uM("width" to "100%", "height" to "100%")), "preview-slot-stack" to _pS(_uM("position" to "relative", "width" to "100%", "height" to "100%")), "preview-slot-underlay" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "preview-slot-overlay" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "preview-slot-text" to _pS(_uM("fontSize" to 22, "lineHeight" to "28px", "fontWeight" to 600, "color" to "#b6bec6")), "preview-caption" to _pS(_uM("marginTop" to 8)), "action-block" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginTop" to 6)), "action-gap" to _pS(_uM("marginTop" to 10)), "foot-space" to _pS(_uM("height" to 12)))
            }
        var inheritAttrs = true
        // No injections, emits, props or local components are declared; child components are
        // resolved by name in the render function.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
