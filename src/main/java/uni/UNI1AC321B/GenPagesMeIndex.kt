/*
 * Runs the "me" tab from a single setup closure. Reactive refs hold the login, profile, active
 * archive tab, dial and ringtone lists, playback progress and transfer state, and the returned
 * render function rebuilds the whole tree from them. onLoad and onUnload add and remove the
 * avatarCropped listener. Two onShow hooks refresh the session, upload a saved crop, refetch the
 * profile and reload the active tab. Network work runs in suspend helpers started through
 * wrapUTSPromise and never awaited, so handlers return at once. Request-token holders are bumped
 * on each load, so an older fetch keeps an outdated value.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.openDialogPage as uni_openDialogPage
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.setInterval
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * The "me" tab: the login state and profile (avatar, nickname, phone, email), login and register
 * when logged out, a row for each account page, gifts, feedback, my feedback, about, check for
 * update and log out; below, the archive tabs: local and uploaded dials (the dial pages' lists) and
 * my ringtones, played on the clock, stopped, edited or deleted.
 */
open class GenPagesMeIndex : Page {
    /**
     * Only forwards the instance and renderer to Page. All per-page state lives in the setup
     * closure, not in fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * Holds the static options (setup, styles, props, emits, inject, components) together with a
     * helper that writes six refs in one call.
     */
    companion object {
        /** Empties the my-ringtones tab (cards, page, more, loading flags, playing card), as after a logout. */
        @Suppress("UNCHECKED_CAST")
        fun invokeLambda(ref0: Ref<*>, ref1: Ref<*>, ref2: Ref<*>, ref3: Ref<*>, ref4: Ref<*>, ref5: Ref<*>): Any? {
            (ref0 as Ref<UTSArray<UTSJSONObject>>).value = UTSArray()
            (ref1 as Ref<Number>).value = 0
            (ref2 as Ref<Boolean>).value = true
            (ref3 as Ref<Boolean>).value = false
            (ref4 as Ref<Boolean>).value = false
            (ref5 as Ref<String>).value = ""
            // Type arguments are erased, so each cast checks only that the argument is a Ref. Refs
            // passed in the wrong order are written without error and fail only when read
            // elsewhere. The null result carries nothing.
            return null
        }

        /**
         * Builds the refs, closures and lifecycle hooks for one page instance, then returns the
         * render function. That function reads the refs on every run, so a ref write causes a
         * redraw.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMeIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // Looks a key up with no interpolation values. Labels outside the i18n table are fixed
            // strings in the render code.
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
            // Both values start from local storage. refreshSession re-reads them after a logout,
            // after a profile fetch and on every show.
            val loggedIn = ref(isLoggedIn())
            val profile = ref(getStoredProfile())
            // Handed to checkForUpdate as a ref. While it is true, the update row shows the
            // checking text.
            val checkingUpdate = ref(false)
            // 0 local dial archives, 1 uploaded dials, 2 my ringtones
            val activeArchiveTab = ref<Number>(0)
            val ringtoneCards = ref(UTSArray<UTSJSONObject>())
            val ringtonePageIndex = ref<Number>(0)
            val myRingtoneHasMore = ref(true)
            val ringtoneListLoading = ref(false)
            val ringtoneListLoadingMore = ref(false)
            val ringtonePlayingId = ref("")
            val ringtonePlayProgress = ref<Number>(0)
            // Page size for my ringtones only. The uploaded-dials request passes its own literal
            // 20.
            val ringtonePageSize: Number = 20
            // A plain holder rather than a reactive ref, so bumping it never causes a redraw. It
            // is shared by reference with loadMyRingtonePage.
            val ringtoneRequestToken = ObjectRef<Number>().also { it.element = 0 }
            // One payload cache per page instance. resolvePayload reads .element at call time, so
            // a replacement object put into the holder is seen there.
            val ringtonePayloadCache = ObjectRef<UTSJSONObject>().also { it.element = _uO() }
            // Null whenever no progress interval runs. Each start clears the previous interval
            // first, so at most one runs from this closure.
            var playTimer: Number? = null
            // dial archives: local (tab 0) and uploaded (tab 1, paged)
            val archiveCards = ref(UTSArray<LocalArchiveCard>())
            // Uploaded-dial paging state, handed as refs to fetchUploadedDialPage.
            val uploadedPageIndex = ref<Number>(0)
            val uploadedHasMore = ref(false)
            val uploadedLoadingMore = ref(false)
            // Each load bumps it and passes the new value alongside the holder. A later load then
            // changes the holder while an earlier fetch still has its old value.
            val archiveRequestToken = ObjectRef<Number>().also { it.element = 0 }
            // The token is bumped for every tab, including tab 2, which loads nothing here. Any
            // uploaded-dial fetch still running is therefore outdated on any reload.
            val loadArchiveCards = fun() {
                val tab = activeArchiveTab.value.toInt()
                archiveRequestToken.element = archiveRequestToken.element.toInt() + 1
                // Local archives are read synchronously and replace the list at once.
                if (tab == 0) archiveCards.value = loadLocalDialArchiveCards()
                else if (tab == 1) {
                    // The list is emptied before the login check. A logged-out user on tab 1
                    // therefore sees the empty-archive text, not the previous tab's cards.
                    archiveCards.value = UTSArray()
                    if (!loggedIn.value) return
                    // The fetch is started with reset true and page size 20, and it is not
                    // awaited.
                    val token = archiveRequestToken.element
                    wrapUTSPromise(suspend { fetchUploadedDialPage(uploadedLoadingMore, true, uploadedPageIndex, 20, token, archiveRequestToken, activeArchiveTab, archiveCards, uploadedHasMore, {}) })
                }
            }
            // Takes the six ringtone refs in this order. Progress and the play timer are not among
            // them, so callers that need them stopped call stopRingtonePlayback themselves, as
            // logout does.
            val clearRingtoneState = GenPagesMeIndexLambda144(ringtoneCards, ringtonePageIndex, myRingtoneHasMore, ringtoneListLoading, ringtoneListLoadingMore, ringtonePlayingId)

            // Re-reads both values from local storage. Nothing here contacts the server.
            val refreshSession = fun() {
                loggedIn.value = isLoggedIn()
                profile.value = getStoredProfile()
            }
            // Plain text toast with no icon, used for every short message on this page.
            val toast = fun(title: String) = uni_showToast(ShowToastOptions(title = title, icon = "none"))

            // a local archive sent to the clock: the group picker, then the transfer's progress
            val archiveSending = ref(false)
            // Together these three describe the archive waiting for a group choice.
            // clearPendingTransfer resets all three at once.
            val pendingShareDownloadPayload = ref<DeviceDialShareDownloadPayload?>(null)
            val pendingTransferItem = ref<LocalArchiveCard?>(null)
            val pendingTransferPayload = ref<DeviceDialArchiveTransferPayload?>(null)
            val groupPickerPayloadBytes = ref<Number>(0)
            val groupPickerCategory = ref("clock")
            val showGroupPicker = ref(false)
            val transferProgressVisible = ref(false)
            val transferProgressTotal = ref<Number>(0)
            val transferProgressStage = ref("preparing")
            val transferProgressShowSummary = ref(false)
            val transferTotalBytes = ref<Number>(0)
            // A blank resolved message falls back to the given text. For example, an error with no
            // readable message yields the fallback.
            val resolveArchiveTransferErrorText = fun(error: Any?, fallback: String): String = resolveTransferErrorMessage(error).ifEmpty { fallback }
            // Only a failure recognised as a LAN-unreachable error gets a modal with no cancel
            // button. Every other result, success included, gets a toast.
            val showArchiveTransferResult = fun(success: Boolean, detail: String) {
                if (!success && isLanUnreachableTransferError(detail)) uni_showModal(ShowModalOptions(title = t("me.deviceDialTransferLanUnreachableTitle"), content = detail, showCancel = false))
                else toast(detail)
            }
            // The picker and pending-payload refs are handed to sendArchiveItem so they can be set
            // outside this closure. onGroupSelected and the two cancel and confirm handlers later
            // read and clear the same refs.
            val sendArchive = fun(card: LocalArchiveCard) {
                sendArchiveItem(archiveSending, activeArchiveTab, pendingShareDownloadPayload, ::buildLocalArchiveTransferPayload, card, resolveArchiveTransferErrorText, pendingTransferItem,
                    pendingTransferPayload, groupPickerPayloadBytes, ::sumArchiveTransferFileSizes, groupPickerCategory, showGroupPicker, { _ -> null }, ::sumShareDownloadFileSizes)
            }
            // The transfer is started and not awaited, so the picker's select event returns at
            // once.
            val onGroupSelected = fun(group: DeviceDialFileGroup) {
                wrapUTSPromise(suspend {
                    transferDeviceGroup(pendingShareDownloadPayload, group, showGroupPicker, archiveSending, transferProgressVisible, transferProgressTotal, transferProgressStage,
                        transferProgressShowSummary, transferTotalBytes, resolveArchiveTransferErrorText, showArchiveTransferResult, pendingTransferPayload)
                })
            }
            // Drops all three pending values together, so a later selection cannot pick up a stale
            // payload.
            val clearPendingTransfer = fun() {
                pendingTransferPayload.value = null
                pendingTransferItem.value = null
                pendingShareDownloadPayload.value = null
            }
            // Cancelling hides the picker and drops the pending archive. archiveSending is left as
            // it is.
            val onGroupCancel = fun() { showGroupPicker.value = false; clearPendingTransfer() }
            // The only place here that ends a finished transfer: it hides the progress dialog,
            // releases the sending flag and drops the pending values.
            val onTransferConfirm = fun() { transferProgressVisible.value = false; archiveSending.value = false; clearPendingTransfer() }

            // my ringtones
            val cardKey = fun(item: UTSJSONObject): String = getStringValue(item, "_id")
            val readString = fun(item: UTSJSONObject, key: String): String = getStringValue(item, key)
            val readNumber = fun(item: UTSJSONObject, key: String): Number = readNumberField(item, key)
            val readBoolean = fun(item: UTSJSONObject, key: String): Boolean = getBooleanValue(item, key)
            // Stops only the local progress display. Stopping the sound on the clock goes through
            // stopQuietly.
            val stopRingtonePlayback = fun() {
                playTimer?.let { clearInterval(it) }
                playTimer = null
                ringtonePlayingId.value = ""
                ringtonePlayProgress.value = 0
            }
            // the card's progress runs for the ringtone's length, then playback counts as ended
            val startRingtonePlayTimer = fun(totalMs: Number) {
                // Clears a previous interval so a second play never leaves two timers writing the
                // progress.
                playTimer?.let { clearInterval(it) }
                // 2500 ms gives 25 ticks of 4% each. Zero or a negative duration falls back to
                // 3000 ms, about 3.3% per tick.
                val total = if (totalMs.toDouble() > 0) totalMs.toDouble() else 3000.0
                var elapsed = 0.0
                playTimer = setInterval(fun() {
                    elapsed += 100
                    // Elapsed counts ticks, not wall time. On the last tick the progress reaches
                    // 100 and stopRingtonePlayback then resets it to 0 in the same tick.
                    ringtonePlayProgress.value = kotlin.math.min(100.0, elapsed * 100 / total)
                    if (elapsed >= total) stopRingtonePlayback()
                }, 100)
            }
            // Wraps the suspend call in a promise so the ringtone helpers can take it as a plain
            // function.
            val stopQuietly = fun(): UTSPromise<Unit> = wrapUTSPromise(suspend { stopRingtoneOnDeviceQuietly() })
            val resolvePayload = fun(id: String): UTSPromise<UTSJSONObject?> = wrapUTSPromise(suspend { loadRingtonePayload(ringtonePayloadCache.element, id) })
            // Existing cards keep their place and old data. Incoming cards are appended only if
            // their _id is not already present, which also drops repeats within one batch. For
            // example, [a,b] plus [b',c,c] gives [a,b,c], while replace true gives [b',c].
            val mergeRingtoneCards = fun(cards: UTSArray<UTSJSONObject>, replace: Boolean) {
                val merged = if (replace) UTSArray<UTSJSONObject>() else UTSArray<UTSJSONObject>().also { m -> ringtoneCards.value.forEach { m.push(it) } }
                cards.forEach { c -> if (merged.none { cardKey(it) == cardKey(c) }) merged.push(c) }
                // A new array is assigned rather than mutating the old one, so the list redraws.
                ringtoneCards.value = merged
            }
            // Builds a new array without every card whose _id matches, so duplicates with that id
            // go too.
            val removeMyRingtoneCard = fun(id: String) {
                ringtoneCards.value = UTSArray<UTSJSONObject>().also { m -> ringtoneCards.value.forEach { if (cardKey(it) != id) m.push(it) } }
            }
            // Silently does nothing when logged out. Otherwise the page load starts and is not
            // awaited, with reset true meaning start from the first page.
            val loadMyRingtones = fun(reset: Boolean) {
                if (!loggedIn.value) return
                wrapUTSPromise(suspend {
                    loadMyRingtonePage(reset, ringtoneListLoading, ringtoneListLoadingMore, ringtoneRequestToken, stopRingtonePlayback, ringtonePayloadCache,
                        ringtonePageIndex, ringtonePageSize, activeArchiveTab, mergeRingtoneCards, myRingtoneHasMore)
                })
            }
            // Play and stop share this handler. The card label switches on whether the card's id
            // equals ringtonePlayingId.
            val playRingtone = fun(item: UTSJSONObject) {
                wrapUTSPromise(suspend {
                    onRingtonePlayTap(cardKey, item, ringtonePlayingId, stopRingtonePlayback, stopQuietly, resolvePayload, readString, ringtonePlayProgress, startRingtonePlayTimer, readNumber)
                })
            }
            val editMyRingtone = fun(item: UTSJSONObject) {
                wrapUTSPromise(suspend { editRingtone(cardKey, item, ringtonePlayingId, stopRingtonePlayback, stopQuietly, readString, readBoolean, readNumber) })
            }
            // Nothing is deleted unless the modal is confirmed. The delete then runs by _id and is
            // not awaited.
            val deleteRingtone = fun(item: UTSJSONObject) {
                uni_showModal(ShowModalOptions(title = "删除铃声", content = "确定删除「" + readString(item, "title") + "」吗？", success = fun(res) {
                    if (!res.confirm) return
                    wrapUTSPromise(suspend { doDeleteMyRingtone(cardKey(item), ringtonePlayingId, stopRingtonePlayback, stopQuietly, removeMyRingtoneCard) })
                }))
            }
            // Tab 2 reloads my ringtones from the first page every time it is selected. Tabs 0 and
            // 1 stop local playback progress and reload their cards.
            val selectArchiveTab = fun(index: Number) {
                activeArchiveTab.value = index
                if (index.toInt() == 2) loadMyRingtones(true) else { stopRingtonePlayback(); loadArchiveCards() }
            }

            // account
            val onAvatarCropped = fun(args: Any?) {
                // Arguments that are not a JSON object are ignored, as are calls while logged out
                // and an empty path.
                val o = args as? UTSJSONObject ?: return
                if (!loggedIn.value) return
                val path = getStringValue(o, "path")
                if (path.isEmpty()) return
                // Without a crop rectangle the picked file is uploaded unchanged. onShow's
                // saved-crop path always goes this way.
                val rect = o["rect"] as? AnimationDialCropRect
                uni_showLoading(ShowLoadingOptions(title = "头像上传中"))
                // an animated GIF comes with its crop rectangle and is cropped here, keeping its frames
                wrapUTSPromise(suspend {
                    // A missing or non-numeric size falls back to 240.
                    val local = if (rect == null) path else cropAnimatedGif(AnimationDialCropOptions(path, rect, 0, 0, o["size"] as? Number ?: 240))
                    // Awaited inside the wrapper, so the promise resolves with the uploaded
                    // profile or rejects on any failure, including the crop.
                    await(updateAvatarByLocalPath(local))
                }).then(fun(p: AccountProfile) {
                    // The loading overlay is hidden on both outcomes. On success the returned
                    // profile replaces the shown one directly.
                    uni_hideLoading(null)
                    profile.value = p
                    uni_showToast(ShowToastOptions(title = "头像已更新", icon = "success"))
                }, fun(_e: Any?) {
                    uni_hideLoading(null)
                    toast("头像上传失败")
                })
            }
            // The cropper page receives the first chosen file. Its result comes back either as the
            // avatarCropped event or through takeAvatarCropResult on the next show.
            val changeAvatar = fun() {
                uni_chooseImage(ChooseImageOptions(count = 1, success = fun(res) {
                    // The path is URL-encoded because it travels as a query value.
                    val path = res.tempFilePaths[0]
                    navigateWithAuth("/subpages/me/avatar-cropper?imagePath=" + encodeURIComponent(path))
                }))
            }
            val openUpgradePage = fun(result: UTSJSONObject) {
                // Translates the check result into the upgrade page's data. Type "native_app"
                // becomes "apk" and other types pass unchanged, a blank title falls back to a
                // default text, pkgName is always empty, and mandatory comes from is_mandatory.
                val info = _uO("update" to true, "type" to (if (getStringValue(result, "type") == "native_app") "apk" else getStringValue(result, "type")),
                    "version" to getStringValue(result, "version"), "title" to getStringValue(result, "title").ifEmpty { "发现新版本" },
                    "contents" to getStringValue(result, "contents"), "url" to getStringValue(result, "url"), "pkgName" to "",
                    "mandatory" to getBooleanValue(result, "is_mandatory"))
                // The object travels as URL-encoded JSON in the data query of the dialog page.
                uni_openDialogPage(OpenDialogPageOptions("/pages/upgrade?data=" + encodeURIComponent(JSON.stringify(info)) + "&from=dialog", "zoom-fade-out", 300))
            }
            // The version check is passed as a function, so the request starts only when
            // checkForUpdate calls it.
            val checkUpdate = fun() {
                wrapUTSPromise(suspend { checkForUpdate(checkingUpdate, t, { wrapUTSPromise(callCheckVersion) }, openUpgradePage) })
            }
            val logout = fun() {
                uni_showModal(ShowModalOptions(title = "退出登录", content = "确定退出当前账号吗？", success = fun(res) {
                    if (!res.confirm) return
                    // Local playback stops before the modal's async work, so no interval outlives
                    // the login.
                    stopRingtonePlayback()
                    // the local login is cleared whatever the server answers
                    wrapUTSPromise(suspend { logoutWithServerCall() }).`catch`(fun(_e: Any?) {}).finally(fun() {
                        refreshSession()
                        // After refreshSession, loggedIn is false. Tab 1 therefore reloads to an
                        // empty list, tab 0 reloads local archives, and tab 2 only bumps the
                        // token.
                        loadArchiveCards()
                        clearRingtoneState()
                        toast("已退出登录")
                    })
                }))
            }

            // Registered once per page load. onUnload removes the same function reference.
            onLoad(fun(_options: OnLoadOptions) { uni__on("avatarCropped", onAvatarCropped) })
            onUnload(fun() {
                // Must pass the identical function object as $on, or the listener would stay
                // registered after the page is gone.
                uni__off("avatarCropped", onAvatarCropped)
                // Stops the progress interval so it does not keep writing refs of a page that is
                // gone.
                stopRingtonePlayback()
            })
            // The first of two onShow hooks. When logged out it empties the ringtone state and
            // returns, but the second hook below still runs.
            onShow(fun() {
                refreshSession()
                if (!loggedIn.value) {
                    clearRingtoneState()
                    return
                }
                // a crop result the cropper saved (rather than emitted) is uploaded now
                takeAvatarCropResult()?.let { onAvatarCropped(_uO("path" to it.tempFilePath)) }
                // the cached profile shows at once; the server's copy replaces it
                wrapUTSPromise(suspend { fetchMyCloudProfile() }).then(fun(_p: AccountProfile) { refreshSession() }, fun(_e: Any?) { refreshSession() })
                // My ringtones reload from the first page on every show while tab 2 is active.
                if (activeArchiveTab.value.toInt() == 2) loadMyRingtones(true)
            })
            // Runs even when logged out, so local archives on tab 0 refresh regardless of login.
            onShow(fun() { if (activeArchiveTab.value.toInt() != 2) loadArchiveCards() })

            // A label-value row whose tap calls onTap. An empty value shows nothing on the right.
            val row = fun(label: String, value: String, onTap: () -> Unit): Any =
                _cE("view", _uM("class" to "me-row", "onClick" to fun() { onTap() }), _uA(
                    _cE("text", _uM("class" to "me-row-label"), label),
                    _cE("text", _uM("class" to "me-row-value"), value)
                ))
            // Returns a closure so it can be used as an onClick value without navigating during
            // render.
            val go = fun(url: String): () -> Unit = { navigateWithAuth(url) }
            // The card is keyed by its _id, so the list diff follows ringtones rather than
            // positions.
            val ringtoneCard = fun(item: UTSJSONObject): Any {
                val id = cardKey(item)
                val playing = ringtonePlayingId.value == id
                // Whole seconds rounded from the milliseconds: 1499 shows 1 second and 1500 shows
                // 2.
                val seconds = Math.round(readNumber(item, "duration_ms").toDouble() / 1000)
                return _cE("view", _uM("key" to id, "class" to "ringtone-card"), _uA(
                    _cE("text", _uM("class" to "ringtone-title"), readString(item, "title")),
                    _cE("text", _uM("class" to "ringtone-meta"), (if (readBoolean(item, "is_public")) "公开" else "私有") + " · " + seconds + " 秒" +
                        (if (playing) " · 播放中 " + Math.round(ringtonePlayProgress.value.toDouble()) + "%" else "")),
                    _cE("view", _uM("class" to "ringtone-actions"), _uA(
                        _cE("text", _uM("class" to "ringtone-action", "onClick" to fun() { playRingtone(item) }), if (playing) "停止" else "播放"),
                        _cE("text", _uM("class" to "ringtone-action", "onClick" to fun() { editMyRingtone(item) }), "编辑"),
                        _cE("text", _uM("class" to "ringtone-action", "onClick" to fun() { deleteRingtone(item) }), "删除")
                    ))
                ))
            }
            // Tabs 0 and 1 show archive cards or the empty text. Tab 2 shows a login prompt when
            // logged out; otherwise it shows the ringtone cards plus one trailing status line.
            val archivePanel = fun(): Any {
                val tab = activeArchiveTab.value.toInt()
                if (tab != 2) {
                    // Shown for an empty list on either dial tab, including tab 1 while logged
                    // out.
                    if (archiveCards.value.length.toInt() == 0) return _cE("view", _uM("class" to "archive-empty"), _uA(_cE("text", null, "暂无表盘存档")))
                    return _cE("view", _uM("class" to "archive-list"), UTSArray<Any>().also { a -> archiveCards.value.forEach { c ->
                        val parts = _uA<Any>(_cE("view", _uM("class" to "archive-card", "onClick" to fun() { if (c.navigationPath.isNotEmpty()) navigateWithAuth(c.navigationPath) }), _uA(
                            _cE("text", _uM("class" to "ringtone-title"), c.title),
                            _cE("text", _uM("class" to "ringtone-meta"), c.tagText + " · " + c.footnote + " · " + c.timeText))))
                        // Only local archives (tab 0) get the send-to-device action.
                        if (tab == 0) parts.push(_cE("text", _uM("class" to "ringtone-action", "onClick" to fun() { sendArchive(c) }), "发送到设备"))
                        // The wrapper is keyed by the archive id. Tapping the card navigates only
                        // when its navigationPath is non-empty.
                        a.push(_cE("view", _uM("key" to c.id), parts)) } })
                }
                // Tab 2 while logged out offers the login page instead of any cards.
                if (!loggedIn.value) {
                    return _cE("view", _uM("class" to "archive-empty"), _uA(_cE("text", _uM("onClick" to go("/subpages/me/login")), "登录后查看我的铃声")))
                }
                val items = UTSArray<Any>()
                ringtoneCards.value.forEach { items.push(ringtoneCard(it)) }
                // Loading is checked first, so an empty list during the first load shows the
                // loading text, not the no-ringtones text. The load-more link appears only for a
                // non-empty, idle list that has more pages.
                if (ringtoneListLoading.value) items.push(_cE("text", _uM("class" to "archive-empty"), "加载中…"))
                else if (ringtoneCards.value.length.toInt() == 0) items.push(_cE("text", _uM("class" to "archive-empty"), "还没有上传过铃声"))
                else if (myRingtoneHasMore.value) items.push(_cE("text", _uM("class" to "load-more", "onClick" to fun() { loadMyRingtones(false) }), if (ringtoneListLoadingMore.value) "加载中…" else "加载更多"))
                return _cE("view", _uM("class" to "ringtone-list"), items)
            }
            // Rebuilt on every redraw from the refs above.
            return fun(): Any? {
                val p = profile.value
                // The account line prefers the email, then the phone, then the username, skipping
                // blank values.
                val header = if (loggedIn.value) {
                    _cE("view", _uM("class" to "me-header"), _uA(
                        _cE("image", _uM("class" to "me-avatar", "src" to p.avatar.ifEmpty { "/static/logo.png" }, "onClick" to changeAvatar)),
                        _cE("text", _uM("class" to "me-nickname", "onClick" to go("/subpages/me/update-nickname")), p.nickname.ifEmpty { "未设置昵称" }),
                        _cE("text", _uM("class" to "me-account"), p.email.ifEmpty { p.phone }.ifEmpty { p.username })
                    ))
                } else {
                    _cE("view", _uM("class" to "me-header"), _uA(
                        _cE("image", _uM("class" to "me-avatar", "src" to "/static/logo.png")),
                        _cE("text", _uM("class" to "me-nickname"), "未登录"),
                        _cE("view", _uM("class" to "me-auth"), _uA(
                            _cE("text", _uM("class" to "me-auth-button", "onClick" to go("/subpages/me/login")), t("me.login")),
                            _cE("text", _uM("class" to "me-auth-button", "onClick" to go("/subpages/me/register")), t("me.register"))
                        ))
                    ))
                }
                val rows = UTSArray<Any>()
                // Account rows appear only when logged in. Feedback, about and check for update
                // always show.
                if (loggedIn.value) {
                    rows.push(row(t("pageTitles.updateNickname"), p.nickname, go("/subpages/me/update-nickname")))
                    rows.push(row("更换头像", "", changeAvatar))
                    rows.push(row(t("pageTitles.bindPhone"), p.phone.ifEmpty { "未绑定" }, go("/subpages/me/bind-phone")))
                    // The label switches to the change-email text once an email is bound. Both
                    // labels lead to the same page.
                    rows.push(row(if (p.email.isEmpty()) t("pageTitles.bindEmail") else t("me.changeBindEmail"), p.email.ifEmpty { "未绑定" }, go("/subpages/me/bind-email")))
                    rows.push(row(t("pageTitles.changePassword"), "", go("/subpages/me/change-password")))
                    rows.push(row("我的礼物", "", go("/subpages/me/gift")))
                }
                rows.push(row(t("pageTitles.feedback"), "", go("/subpages/me/feedback")))
                if (loggedIn.value) rows.push(row(t("pageTitles.myFeedback"), "", go("/subpages/me/my-feedback")))
                rows.push(row(t("pageTitles.about"), "v" + default["versionName"], go("/subpages/me/about")))
                // The value column shows the checking text only while checkingUpdate is true.
                rows.push(row("检查更新", if (checkingUpdate.value) t("me.checkingUpdate") else "", checkUpdate))
                if (loggedIn.value) {
                    rows.push(row(t("pageTitles.closeAccount"), "", go("/subpages/me/close-account")))
                    rows.push(row("退出登录", "", logout))
                }
                // The index both selects the active style and is passed to selectArchiveTab, so
                // the label order must match tab numbers 0, 1 and 2.
                val tabs = _uA("本地表盘", "已上传表盘", "我的铃声").mapIndexed { i, label ->
                    _cE("text", _uM("class" to (if (activeArchiveTab.value.toInt() == i) "archive-tab archive-tab-active" else "archive-tab"), "onClick" to fun() { selectArchiveTab(i) }), label)
                }
                return _cE("view", _uM("class" to "me-page"), _uA(
                    header,
                    _cE("view", _uM("class" to "me-rows"), rows),
                    _cE("view", _uM("class" to "archive-tabs"), UTSArray<Any>().also { a -> tabs.forEach { a.push(it) } }),
                    archivePanel(),
                    _cV(GenPagesMeDeviceDialGroupPickerClass, _uM("visible" to showGroupPicker.value, "category" to groupPickerCategory.value, "show-boot-shutdown" to true,
                        "payload-bytes" to groupPickerPayloadBytes.value, "onSelect" to onGroupSelected, "onCancel" to onGroupCancel)),
                    _cV(GenPagesMeDeviceDialTransferProgressClass, _uM("visible" to transferProgressVisible.value, "stage" to transferProgressStage.value,
                        "total" to transferProgressTotal.value, "total-bytes" to transferTotalBytes.value, "onConfirm" to onTransferConfirm))
                ))
            }
        }
        /**
         * Normalised once, on first access. styles0 builds a new map on each read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("me-page" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 24, "paddingLeft" to 16)),
                    "me-header" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to 16)),
                    "me-avatar" to _pS(_uM("width" to 72, "height" to 72, "borderRadius" to 36)),
                    "me-auth" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 12)),
                    "me-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "height" to 48, "alignItems" to "center")),
                    "archive-tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 20)),
                    "archive-tab" to _pS(_uM("marginRight" to 16, "color" to "#888888")),
                    "archive-tab-active" to _pS(_uM("color" to "#3DA7FF")),
                    "ringtone-card" to _pS(_uM("paddingTop" to 12, "paddingBottom" to 12)),
                    "ringtone-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 8)),
                    "ringtone-action" to _pS(_uM("marginRight" to 16, "color" to "#3DA7FF")))
            }
        /**
         * No props, emits or inject. Child components are referenced directly through their Class
         * values, so the components map stays empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
