/*
 * Scans for nearby Bluetooth LE devices whose name contains "MemTube", lists them with their
 * signal strength, and opens a Wi-Fi setup page for the device the user taps. The setup function
 * builds reactive state and closures. onShow calls restartScan, which waits briefly, checks the
 * adapter and then calls startScan; scan results pass through onResult into the devices list that
 * render draws. A session counter shared by these closures lets stopScan, finishScan and the
 * timers ignore callbacks that belong to an earlier scan. onHide and onUnload stop scanning, and
 * onUnload also closes the BLE library.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.indexOf
import io.dcloud.uts.isTruthy
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

import uts.sdk.modules.androidBle.BleLib
import uts.sdk.modules.androidBle.BleScanResult
import uts.sdk.modules.androidBle.MyApiResult
import uts.sdk.modules.androidBle.ScanPara

/**
 * Page subclass whose companion setup creates all per-page state as locals captured by closures,
 * and returns the render function.
 */
open class GenSubpagesDeviceBlepair : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup = fun(__props: GenSubpagesDeviceBlepair): Any? {
            val __ins = getCurrentInstance()!!
            val _instance = __ins.proxy as GenSubpagesDeviceBlepair
            val _cache = __ins.renderCache
            // Looks up a localized string for the key through the $ux i18n instance and casts the
            // result to String.
            fun t(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // One BleLib per page instance; it is used for scanning and the adapter check, and is
            // closed in onUnload.
            val lib: BleLib = BleLib()
            // Reactive list read by render; startScan resets it to empty, and onUnload empties it
            // again.
            val devices: Ref<UTSArray<PairDevice>> = ref<UTSArray<PairDevice>>(_uA())
            val statusText: Ref<String> = ref(t("deviceBlePair.idleStatus"))
            val scanning: Ref<Boolean> = ref(false)
            // True only between onShow and onHide/onUnload; delayed timers and scan callbacks
            // check it so they do nothing on a hidden page.
            var pageActive = false
            // Incremented on every start/stop so that callbacks of an older scan are ignored
            var sessionId: Number = 0
            // Handle of the 5000 ms scan cutoff started in startScan; null when no cutoff is
            // pending.
            var scanTimer: Number? = null
            // Handle of the 80 ms delay started by restartScan; null once it fires or is cleared.
            var preparingTimer: Number? = null
            // Tap lock set by onPick and released after 1200 ms or by clearPickLock.
            var picking = false
            var pickTimer: Number? = null
            fun setStatus(value: String) {
                statusText.value = value
            }
            // Sets the handle back to null after clearing it, so a second call finds nothing to
            // clear and does nothing.
            val clearScanTimer = fun(){
                val timer = scanTimer
                if (timer != null) {
                    clearTimeout(timer)
                    scanTimer = null
                }
            }
            val clearPreparing = fun(){
                val timer = preparingTimer
                if (timer != null) {
                    clearTimeout(timer)
                    preparingTimer = null
                }
            }
            // Recomputed whenever scanning changes; the one button calls toggleScan whichever
            // label it shows.
            val buttonText = computed(fun(): String {
                return if (scanning.value) t("deviceBlePair.stopScanButton") else t("deviceBlePair.restartScanButton")
            }
            )
            // Prefers device.name and falls back to iosLocalName; for example, name null and
            // iosLocalName "MemTube-A" gives "MemTube-A", and both null or empty gives "".
            fun deviceName(item: BleScanResult): String {
                val name1 = item.device.name
                if (name1 != null && name1.length > 0) {
                    return name1
                }
                val iosLocalName = item.device.iosLocalName
                if (iosLocalName != null && iosLocalName.length > 0) {
                    return iosLocalName
                }
                return ""
            }
            // Case-sensitive substring test: "X MemTube 2" passes, but "memtube" and "" do not.
            fun isMemTube(name: String): Boolean {
                return name.indexOf("MemTube") >= 0
            }
            // Both id and mac take the device address, so the address is the list key. RSSI is
            // printed in base 10, e.g. -67 becomes "RSSI -67", and a null rssi becomes "RSSI --".
            // The raw scan result is kept as the last argument.
            fun toPairDevice(item: BleScanResult): PairDevice {
                val name = deviceName(item)
                val rssi = item.rssi
                val rssiText = if (rssi != null) "RSSI " + rssi.toString(10) else "RSSI --"
                return PairDevice(id = item.device.address, name = if (name.length <= 0) "MemTube Device" else name, mac = item.device.address, rssiText = rssiText, item)
            }
            // Builds the status from a prefix, the current list length and a suffix, e.g. three
            // devices give prefix + "3" + suffix.
            fun searchingStatus(): String {
                return t("deviceBlePair.searchingStatusPrefix") + devices.value.length.toString(10) + t("deviceBlePair.searchingStatusSuffix")
            }
            fun completeStatus(): String {
                return t("deviceBlePair.completeStatusPrefix") + devices.value.length.toString(10) + t("deviceBlePair.completeStatusSuffix")
            }
            fun selectedStatus(name: String): String {
                return t("deviceBlePair.selectedStatusPrefix") + name + t("deviceBlePair.selectedStatusSuffix")
            }
            // Adds a found device or replaces the entry with the same id
            val onResult = fun(item: BleScanResult){
                // Results whose resolved name lacks "MemTube" are dropped before they reach the
                // list.
                if (!isMemTube(deviceName(item))) {
                    return
                }
                val device = toPairDevice(item)
                // Linear search by id; -1 means the address is not listed yet.
                var index: Number = -1
                var i: Number = 0
                while (i < devices.value.length) {
                    if (devices.value[i].id == device.id) {
                        index = i
                        break
                    }
                    i = i + 1
                }
                // Replacing in place keeps each device at its first-seen position while refreshing
                // its RSSI, so the list holds one entry per address.
                if (index >= 0) {
                    devices.value.splice(index, 1, device)
                } else {
                    devices.value.push(device)
                }
            }
            // Bumps sessionId first, so any pending callback or timer of the current scan fails
            // its session check. stopScanBle is called only when the scanning flag is set; calling
            // this while idle only bumps the counter and clears timers.
            val stopScan = fun(){
                sessionId = sessionId + 1
                clearScanTimer()
                clearPreparing()
                if (scanning.value) {
                    lib.stopScanBle()
                }
                scanning.value = false
            }
            // Acts only for the current session, then advances sessionId so the second end signal
            // is ignored. For example, if the cutoff timer and the completion callback both fire
            // for sid 4, the first sets sessionId to 5 and the second sees 4 ≠ 5 and returns.
            val finishScan = fun(sid: Number, message: String){
                if (!numberEquals(sid, sessionId)) {
                    return
                }
                clearScanTimer()
                scanning.value = false
                sessionId = sid + 1
                setStatus(message)
            }
            // stopScan bumps the counter once and this function bumps it again before capturing
            // sid. For example, sessionId 2 becomes 3 in stopScan and then 4 here, so sid is 4 and
            // all callbacks of this scan compare against 4.
            fun startScan() {
                stopScan()
                devices.value = _uA()
                sessionId = sessionId + 1
                val sid = sessionId
                scanning.value = true
                setStatus(t("deviceBlePair.searchingStartStatus"))
                // Ends the scan after 5000 ms even if the library has not reported completion. On
                // a hidden page it returns early, because onHide has already stopped the scan.
                scanTimer = setTimeout(fun(){
                    if (!pageActive) {
                        return
                    }
                    lib.stopScanBle()
                    finishScan(sid, completeStatus())
                }
                , 5000)
                // The first callback handles each scan event and the second one ends the scan;
                // both capture this scan's sid.
                lib.onStartScanBle(ScanPara("MemTube", null, 5000, 1, null, fun(data: MyApiResult){
                    // Only events with type 0 are treated as device results, and only while the
                    // page is active and this scan is still the current session.
                    if (pageActive && numberEquals(sid, sessionId) && numberEquals(data.type, 0)) {
                        onResult(data.data as BleScanResult)
                        setStatus(searchingStatus())
                    }
                }
                , fun(){
                    if (!pageActive) {
                        return
                    }
                    finishScan(sid, completeStatus())
                }
                ))
            }
            // Waits briefly before checking the adapter and starting a new scan
            val restartScan = fun(){
                stopScan()
                setStatus(t("deviceBlePair.preparingStatus"))
                // Clears its own handle first, so a later clearPreparing does not cancel a timer
                // that has already fired.
                preparingTimer = setTimeout(fun(){
                    preparingTimer = null
                    if (!pageActive) {
                        return
                    }
                    // When the adapter is off, the status says so and scanning stays false; the
                    // button then shows the restart label, so tapping it retries.
                    if (isTruthy(lib.isEnabled())) {
                        startScan()
                    } else {
                        setStatus(t("deviceBlePair.bluetoothClosedStatus"))
                    }
                }
                , 80)
            }
            // While scanning, the button stops the scan and shows the count found so far;
            // otherwise it goes through restartScan, which includes the adapter check.
            val toggleScan = fun(){
                if (scanning.value) {
                    stopScan()
                    setStatus(completeStatus())
                    return
                }
                restartScan()
            }
            // Cancels any pending unlock and releases the tap lock at once.
            val clearPickLock = fun(){
                val timer = pickTimer
                if (timer != null) {
                    clearTimeout(timer)
                    pickTimer = null
                }
                picking = false
            }
            // Encodes name and MAC so characters such as spaces or "&" cannot break the query
            // string before it is passed to navigateWithAuth.
            fun pairDevice(item: PairDevice) {
                val name = encodeURIComponent(item.name)
                val mac = encodeURIComponent(item.mac)
                navigateWithAuth("/subpages/device/wificonfig?name=" + name + "&mac=" + mac)
            }
            // Ignores taps while locked. Otherwise it locks for 1200 ms, so a double tap does not
            // navigate twice, and it stops the scan before leaving the page.
            val onPick = fun(item: PairDevice){
                if (picking) {
                    return
                }
                val timer = pickTimer
                if (timer != null) {
                    clearTimeout(timer)
                    pickTimer = null
                }
                picking = true
                pickTimer = setTimeout(fun(){
                    pickTimer = null
                    picking = false
                }
                , 1200)
                setStatus(selectedStatus(item.name))
                stopScan()
                pairDevice(item)
            }
            // pageActive is set before restartScan because the delayed callback checks it.
            // Clearing the pick lock lets a user who comes back to this page pick again at once.
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.blePair")))
                pageActive = true
                clearPickLock()
                restartScan()
            }
            )
            // stopScan invalidates the running session. The list is kept, and only the status
            // returns to idle.
            onHide(fun(){
                pageActive = false
                stopScan()
                setStatus(t("deviceBlePair.idleStatus"))
            }
            )
            // The scan is stopped before the library is closed, so stopScanBle runs on a library
            // that is still open.
            onUnload(fun(){
                pageActive = false
                stopScan()
                clearPickLock()
                lib.close()
                devices.value = _uA()
            }
            )
            // Draws two cards: the title with the scan toggle button, then the list title, the
            // live status and either the device list or an empty placeholder.
            val render = fun(): Any {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_tag = resolveEasyComponent("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTagClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "pair-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("deviceBlePair.pageTitle"), "size" to 22, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_view, _uM("class" to "action-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_view, _uM("class" to "action-main"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_button, _uM("text" to unref(buttonText), "theme" to "primary", "onClick" to toggleScan), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            )
                                                        }
                                                        ), "_" to 1))
                                                    )
                                                }
                                                ), "_" to 1))
                                            )
                                        }
                                        ), "_" to 1)),
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("deviceBlePair.listTitle"), "size" to 18, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_text, _uM("class" to "list-summary", "text" to unref(statusText), "size" to 12, "theme" to "info"), null, 8, _uA(
                                                    "text"
                                                )),
                                                if (unref(devices).length > 0)
                                                    _cV(_component_ux_view, _uM("key" to 0, "class" to "device-list"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(unref(devices), fun(item, _, __index, _cached): Any {
                                                                // Each row's click handler captures its own item and
                                                                // hands it to onPick.
                                                                return _cV(_component_ux_view, _uM("key" to item.id, "class" to "device-item", "onClick" to fun(){
                                                                    onPick(item)
                                                                }
                                                                ), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 14, "radius" to 18, "border" to ""), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                            return _uA(
                                                                                _cV(_component_ux_view, _uM("class" to "device-head"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(
                                                                                        _cV(_component_ux_view, _uM("class" to "device-copy"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                            return _uA(
                                                                                                _cV(_component_ux_text, _uM("text" to item.name, "size" to 16, "bold" to ""), null, 8, _uA(
                                                                                                    "text"
                                                                                                ))
                                                                                            )
                                                                                        }
                                                                                        ), "_" to 2), 1024),
                                                                                        _cV(_component_ux_tag, _uM("text" to item.rssiText, "theme" to "success"), null, 8, _uA(
                                                                                            "text"
                                                                                        ))
                                                                                    )
                                                                                }
                                                                                ), "_" to 2), 1024)
                                                                            )
                                                                        }
                                                                        ), "_" to 2), 1024)
                                                                    )
                                                                }
                                                                ), "_" to 2), 1032, _uA(
                                                                    "onClick"
                                                                ))
                                                            }
                                                            ), 128)
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                else
                                                    _cV(_component_ux_empty, _uM("key" to 1, "image" to "empty", "description" to t("deviceBlePair.emptyDescription")), null, 8, _uA(
                                                        "description"
                                                    ))
                                            )
                                        }
                                        ), "_" to 1))
                                    )
                                }
                                ), "_" to 1))
                            )
                        }
                        ), "_" to 1))
                    )
                }
                ), "_" to 1))
            }
            return render
        }
        // The class styles are normalized once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenSubpagesDeviceBlepair.styles0
            ))
        }
        // Holds the class rules used by render; the getter builds a new map on each access.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("pair-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "action-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 16)), "action-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "section-card" to _pS(_uM("overflow" to "hidden")), "list-summary" to _pS(_uM("marginTop" to 6)), "device-list" to _pS(_uM("marginTop" to 16)), "device-item" to _pS(_uM("marginBottom" to 12)), "device-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "device-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "display" to "flex", "flexDirection" to "column")))
            }
        // The page declares no props, emits, injections or registered components; render resolves
        // its ux components by name.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM<String, CreateVueComponent>()
    }
}
