/*
 * Renders a bottom-sheet popup that lists a device's dial file groups for the clock or album
 * category. It also compares the device's storage against payloadBytes, emitting "select" with the
 * tapped group or "cancel". A watcher calls refresh each time the visible prop turns true. refresh
 * first shows groups from the cached directory state, then starts two async loads: a fresh
 * directory fetch over LAN or cloud, and a storage-info fetch. Each async result is dropped if the
 * popup has closed by then. Computed values turn storageInfo and payloadBytes into labels, a
 * clamped usage bar and an insufficient flag, and onSelect refuses selection while that flag is
 * set.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The props are read through `$props`, and setup builds all state and handlers as closures that
 * the returned render function captures.
 */
open class GenPagesMeDeviceDialGroupPicker : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var visible: Boolean by `$props`
    open var category: String by `$props`
    open var showBootShutdown: Boolean by `$props`
    /**
     * The byte size compared against the device's available storage; zero or a negative value
     * turns the space check off.
     */
    open var payloadBytes: Number by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMeDeviceDialGroupPicker) -> Any? = fun(__props): Any? {
            // Comes from getCurrentInstance, so setup must run during component setup; the proxy
            // is used only by the render function to read the visible prop.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMeDeviceDialGroupPicker
            val _cache = __ins.renderCache
            val props = __props
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Looks up a localized string by key, passing null for both remaining arguments.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Starts empty and is replaced as a whole by refresh and by fetchGroupsWithFallback,
            // never mutated in place.
            val groups = ref(UTSArray<DeviceDialFileGroup>())
            val loading = ref(false)
            // Null means storage is unknown; refresh resets it to null each time the popup opens,
            // so the unknown state shows until the fetch resolves.
            val storageInfo = ref<DeviceStorageInfo?>(null)
            // Keyed by parseDialGroupKey of a group path, the same key groupImages looks up.
            val registry = ref(Map<String, DialRegistryEntry>())
            val refreshRegistry = fun() {
                registry.value = buildDialRegistryMap(loadDialRegistryForCurrentDevice())
            }
            // Always returns an array: an empty one when the registry has no entry for the group's
            // key or the entry has no images. This keeps the thumbnail's registry-images prop
            // non-null.
            val groupImages = fun(group: DeviceDialFileGroup): UTSArray<DialRegistryImageSource> {
                val entry = registry.value.get(parseDialGroupKey(group.path))
                if (entry != null && entry.images.length > 0) {
                    return entry.images
                }
                return UTSArray<DialRegistryImageSource>()
            }
            // Any category other than "album", including the default "clock", gets the clock
            // title.
            val titleText = computed(fun(): String {
                return if (props.category == "album") {
                    t("deviceDialGroupPicker.titleAlbum")
                } else {
                    t("deviceDialGroupPicker.titleClock")
                }
            }
            )
            val emptyText = computed(fun(): String {
                return t("deviceDialGroupPicker.emptyTip")
            }
            )
            // Joins the localized prefix, the decimal file count and the localized suffix with
            // nothing between them.
            val fileCountLabel = fun(group: DeviceDialFileGroup): String {
                return "" + t("deviceDialGroupPicker.fileCountPrefix") + group.fileCount.toString(10) + t("deviceDialGroupPicker.fileCountSuffix") + ""
            }
            // Divides by 1024 per unit and uses one decimal below 10, otherwise none. Examples:
            // 1536 gives kb 1.5, so "1.5 KB"; 20480 gives kb 20, so "20 KB"; 5 GiB reaches the
            // last branch as "5.00 GB". Zero and negative inputs print "0 B".
            val formatBytes = fun(bytes: Number): String {
                val safeBytes: Number = if (bytes <= 0) {
                    0
                } else {
                    bytes
                }
                if (safeBytes < 1024) {
                    return safeBytes.toString(10) + " B"
                }
                val kb = safeBytes / 1024
                if (kb < 1024) {
                    return "" + (kb.toFixed(if (kb < 10) {
                        1
                    } else {
                        0
                    })) + " KB"
                }
                val mb = kb / 1024
                if (mb < 1024) {
                    return "" + (mb.toFixed(if (mb < 10) {
                        1
                    } else {
                        0
                    })) + " MB"
                }
                val gb = mb / 1024
                return (gb.toFixed(2)) + " GB"
            }
            val payloadText = computed(fun(): String {
                return formatBytes(props.payloadBytes)
            }
            )
            val storageUnknown = computed(fun(): Boolean {
                return storageInfo.value == null
            }
            )
            // False while storage is unknown or payloadBytes is not positive, so selection is
            // blocked only by a known shortfall. Example: 500 bytes available and a payload of 800
            // gives true.
            val insufficient = computed(fun(): Boolean {
                val info = storageInfo.value
                if (info == null) {
                    return false
                }
                if (props.payloadBytes <= 0) {
                    return false
                }
                return info.availableBytes < props.payloadBytes
            }
            )
            // Used divided by total, clamped to the range 0 to 1. A non-positive total returns 0
            // before dividing. Example: 3 used of 4 total gives 0.75.
            val usedRatio = computed(fun(): Number {
                val info = storageInfo.value
                if (info == null) {
                    return 0
                }
                if (info.totalBytes <= 0) {
                    return 0
                }
                var ratio = info.usedBytes / info.totalBytes
                if (ratio < 0) {
                    ratio = 0
                }
                if (ratio > 1) {
                    ratio = 1
                }
                return ratio
            }
            )
            val fillStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                // Rounds the ratio to a whole percent, so 0.756 becomes "76%"; with the clamp the
                // width stays between 0% and 100%.
                style.set("width", Math.round(usedRatio.value * 100).toString(10) + "%")
                return style
            }
            )
            // The three byte labels show "--" while storageInfo is null, rather than formatting a
            // zero.
            val usedText = computed(fun(): String {
                val info = storageInfo.value
                if (info == null) {
                    return "--"
                }
                return formatBytes(info.usedBytes)
            }
            )
            val totalText = computed(fun(): String {
                val info = storageInfo.value
                if (info == null) {
                    return "--"
                }
                return formatBytes(info.totalBytes)
            }
            )
            val availableText = computed(fun(): String {
                val info = storageInfo.value
                if (info == null) {
                    return "--"
                }
                return formatBytes(info.availableBytes)
            }
            )
            // insufficient is false whenever storage is unknown, so at most one of the first two
            // branches can apply; otherwise the OK hint shows.
            val storageHint = computed(fun(): String {
                if (insufficient.value) {
                    return t("deviceDialGroupPicker.storageInsufficientHint")
                }
                if (storageUnknown.value) {
                    return t("deviceDialGroupPicker.storageUnknownHint")
                }
                return t("deviceDialGroupPicker.storageOkHint")
            }
            )
            // boot and shutdown groups get localized names; every other group shows its raw path.
            val groupLabel = fun(group: DeviceDialFileGroup): String {
                if (group.category == "boot") {
                    return t("deviceDialGroupPicker.bootLabel")
                }
                if (group.category == "shutdown") {
                    return t("deviceDialGroupPicker.shutdownLabel")
                }
                return group.path
            }
            // Builds an empty group with no files, an empty preview URL and zero counts. Its id
            // joins category and path, so makeGroup("/boot", "boot") has id "boot:/boot", which is
            // also its render key.
            val makeGroup = fun(path: String, category: String): DeviceDialFileGroup {
                return DeviceDialFileGroup(id = "" + category + ":" + path + "", path = path, category = category, files = UTSArray<DeviceDialLocalFile>(), previewUrl = "", fileCount = 0, totalSize = 0)
            }
            // Album mode can prepend the boot and shutdown groups, using empty placeholders when the device has none.
            val pickGroups = fun(state: DeviceDialFileDirectoryState): UTSArray<DeviceDialFileGroup> {
                if (props.category == "album") {
                    if (props.showBootShutdown) {
                        // The result order is boot first, then shutdown, then the album groups in
                        // their original order.
                        val merged = UTSArray<DeviceDialFileGroup>()
                        merged.push(
                            (if (state.bootGroup != null) {
                                state.bootGroup!!
                            } else {
                                makeGroup("/boot", "boot")
                            })
                        )
                        merged.push(
                            (if (state.shutdownGroup != null) {
                                state.shutdownGroup!!
                            } else {
                                makeGroup("/shutdown", "shutdown")
                            })
                        )
                        var idx: Number = 0
                        while(idx < state.albumGroups.length){
                            merged.push(
                                state.albumGroups[idx]
                            )
                            idx = idx + 1
                        }
                        return merged
                    }
                    // Without showBootShutdown the state's album array is returned as it is rather
                    // than copied.
                    return state.albumGroups
                }
                // Every category other than "album" gets the clock groups.
                return state.clockGroups
            }
            // Reloads the groups from the device over the channel it is reachable on.
            val fetchGroupsWithFallback = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // With no current device the promise resolves without touching groups, so the
                    // cached list stays on screen.
                    val device = getCurrentSkillDevice()
                    if (device == null) {
                        return@w
                    }
                    // Only "lan" and "cloud" lead to a fetch; any other channel value returns
                    // early.
                    val channel = resolveCloudDialManagerChannel(device)
                    var state: DeviceDialFileDirectoryState? = null
                    if (channel == "lan") {
                        state = await(fetchCurrentDeviceDialFileDirectoryState(null))
                    } else if (channel == "cloud") {
                        state = await(fetchCloudDialDirectoryState(device, false))
                    } else {
                        return@w
                    }
                    // Re-checked after the await because the fetch can outlast the popup; a closed
                    // popup keeps its old groups.
                    if (!props.visible) {
                        return@w
                    }
                    // A null state from either fetch leaves the cached groups in place instead of
                    // emptying the list.
                    if (state == null) {
                        return@w
                    }
                    groups.value = pickGroups(state)
                })
            }
            // loading is set and cleared around the synchronous part only, so it is already false
            // while the network fetches run. If the cache is empty, the empty state can show until
            // fetchGroupsWithFallback fills the list.
            val refresh = fun() {
                loading.value = true
                // Reloaded on every open so groupImages reflects the current device's registry.
                refreshRegistry()
                groups.value = pickGroups(loadCachedCurrentDeviceDialFileDirectoryState())
                storageInfo.value = null
                loading.value = false
                // Errors are swallowed; the cached groups from the line above stay as the result.
                fetchGroupsWithFallback().`catch`(fun(err: Any?) {})
                // Runs in parallel with the group fetch. The storage result is stored only if the
                // popup is still visible, and a null result leaves storage unknown.
                fetchCurrentDeviceStorageInfo().then(fun(info: DeviceStorageInfo?): Unit {
                    if (props.visible) {
                        storageInfo.value = info
                    }
                }
                ).`catch`(fun(err: Any?) {})
            }
            // Vue-style watch fires on changes, so refresh runs on each false-to-true transition,
            // and closing the popup does nothing here.
            watch(fun(): Boolean {
                return props.visible
            }
            , fun(v: Boolean) {
                if (v) {
                    refresh()
                }
            }
            )
            // Called for every row tap, including rows styled as disabled. The check here, not the
            // styling, is what blocks selection.
            val onSelect = fun(group: DeviceDialFileGroup) {
                if (insufficient.value) {
                    // Shows a message with no icon and emits nothing, so the parent never receives
                    // a group that does not fit.
                    showToast(ShowToastOptions(title = t("deviceDialGroupPicker.storageInsufficientToast"), icon = "none"))
                    return
                }
                emit("select", group)
            }
            // Wired to both the mask and the close button; the popup does not hide itself, the
            // parent must set visible to false.
            val onCancel = fun() {
                emit("cancel")
            }
            // Caps the dialog at 60% of the window height, floored, and pads its bottom by 18 plus
            // the bottom safe-area inset. Example: a height of 800 and an inset of 34 give "480px"
            // and "52px".
            val popupStyle = computed(fun(): Map<String, Any?> {
                val win = getWindowInfo()
                val style = Map<String, Any?>()
                val maxHeight = win.windowHeight * 0.6
                style.set("max-height", Math.floor(maxHeight).toString(10) + "px")
                val safeBottom = win.safeAreaInsets.bottom
                style.set("padding-bottom", (18 + safeBottom).toString(10) + "px")
                return style
            }
            )
            // The render function resolves the child components on each call and reads state
            // through unref.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_device_dial_thumbnail = resolveEasyComponent("device-dial-thumbnail", GenComponentsDeviceDialThumbnailDeviceDialThumbnailClass)
                // When hidden, a comment placeholder is returned, so nothing of the popup stays in
                // the tree.
                return if (isTrue(_ctx.visible)) {
                    _cE("view", _uM("key" to 0, "class" to "group-picker-popup"), _uA(
                        _cE("view", _uM("class" to "group-picker-mask", "onClick" to onCancel)),
                        _cE("view", _uM("class" to "group-picker-dialog", "style" to _nS(unref(popupStyle))), _uA(
                            _cE("view", _uM("class" to "group-picker-head"), _uA(
                                _cV(_component_ux_text, _uM("class" to "group-picker-title", "text" to unref(titleText), "size" to 18, "bold" to "", "color" to "#1a1d24"), null, 8, _uA(
                                    "text"
                                )),
                                _cE("view", _uM("class" to "group-picker-close", "onClick" to onCancel), _uA(
                                    _cV(_component_ux_icon, _uM("type" to "close", "size" to 22))
                                ))
                            )),
                            if (isTrue(!unref(loading) && numberEquals(unref(groups).length, 0))) {
                                // The empty state appears only when not loading and groups has
                                // length zero; otherwise the scroll list renders, even if it is
                                // still refreshing.
                                _cV(_component_ux_empty, _uM("key" to 0, "image" to "empty", "description" to unref(emptyText)), null, 8, _uA(
                                    "description"
                                ))
                            } else {
                                // Each row is keyed by group.id, so the placeholder boot and
                                // shutdown groups keep stable keys.
                                _cE("scroll-view", _uM("key" to 1, "class" to "group-picker-list", "direction" to "vertical", "show-scrollbar" to true), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(groups), fun(group, index, __index, _cached): Any {
                                        // Rows get the disabled class whenever storage is
                                        // insufficient; they still receive clicks, which onSelect
                                        // turns into a toast.
                                        return _cE("view", _uM("key" to group.id, "class" to _nC(_uA(
                                            "group-picker-item",
                                            _uM("group-picker-item-disabled" to unref(insufficient))
                                        )), "onClick" to fun(){
                                            onSelect(group)
                                        }
                                        ), _uA(
                                            _cE("view", _uM("class" to "group-picker-item-left"), _uA(
                                                _cV(_component_device_dial_thumbnail, _uM("group" to group, "registry-images" to groupImages(group), "size" to 44, "class" to "group-picker-preview"), null, 8, _uA(
                                                    "group",
                                                    "registry-images"
                                                )),
                                                _cE("view", _uM("class" to "group-picker-item-info"), _uA(
                                                    _cV(_component_ux_text, _uM("class" to "group-picker-item-name", "text" to groupLabel(group), "size" to 15, "color" to "#1a1d24"), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_text, _uM("class" to "group-picker-item-count", "text" to fileCountLabel(group), "size" to 12, "color" to "#66717d"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                ))
                                            )),
                                            _cV(_component_ux_icon, _uM("type" to "arrowright", "size" to 16, "color" to "#a0a6b2"))
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128)
                                ))
                            },
                            _cE("view", _uM("class" to _nC(_uA(
                                "group-picker-storage",
                                _uM("group-picker-storage-warn" to unref(insufficient), "group-picker-storage-unknown" to unref(storageUnknown))
                            ))), _uA(
                                _cE("view", _uM("class" to "group-picker-storage-head"), _uA(
                                    _cV(_component_ux_text, _uM("class" to "group-picker-storage-title", "text" to t("deviceDialGroupPicker.storageTitle"), "size" to 13, "bold" to "", "color" to "#1a1d24"), null, 8, _uA(
                                        "text"
                                    )),
                                    _cV(_component_ux_text, _uM("class" to "group-picker-storage-used", "text" to unref(usedText) + " / " + unref(totalText), "size" to 12, "color" to "#66717d"), null, 8, _uA(
                                        "text"
                                    ))
                                )),
                                _cE("view", _uM("class" to "group-picker-storage-bar"), _uA(
                                    _cE("view", _uM("class" to "group-picker-storage-fill", "style" to _nS(unref(fillStyle))), null, 4)
                                )),
                                _cE("view", _uM("class" to "group-picker-storage-meta"), _uA(
                                    _cV(_component_ux_text, _uM("class" to "group-picker-storage-meta-item", "text" to t("deviceDialGroupPicker.storagePayloadLabel") + unref(payloadText), "size" to 12, "color" to "#66717d"), null, 8, _uA(
                                        "text"
                                    )),
                                    _cV(_component_ux_text, _uM("class" to "group-picker-storage-meta-item", "text" to t("deviceDialGroupPicker.storageAvailableLabel") + unref(availableText), "size" to 12, "color" to "#66717d"), null, 8, _uA(
                                        "text"
                                    ))
                                )),
                                _cV(_component_ux_text, _uM("class" to "group-picker-storage-hint", "text" to unref(storageHint), "size" to 12, "color" to if (unref(insufficient)) {
                                    "#e5484d"
                                } else {
                                    "#66717d"
                                }), null, 8, _uA(
                                    "text",
                                    "color"
                                ))
                            ), 2)
                        ), 4)
                    ))
                } else {
                    // Renders a v-if comment node in place of the popup while visible is false.
                    _cC("v-if", true)
                }
            }
        }

        var inheritAttrs = true
        /**
         * "select" carries the chosen DeviceDialFileGroup; "cancel" carries no arguments.
         */
        var emits: Map<String, Any?> = _uM("select" to null, "cancel" to null)
        /**
         * Defaults: hidden, clock category, no boot or shutdown rows, and a zero payload, which
         * disables the space check.
         */
        var props = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false
        ), "category" to _uM("type" to "String", "default" to "clock"
        ), "showBootShutdown" to _uM("type" to "Boolean", "default" to false
        ), "payloadBytes" to _uM("type" to "Number", "default" to 0
        )))
        /**
         * Lists every declared prop by name; the keys match the four prop declarations above.
         */
        var propsNeedCastKeys = _uA(
            "visible",
            "category",
            "showBootShutdown",
            "payloadBytes"
        )

        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Normalized once, lazily, from styles0 on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The fill entry has a second selector under the group-picker-storage-warn class,
                // so the bar turns red when the storage box has the warn class. The width
                // transition also appears under the @TRANSITION key.
                return _uM("group-picker-popup" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "zIndex" to 1000, "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-end")), "group-picker-mask" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "group-picker-dialog" to _pS(_uM("position" to "relative", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "column")), "group-picker-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 12)), "group-picker-close" to _pS(_uM("width" to 32, "height" to 32, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "group-picker-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "group-picker-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 12, "paddingRight" to 8, "paddingBottom" to 12, "paddingLeft" to 8, "borderBottomWidth" to 1, "borderBottomColor" to "#f0f1f4")), "group-picker-item-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "overflow" to "hidden")), "group-picker-preview" to _pS(_uM("width" to 44, "height" to 44, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor" to "#f0f1f4")), "group-picker-preview-placeholder" to _pS(_uM("width" to 44, "height" to 44, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor" to "#f0f1f4", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "group-picker-item-info" to _pS(_uM("marginLeft" to 12, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "overflow" to "hidden")), "group-picker-item-count" to _pS(_uM("marginTop" to 2)), "group-picker-item-disabled" to _pS(_uM("opacity" to 0.45)), "group-picker-storage" to _pS(_uM("marginTop" to 14, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "#f6f7f9")), "group-picker-storage-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "group-picker-storage-bar" to _pS(_uM("marginTop" to 8, "width" to "100%", "height" to 6, "borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3, "backgroundColor" to "#e6e8ec", "overflow" to "hidden")), "group-picker-storage-fill" to _uM("" to _uM("height" to 6, "borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3, "backgroundColor" to "#3a7afe", "transitionProperty" to "width", "transitionDuration" to "0.2s", "transitionTimingFunction" to "ease"), ".group-picker-storage-warn " to _uM("backgroundColor" to "#e5484d")), "group-picker-storage-meta" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to 8)), "group-picker-storage-hint" to _pS(_uM("marginTop" to 6)), "group-picker-storage-warn" to _pS(_uM("backgroundColor" to "#fdecec")), "group-picker-storage-unknown" to _pS(_uM("backgroundColor" to "#f6f7f9")), "@TRANSITION" to _uM("group-picker-storage-fill" to _uM("property" to "width", "duration" to "0.2s", "timingFunction" to "ease")))
            }
        var inject: Map<String, Map<String, Any?>> = _uM()

    }
}
