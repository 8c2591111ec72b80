/*
 * Builds the dial manager page. Setup holds reactive lists of clock and album folder cards, the
 * boot and shutdown cards, the channel (lan, cloud or none) and the clock's current display mode
 * and style. It returns a render function over that state. refresh picks the current device and
 * channel, shows the cached directory state first, then fetches the remote state and the current
 * display, which decides the card marked as in use. Folder numbers come from the last path
 * segment. A new folder gets the highest number plus one, and deletions go through a confirm
 * dialog before the delete helpers run. Local card changes are written back through
 * persistCurrentDirectoryState.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The dial manager (subpages/skill/dial-manager): the clock's dial folders (clock and album
 * groups, boot and shutdown) and its storage, over LAN or the cloud; apply a dial, create a folder,
 * delete the highest-numbered folder (switching away from it first when it is active), delete the
 * boot and shutdown groups, refresh.
 */
open class GenSubpagesSkillDialManager : Page {
    /**
     * Passes the instance and renderer to Page; setup in the companion holds the page logic.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * The count as a whole number followed by a fixed file-count suffix.
         */
        fun buildManagedAssetText(t: (String) -> String, count: Number): String = "" + count.toInt() + " 个文件"

        /**
         * Clock is 1 and album is 2, the same numbers the animation dial page sends with its clock
         * and album payloads. Any other category, such as boot or shutdown, gives -1.
         */
        fun modeOfCategory(category: String): Number = when (category) { "clock" -> 1; "album" -> 2; else -> -1 }

        /**
         * The second field gets the path with the outer slashes removed and the inner ones turned
         * into spaces, so /clock/3 becomes clock 3. description keeps the path itself, which
         * groupNumberOf parses later. The sync flag starts false and the last list starts empty.
         */
        fun cardOf(group: DeviceDialFileGroup): ManagerDirectoryCard = ManagerDirectoryCard(group.id, group.path.trim('/').replace('/', ' '),
            group.path, group.previewUrl, group.fileCount, group.totalSize, "", false, group.files, UTSArray())

