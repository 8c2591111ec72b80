/*
 * Runs a page for creating or editing one alarm: it reads a pending alarm id on load and keeps the
 * hour, minute, label, repeat days, ringtone and enabled flag in reactive refs that the template
 * binds to. Load, save and delete go to package-level suspend functions that receive those refs,
 * so whatever they write shows up in the view. Repeat days and the label are edited in modals
 * through working copies, which reach the real refs only on confirm. The ringtone list is rebuilt
 * from a pattern-name ref, and the picker index and the shown label are both found by matching the
 * stored ringtone key against that list.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * Page component whose state and render function are created together by the companion's setup
 * closure, so every ref below lives for one page instance.
 */
open class GenSubpagesSkillAlarmCreate : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillAlarmCreate) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup runs with no current component instance, so
            // this closure must only be invoked as the component's setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesSkillAlarmCreate
            val _cache = __ins.renderCache
            // Fallback ringtone pattern names, used both as the initial pattern list and whenever
            // a loaded list comes back empty.
            val defaultPatterns = _uA(
                "alarm",
                "hourly",
                "startup",
                "button"
            )
            // Builds picker options with an "off" entry first (empty key), then one entry per
            // name, using the name as key, label and third field alike. For example, ["a","b"]
            // gives three items: off, a, b. An empty input uses defaultPatterns, so the result
            // always has at least five items.
            val buildRingtoneOptions = fun(names: UTSArray<String>): UTSArray<RingtoneOption> {
                val sources = if (names.length > 0) {
                    names
                } else {
                    defaultPatterns
                }
                val items = UTSArray<RingtoneOption>()
                items.push(RingtoneOption("", t("reminderCommon.ringtoneOff"), ""))
                var i: Number = 0
                while(i < sources.length){
                    items.push(RingtoneOption(sources[i], sources[i], sources[i]))
                    i++
                }
                return items
            }
            // Starts with the defaults so the ringtone picker has entries before loadPatternNames
            // finishes; replacing its value recomputes ringtoneOptions.
            val patternRef = ref<UTSArray<String>>(defaultPatterns)
            val ringtoneOptions = computed(fun(): UTSArray<RingtoneOption> {
                return buildRingtoneOptions(patternRef.value)
            })
            // Translates a key with the current locale
            val tr = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Order here sets the order of the day grid and of the summary text: Monday comes
            // first and Sunday, whose id is "0", comes last.
            val weekDays = _uA(
                WeekDay("1", tr("alarmSetting.mondayShort"), tr("alarmSetting.mondayFull"), 1),
                WeekDay("2", tr("alarmSetting.tuesdayShort"), tr("alarmSetting.tuesdayFull"), 2),
                WeekDay("3", tr("alarmSetting.wednesdayShort"), tr("alarmSetting.wednesdayFull"), 4),
                WeekDay("4", tr("alarmSetting.thursdayShort"), tr("alarmSetting.thursdayFull"), 8),
                WeekDay("5", tr("alarmSetting.fridayShort"), tr("alarmSetting.fridayFull"), 16),
                WeekDay("6", tr("alarmSetting.saturdayShort"), tr("alarmSetting.saturdayFull"), 32),
                WeekDay("0", tr("alarmSetting.sundayShort"), tr("alarmSetting.sundayFull"), 64)
            )
            // Zero means a new alarm; onLoad overwrites it with the pending edit id, and isEditing
            // and titleText depend on it being above zero.
            val pendingId = ref<Number>(0)
            val now = Date()
            // New alarms default to the current local time, so the wheels open on the hour and
            // minute at which the page was created.
            val hourRef = ref<Number>(now.getHours())
            val minuteRef = ref<Number>(now.getMinutes())
            val labelRef = ref<String>("")
            // Repeat days are held as id strings that match the WeekDay ids; the default is Monday
            // to Friday.
            val daysRef = ref<UTSArray<String>>(_uA(
                "1",
                "2",
                "3",
                "4",
                "5"
            ))
            val ringtoneKeyRef = ref<String>("")
            val enabledRef = ref<Boolean>(true)
            val savingRef = ref<Boolean>(false)
            val deletingRef = ref<Boolean>(false)
            val loadingRef = ref<Boolean>(false)
            // Switches the title, and whether the delete section is rendered, once pendingId is
            // set above zero.
            val isEditing = computed(fun(): Boolean {
                return pendingId.value > 0
            })
            val titleText = computed(fun(): String {
                return if (isEditing.value) {
                    tr("alarmCreate.editTitle")
                } else {
                    tr("alarmCreate.createTitle")
                }
            })
            // Zero-pads to two digits for wheel labels, so 7 gives "07" and 12 gives "12". Only
            // values from 0 to 59 are passed here.
            val pad1 = fun(value: Number): String {
                return if (value < 10) {
                    "0" + value.toString(10)
                } else {
                    "" + value.toString(10)
                }
            }
            // Entry i is the padded text of i, so a wheel index equals the hour itself;
            // timeChanged relies on this when it stores picker indexes directly as the hour and
            // minute.
            val hourOptions = computed(fun(): UTSArray<String> {
                val list = UTSArray<String>()
                var i: Number = 0
                while(i < 24){
                    list.push(pad1(i))
                    i++
                }
                return list
            })
            val minuteOptions = computed(fun(): UTSArray<String> {
                val list = UTSArray<String>()
                var i: Number = 0
                while(i < 60){
                    list.push(pad1(i))
                    i++
                }
                return list
            })
            // Shared by the wheel card and both masks, so the gradients fade into the same color
            // as the page in either theme.
            val pageBackground = computed<String>(fun(): String {
                return if (`$ux`.conf.darkMode.value as Boolean) {
                    "#000000"
                } else {
                    "#f6f6f6"
                }
            })
            val cardBackground = computed<String>(fun(): String {
                return if (`$ux`.conf.darkMode.value as Boolean) {
                    "rgba(255,255,255,0.08)"
                } else {
                    "rgba(120,120,120,0.20)"
                }
            })
            // Fixed light and dark colors handed to the cards and the hint text; the components
            // choose between each pair themselves.
            val borderColor = "#e3e8ef"
            val darkBorderColor = "#26303a"
            val cardColor = "#ffffff"
            val darkCardColor = "#161c22"
            val hintColor = "#66717d"
            val darkHintColor = "#b9c3cf"
            // Used as the picker-view indicator style, so the highlighted row takes the
            // theme-dependent cardBackground.
            val inputStyle = computed<String>(fun(): String {
                return "height: 50px; background-color: " + cardBackground.value + "; border-radius: 14px; margin: 0 24px;"
            })
            // Top mask fades from the page color to transparent going down; maskBottomStyle
            // mirrors it from the bottom, leaving the middle rows visible.
            val maskTopStyle = computed<String>(fun(): String {
                return "background-image: linear-gradient(to bottom, " + pageBackground.value + ", rgba(0,0,0,0));"
            })
            val maskBottomStyle = computed<String>(fun(): String {
                return "background-image: linear-gradient(to top, " + pageBackground.value + ", rgba(0,0,0,0));"
            })
            computed<String>(fun(): String {
                val currentBg = pageBackground.value
                return "background-image: linear-gradient(to bottom, " + currentBg + " 0%, rgba(0,0,0,0) 35%, rgba(0,0,0,0) 65%, " + currentBg + " 100%);"
            })
            // Returns an inline style for one wheel entry: the selected row is 28px bold in the
            // accent color, and the others are 18px normal in a gray that depends on dark mode.
            val labelStyle = fun(selected: Boolean): UTSJSONObject {
                val activeColor = "#4281FF"
                val inactiveColor = if (`$ux`.conf.darkMode.value as Boolean) {
                    "#666666"
                } else {
                    "#999999"
                }
                return _uO("fontSize" to (if (selected) {
                    "28px"
                } else {
                    "18px"
                }), "color" to (if (selected) {
                    activeColor
                } else {
                    inactiveColor
                }), "fontWeight" to (if (selected) {
                    "bold"
                } else {
                    "normal"
                }))
            }
            // Despite the name, this feeds the ringtone picker: one column of ringtone labels,
            // each carrying its list index as a string value, wrapped in an outer array of
            // columns.
            val hourPickerData = computed(fun(): UTSArray<UTSArray<UxPickerData>> {
                val list = UTSArray<UxPickerData>()
                val options = ringtoneOptions.value
                var index: Number = 0
                while(index < options.length){
                    list.push(UxPickerData(options[index].label, "" + index.toString(10)))
                    index++
                }
                return _uA(
                    list
                )
            })
            // Finds the position of the stored key among the options for the picker's value. A key
            // that is not found, including the empty "off" key before options load, falls back to
            // index 0, which is the "off" entry.
            val ringtoneIndex = computed(fun(): UTSArray<Number> {
                val options = ringtoneOptions.value
                var i: Number = 0
                while(i < options.length){
                    if (options[i].key == ringtoneKeyRef.value) {
                        return _uA(
                            i
                        )
                    }
                    i++
                }
                return _uA<Number>(
                    0
                )
            })
            // Same key lookup as ringtoneIndex, but it returns the label shown in the cell; an
            // unmatched key shows the first option's label.
            val ringtoneLabel = computed(fun(): String {
                val options = ringtoneOptions.value
                var i: Number = 0
                while(i < options.length){
                    if (options[i].key == ringtoneKeyRef.value) {
                        return options[i].label
                    }
                    i++
                }
                if (options.length > 0) {
                    return options[0].label
                }
                return ""
            })
            // Shows the placeholder text while the label is empty, so the cell never renders a
            // blank value.
            val labelDisplay = computed(fun(): String {
                return if (labelRef.value.length > 0) {
                    labelRef.value
                } else {
                    tr("alarmSetting.labelPlaceholder")
                }
            })
            // Summarizes the repeat days. No days gives an empty string, seven entries give the
            // everyday text, and exactly Monday to Friday gives the weekday text. Otherwise the
            // short names of the selected days are joined in weekDays order; for example ["0","6"]
            // gives the Saturday name, the joiner, then the Sunday name.
            val daysSummary = computed(fun(): String {
                val value = daysRef.value
                if (numberEquals(value.length, 0)) {
                    return ""
                }
                if (numberEquals(value.length, 7)) {
                    return tr("alarmSetting.everydaySummary")
                }
                val weekdayKeys = _uA(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5"
                )
                // The length check together with every() means any five entries holding all of the
                // weekday ids count as the weekday preset, whatever order they were toggled in.
                if (numberEquals(value.length, 5) && weekdayKeys.every(fun(key: String): Boolean {
                        return value.indexOf(key) >= 0
                    })) {
                    return tr("alarmSetting.weekdaySummary")
                }
                val labels = UTSArray<String>()
                var i: Number = 0
                while(i < weekDays.length){
                    if (value.indexOf(weekDays[i].id) >= 0) {
                        labels.push(weekDays[i].shortName)
                    }
                    i++
                }
                return labels.join(tr("alarmSetting.dayJoiner"))
            })
            // Working copy edited inside the days modal; daysRef changes only when confirmDays
            // runs.
            val tempDays = ref<UTSArray<String>>(UTSArray<String>())
            val dayIsSelected = fun(key: String): Boolean {
                return tempDays.value.indexOf(key) >= 0
            }
            // Builds a new array rather than editing in place, so the assignment triggers
            // re-render. Every copy of the key is removed; if there was none, the key is appended.
            // With ["1","3"], toggling "3" gives ["1"], and toggling "5" gives ["1","3","5"].
            val toggleDay = fun(key: String) {
                val next = UTSArray<String>()
                var i: Number = 0
                var removed: Boolean = false
                while(i < tempDays.value.length){
                    val item = tempDays.value[i]
                    if (item == key) {
                        removed = true
                    } else {
                        next.push(item)
                    }
                    i++
                }
                if (!removed) {
                    next.push(key)
                }
                tempDays.value = next
            }
            // Preset buttons replace the working copy wholesale; the change reaches daysRef only
            // on confirm.
            val resetWeekdays = fun() {
                tempDays.value = _uA(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5"
                )
            }
            val resetEveryday = fun() {
                tempDays.value = _uA(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "0"
                )
            }
            val labelModalVisible = ref<Boolean>(false)
            val labelDraft = ref<String>("")
            // Seeds the modal text from the current label before opening it, so a reopened modal
            // starts from the saved value instead of an old draft.
            val openLabelEditor = fun() {
                labelDraft.value = labelRef.value
                labelModalVisible.value = true
            }
            // Confirm handler for the label modal: null becomes an empty string and the text is
            // trimmed before being stored, so "  Wake " becomes "Wake". An all-space entry clears
            // the label, and labelDisplay then shows the placeholder.
            val labelInputChanged = fun(value: String?) {
                labelRef.value = (if (null != value) {
                    value
                } else {
                    ""
                }).trim()
            }
            val daysModalVisible = ref<Boolean>(false)
            // slice() gives the modal its own array, so toggling days cannot change daysRef before
            // the user confirms.
            val openDaysEditor = fun() {
                tempDays.value = daysRef.value.slice()
                daysModalVisible.value = true
            }
            // Copies rather than shares the array, so later toggles in a reopened modal cannot
            // reach daysRef.
            val confirmDays = fun() {
                daysRef.value = tempDays.value.slice()
            }
            // Throws away the edits made in the modal by resetting the working copy to the saved
            // days.
            val cancelDays = fun() {
                tempDays.value = daysRef.value.slice()
            }
            // The event gives one selected index per column. Because the option lists start at 0
            // and count up by one, [7, 5] sets hour 7 and minute 5; a shorter array leaves the
            // missing fields unchanged.
            val timeChanged = fun(e: UniPickerViewChangeEvent) {
                val values = e.detail.value
                if (values.length > 0) {
                    hourRef.value = values[0]
                }
                if (values.length > 1) {
                    minuteRef.value = values[1]
                }
            }
            // Maps the first picked index back to an option key; choosing index 0 stores the empty
            // key, meaning no ringtone.
            val ringtoneChanged = fun(e: UxPickerEvent) {
                val indexes = e.index
                if (indexes.length > 0) {
                    val options = ringtoneOptions.value
                    ringtoneKeyRef.value = options[indexes[0]].key
                }
            }
            // Passed to saveAlarm as a function, so the key is read when saveAlarm calls it and
            // not when the save starts.
            val getRingtoneKey = fun(): String {
                return ringtoneKeyRef.value
            }
            // The fully qualified name selects the package-level suspend function rather than this
            // local val of the same name. The refs are passed by reference, so the loader can
            // update the page state directly.
            val loadEditAlarm = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI1AC321B.loadEditAlarm(pendingId, loadingRef, tr, hourRef, minuteRef, labelRef, daysRef, enabledRef, ringtoneKeyRef, patternRef)
                })
            }
            // Runs the package-level saver with the current refs; savingRef is among them, and it
            // controls which submit button is rendered.
            val saveAlarm = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI1AC321B.saveAlarm(savingRef, hourRef, minuteRef, tr, daysRef, labelRef, pendingId, enabledRef, getRingtoneKey)
                })
            }
            // Delete gets only its progress flag, the id ref and the translator; the id decides
            // which alarm is removed.
            val removeAlarm = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI1AC321B.removeAlarm(deletingRef, pendingId, tr)
                })
            }
            val loadPatternNames = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI1AC321B.loadPatternNames(patternRef, defaultPatterns)
                })
            }
            // pendingId is set before the title is read so titleText already reflects edit mode.
            // Neither load call is awaited: the page first renders the defaults above and then
            // updates reactively as those calls fill the refs.
            onLoad(fun(_options: OnLoadOptions) {
                val id = pendingEditAlarmId
                pendingId.value = id
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = titleText.value))
                loadPatternNames()
                if (id > 0) {
                    loadEditAlarm()
                }
            })
            // Render function: a scrolling page holding the time wheels, the settings card and the
            // action buttons, plus the two modals placed as siblings after the scroll area.
            return fun(): Any? {
                val pickerViewColumnComponent = resolveComponent("picker-view-column")
                val pickerViewComponent = resolveComponent("picker-view")
                val _uxCard = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _uxCell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
                val _uxPicker = resolveEasyComponent("ux-picker", GenUniModulesUxFrameComponentsUxPickerUxPickerClass)
                val _uxText = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _uxButton = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _uxScroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _uxModal = resolveEasyComponent("ux-modal", GenUniModulesUxFrameComponentsUxModalUxModalClass)
                // The two modals sit outside ux-scroll, so they are not laid out with the page
                // content.
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_uxScroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "create-page"), _uA(
                                    _cV(_uxCard, _uM("class" to "time-wheel-card", "direction" to "column", "padding" to _uA(0), "radius" to 16, "border" to "", "background" to unref(pageBackground), "background-dark" to unref(pageBackground), "border-color" to borderColor, "border-dark-color" to darkBorderColor), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cV(pickerViewComponent, _uM("class" to "time-picker", "indicator-style" to unref(inputStyle), "mask-top-style" to unref(maskTopStyle), "mask-bottom-style" to unref(maskBottomStyle), "value" to _uA(unref(hourRef), unref(minuteRef)), "onChange" to timeChanged), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(pickerViewColumnComponent, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("list-view", _uM("show-scrollbar" to false, "bounces" to false), _uA(
                                                                _cE(Fragment, null, RenderHelpers.renderList(unref(hourOptions), fun(hour, index, __index, _cached): Any {
                                                                    // Each row is keyed by its index and styled by
                                                                    // comparing that index with hourRef, so only the
                                                                    // current hour is drawn large.
                                                                    return _cE("list-item", _uM("style" to _nS(_uM("height" to "50px")), "key" to index), _uA(
                                                                        _cE("view", _uM("class" to "wheel-item"), _uA(
                                                                            _cE("text", _uM("class" to "wheel-item-text", "style" to _nS(labelStyle(numberEquals(index, unref(hourRef))))), _tD(hour), 5)
                                                                        ))
                                                                    ), 4)
                                                                }), 128)
                                                            ))
                                                        )
                                                    }), "_" to 1)),
                                                    _cV(pickerViewColumnComponent, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("list-view", _uM("show-scrollbar" to false, "bounces" to false), _uA(
                                                                _cE(Fragment, null, RenderHelpers.renderList(unref(minuteOptions), fun(minute, index, __index, _cached): Any {
                                                                    // Same row layout as the hour wheel, compared
                                                                    // against minuteRef.
                                                                    return _cE("list-item", _uM("style" to _nS(_uM("height" to "50px")), "key" to index), _uA(
                                                                        _cE("view", _uM("class" to "wheel-item"), _uA(
                                                                            _cE("text", _uM("class" to "wheel-item-text", "style" to _nS(labelStyle(numberEquals(index, unref(minuteRef))))), _tD(minute), 5)
                                                                        ))
                                                                    ), 4)
                                                                }), 128)
                                                            ))
                                                        )
                                                    }), "_" to 1))
                                                )
                                            }), "_" to 1), 8, _uA(
                                                "indicator-style",
                                                "mask-top-style",
                                                "mask-bottom-style",
                                                "value"
                                            ))
                                        )
                                    }), "_" to 1), 8, _uA(
                                        "background",
                                        "background-dark"
                                    )),
                                    _cV(_uxCard, _uM("class" to "setting-card", "direction" to "column", "padding" to _uA(0), "radius" to 10, "border" to "", "background" to cardColor, "background-dark" to darkCardColor, "border-color" to borderColor, "border-dark-color" to darkBorderColor), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        // Tapping the label or days cell opens the matching modal
                                        // with a working copy; the cells show labelDisplay and
                                        // daysSummary.
                                        return _uA(
                                            _cV(_uxCell, _uM("title" to tr("alarmSetting.labelLabel"), "label" to unref(labelDisplay), "border" to true, "height" to 48, "right-icon" to "arrowright", "onClick" to openLabelEditor), null, 8, _uA(
                                                "title",
                                                "label"
                                            )),
                                            _cV(_uxCell, _uM("title" to tr("alarmSetting.daysLabel"), "label" to unref(daysSummary), "border" to true, "height" to 48, "right-icon" to "arrowright", "onClick" to openDaysEditor), null, 8, _uA(
                                                "title",
                                                "label"
                                            )),
                                            _cV(_uxCell, _uM("title" to tr("reminderCommon.ringtoneLabel"), "border" to false, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_uxPicker, _uM("data" to unref(hourPickerData), "value" to unref(ringtoneIndex), "onChange" to ringtoneChanged), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_uxCell, _uM("right-icon" to "arrowdown", "label" to unref(ringtoneLabel), "border" to false, "height" to 48, "padding" to _uA(0, 0)), null, 8, _uA(
                                                                "label"
                                                            ))
                                                        )
                                                    }), "_" to 1), 8, _uA(
                                                        "data",
                                                        "value"
                                                    ))
                                                )
                                            }), "_" to 1), 8, _uA(
                                                "title"
                                            )),
                                            _cE("view", _uM("class" to "ringtone-hint-wrap"), _uA(
                                                _cV(_uxText, _uM("text" to tr("reminderCommon.ringtoneHint"), "size" to 12, "color" to hintColor, "dark-color" to darkHintColor), null, 8, _uA(
                                                    "text"
                                                ))
                                            ))
                                        )
                                    }), "_" to 1)),
                                    _cE("view", _uM("class" to "submit-wrap"), _uA(
                                        if (isTrue(unref(savingRef))) {
                                            // While savingRef is true this disabled button has no
                                            // click handler, so tapping it cannot start a second
                                            // save.
                                            _cV(_uxButton, _uM("key" to 0, "text" to tr("alarmSetting.savingButton"), "theme" to "primary", "disabled" to ""), null, 8, _uA(
                                                "text"
                                            ))
                                        } else {
                                            // Separate keys on the two buttons make them distinct
                                            // nodes when savingRef flips.
                                            _cV(_uxButton, _uM("key" to 1, "text" to tr("alarmSetting.saveButton"), "theme" to "primary", "onClick" to saveAlarm), null, 8, _uA(
                                                "text"
                                            ))
                                        }
                                    )),
                                    if (isTrue(unref(isEditing))) {
                                        // The delete section exists only in edit mode, that is,
                                        // when pendingId is above zero.
                                        _cE("view", _uM("key" to 0, "class" to "delete-wrap"), _uA(
                                            if (isTrue(unref(deletingRef))) {
                                                // Same pattern as the save button: while deletingRef
                                                // is true the button has no click handler.
                                                _cV(_uxButton, _uM("key" to 0, "text" to tr("alarmSetting.deleting"), "theme" to "warning", "disabled" to ""), null, 8, _uA(
                                                    "text"
                                                ))
                                            } else {
                                                _cV(_uxButton, _uM("key" to 1, "text" to tr("alarmSetting.deleteButton"), "theme" to "warning", "plain" to "", "onClick" to removeAlarm), null, 8, _uA(
                                                    "text"
                                                ))
                                            }
                                        ))
                                    } else {
                                        // Placeholder comment node that keeps the child position
                                        // stable when the delete section is absent.
                                        _cC("v-if", true)
                                    }
                                ))
                            )
                        }), "_" to 1)),
                        _cV(_uxModal, _uM("modelValue" to unref(labelModalVisible), "onUpdate:modelValue" to fun(value: Boolean) {
                            // Writes the modal's reported visibility back into labelModalVisible,
                            // keeping it in sync when the modal closes itself.
                            trySetRefValue(labelModalVisible, value)
                        }, "title" to tr("alarmSetting.labelLabel"), "editable" to true, "auto-focus" to true, "content" to unref(labelDraft), "placeholder" to tr("alarmSetting.labelPlaceholder"), "confirm-text" to tr("common.confirm"), "cancel-text" to tr("common.cancel"), "show-cancel" to true, "onConfirm" to labelInputChanged), null, 8, _uA(
                            "modelValue",
                            "title",
                            "content",
                            "placeholder",
                            "confirm-text",
                            "cancel-text"
                        )),
                        _cV(_uxModal, _uM("modelValue" to unref(daysModalVisible), "onUpdate:modelValue" to fun(value: Boolean) {
                            // Keeps daysModalVisible in sync with the modal; confirm and cancel
                            // run confirmDays and cancelDays, which either commit or drop the
                            // working copy.
                            trySetRefValue(daysModalVisible, value)
                        }, "position" to "bottom", "title" to tr("alarmSetting.daysLabel"), "confirm-text" to tr("common.confirm"), "cancel-text" to tr("common.cancel"), "show-cancel" to true, "onConfirm" to confirmDays, "onCancel" to cancelDays), _uM("content" to withSlotCtx(fun(): UTSArray<Any> {
                            // Modal body: two preset buttons that replace the working copy, then
                            // one cell per weekday.
                            return _uA(
                                _cE("view", _uM("class" to "repeat-modal-body"), _uA(
                                    _cE("view", _uM("class" to "repeat-presets"), _uA(
                                        _cV(_uxButton, _uM("text" to tr("alarmSetting.weekdayButton"), "theme" to "info", "plain" to "", "onClick" to resetWeekdays), null, 8, _uA(
                                            "text"
                                        )),
                                        _cV(_uxButton, _uM("text" to tr("alarmSetting.everydayButton"), "theme" to "info", "plain" to "", "onClick" to resetEveryday), null, 8, _uA(
                                            "text"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "day-grid"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(weekDays, fun(day, __key, __index, _cached): Any {
                                            // A cell's highlight comes from tempDays, not daysRef,
                                            // so it reflects unconfirmed toggles.
                                            return _cE("view", _uM("key" to day.id, "class" to _nC(_uA(
                                                "day-cell",
                                                if (dayIsSelected(day.id)) {
                                                    "day-cell--on"
                                                } else {
                                                    ""
                                                }
                                            )), "onClick" to fun() {
                                                // The closure captures this cell's day, so each cell
                                                // toggles only its own id.
                                                toggleDay(day.id)
                                            }), _uA(
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "day-cell-text",
                                                    if (dayIsSelected(day.id)) {
                                                        "day-cell-text--on"
                                                    } else {
                                                        ""
                                                    }
                                                ))), _tD(day.shortName), 3)
                                            ), 10, _uA(
                                                "onClick"
                                            ))
                                        }), 64)
                                    ))
                                ))
                            )
                        }), "_" to 1), 8, _uA(
                            "modelValue",
                            "title",
                            "confirm-text",
                            "cancel-text"
                        ))
                    )
                }), "_" to 1))
            }
        }
        /**
         * Built lazily once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so it builds a new map each time it is read; styles reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("create-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 0, "paddingBottom" to 28, "paddingLeft" to 0)), "time-wheel-card" to _pS(_uM("marginTop" to 20, "marginRight" to 16, "marginBottom" to 0, "marginLeft" to 16, "overflow" to "hidden")), "time-picker" to _pS(_uM("width" to "100%", "height" to 250, "backgroundColor" to "rgba(0,0,0,0)")), "wheel-item" to _pS(_uM("height" to 50, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "wheel-item-text" to _pS(_uM("lineHeight" to "50px", "textAlign" to "center")), "setting-card" to _pS(_uM("marginTop" to 16, "marginRight" to 16, "marginLeft" to 16)), "repeat-modal-body" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column")), "repeat-presets" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginBottom" to 16)), "ux-button" to _uM(".repeat-presets " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to 10, "marginRight:last-child" to 0)), "day-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "width" to "100%")), "day-cell" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 44, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "marginRight" to 4, "backgroundColor" to "rgba(128,128,128,0.12)"), ".day-grid " to _uM("marginRight:last-child" to 0)), "day-cell--on" to _pS(_uM("backgroundColor" to "#4281FF")), "day-cell-text" to _pS(_uM("fontSize" to 16, "color" to "#66717d")), "day-cell-text--on" to _pS(_uM("color" to "#ffffff", "fontWeight" to "bold")), "ringtone-hint-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 6, "paddingRight" to 15, "paddingBottom" to 14, "paddingLeft" to 15)), "submit-wrap" to _pS(_uM("marginTop" to 22, "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)), "delete-wrap" to _pS(_uM("marginTop" to 12, "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)))
            }
        /**
         * Component options with no props, emits, injections or local components; all state lives
         * in the setup closure.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
