/*
 * Shows the alarms stored on the current skill device as a list in which each alarm can be
 * switched on or off or opened for editing, and from which a new alarm can be created. Each time
 * the page is shown it sets the title, resolves the device channel for the connection hint, and
 * refreshes the list. The refresh reloads the device, fetches its alarm records and maps each
 * record into an AlarmItem view model. It then replaces the reactive alarms array in one
 * assignment. The render function reads that array together with loadingList and devicePlatform. A
 * switch change updates the matching item in place before the device confirms it, and rolls it
 * back if the device call fails. Creating and editing use the same route and differ only in the
 * pending alarm id stored before navigating.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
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
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.and
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.indexOf
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class only carries the framework constructor; all state, handlers and the render
 * function are built by the companion's setup closure for each page instance.
 */
open class GenSubpagesSkillAlarmSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // The styles are built lazily on first access from the class-name table in getStyles0,
        // then normalized by _nCS and shared by every instance of the page.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    GenSubpagesSkillAlarmSetting.getStyles0()
                )
            )
        }
        // The component options declare no props, injections, emits or locally registered
        // components, so the child components are resolved by name inside the render function.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillAlarmSetting) -> Any? = fun(__props): Any? {
            // getCurrentInstance only has an instance while setup is running; the !! makes a call
            // from outside setup throw instead of continuing with null.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesSkillAlarmSetting
            val _cache = __ins.renderCache
            // pageI18n passes interpolation values to the locale translator, while t, used
            // everywhere else here, takes only a key; getRingtoneText relies on this to insert the
            // pattern name.
            val pageI18n = fun(key: String, values: UTSJSONObject): String {
                return `$ux`.locale.i18n().t(key, values, null)
            }
            // Each weekday owns one bit of the device's day-of-week mask (Monday = 1 ... Sunday = 64)
            val weekdays = _uA(
                WeekDay__1("1", t("alarmSetting.mondayShort"), t("alarmSetting.mondayFull"), 1),
                WeekDay__1("2", t("alarmSetting.tuesdayShort"), t("alarmSetting.tuesdayFull"), 2),
                WeekDay__1("3", t("alarmSetting.wednesdayShort"), t("alarmSetting.wednesdayFull"), 4),
                WeekDay__1("4", t("alarmSetting.thursdayShort"), t("alarmSetting.thursdayFull"), 8),
                WeekDay__1("5", t("alarmSetting.fridayShort"), t("alarmSetting.fridayFull"), 16),
                WeekDay__1("6", t("alarmSetting.saturdayShort"), t("alarmSetting.saturdayFull"), 32),
                WeekDay__1("0", t("alarmSetting.sundayShort"), t("alarmSetting.sundayFull"), 64)
            )
            // The alarms array holds view models in the order fetchDeviceAlarms returns them. A
            // refresh replaces the whole array, while a switch change mutates a single item inside
            // it.
            val alarms = ref(UTSArray<AlarmItem>())
            // A null currentDevice means no device is selected. hasDeviceReady and the computed
            // display name test this ref, and loadCurrentDevice rewrites it before every refresh.
            val currentDevice = ref<StoredDeviceContext?>(null)
            // devicePlatform starts as "lan" and is overwritten in every onShow; the connection
            // hint is rendered for every value except "no-device".
            val devicePlatform = ref("lan")
            // While loadingList is true, the render shows a spinner in place of the whole list
            // section, including the add button.
            val loadingList = ref(false)
            // formatNumber left-pads single digits to two characters for the clock text, so 7
            // gives "07"; 10 and above are returned unpadded, so 12 gives "12".
            val formatNumber = fun(n: Number): String {
                if (n < 10) {
                    return "0" + n.toString(10)
                }
                return "" + n.toString(10)
            }
            // weekDaysFromMask turns the device's day bitmask into weekday ids by testing each
            // table entry's bit in Monday-first order. For example, mask 65 (64 + 1) gives ["1",
            // "0"], meaning Monday and Sunday. A mask of 0 gives an empty list, which
            // getRepeatText shows as a one-time alarm, and bits above 64 are ignored.
            val weekDaysFromMask = fun(mask: Number): UTSArray<String> {
                val days = UTSArray<String>()
                run {
                    var i: Number = 0
                    while(i < weekdays.length){
                        // `and` is a bitwise AND, so the test is non-zero only when the entry's
                        // bit is set in the mask.
                        if ((mask and weekdays[i].mask) > 0) {
                            days.push(weekdays[i].id)
                        }
                        i++
                    }
                }
                return days
            }
            // mapAlarmRecord builds the list view model. Hour 7 and minute 5 become the time text
            // "07:05". A label that is blank after trimming falls back to the localized default
            // label. The raw hour, minute, dow and buzzer pattern are copied through next to the
            // derived text fields.
            val mapAlarmRecord = fun(record: DeviceAlarmRecord): AlarmItem {
                val label = record.label.trim()
                return AlarmItem(
                    record.id,
                    formatNumber(record.hour) + ":" + formatNumber(record.minute),
                    if (label.length > 0) {
                        label
                    } else {
                        t("alarmSetting.defaultLabel")
                    },
                    weekDaysFromMask(record.dow),
                    record.enabled,
                    record.hour,
                    record.minute,
                    record.dow,
                    record.buzzerPattern
                )
            }
            // findAlarmIndex searches linearly by id, using numberEquals so numeric ids of
            // different runtime number types still compare equal. It returns -1 when no item
            // matches, and callers must check for that before indexing.
            val findAlarmIndex = fun(id: Number): Number {
                run {
                    var i: Number = 0
                    while(i < alarms.value.length){
                        if (numberEquals(alarms.value[i].id, id)) {
                            return i
                        }
                        i++
                    }
                }
                return -1
            }
            // getRepeatText summarizes the repeat days. An empty list gives the once text and all
            // seven days give the everyday text. Exactly Monday to Friday gives the weekday text;
            // any other set gives the full day names joined. For example, ["0", "1"] is reordered
            // to ["1", "0"] and rendered as Monday, the joiner, then Sunday.
            val getRepeatText = fun(repeatDays: UTSArray<String>): String {
                if (numberEquals(repeatDays.length, 0)) {
                    return t("alarmSetting.onceSummary")
                }
                // Put the selected days into Monday-first order
                val sortedDays = UTSArray<String>()
                run {
                    var i: Number = 0
                    while(i < weekdays.length){
                        run {
                            var j: Number = 0
                            while(j < repeatDays.length){
                                if (repeatDays[j] == weekdays[i].id) {
                                    sortedDays.push(repeatDays[j])
                                    // The break stops at the first matching id for each weekday,
                                    // so duplicate ids in repeatDays collapse to one entry, and
                                    // ids missing from the weekday table are dropped.
                                    break
                                }
                                j++
                            }
                        }
                        i++
                    }
                }
                // Because of that de-duplication, a length of 7 is only reached when all seven
                // distinct weekday ids are present.
                if (numberEquals(sortedDays.length, 7)) {
                    return t("alarmSetting.everydaySummary")
                }
                // sortedDays is Monday-first, so a position-by-position comparison with "1" to "5"
                // detects Monday to Friday. Monday to Thursday plus Saturday fails at index 4 and
                // falls through to the list of names.
                if (numberEquals(sortedDays.length, 5)) {
                    val weekdaySet = _uA("1", "2", "3", "4", "5")
                    var isWeekdaySet = true
                    run {
                        var i: Number = 0
                        while(i < weekdaySet.length){
                            if (sortedDays[i] != weekdaySet[i]) {
                                isWeekdaySet = false
                                break
                            }
                            i++
                        }
                    }
                    if (isWeekdaySet) {
                        return t("alarmSetting.weekdaySummary")
                    }
                }
                // Each sorted id is mapped back to its localized full name, keeping the
                // Monday-first order for the joined text.
                val dayNames = UTSArray<String>()
                run {
                    var i: Number = 0
                    while(i < sortedDays.length){
                        run {
                            var j: Number = 0
                            while(j < weekdays.length){
                                if (weekdays[j].id == sortedDays[i]) {
                                    dayNames.push(weekdays[j].fullName)
                                    break
                                }
                                j++
                            }
                        }
                        i++
                    }
                }
                return dayNames.join(t("alarmSetting.dayJoiner"))
            }
            // getRingtoneText returns the "off" summary both for an empty pattern and for any
            // pattern containing ":". Any other pattern string is inserted as the name in the
            // pattern summary.
            val getRingtoneText = fun(buzzerPattern: String): String {
                if (buzzerPattern.length == 0) {
                    return t("reminderCommon.ringtoneSummaryOff")
                }
                if (buzzerPattern.indexOf(":") >= 0) {
                    return t("reminderCommon.ringtoneSummaryOff")
                }
                return pageI18n("reminderCommon.ringtoneSummaryPattern", _uO(
                    "name" to buzzerPattern
                ))
            }
            // loadCurrentDevice overwrites the ref with whatever getCurrentSkillDevice returns
            // now. It runs at load and at the start of each refresh, so the page follows a device
            // change made elsewhere.
            val loadCurrentDevice = fun() {
                currentDevice.value = getCurrentSkillDevice()
            }
            // hasDeviceReady only checks that a device context exists; it guards both the refresh
            // and the switch update.
            val hasDeviceReady = fun(): Boolean {
                return currentDevice.value != null
            }
            // refreshAlarmList returns a promise and re-reads the device first. With no device, it
            // clears the list and returns without fetching or touching the loading flag. Otherwise
            // it fetches the records, maps them and assigns the result, showing a toast if the
            // fetch fails.
            val refreshAlarmList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    loadCurrentDevice()
                    if (!hasDeviceReady()) {
                        alarms.value = UTSArray()
                        return@w
                    }
                    // The flag is set before the await so the spinner is visible during the fetch,
                    // and the finally block clears it on success and failure alike.
                    loadingList.value = true
                    try {
                        val records = await(fetchDeviceAlarms())
                        val nextAlarms = UTSArray<AlarmItem>()
                        run {
                            var i: Number = 0
                            while(i < records.length){
                                nextAlarms.push(mapAlarmRecord(records[i]))
                                i++
                            }
                        }
                        // The new list is built in a local array and assigned once, so the render
                        // sees a single update; if the fetch or mapping throws first, the previous
                        // list stays in place.
                        alarms.value = nextAlarms
                    }
                     catch (error: Throwable) {
                        val failMsg = t("alarmSetting.loadFailedToast")
                        val _err = error as UTSError
                        // The error message falls back to the error's string form and is trimmed,
                        // so a message of only whitespace counts as empty.
                        val fm = (_err.message ?: ("" + error)).trim()
                        console.log("[alarm-setting] refreshAlarmList failed:", fm)
                        // With no usable detail the toast shows only the localized failure text;
                        // otherwise the detail is appended after a colon.
                        if (fm.length == 0) {
                            showToast(ShowToastOptions(
                                title = failMsg,
                                icon = "none"
                            ))
                        } else {
                            // Keep the toast short
                            val tail = if (fm.length > 48) {
                                // Details longer than 48 characters are cut to their first 48, so
                                // a 60-character message loses its last 12 characters.
                                fm.substring(0, 48)
                            } else {
                                fm
                            }
                            showToast(ShowToastOptions(
                                title = failMsg + ": " + tail,
                                icon = "none"
                            ))
                        }
                    } finally {
                        // Clearing the flag in finally means no failure path leaves the spinner on
                        // screen.
                        loadingList.value = false
                    }
                })
            }
            // updateAlarmEnabled applies the new state to the list item before awaiting the device
            // call, so the switch reflects the user's choice at once, and restores the earlier
            // value if the call throws. Without a device it only shows a toast. An id that is no
            // longer in the list, for example after a refresh replaced it, makes it return
            // silently.
            val updateAlarmEnabled = fun(id: Number, enabled: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!hasDeviceReady()) {
                        showToast(ShowToastOptions(
                            title = t("deviceControl.noDevice"),
                            icon = "none"
                        ))
                        return@w
                    }
                    val alarmIndex = findAlarmIndex(id)
                    if (alarmIndex < 0) {
                        return@w
                    }
                    val item = alarms.value[alarmIndex]
                    // The earlier value is captured before the item is mutated so the catch block
                    // can restore exactly that value.
                    val previousEnabled = item.enabled
                    item.enabled = enabled
                    try {
                        await(setDeviceAlarmEnabled(item.id, enabled))
                        item.enabled = enabled
                    }
                     catch (error: Throwable) {
                        // Roll the switch back when the device rejects the change
                        item.enabled = previousEnabled
                        showToast(ShowToastOptions(
                            title = t("alarmSetting.switchFailedToast"),
                            icon = "none"
                        ))
                    }
                })
            }
            // The event is cast to UxSwitchEvent and its value is taken as the new checked state;
            // the returned promise is not awaited, so the handler returns before the device
            // answers.
            val onAlarmSwitchChange = fun(alarmId: Number, event: Any?) {
                updateAlarmEnabled(alarmId, (event as UxSwitchEvent).value)
            }
            // Create and edit open the same route and differ only in the pending id stored first:
            // 0 here, and the alarm's own id in goEditAlarm.
            val goCreateAlarm = fun() {
                setPendingEditAlarmId(0)
                navigateWithAuth("/subpages/skill/alarm-create")
            }
            val goEditAlarm = fun(alarmId: Number) {
                setPendingEditAlarmId(alarmId)
                navigateWithAuth("/subpages/skill/alarm-create")
            }
            // goDeviceManage opens the device page, and goBack, bound to the connection hint's
            // click, simply delegates to it.
            val goDeviceManage = fun() {
                navigateWithAuth("/pages/device/index")
            }
            val goBack = fun() {
                goDeviceManage()
            }
            // This computed value re-evaluates whenever currentDevice changes, because
            // hasDeviceReady reads that ref.
            val canUnlockDevice = computed(fun(): Boolean {
                return hasDeviceReady()
            })
            // The display name falls back in two steps: with no device it uses the
            // no-connected-device text, and with a name that is blank after trimming it uses the
            // default device name.
            val deviceDisplayName = computed(fun(): String {
                if (currentDevice.value == null) {
                    return t("skillIndex.noConnectedDeviceName")
                }
                val name = currentDevice.value!!.name.trim()
                if (name.length > 0) {
                    return name
                }
                return t("alarmSetting.defaultDeviceName")
            })
            val statusSubtitle = computed(fun(): String {
                return t("deviceControl.noDevice")
            })
            // onLoad reads the device once before the first show; the load options are not used.
            onLoad(fun(options: OnLoadOptions) {
                loadCurrentDevice()
            })
            // onShow runs each time the page becomes visible, including on return from the create
            // or edit page. It re-localizes the title, resolves the channel and refetches the list
            // so changes made there appear.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(
                    title = t("pageTitles.alarmSetting")
                ))
                // The channel is resolved from a fresh getCurrentSkillDevice result rather than
                // from the currentDevice ref, which refreshAlarmList reloads only afterwards.
                devicePlatform.value = resolveDeviceChannel(getCurrentSkillDevice())
                // The refresh promise is not awaited; its failures are handled inside
                // refreshAlarmList with a toast.
                refreshAlarmList()
            })
            // The render function resolves the child components, then builds page, scroll and
            // setting-page. Inside it places the optional connection hint and then either the
            // spinner or the list section with its header, empty state or alarm card.
            return fun(): Any? {
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass)
                val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_switch = resolveEasyComponent("ux-switch", GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass)
                val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM(
                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cV(_component_ux_scroll, null, _uM(
                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cE("view", _uM("class" to "setting-page"), _uA(
                                            _cE("view", null, _uA(
                                                if (unref(devicePlatform) != "no-device") {
                                                    _cV(_component_device_connection_hint, _uM(
                                                        "key" to 0,
                                                        "state" to unref(devicePlatform),
                                                        "onClick" to goBack
                                                    ), null, 8, _uA("state"))
                                                } else {
                                                    // When the hint is hidden, a v-if comment
                                                    // placeholder keeps its position in the child list
                                                    // so the following siblings keep their places.
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(unref(loadingList))) {
                                                    _cV(_component_ux_loading, _uM(
                                                        "key" to 1,
                                                        "type" to "icon",
                                                        "size" to 36
                                                    ))
                                                } else {
                                                    _cE("view", _uM(
                                                        "key" to 2,
                                                        "class" to "setting-section"
                                                    ), _uA(
                                                        _cE("view", _uM("class" to "alarm-list-head"), _uA(
                                                            _cV(_component_ux_text, _uM(
                                                                "text" to t("alarmSetting.listSectionTitle"),
                                                                "size" to 18,
                                                                "bold" to ""
                                                            ), null, 8, _uA("text")),
                                                            _cE("view", _uM("class" to "section-header-right"), _uA(
                                                                _cE("view", _uM(
                                                                    "class" to "add-btn",
                                                                    "onClick" to goCreateAlarm
                                                                ), _uA(
                                                                    _cV(_component_ux_text, _uM(
                                                                        "text" to "+",
                                                                        "size" to 28,
                                                                        "color" to "#4281FF",
                                                                        "dark-color" to "#4281FF"
                                                                    ))
                                                                ))
                                                            ))
                                                        )),
                                                        if (numberEquals(unref(alarms).length, 0)) {
                                                            _cE("view", _uM(
                                                                "key" to 0,
                                                                "class" to "section-empty"
                                                            ), _uA(
                                                                _cV(_component_ux_empty, _uM(
                                                                    "image" to "empty",
                                                                    "description" to t("alarmSetting.emptyDescription"),
                                                                    "color" to "#8b95a1",
                                                                    "dark-color" to "#8ea0b2"
                                                                ), null, 8, _uA("description"))
                                                            ))
                                                        } else {
                                                            _cV(_component_ux_card, _uM(
                                                                "key" to 1,
                                                                "class" to "setting-card",
                                                                "direction" to "column",
                                                                "padding" to _uA(0),
                                                                "radius" to 10,
                                                                "border" to "",
                                                                "background" to "#ffffff",
                                                                "background-dark" to "#161c22",
                                                                "border-color" to "#e3e8ef",
                                                                "border-dark-color" to "#26303a"
                                                            ), _uM(
                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cE(Fragment, null, RenderHelpers.renderList(unref(alarms), fun(alarm, alarmIndex, __index, _cached): Any {
                                                                            return _cV(_component_ux_cell, _uM(
                                                                                "key" to alarm.id,
                                                                                "border" to (alarmIndex < unref(alarms).length - 1),
                                                                                "right-arrow" to false,
                                                                                "min-height" to 78,
                                                                                "onClick" to fun() {
                                                                                    goEditAlarm(alarm.id)
                                                                                }
                                                                            ), _uM(
                                                                                "left" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cE("view", _uM("class" to "alarm-cell-left"), _uA(
                                                                                            _cE("view", _uM("class" to "alarm-cell-time-label"), _uA(
                                                                                                _cV(_component_ux_text, _uM(
                                                                                                    "text" to alarm.time,
                                                                                                    "size" to 22,
                                                                                                    "bold" to true
                                                                                                ), null, 8, _uA("text")),
                                                                                                _cV(_component_ux_text, _uM(
                                                                                                    "text" to alarm.label,
                                                                                                    "size" to 14,
                                                                                                    "ml" to 12,
                                                                                                    "color" to "#66717d",
                                                                                                    "dark-color" to "#b9c3cf"
                                                                                                ), null, 8, _uA("text"))
                                                                                            )),
                                                                                            _cV(_component_ux_text, _uM(
                                                                                                "text" to getRepeatText(alarm.days),
                                                                                                "size" to 12,
                                                                                                "mt" to 4,
                                                                                                "color" to "#66717d",
                                                                                                "dark-color" to "#b9c3cf"
                                                                                            ), null, 8, _uA("text")),
                                                                                            _cV(_component_ux_text, _uM(
                                                                                                "text" to getRingtoneText(alarm.buzzerPattern),
                                                                                                "size" to 12,
                                                                                                "mt" to 2,
                                                                                                "color" to "#66717d",
                                                                                                "dark-color" to "#b9c3cf"
                                                                                            ), null, 8, _uA("text"))
                                                                                        ))
                                                                                    )
                                                                                }),
                                                                                "right" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        // Taps on the switch area must not open the editor
                                                                                        _cE("view", _uM(
                                                                                            "class" to "alarm-cell-right",
                                                                                            "onClick" to withModifiers(fun() {}, _uA("stop"))
                                                                                        ), _uA(
                                                                                            _cV(_component_ux_switch, _uM(
                                                                                                "checked" to alarm.enabled,
                                                                                                "onChange" to fun(event: Any?) {
                                                                                                    onAlarmSwitchChange(alarm.id, event)
                                                                                                }
                                                                                            ), null, 8, _uA("checked", "onChange"))
                                                                                        ), 8, _uA("onClick"))
                                                                                    )
                                                                                }),
                                                                                "_" to 2
                                                                            ), 1032, _uA("border", "onClick"))
                                                                        }), 128)
                                                                    )
                                                                }),
                                                                "_" to 1
                                                            ))
                                                        }
                                                    ))
                                                }
                                            ))
                                        ))
                                    )
                                }),
                                "_" to 1
                            ))
                        )
                    }),
                    "_" to 1
                ))
            }
        }
        // getStyles0 maps each class name to its flex layout, padding and margin values; the
        // styles property above normalizes this table once.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> = _uM(
            "setting-page" to _pS(
                _uM(
                    "paddingBottom" to 24
                )
            ),
            "setting-section" to _pS(
                _uM(
                    "marginTop" to 18
                )
            ),
            "alarm-list-head" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "row",
                    "alignItems" to "center",
                    "justifyContent" to "space-between",
                    "paddingTop" to 0,
                    "paddingRight" to 20,
                    "paddingBottom" to 0,
                    "paddingLeft" to 20
                )
            ),
            "setting-card" to _pS(
                _uM(
                    "marginTop" to 12,
                    "marginRight" to 16,
                    "marginLeft" to 16
                )
            ),
            "section-header-right" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "row",
                    "alignItems" to "center",
                    "flexShrink" to 0
                )
            ),
            "add-btn" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "row",
                    "alignItems" to "center",
                    "justifyContent" to "center",
                    "marginLeft" to 8
                )
            ),
            "section-empty" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "column",
                    "alignItems" to "center",
                    "justifyContent" to "center",
                    "paddingTop" to 20,
                    "paddingRight" to 16,
                    "paddingBottom" to 24,
                    "paddingLeft" to 16
                )
            ),
            "alarm-cell-left" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "column",
                    "alignItems" to "flex-start",
                    "flexGrow" to 1,
                    "flexShrink" to 1,
                    "flexBasis" to "0%"
                )
            ),
            "alarm-cell-time-label" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "row",
                    "alignItems" to "center"
                )
            ),
            "alarm-cell-right" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "row",
                    "alignItems" to "center",
                    "flexShrink" to 0,
                    "marginLeft" to 12
                )
            ),
            "no-device" to _pS(
                _uM(
                    "display" to "flex",
                    "flexDirection" to "column",
                    "alignItems" to "center",
                    "paddingTop" to 60,
                    "paddingRight" to 20,
                    "paddingBottom" to 20,
                    "paddingLeft" to 20
                )
            ),
            "no-device-action" to _pS(
                _uM(
                    "marginTop" to 16,
                    "display" to "flex",
                    "flexDirection" to "row",
                    "justifyContent" to "center"
                )
            )
        )
    }
}