        /**
         * The text after the last slash as an integer: /clock/3 gives 3. A trailing slash or a
         * non-numeric last segment gives -1.
         */
        private fun groupNumberOf(card: ManagerDirectoryCard): Number = card.description.substringAfterLast('/').toIntOrNull() ?: -1

        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillDialManager) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
            // lan, cloud or none, as resolved in refresh. With none, refresh returns before
            // loading anything.
            val managerChannel = ref("none")
            val currentDevice = ref<StoredDeviceContext?>(null)
            val clockCards = ref(UTSArray<ManagerDirectoryCard>())
            val albumCards = ref(UTSArray<ManagerDirectoryCard>())
            val bootCard = ref<ManagerDirectoryCard?>(null)
            val shutdownCard = ref<ManagerDirectoryCard?>(null)
            val loadingFiles = ref(false)
            val refresherTriggered = ref(false)
            // Id of the card being applied; that card's button shows the applying label while this
            // matches.
            val applyingDialId = ref("")
            // The 0 and -1 start values match no category or folder, so no card is marked in use
            // until reloadCurrentDisplay fills these.
            val currentDisplayMode = ref<Number>(0)
            val currentDisplayStyle = ref<Number>(-1)
            // Only refreshed on the lan channel; on cloud it keeps its previous text.
            val storageText = ref("--")

            // Any category other than album maps to the clock list.
            val cardsOf = fun(category: String) = if (category == "album") albumCards else clockCards
            val toast = fun(title: String, icon: String) { uni_showToast(ShowToastOptions(title = title, icon = icon)) }
            val resolveRequestErrorText = fun(error: Any?): String = resolveTransferErrorMessage(error)
            // The server's message when present, else a translated fallback.
            val resolveCloudDeleteErrorText = fun(result: CloudDialDeleteResult): String = result.msg.ifEmpty { t("dialManager.applyFailedToast") }
            val sleepMs = fun(ms: Number): UTSPromise<Unit> = sleep(ms)
            // Only the highest-numbered folder of a category may be deleted (-1 for the others).
            val parseFolderGroupNumber = fun(card: ManagerDirectoryCard): Number {
                val n = groupNumberOf(card)
                // The category is the first path segment. With clock folders 0, 1 and 2, /clock/2
                // returns 2 and /clock/1 returns -1.
                val category = card.description.trim('/').substringBefore('/')
                val max = cardsOf(category).value.maxOfOrNull { groupNumberOf(it).toInt() } ?: -1
                return if (n.toInt() >= 0 && n.toInt() == max) n else -1
            }
            // Both must match: display mode 2 with style 1 marks /album/1 but not /clock/1.
            val isDialActive = fun(category: String, card: ManagerDirectoryCard): Boolean =
                currentDisplayMode.value.toInt() == modeOfCategory(category).toInt() && currentDisplayStyle.value.toInt() == groupNumberOf(card).toInt()

            // Replaces whole lists with new arrays. A missing boot or shutdown group becomes null,
            // which hides its row.
            val applyState = fun(state: DeviceDialFileDirectoryState) {
                clockCards.value = UTSArray<ManagerDirectoryCard>().also { a -> state.clockGroups.forEach { a.push(cardOf(it)) } }
                albumCards.value = UTSArray<ManagerDirectoryCard>().also { a -> state.albumGroups.forEach { a.push(cardOf(it)) } }
                bootCard.value = state.bootGroup?.let { cardOf(it) }
                shutdownCard.value = state.shutdownGroup?.let { cardOf(it) }
            }
            // Turns a card back into a group for persisting; the category is supplied by the
            // caller because the card does not carry it.
            val groupOf = fun(card: ManagerDirectoryCard, category: String): DeviceDialFileGroup =
                DeviceDialFileGroup(card.id, category, card.description, card.files, card.coverImage, card.assetCount, card.size)
            // A callable built over the same refs; appendDialFolderCard and removeDialFolderCard
            // invoke it after each local list change.
            val persistCurrentDirectoryState = PersistCurrentDirectoryStateRef(bootCard, shutdownCard, clockCards, groupOf, albumCards, ::normalizeDeviceDialPath)
            val reloadCurrentDisplay = fun(): UTSPromise<Unit> = wrapUTSPromise(suspend {
                // Written fully qualified because the local val of the same name would otherwise
                // shadow the top-level function.
                uni.UNI1AC321B.reloadCurrentDisplay(currentDevice, currentDisplayMode, currentDisplayStyle, managerChannel, { values, key -> getNumberValue(values, key) })
            })
            // Directory fetch errors are not caught here; refresh catches them. Only the cloud
            // fetch uses triggerEnumeration. A null state leaves the lists as they are. A failed
            // storage query on lan just shows --.
            val syncRemoteDirectoryState = fun(triggerEnumeration: Boolean): UTSPromise<Unit> = wrapUTSPromise(suspend {
                val device = currentDevice.value
                val state = if (device == null) null else if (managerChannel.value == "lan") await(fetchCurrentDeviceDialFileDirectoryState(null))
                    else if (managerChannel.value == "cloud") await(fetchCloudDialDirectoryState(device, triggerEnumeration)) else null
                if (state != null) {
                    applyState(state)
                    persistDirectoryState(state)
                }
                if (managerChannel.value == "lan") {
                    val info = try { await(fetchCurrentDeviceStorageInfo()) } catch (e: Throwable) { null }
                    storageText.value = if (info == null) "--" else "已用 " + info.usedBytes.toLong() + " / " + info.totalBytes.toLong() + " 字节"
                }
            })
            val refresh = fun() {
                // Device and channel are re-read on every refresh, and onLoad relies on them being
                // set before this returns.
                currentDevice.value = getCurrentSkillDevice()
                managerChannel.value = resolveCloudDialManagerChannel(currentDevice.value)
                if (currentDevice.value == null || managerChannel.value == "none") return
                // The cached state is shown at once, before the remote sync and display reload run
                // in order. Any error becomes a toast, and both loading flags are reset either
                // way.
                applyState(loadCachedCurrentDeviceDialFileDirectoryState())
                loadingFiles.value = true
                wrapUTSPromise(suspend {
                    try { await(syncRemoteDirectoryState(true)); await(reloadCurrentDisplay()) } catch (e: Throwable) { toast(resolveRequestErrorText(e), "none") }
                    loadingFiles.value = false
                    refresherTriggered.value = false
                })
            }
            // The highest number plus one, not the first gap. No folders give /clock/0, and
            // folders 0, 1 and 3 give /clock/4.
            val resolveNextFolderPath = fun(category: String): String =
                "/" + category + "/" + ((cardsOf(category).value.maxOfOrNull { groupNumberOf(it).toInt() } ?: -1) + 1)
            val appendDialFolderCard = fun(category: String, folderPath: String, synced: Boolean) {
                // The id is category:path, with zero counts and sizes. The card is pushed onto the
                // existing array, then the state is persisted.
                cardsOf(category).value.push(ManagerDirectoryCard(category + ":" + folderPath, folderPath.trim('/').replace('/', ' '), folderPath, "", 0, 0, "", synced, UTSArray(), UTSArray()))
                persistCurrentDirectoryState()
            }
            val removeDialFolderCard = fun(category: String, description: String) {
                val cards = cardsOf(category)
                // Removes every card with that path and assigns a new array, then persists.
                cards.value = UTSArray<ManagerDirectoryCard>().also { a -> cards.value.forEach { if (it.description != description) a.push(it) } }
                persistCurrentDirectoryState()
            }
            // Valid numbers other than the given one: folders 0, 1 and 2 with group 2 give [0, 1].
            // It is passed to switchAwayFromActiveDial as a function.
            val collectOtherGroupNumbers = fun(category: String, groupNumber: Number): UTSArray<Number> =
                UTSArray<Number>().also { a -> cardsOf(category).value.forEach { val n = groupNumberOf(it); if (n.toInt() >= 0 && n.toInt() != groupNumber.toInt()) a.push(n) } }
            // The display is reloaded afterwards so the in-use mark follows whatever dial is now
            // shown.
            val switchAway = fun(category: String, groupNumber: Number): UTSPromise<Unit> = wrapUTSPromise(suspend {
                switchAwayFromActiveDial(collectOtherGroupNumbers, category, groupNumber)
                await(reloadCurrentDisplay())
            })
            val apply = fun(category: String, item: ManagerDirectoryCard) {
                wrapUTSPromise(suspend {
                    // The shared refs and helpers are handed to applyDial, including
                    // applyingDialId for the button label and reloadCurrentDisplay.
                    applyDial(managerChannel, currentDevice, t, applyingDialId, { c: ManagerDirectoryCard -> groupNumberOf(c) }, item, isDialActive, category, { c: String -> modeOfCategory(c) },
                        currentDisplayMode, sleepMs, reloadCurrentDisplay, resolveRequestErrorText)
                })
            }
            val createFolder = fun(category: String) {
                wrapUTSPromise(suspend {
                    // The task receives both card lists, the sync function and the next-path and
                    // append helpers.
                    DoCreateDialFolderTask(loadingFiles, managerChannel, currentDevice, t, category, albumCards, clockCards, syncRemoteDirectoryState,
                        resolveNextFolderPath, resolveCloudDeleteErrorText, appendDialFolderCard, resolveRequestErrorText, refresherTriggered).invoke()
                })
            }
            val deleteFolder = fun(category: String, item: ManagerDirectoryCard) {
                uni_showModal(ShowModalOptions(title = "删除表盘", content = "确定删除 " + item.description + " 吗？", success = fun(res) {
                    if (!res.confirm) return
                    // Set only after the user confirms; the flag is then handed to
                    // confirmDeleteDialFolder.
                    loadingFiles.value = true
                    val fallback = DeleteDialFolderFallback(parseFolderGroupNumber, item, t, managerChannel, currentDevice, category, resolveCloudDeleteErrorText, switchAway)
                    wrapUTSPromise(suspend {
                        // The delete callback ignores its two arguments and runs the fallback
                        // built above with parseFolderGroupNumber and switchAway.
                        confirmDeleteDialFolder({ _, _ -> wrapUTSPromise(suspend { fallback.invoke() }) }, category, item, removeDialFolderCard,
                            reloadCurrentDisplay, t, resolveRequestErrorText, loadingFiles)
                    })
                }))
            }
            val deleteGroup = fun(category: String, item: ManagerDirectoryCard) {
                uni_showModal(ShowModalOptions(title = "删除", content = "确定删除 " + item.description + " 吗？", success = fun(res) {
                    if (!res.confirm) return
                    // Boot and shutdown deletion does not set loadingFiles. The task gets both
                    // card refs plus the persist and sync functions.
                    wrapUTSPromise(suspend {
                        DeleteDialGroupTask(managerChannel, currentDevice, t, category, resolveCloudDeleteErrorText, item, shutdownCard, bootCard,
                            persistCurrentDirectoryState, syncRemoteDirectoryState).invoke()
                    })
                }))
            }
            onLoad(fun(_o: OnLoadOptions) {
                // refresh sets the device and channel before returning, so the check below sees
                // the new values.
                refresh()
                if (currentDevice.value == null || managerChannel.value == "none") toast(t("dialManager.deviceEmpty"), "none")
            })

            val folderCard = fun(category: String, item: ManagerDirectoryCard): Any {
                // An in-use card gets a suffix on its title; its apply button shows a busy label
                // while it is being applied.
                val active = isDialActive(category, item)
                return _cE("view", _uM("key" to item.id, "class" to "dial-card"), _uA(
                    _cE("text", _uM("class" to "dial-card-title"), item.description + (if (active) "（使用中）" else "")),
                    _cE("text", _uM("class" to "dial-card-meta"), buildManagedAssetText(t, item.assetCount)),
                    _cE("view", _uM("class" to "dial-card-actions"), _uA(
                        _cE("text", _uM("class" to "dial-action", "onClick" to fun() { apply(category, item) }), if (applyingDialId.value == item.id) "应用中" else "应用 " + item.description),
                        _cE("text", _uM("class" to "dial-action", "onClick" to fun() { deleteFolder(category, item) }), "删除 " + item.description)
                    ))
                ))
            }
            // A title, then one card per folder of the category, then a create action for that
            // category.
            val section = fun(category: String, title: String): Any {
                val items = UTSArray<Any?>()
                items.push(_cE("text", _uM("class" to "dial-section-title"), title))
                cardsOf(category).value.forEach { items.push(folderCard(category, it)) }
                items.push(_cE("text", _uM("class" to "dial-action", "onClick" to fun() { createFolder(category) }), "新建" + title))
                return _cE("view", _uM("class" to "dial-section"), items)
            }
            return fun(): Any? {
                val body = UTSArray<Any?>()
                body.push(_cE("text", _uM("class" to "dial-storage"), "存储：" + storageText.value + (if (loadingFiles.value) " · 加载中…" else "")))
                body.push(section("clock", "时钟表盘"))
                body.push(section("album", "相册表盘"))
                // Boot and shutdown rows appear only when present and offer only deletion.
                for ((cat, card) in listOf("boot" to bootCard.value, "shutdown" to shutdownCard.value)) {
                    if (card != null) body.push(_cE("view", _uM("class" to "dial-card"), _uA(
                        _cE("text", _uM("class" to "dial-card-title"), card.description),
                        _cE("text", _uM("class" to "dial-action", "onClick" to fun() { deleteGroup(cat, card) }), "删除 " + card.description))))
                }
                body.push(_cE("text", _uM("class" to "dial-action", "onClick" to fun() { refresh() }), "刷新"))
                return _cE("view", _uM("class" to "dial-manager"), body)
            }
        }
        /**
         * Class rules keyed by class name, built once on first use.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(_uM("dial-manager" to _pS(_uM("padding" to 16)), "dial-section" to _pS(_uM("marginTop" to 16)),
                "dial-card" to _pS(_uM("paddingTop" to 10, "paddingBottom" to 10)), "dial-card-actions" to _pS(_uM("flexDirection" to "row")),
                "dial-action" to _pS(_uM("marginRight" to 16, "color" to "#3DA7FF")))))
        }
        /**
         * Framework component options: no props, injections, emits or child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
