/*
 * Renders a settings page for a skill device's LED and keeps the shown values in step with the
 * device. The setup function builds reactive state over the current device's stored fields.
 * Pickers and sliders first write a field locally through setField and then push it with
 * applyField, which tags each write with a per-field sequence number so that only the latest reply
 * is acted on. Slider drags are debounced through a per-field timer map, while releasing a slider
 * or choosing a picker value writes at once. On each show the page reloads the device, resolves a
 * channel, optionally probes the LAN, and then reads all six LED properties back into local
 * storage.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid

/**
 * The page's behavior lives entirely in the companion's setup function; the constructor only
 * forwards the instance and renderer to Page.
 */
open class GenSubpagesSkillDeviceLed : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It captures the component proxy and render cache, builds
         * all state and handlers as closures, registers the lifecycle hooks and returns the render
         * function, so everything below shares these locals rather than class fields.
         */
        var setup = fun(__props: GenSubpagesSkillDeviceLed): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesSkillDeviceLed
            val _cache = __ins.renderCache
            // Fields listed here are treated as colors: they are normalized to uppercase #RRGGBB
            // before being stored locally or sent to the device.
            val _dataPropKeys = _uA(
                "color"
            )
            // These are the six device properties the page reads back in refreshMissingProperties;
            // every field the template binds to appears here.
            val _objectPropsNames = _uA(
                "ledMode",
                "brightness",
                "color",
                "ledSpeed",
                "ledEyeCareIdleMinutes",
                "ledEyeCareDimPercent"
            )
            // Index i in this list is the ledMode value i, so the order must match the device's
            // effect numbering and stay aligned with effectNameZH, which has the same 32 entries.
            val effectNameEN = _uA(
                "Off",
                "Solid",
                "Rainbow",
                "TheaterChase",
                "Breathing",
                "Fire",
                "Cylon",
                "Confetti",
                "Juggle",
                "BPM",
                "Pride",
                "Sinelon",
                "Glitter",
                "Noise",
                "Wave",
                "ChaseRainbow",
                "Strobe",
                "Twinkle",
                "Meteor",
                "Ripple",
                "Plasma",
                "Marquee",
                "Heartbeat",
                "ColorWipe",
                "Sunrise",
                "Rain",
                "Lava",
                "Disco",
                "Aurora",
                "Pacific",
                "Spring",
                "Scanner"
            )
            // These labels run parallel to effectNameEN entry by entry, so a new effect has to be
            // added to both lists at the same index.
            val effectNameZH = _uA(
                "关闭",
                "常亮",
                "彩虹",
                "剧院追逐",
                "呼吸",
                "火焰",
                "赛隆",
                "彩纸",
                "杂耍",
                "节奏",
                "骄傲",
                "单摆",
                "闪光",
                "噪点",
                "波浪",
                "彩虹追逐",
                "频闪",
                "闪烁",
                "流星",
                "涟漪",
                "等离子",
                "跑马灯",
                "心跳",
                "颜色擦除",
                "日出",
                "雨滴",
                "熔岩",
                "迪斯科",
                "极光",
                "太平洋",
                "弹簧",
                "扫描"
            )
            // Looks up a translation key in the current locale and casts the result to String.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // 把数字、#RGB/#RRGGBB、0x…、rgb(…) 等颜色写法统一为大写 #RRGGBB
            fun gen_parseColorToHex_fn(value: Any?): String {
                // Null and blank input, and any form not recognized below, fall back to black
                // instead of throwing.
                if (value == null) {
                    return "#000000"
                }
                // Numbers are rounded and masked to their low 24 bits, e.g. 255 gives #0000FF and
                // 0x1FF0000 gives #FF0000.
                if (UTSAndroid.`typeof`(value) == "number") {
                    return "#" + (Math.round(value as Number) and 0xFFFFFF).toString(16).padStart(6, "0").toUpperCase()
                }
                var expanded = ""
                val s = ("" + value.toString(10)).trim()
                if (s.length == 0) {
                    return "#000000"
                }
                // A leading # is accepted only with 3 or 6 characters after it. The 3-character
                // shorthand doubles each character, so #a1c becomes #AA11CC, and any other length,
                // such as #12345678, yields #000000.
                if (s.startsWith("#")) {
                    var hex = s.substring(1)
                    if (hex.length == 3) {
                        run {
                            var i: Number = 0
                            while(i < hex.length){
                                expanded = expanded + hex.substring(i, i + 1) + hex.substring(i, i + 1)
                                i++
                            }
                        }
                        hex = expanded
                    }
                    if (hex.length == 6) {
                        return "#" + hex.toUpperCase()
                    }
                    return "#000000"
                }
                // A 0x prefix is parsed as a number and sent through the numeric branch, so
                // 0x1a2b3c ends as #1A2B3C.
                if (s.startsWith("0x") || s.startsWith("0X")) {
                    return gen_parseColorToHex_fn(parseInt(s))
                }
                if (s.startsWith("rgb") || s.startsWith("RGB")) {
                    // Takes the first three runs of digits as red, green and blue, so rgb(255,
                    // 128, 0) packs to 0xFF8000 and yields #FF8000. Any later numbers are ignored,
                    // and fewer than three numbers yields black.
                    val nums = s.match(UTSRegExp("\\d+", "g"))
                    if (nums != null && nums.length >= 3) {
                        val r = parseInt(nums[0]!!)
                        val g = parseInt(nums[1]!!)
                        val b = parseInt(nums[2]!!)
                        return "#" + ((((r shl 16) or (g shl 8)) or b) and 0xFFFFFF).toString(16).padStart(6, "0").toUpperCase()
                    }
                    return "#000000"
                }
                // Remaining strings are read as integers, so "16711680" becomes #FF0000; text that
                // does not start with digits gives NaN and falls through to black.
                val num = parseInt(s)
                if (!isNaN(num)) {
                    return "#" + (num and 0xFFFFFF).toString(16).padStart(6, "0").toUpperCase()
                }
                return "#000000"
            }
            // Holds a function reference so the color parser can be passed around like the other
            // lambdas while still recursing by name.
            val parseColorToHex = ::gen_parseColorToHex_fn
            val isColorField = fun(field: String): Boolean {
                return _dataPropKeys.indexOf(field) >= 0
            }
            // Holds the current device context; null means no device is selected, which makes
            // applyField and refreshMissingProperties return early.
            var device = ref(null as StoredDeviceContext?);
            // Holds the channel state for the connection hint. It starts as lan and is replaced on
            // every show by resolveDeviceChannel, and the hint is hidden only when it equals
            // no-device.
            var deviceKey = ref("lan");
            // Is empty when no device is loaded, so deviceFields is then fetched with an empty id.
            var deviceId = computed<String>(fun(): String {
                return if (device.value != null) {
                    device.value!!.id
                } else {
                    ""
                }
            }
            );
            // Every value the template shows is read from this object, so local edits made through
            // setField are what the sliders and labels display.
            var deviceFields = computed<UTSJSONObject>(fun(): UTSJSONObject {
                return getDeviceFields(deviceId.value)
            }
            );
            // Is true only while refreshMissingProperties is reading properties, and is reset in
            // its finally block even when the read fails.
            var saving = ref(false);
            // Is set from the channel returned by the last accepted write or read; the footer
            // shows text for lan or cloud and nothing for any other value.
            var syncChannel = ref(null as String?);
            // Writes a value into the local field store for the current device id without
            // contacting the device.
            var setField = fun(field: String, value: Any?){
                setDeviceField(deviceId.value, field, value)
            }
            // Holds the latest sequence number issued per field. It is never cleared, so the
            // numbers keep rising for the life of the page.
            val pending = Map<String, Number>()
            // The first write to a field gets 1, the next gets 2, and so on.
            var nextCount = fun(field: String): Number {
                return (pending.get(field) ?: 0) + 1
            }
            // Sends the field's current local value to the device. It reads the value from
            // deviceFields rather than taking it as an argument, so callers must call setField
            // first.
            var applyField = fun(field: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val ctx = device.value
                    if (ctx == null) {
                        return@w
                    }
                    val current = deviceFields.value.get(field)
                    val value: Any? = if (isColorField(field)) {
                        parseColorToHex(current)
                    } else {
                        current
                    }
                    // 同一字段的每次提交都带递增序号，只处理最后一次提交的结果
                    val seq = nextCount(field)
                    // The number is stored before awaiting, so any later call for the same field
                    // replaces it while this call is still in flight.
                    pending.set(field, seq)
                    try {
                        val channel = await(writeDeviceField(ctx, field, value))
                        // For example, if brightness writes 5 and 6 overlap, pending holds 6 when
                        // reply 5 arrives, so reply 5 is dropped and only reply 6 sets
                        // syncChannel.
                        if (pending.get(field) != seq) {
                            return@w
                        }
                        // Only the newest reply records its channel and writes the sent value
                        // back, which also stores the normalized color form.
                        syncChannel.value = channel
                        setField(field, value)
                    }
                     catch (err: Throwable) {
                        // A failure of an outdated write is ignored silently; only the newest
                        // failure is logged, and the local value stays as the caller set it.
                        if (pending.get(field) != seq) {
                            return@w
                        }
                        console.warn("[device-led] " + t("toast.operationFailed"), field, err.message)
                    }
                })
            }
            // The stored value is cast to Number as it is; setDeviceValue stores numbers for these
            // keys and turns unparsable input into 0.
            var brightness = computed(fun(): Number {
                return (deviceFields.value as UTSJSONObject).get("brightness") as Number;
            }
            );
            var ledSpeed = computed(fun(): Number {
                return (deviceFields.value as UTSJSONObject).get("ledSpeed") as Number;
            }
            );
            var dimPercent = computed(fun(): Number {
                return (deviceFields.value as UTSJSONObject).get("ledEyeCareDimPercent") as Number;
            }
            );
            // The eye-care idle picker offers 0 to 1440 minutes in 5-minute steps, so idleSteps is
            // 1440 / 5 + 1 = 289 options.
            val stepMinutes: Number = 5;
            val minMinutes: Number = 0;
            val maxMinutes: Number = 24 * 60;
            val idleSteps = Math.floor((maxMinutes - minMinutes) / stepMinutes) + 1
            val formatMinutes = fun(m: Number): String {
                // Zero shows the translated off text instead of 0 minutes.
                if (numberEquals(m, 0)) {
                    return t("deviceControl.valueOff")
                }
                // For example, 90 gives 1 hour 30 minutes, 120 gives only 2 hours, and 45 gives
                // only 45 minutes.
                val h = Math.floor(m / 60)
                val mm = m % 60
                if (h > 0 && mm > 0) {
                    return h.toString(10) + t("deviceControl.unitHour") + " " + mm.toString(10) + t("deviceControl.unitMinute")
                }
                if (h > 0) {
                    return h.toString(10) + t("deviceControl.unitHour")
                }
                return mm.toString(10) + t("deviceControl.unitMinute")
            }
            // Any locale whose lowercase code begins with zh, such as zh-cn, selects the Chinese
            // labels; modeLabels also relies on this check.
            val isZhIdle = fun(): Boolean {
                val locale = (`$ux`.locale.i18n().locale.value as String).toLowerCase()
                return locale.startsWith("zh")
            }
            // Builds a single column of 289 entries; each entry's value is the minute count and
            // its label is the formatted text.
            var idleOptions = computed(fun(): UTSArray<UTSArray<UxPickerData>> {
                val col = UTSArray<UxPickerData>()
                var i: Number = minMinutes
                while(i <= maxMinutes){
                    col.push(UxPickerData(formatMinutes(i), i))
                    i += stepMinutes
                }
                return _uA(col)
            }
            );
            // 选择器的下标 = (分钟 - 最小值) / 步长，并限制在有效范围内
            var idleValue = computed(fun(): Number {
                val m = (deviceFields.value as UTSJSONObject).get("ledEyeCareIdleMinutes") as Number
                // For example, 37 stored minutes gives round(7.4) = 7, so the picker highlights 35
                // minutes, while idleLabel still formats the raw 37. A stored 2000 gives 400,
                // which is clamped to 288, the 1440-minute entry.
                val idx = Math.round((m - minMinutes) / stepMinutes)
                if (idx < 0) {
                    return 0
                }
                return if (idx >= idleSteps) {
                    idleSteps - 1
                } else {
                    idx
                }
            }
            );
            var idleLabel = computed(fun(): String {
                return formatMinutes((deviceFields.value as UTSJSONObject).get("ledEyeCareIdleMinutes") as Number)
            }
            );
            // The picker reports the chosen row index, and the minutes are rebuilt as min + index
            // * step, so index 12 gives 60. The result is stored locally and sent without
            // debounce, and an empty index array does nothing.
            var setIdleMinutes = fun(e: UxPickerEvent){
                val rawIndex = e.index
                if (rawIndex.length > 0) {
                    val idx = rawIndex[0]
                    setField("ledEyeCareIdleMinutes", minMinutes + idx * stepMinutes)
                    applyField("ledEyeCareIdleMinutes")
                }
            }
            // Debounces per field: each timer id is kept in timers so that a newer change or a
            // slider release can cancel it.
            val debounceMs = 400;
            val timers = Map<String, Number>()
            // Does nothing when no timer is pending for the field; otherwise it cancels the timer
            // and removes its entry.
            val clearTimer = fun(field: String){
                val timer = timers.get(field)
                if (timer != null) {
                    clearTimeout(timer)
                    timers.delete(field)
                }
            }
            // Restarts the delay on each call, so during a drag a value is sent only after a 400
            // ms pause or when the drag ends. The callback deletes its own entry first, so the map
            // holds only timers that have not fired.
            val scheduleApply = fun(field: String){
                clearTimer(field)
                timers.set(field, setTimeout(fun(){
                    timers.delete(field)
                    applyField(field)
                }
                , debounceMs))
            }
            // Handles slider release. It drops any pending debounced send so the release sends
            // once; an earlier send already in flight is superseded by the sequence check in
            // applyField.
            val commitField = fun(field: String){
                clearTimer(field)
                applyField(field)
            }
            // Slider updates change the local store right away so the percent text follows the
            // thumb, and they defer the device write through scheduleApply.
            val onDimChange = fun(v: Number){
                setField("ledEyeCareDimPercent", v)
                scheduleApply("ledEyeCareDimPercent")
            }
            // The release event's payload is unused; the value that onDimChange already stored is
            // the one sent.
            val onDimEnd = fun(_e: UxSliderEvent){
                commitField("ledEyeCareDimPercent")
            }
            val onBrightnessChange = fun(v: Number){
                setField("brightness", v)
                scheduleApply("brightness")
            }
            val onBrightnessEnd = fun(_e: UxSliderEvent){
                commitField("brightness")
            }
            val onSpeedChange = fun(v: Number){
                setField("ledSpeed", v)
                scheduleApply("ledSpeed")
            }
            val onSpeedEnd = fun(_e: UxSliderEvent){
                commitField("ledSpeed")
            }
            // Feeds the color picker. It casts the stored value to String, and onColorPick and
            // setDeviceValue keep that value as #RRGGBB.
            var colorValue = computed<String>(fun(): String {
                return (deviceFields.value as UTSJSONObject).get("color") as String;
            }
            );
            // Color picks are sent right away without debounce. The hex is normalized first so the
            // store and the device see the same uppercase form.
            var onColorPick = fun(hex: String){
                setField("color", parseColorToHex(hex))
                applyField("color")
            }
            var modeLabels = fun(): UTSArray<String> {
                return if (isZhIdle()) {
                    effectNameZH
                } else {
                    effectNameEN
                }
            }
            // Each option's label is prefixed with its index, e.g. 4 · Breathing, and its value is
            // the index sent as ledMode.
            val modeOptions = computed(fun(): UTSArray<UTSArray<UxPickerData>> {
                val labels = modeLabels()
                val col = UTSArray<UxPickerData>()
                var i: Number = 0
                while(i < labels.length){
                    col.push(UxPickerData(i.toString(10) + " · " + labels[i], i))
                    i++
                }
                return _uA(col)
            }
            );
            // The chosen row index is stored directly as ledMode and sent at once.
            var onModePick = fun(e: UxPickerEvent){
                val rawIndex = e.index
                if (rawIndex.length > 0) {
                    val idx = rawIndex[0]
                    setField("ledMode", idx)
                    applyField("ledMode")
                }
            }
            // This is passed as the picker's single selected index, so it depends on ledMode
            // matching a row index.
            val modeValue = computed<Number>(fun(): Number {
                return deviceFields.value.get("ledMode") as Number
            }
            )
            // Out-of-range modes, such as 40 or -1, show as the bare number instead of failing.
            val modeLabel = computed<String>(fun(): String {
                val idx = deviceFields.value.get("ledMode") as Number
                val labels = modeLabels()
                if (idx >= 0 && idx < labels.length) {
                    return labels[idx] as String
                }
                return "" + idx.toString(10)
            }
            )
            // Re-reads the currently selected skill device; it is called on load, on every show
            // and before each property read.
            var loadDevice = fun(){
                device.value = getCurrentSkillDevice()
            }
            // Stores a value read from the device. Null values are skipped so the field keeps its
            // previous value, and colors are normalized. Everything else becomes a Number, with
            // strings parsed by parseFloat and unparsable input stored as 0, so "75" becomes 75
            // and "abc" becomes 0.
            val setDeviceValue = fun(field: String, raw: Any?){
                if (raw == null) {
                    return
                }
                if (isColorField(field)) {
                    // Each field is applied on its own with a one-element key list.
                    applyDeviceValues(deviceId.value, _uO(field to parseColorToHex(raw)), _uA(
                        field
                    ))
                    return
                }
                var num: Number
                num = if (UTSAndroid.`typeof`(raw) == "number") {
                    raw as Number
                } else {
                    parseFloat("" + raw.toString(10))
                }
                if (isNaN(num)) {
                    num = 0
                }
                applyDeviceValues(deviceId.value, _uO(field to num), _uA(
                    field
                ))
            }
            // Reads all six LED properties from the device and stores each one. It reloads the
            // device first so it works on the context that is current when it is called.
            val refreshMissingProperties = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    loadDevice()
                    val ctx = device.value
                    if (ctx == null) {
                        return@w
                    }
                    saving.value = true
                    try {
                        // The result carries the channel that was used and a values object keyed
                        // by property name; if values is missing, the local store is left
                        // untouched.
                        val result = await(readDeviceProperties(ctx, _objectPropsNames))
                        syncChannel.value = result.getString("channel")
                        val values = result.getJSON("values")
                        if (values != null) {
                            _objectPropsNames.forEach(fun(field: String){
                                setDeviceValue(field, values.get(field))
                            }
                            )
                        }
                    }
                     catch (err: Throwable) {
                        // Read failures are only logged, and the page keeps showing whatever is
                        // stored locally.
                        console.warn("[device-led] " + t("toast.operationFailed"), err.message)
                    }
                    finally {
                        saving.value = false
                    }
                })
            }
            // Opens the device page through navigateWithAuth; the connection hint's click leads
            // here through goDevice.
            val navigateDevice = fun(){
                val target = "/pages/device/index"
                navigateWithAuth(target)
            }
            val goDevice = fun(){
                navigateDevice()
            }
            var isConnected = computed<Boolean>(fun(): Boolean {
                return device.value != null;
            }
            );
            onLoad(fun(_options: OnLoadOptions){
                loadDevice()
            }
            )
            // Cancels pending debounced sends for the three slider fields so no timer fires after
            // the page is gone; picker and color writes are never debounced, so they need no
            // cleanup.
            onUnload(fun(){
                clearTimer("brightness")
                clearTimer("ledSpeed")
                clearTimer("ledEyeCareDimPercent")
            }
            )
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.deviceLed")))
                // 每次显示时重新读取当前设备并确定同步通道
                loadDevice()
                // The channel is resolved before any network call so the hint reflects it at once.
                deviceKey.value = resolveDeviceChannel(device.value)
                if (device.value != null) {
                    val ctx = device.value!!
                    // When the LAN is not already known to be offline, the LAN status is refreshed
                    // first and the properties are read in finally, so the read happens whether
                    // the probe succeeds or fails.
                    if (!isLanConfirmedOffline(ctx)) {
                        refreshDeviceLanStatus(ctx).`finally`(fun(){
                            refreshMissingProperties()
                        }
                        )
                    } else {
                        // When the LAN is known to be offline, the probe is skipped and the
                        // properties are read straight away.
                        console.log("[device-led] lan confirmed offline, skip lan probe, use cloud directly")
                        refreshMissingProperties()
                    }
                }
            }
            )
            // This render function builds the page tree from the computed values above and wires
            // each control to its handler.
            return fun(): Any? {
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
                val _component_ux_picker = resolveEasyComponent("ux-picker", GenUniModulesUxFrameComponentsUxPickerUxPickerClass)
                val _component_ux_slider = resolveEasyComponent("ux-slider", GenUniModulesUxFrameComponentsUxSliderUxSliderClass)
                val _component_ux_colorpicker = resolveEasyComponent("ux-colorpicker", GenUniModulesUxFrameComponentsUxColorpickerUxColorpickerClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            // The connection hint is rendered for every channel state except
                            // no-device, and it forwards clicks to goDevice.
                            return _uA(_cE("view", _uM("class" to "setting-page"), _uA(_cE("view", null, _uA(if (unref(deviceKey) != "no-device") {
                                _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(deviceKey), "onClick" to goDevice), null, 8, _uA(
                                    "state"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            , _cE("view", _uM("class" to "setting-section"), _uA(_cE("view", _uM("class" to "setting-head"), _uA(_cV(_component_ux_text, _uM("text" to t("deviceControl.sectionLed"), "size" to 18, "bold" to ""), null, 8, _uA(
                                "text"
                            )))), _cV(_component_ux_card, _uM("class" to "setting-card setting-card-last", "direction" to "column", "padding" to _uA(
                                0
                            ), "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                // In the mode row, the picker shows modeOptions with modeValue
                                // selected and reports picks to onModePick; its trigger cell shows
                                // modeLabel.
                                return _uA(_cV(_component_ux_cell, _uM("title" to t("deviceControl.fieldLedMode"), "icon" to unref(ICON_LIGHT), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(_cV(_component_ux_picker, _uM("data" to unref(modeOptions), "value" to _uA(
                                        unref(modeValue)
                                    ), "onChange" to onModePick), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(_cV(_component_ux_cell, _uM("right-icon" to "arrowdown", "label" to unref(modeLabel), "border" to false, "height" to 48, "padding" to _uA(
                                            0,
                                            0
                                        )), null, 8, _uA(
                                            "label"
                                        )))
                                    }), "_" to 1), 8, _uA(
                                        "data",
                                        "value"
                                    )))
                                }), "_" to 1), 8, _uA(
                                    "title",
                                    "icon",
                                    "custom-family"
                                )), _cV(_component_ux_cell, _uM("title" to t("deviceControl.fieldLedBrightness"), "icon" to unref(ICON_SUN), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                    // The brightness slider spans 0 to 100 in steps of 1. Dragging
                                    // calls onBrightnessChange, releasing calls onBrightnessEnd,
                                    // and the text beside the slider reads the stored value
                                    // directly.
                                    return _uA(_cE("view", _uM("class" to "cell-slider"), _uA(_cV(_component_ux_slider, _uM("model-value" to unref(brightness), "min" to 0, "max" to 100, "step" to 1, "onUpdate:modelValue" to onBrightnessChange, "onChange" to onBrightnessEnd), null, 8, _uA(
                                        "model-value"
                                    )))), _cV(_component_ux_text, _uM("text" to unref(deviceFields).get("brightness").toString(10) + " %", "size" to 13, "color" to "#66717d", "dark-color" to "#b9c3cf", "ml" to 10, "width" to 44), null, 8, _uA(
                                        "text"
                                    )))
                                }), "_" to 1), 8, _uA(
                                    "title",
                                    "icon",
                                    "custom-family"
                                )), _cV(_component_ux_cell, _uM("title" to t("deviceControl.fieldLedColor"), "icon" to unref(ICON_PALETTE), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                    // In the color row, the swatch's background is the stored
                                    // color string, and the text beside it shows the same hex.
                                    return _uA(_cE("view", _uM("class" to "color-entry"), _uA(_cV(_component_ux_colorpicker, _uM("model-value" to unref(colorValue), "onUpdate:modelValue" to onColorPick), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(_cE("view", _uM("class" to "color-dot-ring"), _uA(_cE("view", _uM("class" to "color-dot", "style" to _nS(_uM("background-color" to (unref(deviceFields).get("color") as String)))), null, 4))))
                                    }), "_" to 1), 8, _uA(
                                        "model-value"
                                    )), _cV(_component_ux_text, _uM("text" to (unref(deviceFields).get("color") as String), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf", "ml" to 8), null, 8, _uA(
                                        "text"
                                    )))))
                                }), "_" to 1), 8, _uA(
                                    "title",
                                    "icon",
                                    "custom-family"
                                )), _cV(_component_ux_cell, _uM("title" to t("deviceControl.fieldLedSpeed"), "icon" to unref(ICON_SPEED), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to false, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                    // The speed slider spans 1 to 10 and its text shows the value
                                    // as n / 10.
                                    return _uA(_cE("view", _uM("class" to "cell-slider"), _uA(_cV(_component_ux_slider, _uM("model-value" to unref(ledSpeed), "min" to 1, "max" to 10, "step" to 1, "onUpdate:modelValue" to onSpeedChange, "onChange" to onSpeedEnd), null, 8, _uA(
                                        "model-value"
                                    )))), _cV(_component_ux_text, _uM("text" to unref(deviceFields).get("ledSpeed").toString(10) + " / 10", "size" to 13, "color" to "#66717d", "dark-color" to "#b9c3cf", "ml" to 10, "width" to 44), null, 8, _uA(
                                        "text"
                                    )))
                                }), "_" to 1), 8, _uA(
                                    "title",
                                    "icon",
                                    "custom-family"
                                )), _cV(_component_ux_cell, _uM("title" to t("deviceControl.fieldLedEyeIdle"), "icon" to "time-outline", "border" to true, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                    // In the idle row, the picker's options come from idleOptions
                                    // and its selection from idleValue; picks go to
                                    // setIdleMinutes.
                                    return _uA(_cV(_component_ux_picker, _uM("data" to unref(idleOptions), "value" to _uA(
                                        unref(idleValue)
                                    ), "onChange" to setIdleMinutes), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(_cV(_component_ux_cell, _uM("right-icon" to "arrowdown", "label" to unref(idleLabel), "border" to false, "height" to 48, "padding" to _uA(
                                            0,
                                            0
                                        )), null, 8, _uA(
                                            "label"
                                        )))
                                    }), "_" to 1), 8, _uA(
                                        "data",
                                        "value"
                                    )))
                                }), "_" to 1), 8, _uA(
                                    "title"
                                )), _cV(_component_ux_cell, _uM("title" to t("deviceControl.fieldLedEyeDim"), "icon" to unref(ICON_MOON), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to false, "height" to 48), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                    // The eye-care dim slider spans 0 to 100 percent and is
                                    // debounced in the same way as brightness.
                                    return _uA(_cE("view", _uM("class" to "cell-slider"), _uA(_cV(_component_ux_slider, _uM("model-value" to unref(dimPercent), "min" to 0, "max" to 100, "step" to 1, "onUpdate:modelValue" to onDimChange, "onChange" to onDimEnd), null, 8, _uA(
                                        "model-value"
                                    )))), _cV(_component_ux_text, _uM("text" to unref(deviceFields).get("ledEyeCareDimPercent").toString(10) + " %", "size" to 13, "color" to "#66717d", "dark-color" to "#b9c3cf", "ml" to 10, "width" to 44), null, 8, _uA(
                                        "text"
                                    )))
                                }), "_" to 1), 8, _uA(
                                    "title",
                                    "icon",
                                    "custom-family"
                                )))
                            }), "_" to 1)))), _cE("view", _uM("class" to "save-bar"), _uA(if (unref(syncChannel) == "lan") {
                                // The footer states which channel the last accepted write or read
                                // used, with a keyed text for lan and another for cloud.
                                _cV(_component_ux_text, _uM("key" to 0, "text" to t("deviceControl.syncViaLan"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf", "mt" to 4, "text-align" to "center"), null, 8, _uA(
                                    "text"
                                ))
                            } else if (unref(syncChannel) == "cloud") {
                                _cV(_component_ux_text, _uM("key" to 1, "text" to t("deviceControl.syncViaCloud"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf", "mt" to 4, "text-align" to "center"), null, 8, _uA(
                                    "text"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            )))))));
                        }), "_" to 1))
                    )
                }), "_" to 1));
            }
            ;
        }

        /**
         * Styles are normalized from styles0 once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Holds the class styles for the page; numeric sizes are given without units.
                return _uM("setting-page" to _pS(_uM("paddingBottom" to 24)), "setting-section" to _pS(_uM("marginTop" to 18)), "setting-head" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20)), "setting-card" to _pS(_uM("marginTop" to 12, "marginRight" to 16, "marginLeft" to 16)), "setting-card-last" to _pS(_uM("marginBottom" to 24)), "no-device" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 60, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "no-device-action" to _pS(_uM("marginTop" to 16, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")), "cell-slider" to _pS(_uM("width" to 150, "flexShrink" to 0)), "color-entry" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "flexShrink" to 0)), "color-dot-ring" to _pS(_uM("width" to 32, "height" to 24, "boxSizing" to "border-box", "flexShrink" to 0, "paddingTop" to 2, "paddingRight" to 2, "paddingBottom" to 2, "paddingLeft" to 2, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor" to "rgba(142,142,147,0.55)")), "color-dot" to _pS(_uM("width" to 28, "height" to 20, "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6)), "save-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "marginTop" to 20, "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)))
            }
    }
}
