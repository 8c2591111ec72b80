/*
 * Builds a settings page for a buzzer device. It edits volume, silent hours, startup and chime
 * patterns and a button switch, and it lists, plays, adds, shares and deletes named patterns. The
 * setup function keeps all state in reactive refs and computed values, and hands each device
 * action to a package-level function of the same or a similar name, passing in the refs that
 * function should update. On every show it re-reads the current device, probes its LAN status
 * unless that is already confirmed offline, and then loads the config; with no device it clears
 * the list and status instead. Config edits go out as one-field patches through applyConfigField,
 * with volume writes debounced by one timer and playback state re-polled by another, and both
 * timers are cleared on unload.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class itself only forwards its constructor to Page; all behaviour lives in the
 * companion's setup function and the render function that setup returns.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenSubpagesSkillRingtoneSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * Holds the setup function, the styles and the component options, shared by every instance of
     * this page.
     */
    companion object {
        // Setup runs once per page instance, and every ref, computed value and local function
        // below is captured by the returned render closure, so they live exactly as long as the
        // page does.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillRingtoneSetting) -> Any? = fun(__props): Any? {
    // Setup only runs inside a component instance, so the instance is asserted non-null and its
    // proxy is cast to this page type.
    val __ins = getCurrentInstance()!!
    val _ctx = __ins.proxy as GenSubpagesSkillRingtoneSetting
    val _cache = __ins.renderCache
    // Looks up a locale key with no interpolation values and casts the result to String. It is
    // passed by reference into the delegated actions so they can produce localized toasts and
    // errors.
    fun translate(key: String): String {
        return `$ux`.locale.i18n().t(key, null, null) as String
    }
    // Same lookup as translate but with named values, for example an object with name "beep" fills
    // the placeholder in the delete confirmation text.
    fun translateWith(key: String, values: UTSJSONObject): String {
        return `$ux`.locale.i18n().t(key, values, null) as String
    }
    // name of the pattern currently being shared, empty when idle
    val sharingName = ref("")
    // Opens the community page. Only a failed navigation gives feedback, a toast with the
    // localized failure text and no icon.
    fun openCommunity() {
        uni_navigateTo(NavigateToOptions(url = "/subpages/share/ringtone-community", fail = fun(_: NavigateToFail) {
            uni_showToast(ShowToastOptions(title = translate("ringtoneSetting.communityOpenFailed"), icon = "none"))
        }
        ))
    }
    // Only one share runs at a time: while sharingName is non-empty a second call returns at once.
    // The delegate receives the sharingName ref itself, and the share buttons read the same ref
    // for their disabled state.
    fun uploadPattern(name: String): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (sharingName.value.length > 0) {
                return@w
            }
            uni.UNI1AC321B.uploadPattern(sharingName, name, ::translate)
        }
        )
    }
    // Reads a numeric field from a loosely typed state object. A real number is returned as is;
    // anything else is turned into text and parsed with parseInt, so "15" gives 15, "7.5" gives 7
    // and "abc" gives the fallback. A missing or null key also gives the fallback.
    fun readNumber(state: UTSJSONObject, key: String, fallback: Number): Number {
        val value = state.get(key)
        if (value != null) {
            if (UTSAndroid.`typeof`(value) == "number") {
                return value as Number
            }
            val parsed = parseInt("" + value.toString(10))
            if (!isNaN(parsed)) {
                return parsed
            }
        }
        return fallback
    }
    // Reads a boolean field. A missing key gives the fallback and a real boolean passes through.
    // Any other value is compared as trimmed lower-case text, so "TRUE " and "1" and "ok" give
    // true while "yes", "0" or "false" give false.
    fun readBoolean(state: UTSJSONObject, key: String, fallback: Boolean): Boolean {
        val value = state.get(key)
        if (value == null) {
            return fallback
        }
        if (UTSAndroid.`typeof`(value) == "boolean") {
            return value as Boolean
        }
        val text = ("" + value.toString(10)).trim().toLowerCase()
        return text == "true" || text == "1" || text == "ok"
    }
    // The device the page works on; null means none is selected, which leads to the no-device
    // reset in onShow and to the early return in every device action.
    val device = ref<StoredDeviceContext?>(null)
    // Connection state shown by the hint component, set in onShow from resolveDeviceChannel. The
    // value "no-device" hides the hint and shows the empty state; it starts as "lan" until the
    // first show.
    val syncMode = ref<String>("lan")
    // True until the first config load or the no-device reset finishes, so the first render shows
    // a spinner instead of the settings.
    val loading = ref(true)
    // Guards addPattern against re-entry and switches the add button to its disabled busy form
    // while set.
    val adding = ref(false)
    // Error text from the latest config write; cleared before each write and shown in red under
    // the save bar when non-empty.
    val saveError = ref("")
    // transport of the last successful sync: "lan", "cloud" or null
    val lastSyncChannel = ref<String?>(null)
    // Local mirrors of the device config. The defaults (80 %, silent from 22:00 to 7:00, no
    // startup or chime pattern, button off) show until loadConfig fills them.
    val volumeRef = ref<Number>(80)
    val silentStartRef = ref<Number>(22)
    val silentEndRef = ref<Number>(7)
    // An empty string means off for the startup and chime patterns; labels, picker indices and the
    // picker handlers all treat it that way.
    val startupRef = ref("")
    val chimeRef = ref("")
    val buttonEnabled = ref(false)
    // Pattern names as loaded from the device; both pattern pickers and the pattern list derive
    // from it, in this order.
    val patterns = ref<UTSArray<String>>(_uA())
    // Input buffers for a new pattern, bound to the name input and the RTTTL textarea and handed
    // as refs to addPatternAction.
    val newPatternName = ref("")
    val newRtttl = ref("")
    // Pairs each pattern name with the isBuiltinBuzzerPattern result. Built-in rows get an info
    // tag and no share or delete buttons; custom rows get a primary tag and both buttons.
    val patternItems = computed<UTSArray<PatternItem>>(fun(): UTSArray<PatternItem> {
        val result: UTSArray<PatternItem> = _uA()
        var index: Number = 0
        while(index < patterns.value.length){
            result.push(PatternItem(name = patterns.value[index], builtin = isBuiltinBuzzerPattern(patterns.value[index])))
            index++
        }
        return result
    }
    )
    // Feeds the raw volume to the slider as its model value.
    val volumeValue = computed<Number>(fun(): Number {
        return volumeRef.value
    }
    )
    // Label beside the slider, for example 80 becomes "80 %".
    val volumeText = computed<String>(fun(): String {
        return volumeRef.value.toString(10) + " %"
    }
    )
    // A single picker column of 24 entries, "0:00" to "23:00", each valued by its hour. An entry's
    // index therefore equals its hour, which the silent-hour handlers rely on when they store the
    // picked index directly.
    val hourOptions = computed<UTSArray<UTSArray<UxPickerData>>>(fun(): UTSArray<UTSArray<UxPickerData>> {
        val values: UTSArray<UxPickerData> = _uA()
        var hour: Number = 0
        while(hour < 24){
            values.push(UxPickerData(hour.toString(10) + ":00", hour))
            hour++
        }
        return _uA(
            values
        )
    }
    )
    // A single picker column whose entry 0 is the localized off option with value "", followed by
    // one entry per pattern name. With patterns ["a", "b"] the entries are off, a and b, so picker
    // index i stands for patterns[i - 1].
    val patternOptions = computed<UTSArray<UTSArray<UxPickerData>>>(fun(): UTSArray<UTSArray<UxPickerData>> {
        val values: UTSArray<UxPickerData> = _uA()
        values.push(UxPickerData(translate("ringtoneSetting.offOption"), ""))
        var index: Number = 0
        while(index < patterns.value.length){
            values.push(UxPickerData(patterns.value[index], patterns.value[index]))
            index++
        }
        return _uA(
            values
        )
    }
    )
    // Shows the localized off text for an empty name, otherwise the name itself; chimeLabel below
    // does the same for the chime.
    val startupLabel = computed<String>(fun(): String {
        return if (startupRef.value.length === 0) {
            translate("ringtoneSetting.offOption")
        } else {
            startupRef.value
        }
    }
    )
    val chimeLabel = computed<String>(fun(): String {
        return if (chimeRef.value.length === 0) {
            translate("ringtoneSetting.offOption")
        } else {
            chimeRef.value
        }
    }
    )
    // Inverse of the picker mapping: an empty name gives 0, a name at patterns index 1 gives 2,
    // and a name not in the list also gives 0, the off entry.
    val startupIndex = computed<Number>(fun(): Number {
        if (startupRef.value.length === 0) {
            return 0
        }
        val found = patterns.value.indexOf(startupRef.value)
        return if (found < 0) {
            0
        } else {
            found + 1
        }
    }
    )
    // Same mapping as startupIndex, applied to the chime name.
    val chimeIndex = computed<Number>(fun(): Number {
        if (chimeRef.value.length === 0) {
            return 0
        }
        val found = patterns.value.indexOf(chimeRef.value)
        return if (found < 0) {
            0
        } else {
            found + 1
        }
    }
    )
    val hasDevice = computed<Boolean>(fun(): Boolean {
        return device.value != null
    }
    )
    // Playback state as last reported: null for unknown, otherwise true or false. playingLabel
    // turns these three cases into localized text.
    val playingRef = ref<Boolean?>(null)
    // Busy flags for stopping and refreshing; each disables its button while set, and stopPlayback
    // also returns early while stopping is true.
    val stopping = ref(false)
    val refreshing = ref(false)
    val playingLabel = computed<String>(fun(): String {
        val playing = playingRef.value
        if (playing == null) {
            return translate("ringtoneSetting.unknownState")
        }
        if (playing) {
            return translate("ringtoneSetting.playingState")
        }
        return translate("ringtoneSetting.idleState")
    }
    )
    // Sends a one-field config patch. saveError is cleared first so an old error disappears as
    // soon as a new write starts; the delegate receives the error and sync-channel refs to update
    // them.
    fun applyConfigField(patch: UTSJSONObject): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            saveError.value = ""
            applyConfigFieldAction(patch, saveError, ::translate, lastSyncChannel as Ref<String>)
        }
        )
    }
    // debounce delay for volume writes while the slider is dragged
    val volumeDelay: Number = 400
    // Handle of the pending debounced volume write, or null when none is pending.
    var volumeTimer: Number? = null
    // Cancels the pending volume write, if any, and forgets its handle, so a second call does
    // nothing.
    fun clearVolumeTimer() {
        val timer = volumeTimer
        if (timer != null) {
            clearTimeout(timer)
            volumeTimer = null
        }
    }
    // Restarts the delay on every call, so slider updates at 0, 100 and 250 ms send one write at
    // about 650 ms, carrying whatever volume is current when the timer fires. The handle is reset
    // inside the callback so clearVolumeTimer sees nothing pending.
    fun scheduleVolumeSave() {
        clearVolumeTimer()
        volumeTimer = setTimeout(fun(){
            volumeTimer = null
            applyConfigField(_uO("volume" to volumeRef.value))
        }
        , volumeDelay)
    }
    // Drops any pending debounced write and sends the current volume at once, so the slider's
    // final change leads to one write rather than two.
    fun commitVolume() {
        clearVolumeTimer()
        applyConfigField(_uO("volume" to volumeRef.value))
    }
    // Called on every slider model update: the ref follows the slider immediately while the write
    // waits for the debounce.
    fun onVolumeChanged(value: Number) {
        volumeRef.value = value
        scheduleVolumeSave()
    }
    // The event payload is not read; the final value already sits in volumeRef from the preceding
    // model updates.
    fun onSliderChange(event: UxSliderEvent) {
        commitVolume()
    }
    // The picked index is the hour itself, as built in hourOptions. An empty index array leaves
    // everything untouched; otherwise the local ref changes before the patch is sent.
    fun onSilentStartPicked(event: UxPickerEvent) {
        val index = event.index
        if (index.length > 0) {
            silentStartRef.value = index[0]
            applyConfigField(_uO("silentStart" to index[0]))
        }
    }
    // Same as onSilentStartPicked, for the end of the silent period and the silentEnd field.
    fun onSilentEndPicked(event: UxPickerEvent) {
        val index = event.index
        if (index.length > 0) {
            silentEndRef.value = index[0]
            applyConfigField(_uO("silentEnd" to index[0]))
        }
    }
    // Picker index 0 becomes "" and index n becomes patterns[n - 1]; for example index 2 with
    // ["a", "b"] picks "b". The same name goes into the ref and into the startupPattern patch.
    fun onStartupPicked(event: UxPickerEvent) {
        val index = event.index
        if (index.length > 0) {
            // index 0 is the "off" entry, the rest map onto patterns
            val name = if (numberEquals(index[0], 0)) {
                ""
            } else {
                patterns.value[index[0] - 1]
            }
            startupRef.value = name
            applyConfigField(_uO("startupPattern" to name))
        }
    }
    // Same mapping as onStartupPicked, written to the chime ref and the chimePattern patch.
    fun onChimePicked(event: UxPickerEvent) {
        val index = event.index
        if (index.length > 0) {
            val name = if (numberEquals(index[0], 0)) {
                ""
            } else {
                patterns.value[index[0] - 1]
            }
            chimeRef.value = name
            applyConfigField(_uO("chimePattern" to name))
        }
    }
    // Sets the switch's ref first, then sends the buttonEnabled patch.
    fun onButtonSwitch(event: UxSwitchEvent) {
        val value = event.value
        buttonEnabled.value = value
        applyConfigField(_uO("buttonEnabled" to value))
    }
    // Without a device the state is reset to unknown; otherwise the delegate updates playingRef
    // and receives refreshing as its busy flag.
    fun refreshPlayingState(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (device.value == null) {
                playingRef.value = null
            } else {
                uni.UNI1AC321B.refreshPlayingState(refreshing, device as Ref<StoredDeviceContext>, playingRef as Ref<Boolean>)
            }
        }
        )
    }
    // Handle of the pending playback-state poll, or null when none is pending.
    var refreshTimer: Number? = null
    // Cancels the pending poll, if any, and forgets its handle.
    fun clearRefreshTimer() {
        val timer = refreshTimer
        if (timer != null) {
            clearTimeout(timer)
            refreshTimer = null
        }
    }
    // Schedules one state read 3000 ms later, replacing any poll still pending. It is handed to
    // playPattern for a follow-up read after playback starts.
    fun scheduleRefresh() {
        clearRefreshTimer()
        refreshTimer = setTimeout(fun(){
            refreshTimer = null
            refreshPlayingState()
        }
        , 3000)
    }
    // Ignored without a device or while a stop is already in flight. Otherwise the delegate gets
    // the stopping flag, clearRefreshTimer and playingRef.
    fun stopPlayback(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (device.value == null || stopping.value) {
                return@w
            }
            uni.UNI1AC321B.stopPlayback(stopping, device as Ref<StoredDeviceContext>, ::clearRefreshTimer, playingRef as Ref<Boolean>, ::translate)
        }
        )
    }
    // Ignored without a device; otherwise the delegate plays the named pattern and receives
    // scheduleRefresh for the follow-up state read.
    fun playPattern(name: String): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (device.value == null) {
                return@w
            }
            uni.UNI1AC321B.playPattern(device as Ref<StoredDeviceContext>, name, playingRef as Ref<Boolean>, ::scheduleRefresh, ::translate)
        }
        )
    }
    // With no device the list is emptied; otherwise the delegate fills patterns and the
    // sync-channel ref. Delete and add both receive this function as their reload step.
    fun loadPatternNames(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (device.value == null) {
                patterns.value = _uA()
            } else {
                uni.UNI1AC321B.loadPatternNames(device as Ref<StoredDeviceContext>, patterns, lastSyncChannel as Ref<String>)
            }
        }
        )
    }
    // Startup and chime choices naming the deleted pattern are reset to "" before the device call,
    // so their labels and pickers already show off. The delegate also receives those refs and
    // loadPatternNames.
    fun deletePattern(name: String): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (device.value == null) {
                return@w
            }
            if (startupRef.value == name) {
                startupRef.value = ""
            }
            if (chimeRef.value == name) {
                chimeRef.value = ""
            }
            uni.UNI1AC321B.deletePattern(device as Ref<StoredDeviceContext>, name, ::loadPatternNames, patterns, lastSyncChannel as Ref<String>, startupRef, chimeRef, ::translate)
        }
        )
    }
    // The modal's texts are localized, with the pattern name filled into the content.
    // deletePattern runs only when the confirm button is pressed; cancelling or dismissing does
    // nothing.
    fun confirmDelete(name: String) {
        uni_showModal(ShowModalOptions(title = translate("ringtoneSetting.deleteConfirmTitle"), content = translateWith("ringtoneSetting.deleteConfirmContent", _uO("name" to name)), cancelText = translate("ringtoneSetting.cancelButton"), confirmText = translate("ringtoneSetting.deleteButton"), success = fun(ret: ShowModalSuccess){
            if (ret.confirm) {
                deletePattern(name)
            }
        }
        ))
    }
    // Ignored while an add is running or without a device. The delegate receives both input refs,
    // the adding flag, the device and loadPatternNames.
    fun addPattern(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if (adding.value || device.value == null) {
                return@w
            }
            addPatternAction(newPatternName, newRtttl, ::translate, patterns, adding, device, ::loadPatternNames, lastSyncChannel as Ref<String>)
        }
        )
    }
    // loading is set false after the delegate returns, which ends the spinner; onShow calls this
    // either after the LAN probe settles or directly.
    fun loadConfig(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            uni.UNI1AC321B.loadConfig(device as Ref<StoredDeviceContext>, loading, volumeRef, ::readNumber, silentStartRef, silentEndRef, startupRef, chimeRef, buttonEnabled, ::readBoolean, patterns, lastSyncChannel as Ref<String>)
            loading.value = false
        }
        )
    }
    // Opens the device list through navigateWithAuth; the empty-state button and the connection
    // hint both lead here.
    fun goToDevices() {
        navigateWithAuth("/pages/device/index")
    }
    fun onHintClick() {
        goToDevices()
    }
    // Re-reads the current device. It runs on load and again on every show, so a device changed on
    // another page is picked up on return.
    fun refreshDevice() {
        device.value = getCurrentSkillDevice()
    }
    onLoad(fun(_option: OnLoadOptions){
        refreshDevice()
    }
    )
    // Cancels both pending timers so neither a volume write nor a state poll fires after the page
    // is gone.
    onUnload(fun(){
        clearVolumeTimer()
        clearRefreshTimer()
    }
    )
    // Order matters here: device and syncMode are refreshed before anything reads them, and
    // loadConfig runs only once refreshDeviceLanStatus has settled. Because it is chained with
    // finally, the config loads whether the probe resolves or rejects.
    onShow(fun(){
        uni_setNavigationBarTitle(SetNavigationBarTitleOptions(
            title = translate("pageTitles.ringtoneSetting")
        ))
        refreshDevice()
        syncMode.value = resolveDeviceChannel(device.value)
        if (device.value != null) {
            refreshPlayingState()
            val current = device.value!!
            // When LAN is already confirmed offline the probe is skipped and the config loads at
            // once.
            if (!isLanConfirmedOffline(current)) {
                refreshDeviceLanStatus(current).`finally`(fun(){
                    loadConfig()
                }
                )
            } else {
                console.log("[ringtone-setting] lan confirmed offline, skip lan probe, use cloud directly")
                loadConfig()
            }
        } else {
            // With no device, loadConfig never runs, so this branch clears the patterns, sync
            // channel and error and ends the spinner itself.
            patterns.value = _uA()
            lastSyncChannel.value = null
            saveError.value = ""
            loading.value = false
        }
    }
    )
    // Fixed light and dark theme colours used by the render function.
    val emptyColor = "#8b95a1"
    val emptyDarkColor = "#8ea0b2"
    val accentColor = "#5DCAA5"
    val hintColor = "#66717d"
    val hintDarkColor = "#b9c3cf"
    val errorColor = "#e15a5a"
    val warnColor = "#C4761A"
    val warnDarkColor = "#FFB65C"
    // The render function; the framework reruns it whenever a ref or computed value it reads
    // changes. Child components are resolved by tag on each run.
    return fun(): Any? {
        val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass)
        val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass)
        val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
        val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
        val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
        val _component_ux_slider = resolveEasyComponent("ux-slider", GenUniModulesUxFrameComponentsUxSliderUxSliderClass)
        val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
        val _component_ux_picker = resolveEasyComponent("ux-picker", GenUniModulesUxFrameComponentsUxPickerUxPickerClass)
        val _component_ux_switch = resolveEasyComponent("ux-switch", GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass)
        val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
        val _component_ux_tag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass)
        val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
        val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
        val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
        val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
        // Nesting is page, then scroll, then the setting-page view. The body shows the connection
        // hint and then exactly one of spinner, no-device state or the settings sections.
        return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
            return _uA(
                _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "setting-page"), _uA(
                            _cE("view", null, _uA(
                                if (unref(syncMode) != "no-device") {
                                    // The hint shows for any syncMode other than "no-device", and
                                    // clicking it opens the device list. The trailing 8 with
                                    // ["state"] marks only that prop as dynamic for patching.
                                    _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(syncMode), "onClick" to ::onHintClick), null, 8, _uA(
                                        "state"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                if (isTrue(unref(loading))) {
                                    // loading is checked first, so the spinner wins until
                                    // loadConfig or the no-device reset in onShow sets it false.
                                    _cE("view", _uM("key" to 1, "class" to "loading-wrap"), _uA(
                                        _cV(_component_ux_loading, _uM("type" to "icon", "size" to 36))
                                    ))
                                } else if (unref(syncMode) == "no-device") {
                                    // Empty state for a missing device, with a button that opens
                                    // the device list.
                                    _cE("view", _uM("key" to 2, "class" to "no-device"), _uA(
                                        _cV(_component_ux_empty, _uM("image" to "empty", "description" to translate("ringtoneSetting.noDevice"), "color" to emptyColor, "dark-color" to emptyDarkColor), null, 8, _uA(
                                            "description"
                                        )),
                                        _cE("view", _uM("class" to "no-device-action"), _uA(
                                            _cV(_component_ux_button, _uM("text" to translate("ringtoneSetting.connectDeviceButton"), "theme" to "primary", "onClick" to ::goToDevices), null, 8, _uA(
                                                "text"
                                            ))
                                        ))
                                    ))
                                } else {
                                    // The settings branch: global card, pattern list with the add
                                    // form, playback card and the sync status bar. Distinct keys
                                    // on the branches stop the renderer from reusing nodes across
                                    // them.
                                    _cE(Fragment, _uM("key" to 3), _uA(
                                        _cE("view", _uM("class" to "setting-section"), _uA(
                                            _cE("view", _uM("class" to "setting-head"), _uA(
                                                _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.sectionGlobal"), "size" to 18, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cV(_component_ux_card, _uM("class" to "setting-card setting-card-last", "direction" to "column", "padding" to _uA(
                                                0
                                            ), "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_cell, _uM("title" to translate("ringtoneSetting.volumeLabel"), "icon" to unref(ICON_VOLUME), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "cell-slider"), _uA(
                                                                _cV(_component_ux_slider, _uM("model-value" to unref(volumeValue), "min" to 0, "max" to 100, "step" to 1, "onUpdate:modelValue" to ::onVolumeChanged, "onChange" to ::onSliderChange), null, 8, _uA(
                                                                    "model-value"
                                                                ))
                                                            )),
                                                            _cV(_component_ux_text, _uM("text" to unref(volumeText), "size" to 13, "color" to hintColor, "dark-color" to hintDarkColor, "ml" to 10, "width" to 44), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to translate("ringtoneSetting.silentStartLabel"), "icon" to unref(ICON_BELL_OFF), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_picker, _uM("data" to unref(hourOptions), "value" to _uA(
                                                                unref(silentStartRef)
                                                            ), "onChange" to ::onSilentStartPicked), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_cell, _uM("right-icon" to "arrowdown", "label" to unref(silentStartRef).toString(10) + ":00", "border" to false, "height" to 48, "padding" to _uA(
                                                                        0,
                                                                        0
                                                                    )), null, 8, _uA(
                                                                        "label"
                                                                    ))
                                                                )
                                                            }
                                                            ), "_" to 1), 8, _uA(
                                                                "data",
                                                                "value"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to translate("ringtoneSetting.silentEndLabel"), "icon" to unref(ICON_RINGTONE), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_picker, _uM("data" to unref(hourOptions), "value" to _uA(
                                                                unref(silentEndRef)
                                                            ), "onChange" to ::onSilentEndPicked), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_cell, _uM("right-icon" to "arrowdown", "label" to unref(silentEndRef).toString(10) + ":00", "border" to false, "height" to 48, "padding" to _uA(
                                                                        0,
                                                                        0
                                                                    )), null, 8, _uA(
                                                                        "label"
                                                                    ))
                                                                )
                                                            }
                                                            ), "_" to 1), 8, _uA(
                                                                "data",
                                                                "value"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to translate("ringtoneSetting.startupLabel"), "icon" to unref(ICON_POWER), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_picker, _uM("data" to unref(patternOptions), "value" to _uA(
                                                                unref(startupIndex)
                                                            ), "onChange" to ::onStartupPicked), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_cell, _uM("right-icon" to "arrowdown", "label" to unref(startupLabel), "border" to false, "height" to 48, "padding" to _uA(
                                                                        0,
                                                                        0
                                                                    )), null, 8, _uA(
                                                                        "label"
                                                                    ))
                                                                )
                                                            }
                                                            ), "_" to 1), 8, _uA(
                                                                "data",
                                                                "value"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to translate("ringtoneSetting.chimeLabel"), "icon" to unref(ICON_CHIME), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_picker, _uM("data" to unref(patternOptions), "value" to _uA(
                                                                unref(chimeIndex)
                                                            ), "onChange" to ::onChimePicked), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_cell, _uM("right-icon" to "arrowdown", "label" to unref(chimeLabel), "border" to false, "height" to 48, "padding" to _uA(
                                                                        0,
                                                                        0
                                                                    )), null, 8, _uA(
                                                                        "label"
                                                                    ))
                                                                )
                                                            }
                                                            ), "_" to 1), 8, _uA(
                                                                "data",
                                                                "value"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to translate("ringtoneSetting.buttonLabel"), "icon" to unref(ICON_TAP), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to false, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_switch, _uM("checked" to unref(buttonEnabled), "onChange" to ::onButtonSwitch), null, 8, _uA(
                                                                "checked"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    ))
                                                )
                                            }
                                            ), "_" to 1))
                                        )),
                                        _cE("view", _uM("class" to "setting-section"), _uA(
                                            _cE("view", _uM("class" to "setting-head setting-head-row"), _uA(
                                                _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.sectionPatterns"), "size" to 18, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cE("view", _uM("class" to "setting-head-action", "onClick" to ::openCommunity), _uA(
                                                    _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.communityEntry"), "size" to 12, "color" to accentColor, "dark-color" to accentColor), null, 8, _uA(
                                                        "text"
                                                    ))
                                                ))
                                            )),
                                            _cV(_component_ux_card, _uM("class" to "setting-card setting-card-last", "direction" to "column", "padding" to _uA(
                                                0
                                            ), "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    if (numberEquals(unref(patternItems).length, 0)) {
                                                        _cE("view", _uM("key" to 0, "class" to "empty-patterns"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.loadFailedToast"), "size" to 13, "color" to hintColor, "dark-color" to hintDarkColor), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                    ,
                                                    _cE(Fragment, null, RenderHelpers.renderList(unref(patternItems), fun(item, index, __index, _cached): Any {
                                                        return _cE("view", _uM("key" to item.name, "class" to _nC(_uA(
                                                            "pattern-row",
                                                            if (index < unref(patternItems).length - 1) {
                                                                "pattern-row-bordered"
                                                            } else {
                                                                ""
                                                            }
                                                        ))), _uA(
                                                            _cE("view", _uM("class" to "pattern-info"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to item.name, "size" to 15, "bold" to ""), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_tag, _uM("text" to if (item.builtin) {
                                                                    translate("ringtoneSetting.builtinTag")
                                                                } else {
                                                                    translate("ringtoneSetting.customTag")
                                                                }
                                                                , "theme" to if (item.builtin) {
                                                                    "info"
                                                                } else {
                                                                    "primary"
                                                                }
                                                                , "plain" to "", "ml" to 8, "size" to 11), null, 8, _uA(
                                                                    "text",
                                                                    "theme"
                                                                ))
                                                            )),
                                                            _cE("view", _uM("class" to "pattern-actions"), _uA(
                                                                _cV(_component_ux_button, _uM("text" to translate("ringtoneSetting.playButton"), "theme" to "info", "plain" to "", "height" to 30, "onClick" to fun(){
                                                                    // Every row, built-in or custom, can play its
                                                                    // pattern.
                                                                    playPattern(item.name)
                                                                }
                                                                ), null, 8, _uA(
                                                                    "text",
                                                                    "onClick"
                                                                )),
                                                                if (isTrue(!item.builtin)) {
                                                                    // Share button, shown only for custom patterns.
                                                                    // While any share is in progress sharingName is
                                                                    // non-empty, which disables this button on every
                                                                    // row.
                                                                    _cV(_component_ux_button, _uM("key" to 0, "text" to translate("ringtoneSetting.shareButton"), "theme" to "primary", "plain" to "", "height" to 30, "ml" to 8, "disabled" to (unref(sharingName).length > 0), "onClick" to fun(){
                                                                        uploadPattern(item.name)
                                                                    }
                                                                    ), null, 8, _uA(
                                                                        "text",
                                                                        "disabled",
                                                                        "onClick"
                                                                    ))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                                ,
                                                                if (isTrue(!item.builtin)) {
                                                                    // Delete button, shown only for custom patterns; it
                                                                    // asks for confirmation before anything is removed.
                                                                    _cV(_component_ux_button, _uM("key" to 1, "text" to translate("ringtoneSetting.deleteButton"), "theme" to "danger", "plain" to "", "height" to 30, "ml" to 8, "onClick" to fun(){
                                                                        confirmDelete(item.name)
                                                                    }
                                                                    ), null, 8, _uA(
                                                                        "text",
                                                                        "onClick"
                                                                    ))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                            ))
                                                        ), 2)
                                                    }
                                                    ), 128)
                                                )
                                            }
                                            ), "_" to 1)),
                                            _cV(_component_ux_card, _uM("class" to "setting-card setting-card-last", "direction" to "column", "padding" to 16, "radius" to 10, "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.rtttlLabel"), "size" to 13, "mb" to 8, "color" to hintColor, "dark-color" to hintDarkColor), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_input, _uM("modelValue" to unref(newPatternName), "onUpdate:modelValue" to fun(`value`: String){
                                                        trySetRefValue(newPatternName, `value`)
                                                    }
                                                    , "class" to "pattern-input", "placeholder" to translate("ringtoneSetting.patternNamePlaceholder"), "border-radius" to 14, "focus-border" to false), null, 8, _uA(
                                                        "modelValue",
                                                        "placeholder"
                                                    )),
                                                    _cE("textarea", _uM("modelValue" to unref(newRtttl), "onInput" to fun(event: UniInputEvent){
                                                        trySetRefValue(newRtttl, event.detail.value)
                                                    }
                                                    , "class" to "rtttl-textarea", "placeholder" to translate("ringtoneSetting.rtttlPlaceholder")), null, 40, _uA(
                                                        "modelValue",
                                                        "placeholder"
                                                    )),
                                                    _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.rtttlHint"), "size" to 11, "mt" to 6, "color" to hintColor, "dark-color" to hintDarkColor), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cE("view", _uM("class" to "local-only-hint"), _uA(
                                                        _cV(_component_ux_icon, _uM("type" to "info-outline", "size" to 14, "color" to warnColor, "dark-color" to warnDarkColor)),
                                                        _cV(_component_ux_text, _uM("class" to "local-only-hint-text", "text" to translate("ringtoneSetting.localOnlyHint"), "size" to 11, "color" to warnColor, "dark-color" to warnDarkColor), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    )),
                                                    _cE("view", _uM("class" to "add-actions"), _uA(
                                                        if (isTrue(unref(adding))) {
                                                            _cV(_component_ux_button, _uM("key" to 0, "text" to translate("ringtoneSetting.addingButton"), "theme" to "primary", "disabled" to ""), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        } else {
                                                            _cV(_component_ux_button, _uM("key" to 1, "text" to translate("ringtoneSetting.addPatternButton"), "theme" to "primary", "onClick" to ::addPattern), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        }
                                                    ))
                                                )
                                            }
                                            ), "_" to 1))
                                        )),
                                        _cE("view", _uM("class" to "setting-section"), _uA(
                                            _cE("view", _uM("class" to "setting-head"), _uA(
                                                _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.sectionPlayback"), "size" to 18, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cV(_component_ux_card, _uM("class" to "setting-card setting-card-last", "direction" to "column", "padding" to 16, "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cE("view", _uM("class" to "playback-row"), _uA(
                                                        _cE("view", _uM("class" to "playback-info"), _uA(
                                                            _cV(_component_ux_text, _uM("text" to unref(playingLabel), "size" to 15, "bold" to ""), null, 8, _uA(
                                                                "text"
                                                            )),
                                                            _cV(_component_ux_text, _uM("text" to translate("ringtoneSetting.playbackHint"), "size" to 11, "mt" to 4, "color" to hintColor, "dark-color" to hintDarkColor), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        )),
                                                        _cE("view", _uM("class" to "playback-actions"), _uA(
                                                            _cV(_component_ux_button, _uM("text" to translate("ringtoneSetting.stopButton"), "theme" to "danger", "plain" to "", "height" to 30, "disabled" to unref(stopping), "onClick" to ::stopPlayback), null, 8, _uA(
                                                                "text",
                                                                "disabled"
                                                            )),
                                                            _cV(_component_ux_button, _uM("text" to translate("ringtoneSetting.refreshButton"), "theme" to "info", "plain" to "", "height" to 30, "ml" to 8, "disabled" to unref(refreshing), "onClick" to ::refreshPlayingState), null, 8, _uA(
                                                                "text",
                                                                "disabled"
                                                            ))
                                                        ))
                                                    ))
                                                )
                                            }
                                            ), "_" to 1))
                                        )),
                                        _cE("view", _uM("class" to "save-bar"), _uA(
                                            if (unref(lastSyncChannel) == "lan") {
                                                _cV(_component_ux_text, _uM("key" to 0, "text" to translate("deviceControl.syncViaLan"), "size" to 12, "color" to hintColor, "dark-color" to hintDarkColor, "text-align" to "center"), null, 8, _uA(
                                                    "text"
                                                ))
                                            } else if (unref(lastSyncChannel) == "cloud") {
                                                _cV(_component_ux_text, _uM("key" to 1, "text" to translate("deviceControl.syncViaCloud"), "size" to 12, "color" to hintColor, "dark-color" to hintDarkColor, "text-align" to "center"), null, 8, _uA(
                                                    "text"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                            ,
                                            if (unref(saveError).length > 0) {
                                                _cV(_component_ux_text, _uM("key" to 2, "text" to unref(saveError), "size" to 12, "color" to errorColor, "text-align" to "center"), null, 8, _uA(
                                                    "text"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    ), 64)
                                }
                            ))
                        ))
                    )
                }
                ), "_" to 1))
            )
        }
        ), "_" to 1))
    }
}
        // The styles are built once, on first access, by normalizing styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Maps each class name used by the render function to its style properties; the getter
        // builds a new map on each access.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("setting-page" to _pS(_uM("paddingBottom" to 24)), "loading-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "paddingTop" to 80)), "setting-section" to _pS(_uM("marginTop" to 18)), "setting-head" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20)), "setting-head-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "setting-head-action" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 4, "paddingRight" to 0, "paddingBottom" to 4, "paddingLeft" to 12)), "setting-card" to _pS(_uM("marginTop" to 12, "marginRight" to 16, "marginLeft" to 16)), "setting-card-last" to _pS(_uM("marginBottom" to 24)), "no-device" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 60, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "no-device-action" to _pS(_uM("marginTop" to 16, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")), "cell-slider" to _pS(_uM("width" to 150, "flexShrink" to 0)), "pattern-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16)), "pattern-row-bordered" to _pS(_uM("borderBottomWidth" to 1, "borderBottomColor" to "rgba(140,150,165,0.16)")), "pattern-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)), "pattern-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)), "empty-patterns" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "paddingTop" to 20, "paddingRight" to 16, "paddingBottom" to 20, "paddingLeft" to 16)), "pattern-input" to _pS(_uM("height" to 48)), "rtttl-textarea" to _pS(_uM("marginTop" to 12, "height" to 84, "paddingTop" to 10, "paddingRight" to 14, "paddingBottom" to 10, "paddingLeft" to 14, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "fontSize" to 14, "backgroundColor" to "#f4f6fb", "color" to "#1c1c1e")), "local-only-hint" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "marginTop" to 10)), "local-only-hint-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 6)), "add-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 14)), "playback-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "playback-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "marginRight" to 12)), "playback-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)), "save-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "marginTop" to 16, "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)))
            }
        // Component options: attributes fall through to the root, and there are no injects, emits,
        // props or locally registered components, since child components are resolved by tag in
        // the render function.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
