/*
 * Shows the schedules stored on the selected skill device as a list, lets the user switch each one
 * on or off, and opens an editor for new or existing entries. The companion's setup builds
 * reactive state (rows, active device, connection channel, loading flag) and returns a render
 * function that reads it. Each onShow sets the title, recomputes the channel and calls
 * refreshScheduleList, which reloads the device, fetches records and turns them into ScheduleItem
 * rows that the pad2, formatDate, formatTime and listDayLabels helpers format. A switch change
 * updates the row in place first and restores the old value if the device call fails. Navigation
 * to the editor hands over an id through setPendingEditScheduleId before the route changes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour lives entirely in the companion's setup; the constructor only forwards the
 * instance and renderer to Page.
 */
open class GenSubpagesSkillScheduleSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    companion object {
        /**
         * Runs once per page instance; every closure below captures the same refs, so the
         * lifecycle hooks and the render function returned at the end share one state.
         */
        var setup: (__props: GenSubpagesSkillScheduleSetting) -> Any? = fun(__props): Any? {
            // The non-null assertion means setup must run inside an active component instance.
            var __ins = getCurrentInstance()!!;
            var _ctx = __ins.proxy as GenSubpagesSkillScheduleSetting;
            var _cache = __ins.renderCache;
            // i18n lookup with interpolation parameters
            val tp = fun(key: String, `data`: UTSJSONObject): String {
                return `$ux`.locale.i18n().t(key, `data`, null);
            }
            ;
            // Weekday bitmask table: each day owns one bit, Monday 1 up to Sunday 64, so a mask of
            // 5 means Monday and Wednesday. Labels are translated once, when setup runs, and array
            // order sets the order of names in list lines.
            val WEEK_DAY_MASKS = _uA(
                WeekDay__3("1", t("alarmSetting.mondayFull"), 1),
                WeekDay__3("2", t("alarmSetting.tuesdayFull"), 2),
                WeekDay__3("3", t("alarmSetting.wednesdayFull"), 4),
                WeekDay__3("4", t("alarmSetting.thursdayFull"), 8),
                WeekDay__3("5", t("alarmSetting.fridayFull"), 16),
                WeekDay__3("6", t("alarmSetting.saturdayFull"), 32),
                WeekDay__3("0", t("alarmSetting.sundayFull"), 64)
            );
            // Background colour for the row dividers, recomputed whenever the dark-mode flag
            // changes.
            val navBarColors = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to if (`$ux`.conf.darkMode.value) "#26303a" else "#e3e8ef");
            }
            );
            // Rows for the list; refreshScheduleList replaces the whole array, while
            // updateScheduleEnabled mutates single items in place.
            val schedules = ref<UTSArray<ScheduleItem>>(_uA<ScheduleItem>());
            // Null means no skill device is selected; hasDeviceReady and the device label both
            // read this.
            val activeDevice = ref<StoredDeviceContext?>(null);
            // Channel string passed to the connection hint; it stays "lan" until onShow resolves
            // it, and the hint is hidden only for "no-device".
            val connectionState = ref<String>("lan");
            // While true, the render shows a spinner in place of the card.
            val loadingList = ref<Boolean>(false);
            // Zero-pads one-digit numbers: 7 gives "07", 12 gives "12".
            val pad2 = fun(value: Number): String {
                return if (value < 10) {
                    "0" + value.toString(10);
                } else {
                    "" + value.toString(10);
                }
            }
            ;
            // Returns an empty string unless all three parts are positive, so a record with year 0
            // shows no date; the year is not padded, so 5, 3, 7 gives "5-03-07".
            val formatDate = fun(year: Number, month: Number, day: Number): String {
                if (year > 0 && month > 0 && day > 0) {
                    return year.toString(10) + "-" + pad2(month) + "-" + pad2(day);
                }
                return "";
            }
            ;
            // Hour 8 and minute 5 give "08:05".
            val formatTime = fun(hour: Number, minute: Number): String {
                return pad2(hour) + ":" + pad2(minute);
            }
            ;
            // Keeps the raw numeric fields next to the preformatted date and time strings, so list
            // lines can be rebuilt from the numbers.
            val mapScheduleRecord = fun(record: DeviceScheduleRecord): ScheduleItem {
                return ScheduleItem(record.id, formatDate(record.year, record.month, record.day), formatTime(record.hour, record.minute), record.title, record.content, record.enabled, record.year, record.month, record.day, record.hour, record.minute, record.repeat, record.weekDays, record.action, record.buzzerPattern);
            }
            ;
            // Tests each bit in table order and collects the full names of the set days; a mask of
            // 0 yields an empty array.
            val listDayLabels = fun(mask: Number): UTSArray<String> {
                val labels = _uA<String>();
                var index: Number = 0;
                while(index < WEEK_DAY_MASKS.length){
                    if ((mask and WEEK_DAY_MASKS[index].mask) > 0) {
                        labels.push(WEEK_DAY_MASKS[index].fullName);
                    }
                    index++;
                }
                return labels;
            }
            ;
            // Maps repeat codes 1 to 4 to daily, weekly, monthly and yearly labels; 0 and any
            // other value fall back to the one-time label.
            val formatRepeatLabel = fun(repeat: Number): String {
                if (numberEquals(repeat, 1)) {
                    return t("scheduleSetting.repeatDaily");
                }
                if (numberEquals(repeat, 2)) {
                    return t("scheduleSetting.repeatWeekly");
                }
                if (numberEquals(repeat, 3)) {
                    return t("scheduleSetting.repeatMonthly");
                }
                if (numberEquals(repeat, 4)) {
                    return t("scheduleSetting.repeatYearly");
                }
                return t("scheduleSetting.repeatOnce");
            }
            ;
            // Builds the row's first line by repeat mode. One-time shows date and time, or the
            // time alone when the date is incomplete. Weekly with a non-empty mask gives label,
            // joined day names and time, e.g. label · Monday, Wednesday · 08:05. Monthly with day
            // > 0 adds the day number; yearly with month and day adds padded MM-DD. Weekly with
            // mask 0, monthly with day 0 and all other cases fall through to label plus time.
            val formatScheduleListLine = fun(item: ScheduleItem): String {
                val timeText = formatTime(item.hour, item.minute);
                if (numberEquals(item.repeat, 0)) {
                    val dateText = formatDate(item.year, item.month, item.day);
                    return if (dateText.length > 0) dateText + " " + timeText else timeText;
                }
                if (numberEquals(item.repeat, 2)) {
                    val days = listDayLabels(item.weekDays);
                    if (days.length > 0) {
                        return formatRepeatLabel(item.repeat) + " · " + days.join(t("alarmSetting.dayJoiner")) + " · " + timeText;
                    }
                }
                if (numberEquals(item.repeat, 3) && item.day > 0) {
                    return formatRepeatLabel(item.repeat) + " " + item.day.toString(10) + " · " + timeText;
                }
                if (numberEquals(item.repeat, 4) && item.month > 0 && item.day > 0) {
                    return formatRepeatLabel(item.repeat) + " " + pad2(item.month) + "-" + pad2(item.day) + " · " + timeText;
                }
                return formatRepeatLabel(item.repeat) + " · " + timeText;
            }
            ;
            // Action 1 gives the shutdown text, 2 the boot text; any other value reads as a
            // notification.
            val repeatActionSummary = fun(action: Number): String {
                if (numberEquals(action, 1)) {
                    return t("reminderCommon.actionShutdown");
                }
                if (numberEquals(action, 2)) {
                    return t("reminderCommon.actionBoot");
                }
                return t("reminderCommon.actionNotify");
            }
            ;
            // An empty pattern or one containing a colon is shown as ringtone off; otherwise the
            // pattern string is passed as the name parameter.
            val bellSummary = fun(buzzerPattern: String): String {
                if (buzzerPattern.length == 0 || buzzerPattern.indexOf(":") >= 0) {
                    return t("reminderCommon.ringtoneSummaryOff");
                }
                return tp("reminderCommon.ringtoneSummaryPattern", _uO("name" to buzzerPattern));
            }
            ;
            // Second detail line: action text, ringtone text and the trimmed remark when it is not
            // blank, joined with the same joiner as the day names.
            val scheduleListMetaLine = fun(item: ScheduleItem): String {
                val parts = _uA<String>();
                parts.push(repeatActionSummary(item.action));
                parts.push(bellSummary(item.buzzerPattern));
                val remarkText = item.remark.trim();
                if (remarkText.length > 0) {
                    parts.push(remarkText);
                }
                return parts.join(t("alarmSetting.dayJoiner"));
            }
            ;
            // Linear search by id over the current rows; returns -1 when the id is absent, e.g.
            // after a refresh dropped it.
            val findScheduleIndex = fun(id: Number): Number {
                var i: Number = 0;
                while(i < schedules.value.length){
                    if (numberEquals(schedules.value[i].id, id)) {
                        return i;
                    }
                    i++;
                }
                return -1;
            }
            ;
            // Reads the selected device anew on each call, so a change made on another page is
            // picked up at the next refresh.
            val loadCurrentDevice = fun(){
                activeDevice.value = getCurrentSkillDevice();
            }
            ;
            val hasDeviceReady = fun(): Boolean {
                return activeDevice.value != null;
            }
            ;
            // With no device the list is cleared and the loading flag is never set, so no spinner
            // appears. Otherwise the flag stays on for the fetch and is reset in finally whatever
            // the outcome; rows are replaced only after every record is mapped, so a failure
            // leaves the previous list on screen.
            val refreshScheduleList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    loadCurrentDevice();
                    if (!hasDeviceReady()) {
                        schedules.value = _uA<ScheduleItem>();
                        return@w;
                    }
                    loadingList.value = true;
                    try {
                        val records = await(fetchDeviceSchedules());
                        val items = _uA<ScheduleItem>();
                        var i: Number = 0;
                        while(i < records.length){
                            items.push(mapScheduleRecord(records[i]));
                            i++;
                        }
                        schedules.value = items;
                    }
                     catch (e: Throwable) {
                        // The toast shows the translated fallback alone when the error text is
                        // blank, otherwise the fallback plus the message cut to its first 48
                        // characters, so a 60-character message loses its last 12.
                        val fallback = t("scheduleSetting.loadFailedToast");
                        val msg = (e as UTSError).message ?: ("" + e);
                        val toastSuffix = msg.trim();
                        console.log("[schedule-setting] refreshScheduleList failed:", toastSuffix);
                        if (toastSuffix.length == 0) {
                            uni_showToast(ShowToastOptions(title = fallback, icon = "none"));
                        } else {
                            val shortSuffix = if (toastSuffix.length > 48) {
                                toastSuffix.substring(0, 48);
                            } else {
                                toastSuffix;
                            }
                            uni_showToast(ShowToastOptions(title = "$fallback: $shortSuffix", icon = "none"));
                        }
                    } finally {
                        loadingList.value = false;
                    }
                }
                );
            }
            ;
            // Optimistic toggle: the row flips before the device call so the switch responds at
            // once, and on failure the earlier value is put back and a toast appears. It uses the
            // device from the last load without reloading it, and an unknown id returns silently.
            val updateScheduleEnabled = fun(id: Number, enabled: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!hasDeviceReady()) {
                        uni_showToast(ShowToastOptions(title = t("deviceControl.noDevice"), icon = "none"));
                        return@w;
                    }
                    val index = findScheduleIndex(id);
                    if (index < 0) {
                        return@w;
                    }
                    val item = schedules.value[index];
                    val previousEnabled = item.enabled;
                    item.enabled = enabled;
                    try {
                        await(setDeviceScheduleEnabled(item.id, enabled));
                        item.enabled = enabled;
                    }
                     catch (e: Throwable) {
                        item.enabled = previousEnabled;
                        uni_showToast(ShowToastOptions(title = t("scheduleSetting.switchFailedToast"), icon = "none"));
                    }
                }
                );
            }
            ;
            // The returned promise is not awaited, so failures surface only through the toast in
            // updateScheduleEnabled.
            val onScheduleSwitchChange = fun(id: Number, e: Any?) {
                updateScheduleEnabled(id, (e as UxSwitchEvent).value);
            }
            ;
            // The add button stores 0 as the pending id; the id has to be stored before
            // navigating.
            val openScheduleCreate = fun(){
                setPendingEditScheduleId(0);
                navigateWithAuth("/subpages/skill/schedule-create");
            }
            ;
            // A row tap stores that row's id and opens the same route as the add button, so the
            // stored id is the only thing that differs between the two.
            val openScheduleDetail = fun(id: Number){
                setPendingEditScheduleId(id);
                navigateWithAuth("/subpages/skill/schedule-create");
            }
            ;
            val goDeviceConnect = fun(){
                navigateWithAuth("/pages/device/index");
            }
            ;
            val goConnectDevice = fun(){
                goDeviceConnect();
            }
            ;
            val hasConnectedDevice = computed(fun(): Boolean {
                return hasDeviceReady();
            }
            );
            // Falls back to the no-device text when nothing is selected, and to a default name
            // when the stored name is blank after trimming.
            val scheduleDeviceLabel = computed(fun(): String {
                if (activeDevice.value == null) {
                    return t("skillIndex.noConnectedDeviceName");
                }
                val name = activeDevice.value!!.name.trim();
                if (name.length > 0) {
                    return name;
                }
                return t("scheduleSetting.defaultDeviceName");
            }
            );
            val scheduleToastNoDevice = computed(fun(): String {
                return t("deviceControl.noDevice");
            }
            );
            // Loads the device when the page loads, so activeDevice is filled before the first
            // show.
            onLoad(fun(_: OnLoadOptions) {
                loadCurrentDevice();
            }
            );
            // Runs on every return to the page, so changes saved in the editor appear in the list.
            // The channel comes from a fresh device read rather than from activeDevice, and
            // refreshScheduleList is not awaited.
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.scheduleSetting")));
                connectionState.value = resolveDeviceChannel(getCurrentSkillDevice());
                refreshScheduleList();
            }
            );
            // Render function, rerun when the refs it reads change. The numbers after the children
            // are Vue patch flags: 8 marks the listed props as dynamic, 4 a dynamic style, 128 a
            // keyed fragment.
            return fun(): Any? {
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass);
                val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass);
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass);
                val _component_ux_switch = resolveEasyComponent("ux-switch", GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass);
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "schedule-page"), _uA(
                                    _cE("view", null, _uA(
                                        if (unref(connectionState) != "no-device") {
                                            // Tapping the hint opens the device page.
                                            _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(connectionState), "onClick" to goConnectDevice), null, 8, _uA("state"));
                                        } else {
                                            _cC("v-if", true);
                                        }
                                        ,
                                        if (isTrue(unref(loadingList))) {
                                            // Keys 1 and 2 keep the spinner and the card apart as
                                            // separate branches.
                                            _cV(_component_ux_loading, _uM("key" to 1, "type" to "icon", "size" to 36));
                                        } else {
                                            _cV(_component_ux_card, _uM("key" to 2, "class" to "section-card", "direction" to "column", "margin" to 0, "padding" to 0, "radius" to 24, "border" to "", "background" to "#ffffff", "background-dark" to "#161c22", "border-color" to "#e3e8ef", "border-dark-color" to "#26303a"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cE("view", _uM("class" to "section-header"), _uA(
                                                        _cE("view", _uM("class" to "section-header-left"), _uA(
                                                            _cE("view", _uM("class" to "section-titles"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to t("scheduleSetting.listSectionTitle"), "size" to 16, "color" to "#20242a", "dark-color" to "#edf2f6", "bold" to ""), null, 8, _uA("text"))
                                                            ))
                                                        )),
                                                        _cE("view", _uM("class" to "section-header-right"), _uA(
                                                            _cE("view", _uM("class" to "add-btn", "onClick" to openScheduleCreate), _uA(
                                                                _cV(_component_ux_text, _uM("text" to "+", "size" to 28, "color" to "#4281FF", "dark-color" to "#4281FF"))
                                                            ))
                                                        ))
                                                    )),
                                                    if (numberEquals(unref(schedules).length, 0)) {
                                                        // The empty state replaces the list when there are
                                                        // no rows, which is also the case when no device is
                                                        // selected.
                                                        _cE("view", _uM("key" to 0, "class" to "section-empty"), _uA(
                                                            _cV(_component_ux_empty, _uM("image" to "empty", "description" to t("scheduleSetting.emptyDescription"), "color" to "#8b95a1", "dark-color" to "#8ea0b2"), null, 8, _uA("description"))
                                                        ));
                                                    } else {
                                                        _cE("view", _uM("key" to 1, "class" to "schedule-list"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(unref(schedules), fun(schedule: ScheduleItem, index: Number, __index: Number, _cached: Any?): Any {
                                                                return _cE("view", _uM("key" to schedule.id, "class" to "schedule-row-tap"), _uA(
                                                                    _cE("view", _uM("class" to "schedule-row", "onClick" to fun(){
                                                                        // Tapping the row body opens the editor for this
                                                                        // schedule.
                                                                        openScheduleDetail(schedule.id);
                                                                    }
                                                                    ), _uA(
                                                                        _cE("view", _uM("class" to "schedule-row-left"), _uA(
                                                                            _cE("view", _uM("class" to "schedule-row-primary"), _uA(
                                                                                _cV(_component_ux_text, _uM("text" to formatScheduleListLine(schedule), "size" to 18, "color" to "#20242a", "dark-color" to "#edf2f6", "bold" to true), null, 8, _uA("text"))
                                                                            )),
                                                                            _cV(_component_ux_text, _uM("text" to schedule.title, "size" to 13, "mt" to 4, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA("text")),
                                                                            _cV(_component_ux_text, _uM("text" to scheduleListMetaLine(schedule), "size" to 12, "mt" to 4, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA("text"))
                                                                        )),
                                                                        _cE("view", _uM("class" to "schedule-row-right"), _uA(
                                                                            _cV(_component_ux_switch, _uM("checked" to schedule.enabled, "onChange" to fun(e: Any?){
                                                                                // The switch event carries the new checked value,
                                                                                // which is sent to the device for this row's id.
                                                                                onScheduleSwitchChange(schedule.id, e);
                                                                            }
                                                                            ), null, 8, _uA("checked", "onChange"))
                                                                        ))
                                                                    ), 8, _uA("onClick")),
                                                                    if (index < unref(schedules).length - 1) {
                                                                        // Dividers go only between rows, so n rows get n-1
                                                                        // dividers; their colour follows the dark-mode
                                                                        // computed.
                                                                        _cE("view", _uM("key" to 0, "class" to "schedule-row-divider", "style" to _nS(unref(navBarColors))), null, 4);
                                                                    } else {
                                                                        _cC("v-if", true);
                                                                    }
                                                                ));
                                                            }), 128)
                                                        ));
                                                    }
                                                );
                                            }), "_" to 1));
                                        }
                                    ))
                                ))
                            );
                        }), "_" to 1))
                    );
                }), "_" to 1));
            }
            ;
        }
        ;
        /**
         * Normalised once on first access and then cached, while styles0 builds a new map each
         * time it is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenSubpagesSkillScheduleSetting.styles0));
        }
        ;
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "schedule-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "empty-action-row" to _pS(_uM("marginTop" to 14)),
                    "section-card" to _pS(_uM("overflow" to "hidden")),
                    "section-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 12, "paddingLeft" to 16)),
                    "section-header-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)),
                    "section-titles" to _pS(_uM("display" to "flex", "flexDirection" to "column", "minWidth" to 0)),
                    "section-header-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)),
                    "add-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to 8)),
                    "section-empty" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 20, "paddingRight" to 16, "paddingBottom" to 24, "paddingLeft" to 16)),
                    "schedule-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "schedule-row-tap" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "schedule-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)),
                    "schedule-row-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "paddingRight" to 12)),
                    "schedule-row-primary" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "schedule-row-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)),
                    "schedule-row-divider" to _pS(_uM("height" to 1, "marginLeft" to 16, "marginRight" to 16))
                );
            }
        ;
        /**
         * The page declares no props, injections or emitted events, so these stay empty.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM();
        var emits: Map<String, Any> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
