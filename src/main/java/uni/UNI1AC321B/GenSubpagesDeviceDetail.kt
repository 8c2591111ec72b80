/*
 * Shows one paired device read from the "paired_devices" storage entry and lets the user move it
 * to the front of that stored list or delete it. The entry holds one device per line, each line
 * being URI-encoded fields joined by "|||". loadDevices parses and normalizes those lines, and
 * saveDevices writes a whole list back. resolve picks the device whose id equals the "id" page
 * option and sets the device and isFirst refs, which every computed label and the render tree
 * read. onLoad must set deviceId before its first resolve, and pinToTop and removeDevice re-read
 * storage instead of trusting the cached device.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.split
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page component: the companion object holds the setup function plus the static options and
 * styles used for this page.
 */
open class GenSubpagesDeviceDetail : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer)
	companion object {
		
		// Runs once per page instance. It creates the reactive state and helper closures,
		// registers the lifecycle hooks and returns the render function, which re-reads the refs
		// and computed values on each render.
		var setup: (__props: GenSubpagesDeviceDetail) -> Any? = fun(__props: GenSubpagesDeviceDetail): Any? {
		    val __ins = getCurrentInstance()!!;
		    val _ctx = __ins.proxy as GenSubpagesDeviceDetail;
		    val _cache = __ins.renderCache;
		    // Looks up the translation for the current locale on every call
		    val t = fun(key: String): String {
		        return `$ux`.locale.i18n().t(key, null, null) as String;
		    }
		    ;

		    // Holds the decoded "id" page option. It is compared with StoredDevice.id, not with
		    // StoredDevice.deviceId.
		    val deviceId = ref("");
		    // Null means no stored entry matched deviceId on the last resolve. The template then
		    // shows the empty state instead of the detail cards.
		    val device = ref<StoredDevice?>(null);
		    // True only when the matched device sits at index 0 of the stored list. It drives the
		    // summary text, the list-position row and the pin button label.
		    val isFirst = ref(false);
		    // Chooses between the two template branches, so a null device never reaches the detail
		    // cards.
		    val hasDevice = computed(fun(): Boolean {
		        return device.value != null;
		    }
		    );
		    // Maps only the three exact literals "在线", "离线" and "未激活" to translated short labels
		    // and returns any other text unchanged. For example, a stored mqttStatus of "已连接" is
		    // displayed as "已连接".
		    val normalizeStatus = fun(status: String): String {
		        if (status == "在线") {
		            return t("device.statusOnlineShort");
		        }
		        if (status == "离线") {
		            return t("device.statusOfflineShort");
		        }
		        if (status == "未激活") {
		            return t("device.statusInactiveShort");
		        }
		        return status;
		    }
		    ;
		    // Falls back to a translated not-found name, so the hero title and the name row always
		    // have text.
		    val deviceName = computed(fun(): String {
		        if (device.value != null) {
		            return device.value!!.name;
		        }
		        return t("device.detailNotFoundName");
		    }
		    );
		    // With no device, uses the bundled "/static/memtube.png" path. A matched device with
		    // an empty image field yields an empty src instead.
		    val coverImage = computed(fun(): String {
		        if (device.value != null) {
		            return device.value!!.image;
		        }
		        return "/static/memtube.png";
		    }
		    );
		    // Three cases in order: no device gives the missing text, a device at index 0 gives
		    // the pinned text, and any other device gives the unpinned text.
		    val summaryText = computed(fun(): String {
		        if (device.value == null) {
		            return t("device.detailMissingSummary");
		        }
		        if (isFirst.value) {
		            return t("device.detailPinnedSummary");
		        }
		        return t("device.detailUnpinnedSummary");
		    }
		    );
		    // Every display value below follows the same pattern: "-" when no device matched, then
		    // the field itself, or a placeholder when the field is empty.
		    val displayId = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.id.length > 0) device.value!!.id else "-";
		    }
		    );
		    val displayDeviceId = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.deviceId.length > 0) device.value!!.deviceId else "-";
		    }
		    );
		    // After loadDevices, status is always one of the three literals returned by
		    // combineOverallStatus, so the unknown-value fallback only applies to a device that
		    // did not come from loadDevices.
		    val displayStatus = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.status.length > 0) normalizeStatus(device.value!!.status) else t("device.detailUnknownValue");
		    }
		    );
		    // mqttStatus and lanStatus are filled by loadDevices when empty, so a loaded device
		    // normally shows a normalized value here rather than "-".
		    val displayMqttStatus = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.mqttStatus.length > 0) normalizeStatus(device.value!!.mqttStatus) else "-";
		    }
		    );
		    val displayLanStatus = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.lanStatus.length > 0) normalizeStatus(device.value!!.lanStatus) else "-";
		    }
		    );
		    // Version and model use a translated empty-value placeholder, while IP address and
		    // port use "-".
		    val displayVersion = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.version.length > 0) device.value!!.version else t("device.detailEmptyValue");
		    }
		    );
		    val displayModel = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.model.length > 0) device.value!!.model else t("device.detailEmptyValue");
		    }
		    );
		    val displayIpAddress = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.ipAddress.length > 0) device.value!!.ipAddress else "-";
		    }
		    );
		    val displayPort = computed(fun(): String {
		        if (device.value == null) {
		            return "-";
		        }
		        return if (device.value!!.port.length > 0) device.value!!.port else "-";
		    }
		    );
		    // decodeURIComponent gives a nullable result. When it yields null, the raw field text
		    // is kept, so one malformed field does not drop the whole line.
		    fun safeDecode(value: String): String {
		        val decoded = decodeURIComponent(value);
		        return decoded ?: value;
		    }
		    ;
		    // Used only when a stored line has no usable field 9. "在线", "内网通讯正常" and "已连接" all
		    // become "在线", "未激活" is kept, and every other value becomes "離线".
		    fun mqttFromStatus(legacyStatus: String): String {
		        if (legacyStatus == "未激活") {
		            return "未激活";
		        }
		        if (legacyStatus == "在线" || legacyStatus == "内网通讯正常" || legacyStatus == "已连接") {
		            return "在线";
		        }
		        return "离线";
		    }
		    ;
		    // Used only when a stored line has no usable field 10. Any non-empty ipAddress counts
		    // as LAN online even when the legacy status is "离线". For example, status "离线" with a
		    // non-empty IP gives "在线".
		    fun lanFromStatus(legacyStatus: String, ipAddress: String): String {
		        if (legacyStatus == "在线" || legacyStatus == "内网通讯正常" || ipAddress.length > 0) {
		            return "在线";
		        }
		        return "离线";
		    }
		    ;
		    // "未激活" on the MQTT side wins over everything, and otherwise either channel being "在线"
		    // makes the overall status "在线". Example: mqtt "离线" and lan "在线" give "在线", while mqtt
		    // "未激活" and lan "在线" give "未激活".
		    fun combineOverallStatus(mqttStatus: String, lanStatus: String): String {
		        if (mqttStatus == "未激活") {
		            return "未激活";
		        }
		        if (lanStatus == "在线" || mqttStatus == "在线") {
		            return "在线";
		        }
		        return "离线";
		    }
		    ;
		    // encodeURIComponent escapes "|" and line breaks, so an encoded field can never
		    // contain the "|||" separator or split a stored line.
		    fun safeEncode(value: String): String {
		        val encoded = encodeURIComponent(value);
		        return encoded ?: value;
		    }
		    ;
		    // One stored line: the encoded fields joined by "|||"
		    fun serializeDevice(item: StoredDevice): String {
		        // The field order must match the indexes read in loadDevices: 0 to 4 are required,
		        // 5 to 8 are version, model, IP and port, and 9 and 10 are the MQTT and LAN
		        // statuses.
		        return _uA(
		            safeEncode(item.id),
		            safeEncode(item.name),
		            safeEncode(item.deviceId),
		            safeEncode(item.status),
		            safeEncode(item.image),
		            safeEncode(item.version),
		            safeEncode(item.model),
		            safeEncode(item.ipAddress),
		            safeEncode(item.port),
		            safeEncode(item.mqttStatus),
		            safeEncode(item.lanStatus)
		        ).join("|||");
		    }
		    ;
		    // Parses the whole stored entry into a fresh list on every call. pinToTop and
		    // removeDevice edit that list and pass it to saveDevices, so the order of lines in
		    // storage is the device order.
		    fun loadDevices(): UTSArray<StoredDevice> {
		        val stored = uni_getStorageSync("paired_devices");
		        // A missing storage value becomes the empty string, and that returns an empty list
		        // right below.
		        val raw = if (stored != null) "" + stored.toString(10) else "";
		        if (raw.length === 0) {
		            return UTSArray<StoredDevice>();
		        }
		        val segments = raw.split("\n");
		        val list = UTSArray<StoredDevice>();
		        var i: Number = 0;
		        while(i < segments.length){
		            // Trimming drops stray whitespace, and blank lines, such as one left by a
		            // trailing newline, are skipped.
		            val line = segments[i].trim();
		            if (line.length === 0) {
		                i++;
		                continue;
		            }
		            val fields = line.split("|||");
		            // Lines with fewer than 5 fields are skipped silently. They are also lost the
		            // next time saveDevices rewrites the list.
		            if (fields.length < 5) {
		                i++;
		                continue;
		            }
		            // Fields past index 4 are optional and default to "". For example,
		            // "a|||b|||c|||在线|||img" gives empty version, model, IP, port and both channel
		            // statuses, which are then derived below.
		            val nextDevice = StoredDevice(
		                id = safeDecode(fields[0]),
		                name = safeDecode(fields[1]),
		                deviceId = safeDecode(fields[2]),
		                status = safeDecode(fields[3]),
		                mqttStatus = if (fields.length > 9) safeDecode(fields[9]) else "",
		                lanStatus = if (fields.length > 10) safeDecode(fields[10]) else "",
		                image = safeDecode(fields[4]),
		                version = if (fields.length > 5) safeDecode(fields[5]) else "",
		                model = if (fields.length > 6) safeDecode(fields[6]) else "",
		                ipAddress = if (fields.length > 7) safeDecode(fields[7]) else "",
		                port = if (fields.length > 8) safeDecode(fields[8]) else ""
		            );
		            // Continuing that example, mqttFromStatus("在线") gives "在线".
		            if (nextDevice.mqttStatus.length === 0) {
		                nextDevice.mqttStatus = mqttFromStatus(nextDevice.status);
		            }
		            // lanFromStatus("在线", "") gives "在线", so the example device ends up with all
		            // three statuses "在线".
		            if (nextDevice.lanStatus.length === 0) {
		                nextDevice.lanStatus = lanFromStatus(nextDevice.status, nextDevice.ipAddress);
		            }
		            // The stored overall status (field 3) is only an input for the derivations
		            // above. It is always replaced by the value combined from the two channels,
		            // and that value is what saveDevices writes back.
		            nextDevice.status = combineOverallStatus(nextDevice.mqttStatus, nextDevice.lanStatus);
		            list.push(nextDevice);
		            i++;
		        }
		        return list;
		    }
		    ;
		    // Replaces the whole "paired_devices" entry with one line per device. An empty list
		    // writes "", which loadDevices reads back as an empty list. Every line written carries
		    // all 11 fields.
		    fun saveDevices(items: UTSArray<StoredDevice>): Unit {
		        val serialized = UTSArray<String>();
		        var i: Number = 0;
		        while(i < items.length){
		            serialized.push(serializeDevice(items[i]));
		            i++;
		        }
		        uni_setStorageSync("paired_devices", serialized.join("\n"));
		    }
		    ;
		    // Re-reads storage each time instead of keeping a cached list, so changes written by
		    // pinToTop, removeDevice or other pages appear here.
		    val resolve = fun(): Unit {
		        val items = loadDevices();
		        // Clearing first means an id that no longer matches leaves the page in the
		        // not-found state, not showing a stale device.
		        device.value = null;
		        isFirst.value = false;
		        var i: Number = 0;
		        while(i < items.length){
		            // When several entries share the id, the first one wins.
		            if (items[i].id == deviceId.value) {
		                device.value = items[i];
		                // Index values are Number, so the comparison uses numberEquals.
		                isFirst.value = numberEquals(i, 0);
		                break;
		            }
		            i++;
		        }
		    }
		    ;
		    // Moves the shown device to index 0 of the stored list and saves it.
		    val pinToTop = fun(): Unit {
		        if (device.value == null) {
		            uni_showToast(ShowToastOptions(title = t("device.deviceMissingToast"), icon = "none"));
		            return;
		        }
		        // Works on a fresh copy from storage, so any order changes made since the last
		        // resolve are kept.
		        val items = loadDevices();
		        var index: Number = -1;
		        var i: Number = 0;
		        while(i < items.length){
		            if (items[i].id == device.value!!.id) {
		                index = i;
		                break;
		            }
		            i++;
		        }
		        // The id is no longer in storage, so nothing is written and the missing toast is
		        // shown.
		        if (index < 0) {
		            uni_showToast(ShowToastOptions(title = t("device.deviceMissingToast"), icon = "none"));
		            return;
		        }
		        // Already first: this only syncs the flag and writes nothing to storage.
		        if (numberEquals(index, 0)) {
		            isFirst.value = true;
		            uni_showToast(ShowToastOptions(title = t("device.pinExistsToast"), icon = "none"));
		            return;
		        }
		        val current = items[index];
		        // Remove, then insert at the front. For ids [A, B, C] with C at index 2, the list
		        // becomes [A, B] and then [C, A, B].
		        items.splice(index, 1);
		        items.splice(0, 0, current);
		        saveDevices(items);
		        // Reloads from what was just saved, so device and isFirst (now true) match
		        // storage.
		        resolve();
		        uni_showToast(ShowToastOptions(title = t("device.pinSuccessToast"), icon = "success"));
		    }
		    ;
		    // Asks for confirmation, then removes the device from storage and leaves the page.
		    val removeDevice = fun(): Unit {
		        if (device.value == null) {
		            uni_showToast(ShowToastOptions(title = t("device.deviceMissingToast"), icon = "none"));
		            return;
		        }
		        // The id is captured when the dialog opens, and the filter in the callback uses
		        // that value.
		        val targetId = device.value!!.id;
		        uni_showModal(ShowModalOptions(title = t("device.deleteTitle"), content = t("device.deleteContent"), success = fun(result: ShowModalSuccess){
		            // Cancelling, or dismissing without confirming, leaves storage untouched.
		            if (!result.confirm) {
		                return;
		            }
		            val items = loadDevices();
		            val next = UTSArray<StoredDevice>();
		            var i: Number = 0;
		            while(i < items.length){
		                // Keeps every entry whose id differs, so all duplicates of the id are
		                // removed together.
		                if (items[i].id != targetId) {
		                    next.push(items[i]);
		                }
		                i++;
		            }
		            saveDevices(next);
		            uni_showToast(ShowToastOptions(title = t("device.deleteSuccessToast"), icon = "success"));
		            // Going back is delayed by 260 ms after the toast is shown. device.value is
		            // not cleared here; onUnload resets it when the page closes.
		            setTimeout(fun(){
		                uni_navigateBack(null);
		            }, 260);
		        }
		        ));
		    }
		    ;
		    // Runs before the first onShow. The id must be set here before resolve so the first
		    // lookup has something to match.
		    onLoad(fun(options: UTSJSONObject){
		        val raw = options.get("id");
		        if (raw != null) {
		            // The option is decoded, and the raw text is kept when decoding yields null.
		            // Without an id option, deviceId stays "", so resolve can only match a stored
		            // entry whose id is also empty.
		            deviceId.value = decodeURIComponent("" + raw.toString(10)) ?: ("" + raw.toString(10));
		        }
		        resolve();
		    }
		    );
		    // Runs on every show, including returns from other pages. The title is set and the
		    // device is looked up again from storage.
		    onShow(fun(){
		        uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.deviceDetail")));
		        resolve();
		    }
		    );
		    // Resets the state so nothing from this device remains once the page is left.
		    onUnload(fun(){
		        deviceId.value = "";
		        device.value = null;
		        isFirst.value = false;
		    }
		    );
		    // The render function. Every unref call reads a ref or computed value, so the tree is
		    // rebuilt when device or isFirst change.
		    return fun(): Any {
		        val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
		        val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass);
		        val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
		        val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
		        val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass);
		        val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
		        // Layout nesting: ux-page, then ux-scroll, then a view with the "detail-page"
		        // class, then either the detail cards or the empty state.
		        return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		            return _uA(
		                _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                    return _uA(
		                        _cV(_component_ux_view, _uM("class" to "detail-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                            // hasDevice picks one of two children. Their keys (0 here and
		                            // 1 for the empty state) differ, so switching replaces the
		                            // subtree instead of patching it.
		                            return _uA(
		                                if (isTrue(unref(hasDevice))) {
		                                    _cV(_component_ux_view, _uM("key" to 0), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                        return _uA(
		                                            _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
		                                                0
		                                            ), "padding" to _uA(
		                                                0
		                                            ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                // Hero card: a fixed "Device Profile" eyebrow, then
		                                                // the name, the summary and the cover image.
		                                                return _uA(
		                                                    _cV(_component_ux_view, _uM("class" to "hero-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                        return _uA(
		                                                            _cV(_component_ux_text, _uM("class" to "hero-eyebrow", "text" to "Device Profile")),
		                                                            _cV(_component_ux_text, _uM("class" to "hero-title", "text" to unref(deviceName)), null, 8, _uA(
		                                                                "text"
		                                                            )),
		                                                            _cV(_component_ux_text, _uM("class" to "hero-summary", "text" to unref(summaryText)), null, 8, _uA(
		                                                                "text"
		                                                            )),
		                                                            _cE("image", _uM("class" to "hero-cover-image", "src" to unref(coverImage), "mode" to "aspectFill"), null, 8, _uA(
		                                                                "src"
		                                                            ))
		                                                        )
		                                                    }
		                                                    ), "_" to 1))
		                                                )
		                                            }
		                                            ), "_" to 1)),
		                                            _cV(_component_ux_view, _uM("class" to "card-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                // Info card: one label and value row per field, in a
		                                                // fixed order.
		                                                return _uA(
		                                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
		                                                        0
		                                                    ), "padding" to _uA(
		                                                        0
		                                                    ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                        return _uA(
		                                                            _cV(_component_ux_view, _uM("class" to "section-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                // The 8 with a prop list such as ["text"] marks only
		                                                                // those props as changing between renders, so only
		                                                                // they are compared on update. "_" to 1 marks a slot
		                                                                // as stable.
		                                                                return _uA(
		                                                                    _cV(_component_ux_text, _uM("class" to "section-title", "text" to t("device.detailSectionInfo")), null, 8, _uA(
		                                                                        "text"
		                                                                    )),
		                                                                    _cV(_component_ux_view, _uM("class" to "meta-list"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                        return _uA(
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailNameLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(deviceName)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                // The id field is shown under the BLE address label.
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailBleAddressLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayId)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                // The deviceId field is shown under the ID label.
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailIdLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayDeviceId)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailOverallStatusLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayStatus)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailMqttStatusLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayMqttStatus)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailLanStatusLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayLanStatus)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailFirmwareLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayVersion)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailModelLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayModel)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailIpAddressLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayIpAddress)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailPortLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to unref(displayPort)), null, 8, _uA(
		                                                                                        "text"
		                                                                                    ))
		                                                                                )
		                                                                            }
		                                                                            ), "_" to 1)),
		                                                                            _cV(_component_ux_view, _uM("class" to "meta-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                                // The text comes from isFirst directly, not from a
		                                                                                // computed value.
		                                                                                return _uA(
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-label", "text" to t("device.detailListPositionLabel")), null, 8, _uA(
		                                                                                        "text"
		                                                                                    )),
		                                                                                    _cV(_component_ux_text, _uM("class" to "meta-value", "text" to if (unref(isFirst)) t("device.detailPinCurrentLabel") else t("device.detailPinAvailableLabel")), null, 8, _uA(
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
		                                                            ), "_" to 1))
		                                                        )
		                                                    }
		                                                    ), "_" to 1))
		                                                )
		                                            }
		                                            ), "_" to 1)),
		                                            _cV(_component_ux_view, _uM("class" to "card-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                // Actions card holding the pin and delete buttons.
		                                                return _uA(
		                                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
		                                                        0
		                                                    ), "padding" to _uA(
		                                                        0
		                                                    ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                        return _uA(
		                                                            _cV(_component_ux_view, _uM("class" to "section-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                return _uA(
		                                                                    _cV(_component_ux_text, _uM("class" to "section-title", "text" to t("device.detailActionsSection")), null, 8, _uA(
		                                                                        "text"
		                                                                    )),
		                                                                    _cV(_component_ux_text, _uM("class" to "section-summary", "text" to t("device.detailActionsSummary")), null, 8, _uA(
		                                                                        "text"
		                                                                    )),
		                                                                    _cV(_component_ux_view, _uM("class" to "action-stack"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
		                                                                        // The pin button stays clickable when the device is
		                                                                        // already first. pinToTop then only shows the
		                                                                        // already-pinned toast.
		                                                                        return _uA(
		                                                                            _cV(_component_ux_button, _uM("text" to (if (unref(isFirst)) t("device.detailPinAlreadyButton") else t("device.detailPinButton")), "theme" to "primary", "onClick" to pinToTop), null, 8, _uA(
		                                                                                "text"
		                                                                            )),
		                                                                            _cV(_component_ux_view, _uM("class" to "action-gap")),
		                                                                            _cV(_component_ux_button, _uM("text" to t("device.deleteTitle"), "theme" to "error", "onClick" to removeDevice), null, 8, _uA(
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
		                                                    ), "_" to 1))
		                                                )
		                                            }
		                                            ), "_" to 1))
		                                        )
		                                    }
		                                    ), "_" to 1))
		                                } else {
		                                    // Shown when no stored entry matched deviceId,
		                                    // including after the device was deleted from another
		                                    // page.
		                                    _cV(_component_ux_empty, _uM("key" to 1, "image" to "empty", "description" to t("device.detailMissingDescription")), null, 8, _uA(
		                                        "description"
		                                    ))
		                                }
		                            )
		                        }
		                        ), "_" to 1))
		                    )
		                }
		                ), "_" to 1))
		            )
		        }
		        ), "_" to 1))
		    };
		}

		// Static component options: no props, no emits, no injections and no registered
		// components. The ux components are resolved by name in the render function.
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys = _uA<String>()
		var components: Map<String, CreateVueComponent> = _uM()
		// Normalized once, on first access, from styles0.
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				GenSubpagesDeviceDetail.styles0
			))
		}
		// The getter builds a new map on each access, but styles caches the normalized result.
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// The keys are the class names used in the render tree. Plain numbers carry no
				// unit, while line heights are given as explicit "px" strings.
				return _uM("detail-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "card-gap" to _pS(_uM("marginTop" to 14)), "hero-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "section-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "hero-eyebrow" to _pS(_uM("fontSize" to 12, "lineHeight" to "18px", "letterSpacing" to 1)), "hero-title" to _pS(_uM("marginTop" to 10, "fontSize" to 28, "lineHeight" to "36px")), "hero-summary" to _pS(_uM("marginTop" to 10, "fontSize" to 14, "lineHeight" to "22px")), "hero-cover-image" to _pS(_uM("width" to "100%", "height" to 196, "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18, "marginTop" to 18)), "section-title" to _pS(_uM("fontSize" to 22, "lineHeight" to "30px")), "section-summary" to _pS(_uM("marginTop" to 10, "fontSize" to 13, "lineHeight" to "20px", "opacity" to 0.72)), "meta-list" to _pS(_uM("marginTop" to 16)), "meta-item" to _pS(_uM("paddingTop" to 12, "paddingBottom" to 12, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "rgba(15,23,42,0.08)")), "meta-label" to _pS(_uM("fontSize" to 12, "opacity" to 0.58)), "meta-value" to _pS(_uM("marginTop" to 6, "fontSize" to 15, "lineHeight" to "22px")), "action-stack" to _pS(_uM("marginTop" to 18)), "action-gap" to _pS(_uM("height" to 12)))
			}
	}
}
