/*
 * A uni-app page that builds the form for one device schedule: title, remark, repeat mode with its
 * date fields, time, action and ringtone, plus a save button and, when editing, a delete button.
 * The setup function keeps all form state in refs, derives picker data through computed values,
 * and returns a render function that rebuilds the node tree from those refs. On load it copies
 * pendingEditScheduleId into editingId, sets the bar title, then loads the pattern names before
 * the schedule being edited. Saving, loading and deleting hand the refs to package functions,
 * which read and write them directly. The styles are a static class map, normalized lazily.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * Creates or edits one schedule of the current device (the list page sets the pending id: 0 = new).
 * The save, load-for-edit, delete and pattern-name bodies are the schedule-create pieces
 * (saveSchedule, gen_loadEditSchedule_fn, gen_removeSchedule_fn, gen_loadPatternNames_fn).
 */
open class GenSubpagesSkillScheduleCreate : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; every ref and computed declared below is captured by the
         * closures and by the returned render function, so the form state lives as long as the
         * page.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenSubpagesSkillScheduleCreate) -> Any? = fun(__props): Any? {
            // A lambda value, so that translation can be passed as an argument to the package
            // functions called by save, load and delete.
            val tr = fun(key: String): String = t(key)
            // These fallback ringtone names are the starting value of patternNames and are also
            // handed to the pattern loader.
            val defaultPatterns = _uA("alarm", "hourly", "startup", "button")
            // Monday first; the mask bits are those of the device's weekDays field.
            val weekDays = _uA(
                WeekDay__2("1", tr("alarmSetting.mondayShort"), tr("alarmSetting.mondayFull"), 1),
                WeekDay__2("2", tr("alarmSetting.tuesdayShort"), tr("alarmSetting.tuesdayFull"), 2),
                WeekDay__2("3", tr("alarmSetting.wednesdayShort"), tr("alarmSetting.wednesdayFull"), 4),
                WeekDay__2("4", tr("alarmSetting.thursdayShort"), tr("alarmSetting.thursdayFull"), 8),
                WeekDay__2("5", tr("alarmSetting.fridayShort"), tr("alarmSetting.fridayFull"), 16),
                WeekDay__2("6", tr("alarmSetting.saturdayShort"), tr("alarmSetting.saturdayFull"), 32),
                WeekDay__2("0", tr("alarmSetting.sundayShort"), tr("alarmSetting.sundayFull"), 64)
            )
            // Index = the repeat code (0 once, 1 daily, 2 weekly, 3 monthly, 4 yearly) and the action code (0 notify, 1 shutdown, 2 boot).
            val repeatLabels = _uA("repeatOnce", "repeatDaily", "repeatWeekly", "repeatMonthly", "repeatYearly").map { k: String -> tr("scheduleSetting.$k") }
            val actionLabels = _uA("actionNotify", "actionShutdown", "actionBoot").map { k: String -> tr("reminderCommon.$k") }
            // Pads single digits for display: 7 gives "07", 12 stays "12".
            val twoDigits = fun(n: Number): String = if (n < 10) "0" + n.toString(10) else n.toString(10)
            // Read once at setup, so the draft defaults describe the moment the page was built,
            // not the moment it is saved.
            val now = Date()
            // 0 means create; a positive id means edit, which selects the edit title and shows the
            // delete button.
            val editingId = ref<Number>(0)
            val loading = ref(false)
            val saving = ref(false)
            val deleting = ref(false)
            val editingEnabled = ref(true)
            val draftTitle = ref("")
            val draftRemark = ref("")
            val draftRepeat = ref<Number>(0)
            // Date months are zero-based, hence the +1: month index 2 becomes "03", giving today
            // as "YYYY-MM-DD".
            val draftDate = ref(now.getFullYear().toString(10) + "-" + twoDigits(now.getMonth() + 1) + "-" + twoDigits(now.getDate()))
            // Defaults to the ids of Monday to Friday; ids match WeekDay__2 ids, not mask bits.
            val draftWeekDayIds = ref(_uA("1", "2", "3", "4", "5"))
            val draftDayOfMonth = ref<Number>(now.getDate())
            val draftMonth = ref<Number>(now.getMonth() + 1)
            val draftHour = ref<Number>(now.getHours())
            val draftMinute = ref<Number>(now.getMinutes())
            val draftAction = ref<Number>(0)
            // An empty key means the ringtone is off; it matches the first entry of
            // ringtoneOptions.
            val draftRingtoneKey = ref("")
            val patternNames = ref(defaultPatterns)
            // "YYYY-MM-DD" naming a real calendar day.
            val isValidDate = fun(date: String): Boolean {
                // groupValues[0] is the whole match, so drop(1) leaves year, month and day as
                // ints; a string not in exact four-two-two digit form returns false.
                val p = Regex("^(\\d{4})-(\\d{2})-(\\d{2})$").matchEntire(date)?.groupValues?.drop(1)?.map { it.toInt() } ?: return false
                // The month range is tested before YearMonth.of runs, so a month of 13 returns
                // false instead of throwing; February of a non-leap year allows day 28 at most.
                return p[0] > 0 && p[1] in 1..12 && p[2] in 1..java.time.YearMonth.of(p[0], p[1]).lengthOfMonth()
            }
            // The date fields the device keeps for the repeat mode; the others are 0.
            val resolveScheduleDate = fun(): ScheduleDateInfo {
                // The repeat code selects which of the four ScheduleDateInfo arguments carry
                // values.
                val repeat = draftRepeat.value.toInt()
                if (repeat == 0) {
                    // Splits "YYYY-MM-DD" into year, month and day; toInt throws on a non-numeric
                    // part and a short string fails on indexing, so the date needs to pass
                    // isValidDate first.
                    val p = draftDate.value.trim().split("-").map { s: String -> s.toInt() }
                    return ScheduleDateInfo(p[0], p[1], p[2], 0)
                }
                // Worked cases: yearly (4) gives (0, month, day, 0), monthly (3) gives (0, 0, day,
                // 0), weekly (2) gives (0, 0, 0, mask), daily (1) gives all zeros.
                return ScheduleDateInfo(0, if (repeat == 4) draftMonth.value else 0, if (repeat >= 3) draftDayOfMonth.value else 0,
                    if (repeat == 2) buildWeekDayMask(draftWeekDayIds.value) else 0)
            }
            // The key goes to the device as it stands; "" stands for no ringtone.
            val buildBuzzerPattern = fun(): String = draftRingtoneKey.value
            // Entry 0 is always the off option with an empty key; each pattern name follows with
            // the name used as key and label alike.
            val ringtoneOptions = computed(fun(): UTSArray<RingtoneOption__1> {
                val items = _uA(RingtoneOption__1("", tr("reminderCommon.ringtoneOff"), ""))
                for (name in patternNames.value) items.push(RingtoneOption__1(name, name, name))
                return items
            })
            // indexOfFirst returns -1 for a key missing from the list, and maxOf clamps that to 0,
            // so the picker then shows the off option.
            val ringtoneIndex = computed(fun(): Number = maxOf(0, ringtoneOptions.value.indexOfFirst { it.key == draftRingtoneKey.value }))
            // One picker column; each item's value is its index as text, and ringtoneChanged maps
            // the picked index back to a key.
            val ringtoneData = computed(fun() = _uA(UTSArray(ringtoneOptions.value.mapIndexed { i, o -> UxPickerData(o.label, "" + i) })))
            // Labels are zero-padded and values run from 1 to count, so a picker index is always
            // the value minus one.
            val numberColumn = fun(count: Int): UTSArray<UxPickerData> = UTSArray((1..count).map { UxPickerData(twoDigits(it), it) })
            // Monthly picks a day, yearly a month and a day.
            val dayData = computed(fun() = if (numberEquals(draftRepeat.value, 4)) _uA(numberColumn(12), numberColumn(31)) else _uA(numberColumn(31)))
            // Picker indexes are zero-based: a yearly draft of month 12, day 31 yields [11, 30]; a
            // monthly day 15 yields [14].
            val dayIndex = computed(fun(): UTSArray<Number> = if (numberEquals(draftRepeat.value, 4)) _uA(draftMonth.value - 1, draftDayOfMonth.value - 1) else _uA(draftDayOfMonth.value - 1))
            // Yearly month 3, day 9 shows "03-09"; monthly day 9 shows "09".
            val dayLabel = computed(fun(): String = (if (numberEquals(draftRepeat.value, 4)) twoDigits(draftMonth.value) + "-" else "") + twoDigits(draftDayOfMonth.value))
            val timeText = computed(fun(): String = twoDigits(draftHour.value) + ":" + twoDigits(draftMinute.value))
            // Removes the id if already selected, otherwise appends it, and assigns a new array to
            // the ref; the order of ids follows the taps.
            val toggleDay = fun(id: String) {
                val days = draftWeekDayIds.value
                draftWeekDayIds.value = if (days.indexOf(id) >= 0) days.filter { d: String -> d != id } else UTSArray(days + id)
            }
            // For yearly with two indexes, the first sets the month and the second the day;
            // otherwise only the first index is read, as the day. Indexes are converted back to
            // 1-based values.
            val dayChanged = fun(e: UxPickerEvent) {
                val picked = e.index
                if (numberEquals(draftRepeat.value, 4) && picked.length > 1) {
                    draftMonth.value = picked[0] + 1
                    draftDayOfMonth.value = picked[1] + 1
                } else if (picked.length > 0) {
                    draftDayOfMonth.value = picked[0] + 1
                }
            }
            // Expects "HH:mm": "07:05" sets hour 7 and minute 5; a value without a colon is
            // ignored, and a non-numeric part makes toInt throw.
            val timeChanged = fun(value: String) {
                val p = value.split(":")
                if (p.size >= 2) {
                    draftHour.value = p[0].toInt()
                    draftMinute.value = p[1].toInt()
                }
            }
            // Turns the picked index into the option's key, so index 0 stores "", the off option.
            val ringtoneChanged = fun(e: UxPickerEvent) {
                if (e.index.length > 0) draftRingtoneKey.value = ringtoneOptions.value[e.index[0]].key
            }
            // Every draft ref is passed by reference so the save can validate, read and update
            // state such as saving; editingId is cast to the nullable ref type the callee takes.
            val saveSchedule = fun(): UTSPromise<Unit> = wrapUTSPromise(suspend {
                uni.UNI1AC321B.saveSchedule(saving, draftRepeat, isValidDate, draftDate, tr, draftWeekDayIds, draftDayOfMonth, draftMonth, draftHour, draftMinute,
                    draftTitle, resolveScheduleDate, editingId as Ref<Number?>, editingEnabled, draftRemark, draftAction, buildBuzzerPattern)
            })
            // Runs the delete with the deleting flag and the current editingId.
            val removeSchedule = fun(): UTSPromise<Unit> = wrapUTSPromise(suspend { gen_removeSchedule_fn(deleting, editingId, tr) })
            // The clock's pattern names first, so that a schedule's ringtone missing from them is appended by the load.
            val loadPage = fun(): UTSPromise<Unit> = wrapUTSPromise(suspend {
                gen_loadPatternNames_fn(patternNames, defaultPatterns)
                // Fills the draft refs from the schedule named by editingId and can append its
                // ringtone to patternNames.
                gen_loadEditSchedule_fn(editingId, loading, tr, draftRepeat, draftAction, editingEnabled, draftDate, twoDigits, draftWeekDayIds,
                    draftDayOfMonth, draftMonth, draftHour, draftMinute, draftTitle, draftRemark, draftRingtoneKey, patternNames)
            })
            // loadPage is not awaited, so the form first renders the defaults and updates once the
            // loads fill the refs.
            onLoad(fun(_options: OnLoadOptions) {
                editingId.value = pendingEditScheduleId
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = tr(if (editingId.value > 0) "scheduleCreate.editTitle" else "scheduleCreate.createTitle")))
                loadPage()
            })
            // The render function reruns whenever a ref or computed it reads changes.
            return fun(): Any? {
                val _uxCard = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _uxCell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
                val _uxInput = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _uxPicker = resolveEasyComponent("ux-picker", GenUniModulesUxFrameComponentsUxPickerUxPickerClass)
                val _uxDatepicker = resolveEasyComponent("ux-datepicker", GenUniModulesUxFrameComponentsUxDatepickerUxDatepickerClass)
                val _uxText = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _uxButton = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _uxScroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                // A display row used as the slot content of the pickers, showing a title and the
                // current value.
                val cell = fun(title: String, label: String): VNode = _cV(_uxCell, _uM("title" to title, "label" to label, "border" to true, "height" to 48, "right-icon" to "arrowright"))
                // Highlights the chip whose index equals selected; tapping passes the index to
                // pick, so the label order must match the repeat and action codes.
                val chips = fun(labels: List<String>, selected: Number, pick: (Number) -> Unit): VNode = _cE("view", _uM("class" to "chip-row"), labels.mapIndexed { i, label ->
                    _cE("view", _uM("key" to i, "class" to _nC(_uA("chip", if (numberEquals(selected, i)) "chip--on" else "")), "onClick" to fun() { pick(i) }), _uA(
                        _cE("text", _uM("class" to "chip-text"), label)
                    ))
                })
                // Two-way binding: the input shows value.value and writes edits back through
                // trySetRefValue, mapping null to "".
                val field = fun(label: String, value: Ref<String>, placeholder: String): VNode = _cE("view", _uM("class" to "field"), _uA(
                    _cV(_uxText, _uM("text" to label, "size" to 13)),
                    _cV(_uxInput, _uM("modelValue" to value.value, "onUpdate:modelValue" to fun(v: String?) { trySetRefValue(value, v ?: "") }, "placeholder" to placeholder))
                ))
                // Read once per render; the block below shows a date picker for once (0), the
                // weekday grid for weekly (2), the day picker for monthly and yearly (3, 4), and
                // for daily (1) only a v-if comment node.
                val repeat = draftRepeat.value.toInt()
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cV(_uxScroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(_cE("view", _uM("class" to "create-page"), _uA(
                            _cV(_uxCard, _uM("class" to "setting-card", "direction" to "column", "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    field(tr("scheduleCreate.titleLabel"), draftTitle, tr("scheduleCreate.titlePlaceholder")),
                                    field(tr("scheduleCreate.remarkLabel"), draftRemark, tr("scheduleCreate.remarkPlaceholder"))
                                )
                            }), "_" to 1)),
                            _cV(_uxCard, _uM("class" to "setting-card", "direction" to "column", "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(_uxText, _uM("text" to tr("scheduleCreate.repeatLabel"), "size" to 13)),
                                    chips(repeatLabels, draftRepeat.value) { draftRepeat.value = it },
                                    when (repeat) {
                                        0 -> _cV(_uxDatepicker, _uM("type" to "date", "value" to draftDate.value, "title" to tr("scheduleCreate.dateLabel"), "onChange" to fun(v: String) { draftDate.value = v }),
                                            _uM("default" to withSlotCtx(fun(): UTSArray<Any> = _uA(cell(tr("scheduleCreate.dateLabel"), draftDate.value)))))
                                        // Each cell toggles its id in draftWeekDayIds and is
                                        // shaded when that id is selected.
                                        2 -> _cE("view", _uM("class" to "day-grid"), weekDays.map { day ->
                                            _cE("view", _uM("key" to day.id, "class" to _nC(_uA("day-cell", if (draftWeekDayIds.value.indexOf(day.id) >= 0) "day-cell--on" else "")), "onClick" to fun() { toggleDay(day.id) }), _uA(
                                                _cE("text", _uM("class" to "day-cell-text"), day.shortName)
                                            ))
                                        })
                                        // Monthly and yearly share one picker; dayData and
                                        // dayIndex switch between one and two columns on the
                                        // repeat code.
                                        3, 4 -> _cV(_uxPicker, _uM("data" to dayData.value, "value" to dayIndex.value, "onChange" to dayChanged),
                                            _uM("default" to withSlotCtx(fun(): UTSArray<Any> = _uA(cell(tr("scheduleCreate.dayLabel"), dayLabel.value)))))
                                        else -> _cC("v-if", true)
                                    },
                                    _cV(_uxDatepicker, _uM("type" to "time", "value" to timeText.value, "title" to tr("scheduleCreate.timeLabel"), "onChange" to timeChanged),
                                        _uM("default" to withSlotCtx(fun(): UTSArray<Any> = _uA(cell(tr("scheduleCreate.timeLabel"), timeText.value)))))
                                )
                            }), "_" to 1)),
                            _cV(_uxCard, _uM("class" to "setting-card", "direction" to "column", "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(_uxText, _uM("text" to tr("scheduleCreate.actionLabel"), "size" to 13)),
                                    chips(actionLabels, draftAction.value) { draftAction.value = it },
                                    _cV(_uxPicker, _uM("data" to ringtoneData.value, "value" to _uA(ringtoneIndex.value), "onChange" to ringtoneChanged),
                                        _uM("default" to withSlotCtx(fun(): UTSArray<Any> = _uA(cell(tr("reminderCommon.ringtoneLabel"), ringtoneOptions.value[ringtoneIndex.value].label))))),
                                    _cV(_uxText, _uM("text" to tr("reminderCommon.ringtoneHint"), "size" to 12))
                                )
                            }), "_" to 1)),
                            _cE("view", _uM("class" to "submit-wrap"), _uA(
                                _cV(_uxButton, _uM("text" to tr(if (saving.value) "alarmSetting.savingButton" else "alarmSetting.saveButton"), "theme" to "primary", "disabled" to saving.value, "onClick" to saveSchedule))
                            )),
                            if (editingId.value > 0) {
                                _cE("view", _uM("key" to 0, "class" to "submit-wrap"), _uA(
                                    _cV(_uxButton, _uM("text" to tr(if (deleting.value) "alarmSetting.deleting" else "scheduleCreate.deleteButton"), "theme" to "warning", "disabled" to deleting.value, "onClick" to removeSchedule))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )))
                    }), "_" to 1)))
                }), "_" to 1))
            }
        }
        /**
         * Normalized once, on first access, from the raw class map below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * A getter, so the map is built anew on each read; the lazy styles value reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("create-page" to _pS(_uM("paddingTop" to 18, "paddingBottom" to 28)), "setting-card" to _pS(_uM("marginTop" to 16, "marginRight" to 16, "marginLeft" to 16, "padding" to 12)),
                    "field" to _pS(_uM("marginBottom" to 12)), "chip-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 8, "marginBottom" to 8)),
                    "chip" to _pS(_uM("paddingTop" to 6, "paddingRight" to 12, "paddingBottom" to 6, "paddingLeft" to 12, "marginRight" to 8, "marginBottom" to 8, "borderRadius" to 14, "backgroundColor" to "rgba(128,128,128,0.12)")),
                    "chip--on" to _pS(_uM("backgroundColor" to "#4281FF")), "chip-text" to _pS(_uM("fontSize" to 14)),
                    "day-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "width" to "100%")),
                    "day-cell" to _pS(_uM("flexGrow" to 1, "flexBasis" to "0%", "height" to 44, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to 4, "borderRadius" to 12, "backgroundColor" to "rgba(128,128,128,0.12)")),
                    "day-cell--on" to _pS(_uM("backgroundColor" to "#4281FF")), "day-cell-text" to _pS(_uM("fontSize" to 16)),
                    "submit-wrap" to _pS(_uM("marginTop" to 16, "paddingRight" to 16, "paddingLeft" to 16)))
            }
        /**
         * Component options, all empty: the page declares no props, emits, injections or local
         * components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
