/*
 * Runs a device Wi-Fi setup page in four stages, held in flowMode: linking, gift, confirming and
 * form. On load it takes the device name and BLE address from the page options, connects with
 * retries and a service scan, opens notifications, and asks the device for its MAC. With that MAC
 * it asks fetchPendingGift whether a gift is waiting and, if one is, lets the user accept or skip
 * it over BLE. The form stage reconnects and writes ssid, pwd and apply one after another, then
 * waits for an "ok" notification; on "ok" it stores the device at the head of the paired-device
 * list and returns to the device tab. linkSession, connectAttemptId and the timer refs are shared
 * by every callback, and readyToShowForm and onUnload clear them so that late callbacks and timers
 * do nothing.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.androidBle.BleLib
import uts.sdk.modules.androidBle.MyApiResult
import uts.sdk.modules.androidBle.NotityData
import uts.sdk.modules.androidBle.WNuuid
import uts.sdk.modules.androidBle.WriteData

/**
 * Page whose whole behaviour lives in the companion's setup closure; the constructor only hands
 * the instance and renderer on to Page.
 */
open class GenSubpagesDeviceWificonfig : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it creates every ref, timer handle and handler as locals
         * captured by the closures below, so two open pages never share state, and it returns the
         * render function at the end.
         */
        var setup: (__props: GenSubpagesDeviceWificonfig) -> Any = fun(__props: GenSubpagesDeviceWificonfig): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesDeviceWificonfig
            val _cache = __ins.renderCache
            // Looks up an i18n key with no parameters; the result is cast to String.
            val t = fun(s: String): String {
                return `$ux`.locale.i18n().t(s, null, null) as String
            }
            ;
            // Same lookup with interpolation values; giftCardMeta uses it to fill the files and
            // size placeholders.
            val t2 = fun(s: String, obj: UTSJSONObject): String {
                return `$ux`.locale.i18n().t(s, obj, null) as String
            }
            ;
            // Sets the title each time the page becomes visible, not only on the first load.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.wifiConfig")));
            }
            );
            // Passed as borderRadius to both Wi-Fi inputs in the form card.
            val INPUT_RADIUS: Number = 14;
            // One BLE helper is shared by linking, gift and submit; the many close() calls below
            // drop its connection before a retry, a fallback or leaving the page.
            val lib = BleLib();
            val deviceName = ref("MemTube Device");
            // "-" is the placeholder that connect treats as no address, so a page opened without a
            // mac option goes straight to the invalid-address toast.
            val deviceAddress = ref("-");
            val wifiName = ref("");
            val wifiPassword = ref("");
            val showPassword = ref(false);
            // Filled only by onRxString once a MAC-shaped notification is parsed; finishSubmit
            // prefers it over the BLE address as the stored Wi-Fi MAC.
            val macFromDevice = ref("");
            // True from a valid submit until a failure, a rejection, the timeout or finishSubmit;
            // onSubmit returns early while it is set, and the render shows a hint.
            val submitting = ref(false);
            // Text shown in the Bluetooth status row; connectStep and disconnect overwrite it as
            // the link moves through its steps.
            val statusText = ref(t("deviceWifiConfig.statusWaiting"));
            val configuringTitle = computed(fun(): String {
                return t("deviceWifiConfig.configuringPrefix") + deviceName.value + t("deviceWifiConfig.configuringSuffix");
            }
            );
            // linking -> gift -> confirming -> form
            val flowMode = ref<String>("linking");
            val pendingGift = ref<GiftPending?>(null);
            val giftPendingConfirm = ref<Boolean>(false);
            val giftQueryMac = ref<String>("");
            // Makes finishSubmit act once per submit; the 20 s submit timeout also reads it to
            // tell whether the device already finished.
            val submitFlowDone = ref<Boolean>(false);
            // Set just before the apply write. An "ok" is treated as final only while this is
            // true, because the device may also answer the ssid and pwd writes with "ok".
            val applySent = ref<Boolean>(false);
            // Set by the ssid_ok or pwd_ok replies; finishSubmit picks the "waiting" modal text
            // when neither arrived.
            val gotApplyAck = ref<Boolean>(false);
            // Upper limit on the whole linking stage, from the start of connecting to getting a
            // MAC, retries included.
            val CMD_TIMEOUT_MS: Number = 12000;
            // Delay after connecting before the mac command is written a second time if no MAC has
            // come back yet.
            val READ_MAC_DELAY_MS: Number = 4000;
            // How long acceptGift waits for gift_ack before it falls back to the form.
            val GIFT_ACK_TIMEOUT_MS: Number = 1500;
            // Window within which an identical notification is dropped as a repeat (see onRx).
            val NOTIFY_DEDUP_MS: Number = 250;
            // Uses the gift's own title when it is non-empty, otherwise the translated default.
            val giftCardTitle = computed<String>(fun(): String {
                val pg = pendingGift.value
                if (pg != null && pg.title.length != 0) {
                    return pg.title
                }
                return t("deviceWifiConfig.giftCardTitle")
            }
            );
            // Empty when no gift is loaded; otherwise the sender's note, or the translated default
            // when the note is empty.
            val giftCardSubtitle = computed<String>(fun(): String {
                val pg = pendingGift.value
                if (pg == null) {
                    return ""
                }
                if (pg.note.length > 0) {
                    return pg.note
                }
                return t("deviceWifiConfig.giftCardSubtitle")
            }
            );
            // Joins the category text (when non-empty) and the translated file-count and size line
            // with " · ", so a category "X" gives "X · <meta>", while an empty category leaves
            // only <meta>.
            val giftCardMeta = computed<String>(fun(): String {
                val pg = pendingGift.value
                if (pg == null) {
                    return ""
                }
                val cat = giftCategoryTextOf(pg.categoryText)
                val params = _uO()
                params.set("files", pg.fileCount)
                params.set("size", formatGiftSize(pg.totalBytes))
                val meta = t2("deviceWifiConfig.giftMeta", params)
                return if (cat.length > 0) "${cat} · ${meta}" else meta
            }
            );
            // Falls back to the raw string when encoding returns null. Encoding turns "|" into
            // %7C, so a value such as "a|b" is stored as "a%7Cb" and cannot break the "|||"
            // separator.
            val encodeField = fun(s: String): String {
                return encodeURIComponent(s) ?: s
            }
            ;
            // Mirror of encodeField with the same fallback to the raw text.
            val decodeField = fun(s: String): String {
                return decodeURIComponent(s) ?: s
            }
            ;
            // One paired-device line: 11 URI-encoded fields joined by "|||"
            val buildDeviceInfoBody = fun(address: String, name: String, wifiMac: String, status: String, image: String, field6: String, field7: String, field8: String, field9: String, field10: String, field11: String): String {
                // Field order matters: field 0 is the address, which getFirstDeviceInfoField reads
                // back to find an existing entry for the same device.
                return _uA(encodeField(address), encodeField(name), encodeField(wifiMac), encodeField(status), encodeField(image), encodeField(field6), encodeField(field7), encodeField(field8), encodeField(field9), encodeField(field10), encodeField(field11)).join("|||")
            }
            ;
            // Returns the decoded address of a stored line; finishSubmit compares it with the
            // current address to drop the old entry for this device.
            val getFirstDeviceInfoField = fun(respBody: String): String {
                val parts: UTSArray<String> = respBody.split("|||")
                if (parts.length == 0) {
                    return ""
                }
                return decodeField(parts[0])
            }
            ;
            // Reads the newline-separated list under "paired_devices", storing any non-string
            // value after converting it to text. Blank lines, and lines with fewer than five "|||"
            // fields, are skipped, so "a|||b|||c" (three fields) is dropped.
            val loadPairedDevices = fun(): UTSArray<String> {
                val raw = getStorageSync("paired_devices")
                var s: String = ""
                if (raw != null) {
                    s = "" + raw
                }
                if (s.length == 0) {
                    return UTSArray<String>()
                }
                val lines: UTSArray<String> = s.split("\n")
                val result = UTSArray<String>()
                var i: Number = 0
                while(i < lines.length){
                    val line = lines[i].trim()
                    if (line.length == 0) {
                        i = (i + 1)
                        continue
                    }
                    if (line.split("|||").length < 5) {
                        i = (i + 1)
                        continue
                    }
                    result.push(line)
                    i = (i + 1)
                }
                return result
            }
            ;
            // Writes the list back as one newline-joined string; finishSubmit passes it with the
            // newest device first.
            val savePairedDevices = fun(list: UTSArray<String>){
                setStorageSync("paired_devices", list.join("\n"))
            }
            ;
            // Each character as two upper-case hex digits
            val strToHex = fun(text: String): String { val str = String(text.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1) // one char per UTF-8 byte
                var out = ""
                var i: Number = 0
                while(i < str.length){
                    // Decoding the UTF-8 bytes as ISO-8859-1 gives one char per byte with a code
                    // of 0–255, so each code is at most two hex digits; a code under 16 is padded,
                    // e.g. a newline (10) gives "a" and then "0A".
                    var s: String = str.charCodeAt(i).toString(16).toUpperCase()
                    if (s.length < 2) {
                        s = "0" + s
                    }
                    out = out + s
                    i = i + 1
                }
                return out
            }
            ;
            // Turns each number into one character, so plain ASCII replies such as "ok" or
            // "gift_ack" come out as text; the bytes are not decoded as UTF-8.
            val uint8ToStr = fun(arr: UTSArray<Number>): String {
                var out = ""
                var i: Number = 0
                while(i < arr.length){
                    out = out + String.fromCharCode(arr[i])
                    i = i + 1
                }
                return out
            }
            ;
            // Copies every element of the frame's data array into out; a frame with null data adds
            // nothing.
            val appendUint8NotifyData = fun(data: NotityData, out: UTSArray<Number>) {
                val buf = data.data
                if (buf == null) {
                    return
                }
                var i: Number = 0
                while(i < buf.length){
                    out.push(buf[i] as Number)
                    i = i + 1
                }
            }
            ;
            // Accepts a notification payload either as a NotityData object or as an array of
            // numbers. Null items are skipped, and object items are logged and skipped, so only
            // numeric bytes reach uint8ToStr; a null payload gives an empty array.
            val notifyDataToBytes = fun(raw: Any?): UTSArray<Number> {
                val out = UTSArray<Number>()
                if (raw != null) {
                    if (!UTSArray.isArray(raw)) {
                        appendUint8NotifyData(raw as NotityData, out)
                        return out
                    }
                    val arr = raw as UTSArray<Any?>
                    var i: Number = 0
                    while(i < arr.length){
                        val item = arr[i]
                        if (item == null) {
                            i = i + 1
                            continue
                        }
                        if (UTSAndroid.`typeof`(item) == "object") {
                            console.log("未知的 notify 帧形态，已忽略")
                            i = i + 1
                            continue
                        }
                        out.push(item as Number)
                        i = i + 1
                    }
                }
                return out
            }
            ;
            // Formats exactly 12 characters as colon-separated upper-case pairs, e.g.
            // "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6"; any other length comes back unchanged.
            val macPitchEach2: (mac: String) -> String = fun(mac: String): String {
                if (mac.length != 12) {
                    return mac
                }
                val parts = UTSArray<String>()
                var i: Number = 0
                while(i < mac.length){
                    parts.push(mac.substring(i, i + 2).toUpperCase())
                    i = i + 2
                }
                return parts.join(":")
            }
            ;
            // silent: a failed write is only logged, no toast and submitting stays as it is
            val sendHexNoBleDelay = fun(hex: String, logName: String, onSuccess: () -> Unit, silent: Boolean) {
                val wd = WriteData(serviceUUID = lib.getServiceUUID(), writeUUID = lib.getwriteUUID(), hex = hex, carryNewline = false)
                console.log(logName + ": write=" + lib.getwriteUUID() + " bytes=" + (hex.length / 2))
                lib.sendData(wd, fun(result: MyApiResult){
                    console.log(logName + " 返回: type=" + result.type.toString(10))
                    if (result.type == 0) {
                        onSuccess()
                        return;
                    }
                    if (silent) {
                        console.log(logName + " 发送失败：" + result.message)
                        return;
                    }
                    // A loud failure ends the submit state so the user can press submit again, and
                    // shows the step name with the error message.
                    submitting.value = false
                    showToast(ShowToastOptions(title = logName + t("deviceWifiConfig.failedSuffix") + "：" + result.message, icon = "none"))
                }
                )
            }
            ;
            // The three fixed commands are encoded once; for example "mac" becomes the bytes 6D 61
            // 63, i.e. "6D6163".
            val cmdMac: String = strToHex("mac")
            val cmdApply: String = strToHex("apply")
            val cmdNoGift: String = strToHex("nogift")
            // Bumped to invalidate every pending link callback and timer
            val linkSession = ref<Number>(0)
            // Set by whichever arrives first for the current connect step, the timeout or the
            // connect callback, so the other one ignores the step.
            val connectSettled = ref<Boolean>(false)
            // Up to three connect attempts, 700 ms apart. The 3500 ms timeout is armed on its own
            // for each connect attempt and again for the service scan.
            val CONNECT_MAX_ATTEMPTS: Number = 3
            val CONNECT_RETRY_DELAY_MS: Number = 700
            val CONNECT_TIMEOUT_MS: Number = 3500
            // Raised for every connect attempt and every scan, and again by their timeouts, so a
            // callback holding an older id is dropped.
            val connectAttemptId = ref<Number>(0)
            // -1 means no timer is pending; the clear helpers only act on a positive handle and
            // then reset it to -1.
            val connectPendingTimer = ref<Number>(-1)
            val clearConnectPendingTimer = fun(){
                if (connectPendingTimer.value > 0) {
                    clearTimeout(connectPendingTimer.value)
                    connectPendingTimer.value = -1
                }
            }
            ;
            // Reason code of the latest link failure; linkFailToastText turns it into the toast,
            // and connect resets it to "" for each new session.
            val lastConnectReason = ref<String>("")
            // Records the reason code for the toast and logs the detail; a later failure
            // overwrites an earlier one.
            val markLinkFail = fun(code: String, detail: String){
                lastConnectReason.value = code
                console.log("BLE 链路失败：code=" + code + " detail=" + detail)
            }
            ;
            // Maps the BLE helper's error codes to reason strings, e.g. 10002 gives
            // "bluetooth_off"; any code not listed gives "no_response".
            val codeToReason: (code: Number) -> String = fun(code: Number): String {
                if (code == 10003) {
                    return "no_permission"
                }
                if (code == 10002) {
                    return "bluetooth_off"
                }
                if (code == 10001) {
                    return "disconnected"
                }
                if (code == 10000) {
                    return "connect_failed"
                }
                if (code == 10004) {
                    return "already_connected"
                }
                return "no_response"
            }
            ;
            // Only four reasons have their own text; "mac_timeout", "connect_failed",
            // "disconnected", "already_connected" and "" all get the generic link-failed toast.
            val linkFailToastText = fun(): String {
                val reason = lastConnectReason.value
                if (reason == "no_response") {
                    return t("deviceWifiConfig.linkFailNoResponseToast")
                }
                if (reason == "no_permission") {
                    return t("deviceWifiConfig.linkFailPermissionToast")
                }
                if (reason == "bluetooth_off") {
                    return t("deviceWifiConfig.linkFailBluetoothOffToast")
                }
                if (reason == "no_service") {
                    return t("deviceWifiConfig.linkFailNoServiceToast")
                }
                return t("deviceWifiConfig.linkFailedToast")
            }
            ;
            // Connects, then discovers services; callbacks of an outdated session or attempt are ignored
            fun connectStep(session: Number, attempt: Number, address: String, onSuccess: () -> Unit, onFail: () -> Unit) {
                connectSettled.value = false
                statusText.value = t("deviceWifiConfig.statusConnecting")
                // The new id is taken before the timeout is armed, so both the timer and this
                // attempt's callback compare against the same value.
                val attemptId = connectAttemptId.value + 1
                connectAttemptId.value = attemptId
                clearConnectPendingTimer()
                // A silent connect counts as final: unlike an error callback, the timeout gives up
                // without using any remaining attempts.
                if (CONNECT_TIMEOUT_MS > 0) {
                    connectPendingTimer.value = setTimeout(fun(){
                        connectPendingTimer.value = -1
                        if (session == linkSession.value && attemptId == connectAttemptId.value) {
                            if (connectSettled.value) {
                                return;
                            }
                            connectSettled.value = true
                            // Raising the id here makes a connect callback that arrives after the
                            // timeout fail the first check below and be ignored.
                            connectAttemptId.value = connectAttemptId.value + 1
                            markLinkFail("no_response", "connect " + CONNECT_TIMEOUT_MS.toString(10) + " ms 无回调（第 " + attempt.toString(10) + "/" + CONNECT_MAX_ATTEMPTS.toString(10) + " 次）")
                            console.log("connect 完全没回调：设备不响应 BLE（GATT 服务没起来 / 已被别的手机占用）→ 不再重试")
                            lib.close()
                            submitting.value = false
                            statusText.value = t("deviceWifiConfig.statusConnectFailed")
                            onFail()
                        }
                    }
                    , CONNECT_TIMEOUT_MS)
                }
                lib.connect(address, false, fun(result: MyApiResult){
                    if (attemptId != connectAttemptId.value) {
                        console.log("忽略已作废尝试的迟到连接回调")
                        return;
                    }
                    // The order of checks matters: the attempt id is checked before the timer is
                    // cleared, so a stale callback cannot cancel the timer of a newer attempt;
                    // after that come the session and the settled flag.
                    clearConnectPendingTimer()
                    console.log("connect: type=" + result.type.toString(10) + "（第 " + attempt.toString(10) + "/" + CONNECT_MAX_ATTEMPTS.toString(10) + " 次）")
                    if (session != linkSession.value) {
                        console.log("忽略上一轮连接的迟到回调")
                        return;
                    }
                    if (connectSettled.value) {
                        console.log("本轮已有结论，忽略重复回调")
                        return;
                    }
                    connectSettled.value = true
                    if (result.type != 0) {
                        markLinkFail(codeToReason(result.type), "connect type=" + result.type.toString(10) + " msg=" + result.message + "（第 " + attempt.toString(10) + "/" + CONNECT_MAX_ATTEMPTS.toString(10) + " 次）")
                        // With attempts left, the helper closes and the next attempt runs after
                        // 700 ms in the same session; for example, errors on attempts 1 and 2
                        // retry, and an error on attempt 3 goes to onFail.
                        if (attempt < CONNECT_MAX_ATTEMPTS) {
                            lib.close()
                            setTimeout(fun(){
                                if (session != linkSession.value) {
                                    return;
                                }
                                connectStep(session, attempt + 1, address, onSuccess, onFail)
                            }
                            , CONNECT_RETRY_DELAY_MS)
                            return;
                        }
                        submitting.value = false
                        statusText.value = t("deviceWifiConfig.statusConnectFailed")
                        lib.close()
                        onFail()
                        return;
                    }
                    statusText.value = t("deviceWifiConfig.statusDiscovering")
                    // Scanning starts 400 ms after a successful connect; the session is checked
                    // again because the page may have moved to the form or unloaded during the
                    // pause.
                    setTimeout(fun(){
                        if (session != linkSession.value) {
                            return;
                        }
                        // The scan gets its own id so its timeout and its callback void each
                        // other, just as a connect attempt does.
                        val scanId = connectAttemptId.value + 1
                        connectAttemptId.value = scanId
                        clearConnectPendingTimer()
                        if (CONNECT_TIMEOUT_MS > 0) {
                            connectPendingTimer.value = setTimeout(fun(){
                                connectPendingTimer.value = -1
                                if (session == linkSession.value && scanId == connectAttemptId.value) {
                                    connectAttemptId.value = connectAttemptId.value + 1
                                    markLinkFail("no_service", "scanServices " + CONNECT_TIMEOUT_MS.toString(10) + " ms 无回调")
                                    console.log("服务发现无回调：设备没有可枚举的 GATT 服务 → 退回直接填 WiFi")
                                    lib.close()
                                    submitting.value = false
                                    statusText.value = t("deviceWifiConfig.statusServiceFailed")
                                    onFail()
                                }
                            }
                            , CONNECT_TIMEOUT_MS)
                        }
                        lib.scanServices(fun(scanResult: MyApiResult){
                            if (scanId != connectAttemptId.value) {
                                console.log("忽略已作废尝试的迟到服务发现回调")
                                return;
                            }
                            clearConnectPendingTimer()
                            console.log("scanServices: type=" + scanResult.type.toString(10))
                            if (session != linkSession.value) {
                                return;
                            }
                            if (scanResult.type != 0) {
                                markLinkFail("no_service", "scanServices type=" + scanResult.type.toString(10) + " msg=" + scanResult.message)
                                submitting.value = false
                                statusText.value = t("deviceWifiConfig.statusServiceFailed")
                                lib.close()
                                onFail()
                                return;
                            }
                            val uuids: UTSArray<WNuuid> = lib.getUUIDs()
                            console.log("getUUIDs:", uuids.length, "组")
                            if (uuids.length == 0) {
                                markLinkFail("no_service", "getUUIDs 返回 0 组（设备没有配网服务）")
                                lib.close()
                                submitting.value = false
                                onFail()
                                return;
                            }
                            // The last UUID group is selected; the link counts as ready only if
                            // that group has both a write and a notify characteristic.
                            lib.setSelectUUID(uuids.length - 1)
                            val writeUuid = "" + lib.getwriteUUID()
                            val notifyUuid = "" + lib.getNotityUUID()
                            console.log("选中 service=" + lib.getServiceUUID() + " write=" + writeUuid + " notify=" + notifyUuid)
                            if (notifyUuid.length != 0 && writeUuid.length != 0) {
                                statusText.value = t("deviceWifiConfig.statusConnected")
                                onSuccess()
                                return;
                            }
                            markLinkFail("no_service", "选中的 write / notify UUID 为空")
                            lib.close()
                            submitting.value = false
                            onFail()
                        }
                        )
                    }
                    , 400);
                }
                )
            }
            // Each valid call starts a new session, so callbacks and retries of any earlier link
            // are ignored. An empty or "-" address shows a toast, ends submitting and calls onFail
            // at once without touching BLE.
            val connect = fun(onSuccess: () -> Unit, onFail: (() -> Unit)?){
                val address = deviceAddress.value.trim()
                if (address.length != 0 && address != "-") {
                    linkSession.value = linkSession.value + 1
                    lastConnectReason.value = ""
                    clearConnectPendingTimer()
                    connectStep(linkSession.value, 1, address, onSuccess, fun(){
                        onFail?.invoke()
                    }
                    );
                    return;
                }
                submitting.value = false
                showToast(ShowToastOptions(title = t("deviceWifiConfig.toastInvalidAddress"), icon = "none"))
                onFail?.invoke()
            }
            ;
            // Cancels any pending connect or scan timeout before closing, so that timer cannot
            // fire onFail after the link is shut.
            val disconnect = fun(){
                clearConnectPendingTimer()
                lib.close()
                statusText.value = t("deviceWifiConfig.statusDisconnected")
            }
            ;
            // The linking stage's 12 s timer; cleared once a MAC is read or the form is shown.
            val macReadTimer = ref<Number>(-1)
            val clearMacReadTimer = fun(){
                if (macReadTimer.value > 0) {
                    clearTimeout(macReadTimer.value)
                    macReadTimer.value = -1
                }
            }
            ;
            // The timer for the second mac write; cleared as soon as any MAC arrives.
            val macResendTimer = ref<Number>(-1)
            val clearMacResendTimer = fun(){
                if (macResendTimer.value > 0) {
                    clearTimeout(macResendTimer.value)
                    macResendTimer.value = -1
                }
            }
            ;
            // The timer armed by acceptGift; gift_ack and unknown_cmd both cancel it.
            val giftAckTimer = ref<Number>(-1)
            val clearGiftAckTimer = fun(){
                if (giftAckTimer.value > 0) {
                    clearTimeout(giftAckTimer.value)
                    giftAckTimer.value = -1
                }
            }
            ;
            // The 20 s timer armed by onSubmit; a rejection, a connect failure, finishSubmit and
            // readyToShowForm cancel it.
            val submitTimer = ref<Number>(-1)
            val clearSubmitTimer = fun(){
                if (submitTimer.value > 0) {
                    clearTimeout(submitTimer.value)
                    submitTimer.value = -1
                }
            }
            ;
            // Common exit into the form for every linking and gift path. It cancels all five
            // timers and raises the session so that no pending connect, scan or retry can act
            // later. It does not close the BLE link itself. Calling it twice only raises the
            // session again.
            val readyToShowForm = fun(){
                clearMacReadTimer()
                clearConnectPendingTimer()
                clearMacResendTimer()
                clearGiftAckTimer()
                clearSubmitTimer()
                linkSession.value = linkSession.value + 1
                submitting.value = false
                if (flowMode.value != "form") {
                    flowMode.value = "form"
                }
            }
            ;
            // Runs at most once per submit. It builds the new entry (address, name, MAC, status
            // "离线", the default image, five more fields) and puts it first, keeps every stored
            // line whose address differs, saves, and disconnects; e.g. a stored list [A, B] with
            // the current address A becomes [newA, B].
            val finishSubmit = fun(){
                if (submitFlowDone.value) {
                    return;
                }
                submitFlowDone.value = true
                submitting.value = false
                clearMacReadTimer()
                clearMacResendTimer()
                clearGiftAckTimer()
                clearSubmitTimer()
                // Prefers the MAC the device reported; if none was read, the BLE address is stored
                // in its place.
                val wifiMac = if (macFromDevice.value.trim().length > 0) macFromDevice.value.trim() else deviceAddress.value.trim()
                val list = UTSArray<String>()
                list.push(buildDeviceInfoBody(deviceAddress.value, deviceName.value, wifiMac, "离线", "/static/device.png", "", "", "", "", "离线", "离线"))
                val old = loadPairedDevices()
                var i: Number = 0
                while(i < old.length){
                    if (getFirstDeviceInfoField(old[i]) != deviceAddress.value) {
                        list.push(old[i])
                    }
                    i = i + 1
                }
                savePairedDevices(list)
                disconnect()
                // Modal text priority: an accepted gift first, else the "waiting" text when
                // neither ssid_ok nor pwd_ok came back, else the default.
                var content = t("deviceWifiConfig.submitModalContent")
                if (giftPendingConfirm.value) {
                    content = t("deviceWifiConfig.submitModalContentGift")
                } else if (!gotApplyAck.value) {
                    content = t("deviceWifiConfig.submitModalContentWaiting")
                }
                // The modal has no cancel button, so its success callback always leads to the
                // device tab.
                showModal(ShowModalOptions(title = t("deviceWifiConfig.submitModalTitle"), content = content, showCancel = false, success = fun(res: ShowModalSuccess){
                    switchTabWithAuth("/pages/device/index")
                }
                ));
            }
            ;
            // An empty MAC goes straight to the form. The key is remembered so that only the reply
            // for the latest query is applied; an earlier reply that arrives late is dropped.
            val fetchAndEnterForm = fun(mac: String){
                val key = mac.trim()
                if (key.length == 0) {
                    readyToShowForm()
                    return;
                }
                giftQueryMac.value = key
                fetchPendingGift(key).then(fun(result: GiftPending){
                    if (giftQueryMac.value != key) {
                        return;
                    }
                    pendingGift.value = result
                    // An expired login only triggers a toast; the gift result is still applied.
                    if (!isLoggedIn()) {
                        showToast(ShowToastOptions(title = t("deviceWifiConfig.giftLoginExpiredToast"), icon = "none"))
                    }
                    // Gift mode needs both the hasGift flag and a non-empty id, since acceptGift
                    // sends that id to the device.
                    if (result.hasGift && result.id.length > 0) {
                        console.log("发现待收礼物：ver=" + result.ver.toString(10) + " / " + result.fileCount.toString(10) + " 个文件 / id=" + result.id)
                        flowMode.value = "gift"
                        return;
                    }
                    flowMode.value = "form"
                }
                ).`catch`(fun(err: Any?){
                    console.log("查询待收礼物失败（按没有礼物处理）")
                    readyToShowForm()
                }
                );
            }
            ;
            // Acts only in gift mode. With a gift id it writes "gift:<id>" silently and waits 1.5
            // s for gift_ack. Without an id it goes straight to the form.
            val acceptGift = fun(){
                if (flowMode.value != "gift") {
                    return;
                }
                val pg = pendingGift.value
                if (pg != null && pg.id.length != 0) {
                    flowMode.value = "confirming"
                    giftPendingConfirm.value = true
                    sendHexNoBleDelay(strToHex("gift:" + pg.id), "gift", fun(){}, true);
                    clearGiftAckTimer()
                    // If neither gift_ack nor unknown_cmd arrives in time, the gift is treated as
                    // not delivered: the flag is cleared so the final modal does not claim a gift,
                    // and the form opens.
                    giftAckTimer.value = setTimeout(fun(){
                        giftAckTimer.value = -1
                        if (flowMode.value == "confirming") {
                            console.log("等 gift_ack 超时：按\"没送到\"处理")
                            giftPendingConfirm.value = false
                            showToast(ShowToastOptions(title = t("deviceWifiConfig.giftAckTimeoutToast"), icon = "none"))
                            readyToShowForm()
                        }
                    }
                    , GIFT_ACK_TIMEOUT_MS)
                    return;
                }
                readyToShowForm()
            }
            ;
            // Acts only in gift mode. The form opens either when the nogift write succeeds or
            // after 1200 ms, whichever comes first; the later call repeats the same reset.
            val skipGift = fun(){
                if (flowMode.value != "gift") {
                    return;
                }
                showToast(ShowToastOptions(title = t("deviceWifiConfig.giftSkipToast"), icon = "none"))
                sendHexNoBleDelay(cmdNoGift, "nogift", fun(){
                    readyToShowForm()
                }
                , true);
                setTimeout(fun(){
                    readyToShowForm()
                }
                , 1200);
            }
            ;
            // Handles one trimmed notification. Replies are compared in lower case, and "net_ok"
            // is matched as a prefix. The text is checked in order against the fixed replies, and
            // only then checked as a MAC.
            val onRxString = fun(s: String){
                val msg = s.trim()
                if (msg.length == 0) {
                    return;
                }
                console.log("收到通知:", msg)
                val msgLower = msg.toLowerCase()
                if (msgLower.indexOf("net_ok") == 0) {
                    console.log("老固件回执 net_ok（新流程不再等待，忽略）")
                    return;
                } else if (msgLower == "gift_ack") {
                    console.log("设备已收到礼物决定")
                    clearGiftAckTimer()
                    if (flowMode.value == "confirming") {
                        showToast(ShowToastOptions(title = t("deviceWifiConfig.giftAcceptedToast"), icon = "none"))
                        readyToShowForm()
                    }
                    return;
                } else if (msgLower == "unknown_cmd") {
                    if (flowMode.value == "confirming") {
                        console.log("设备不认 gift:<id>（旧固件）")
                        clearGiftAckTimer()
                        giftPendingConfirm.value = false
                        showToast(ShowToastOptions(title = t("deviceWifiConfig.giftNeedNewFirmware"), icon = "none"))
                        readyToShowForm()
                    }
                    return;
                } else if (msgLower == "ssid_ok" || msgLower == "pwd_ok") {
                    console.log("中间回执：" + msgLower)
                    gotApplyAck.value = true
                    return;
                } else if (msgLower == "ssid_empty" || msgLower == "save_failed") {
                    console.log("设备拒收凭证：" + msgLower)
                    clearSubmitTimer()
                    submitting.value = false
                    applySent.value = false
                    showToast(ShowToastOptions(title = t("deviceWifiConfig.submitRejectedToast"), icon = "none"))
                    return;
                } else if (msgLower == "ok") {
                    if (applySent.value) {
                        finishSubmit()
                    } else {
                        console.log("收到 ssid/pwd 的 ok（apply 还没发出），忽略")
                    }
                    return;
                } else if (msg.indexOf(":") >= 0 && msg.length >= 17) {
                    val regex = UTSRegExp("[^0-9a-fA-F]", "g")
                    val cleaning = msg.replace(regex, "")
                    if (cleaning.length == 12) {
                        macFromDevice.value = macPitchEach2(cleaning)
                        console.log("MAC:", macFromDevice.value)
                        clearMacResendTimer()
                        if (flowMode.value == "linking") {
                            clearMacReadTimer()
                            fetchAndEnterForm(macFromDevice.value)
                        }
                    }
                }
            }
            ;
            // Drops the same notification repeated within NOTIFY_DEDUP_MS
            var lastRxMsg = ""
            var lastRxAt: Number = 0
            val onRx = fun(msg: String){
                if (msg.length == 0) {
                    return;
                }
                val now = Date.now()
                if (msg == lastRxMsg && now - lastRxAt < NOTIFY_DEDUP_MS) {
                    return;
                }
                lastRxMsg = msg
                lastRxAt = now
                onRxString(msg)
            }
            ;
            // Subscribes on the selected service's notify characteristic. Type 0 carries data,
            // type 1000 confirms the subscription, and type 1001 only records "no_service" without
            // ending the flow.
            val openNotify = fun(){
                console.log("开 Notify: service=" + lib.getServiceUUID() + " char=" + lib.getNotityUUID())
                lib.onNotityBleData(lib.getServiceUUID(), lib.getNotityUUID(), true, fun(result: MyApiResult){
                    console.log("Notify: type=" + result.type.toString(10) + " msg=" + result.message)
                    if (result.type == 0) {
                        onRx(uint8ToStr(notifyDataToBytes(result.data)))
                    } else if (result.type == 1000) {
                        console.log("Notify 订阅成功")
                    } else if (result.type == 1001) {
                        markLinkFail("no_service", "Notify 订阅失败 1001：设备不会回 MAC / ok")
                    }
                }
                )
            }
            ;
            // Runs only in linking mode. The 12 s timer is armed before connecting so it covers
            // retries and the scan too. After the link is up: notifications are opened, the mac
            // command goes out 300 ms later, and a second write follows at 4 s if no MAC has
            // arrived.
            val startLinking = fun(){
                if (flowMode.value != "linking") {
                    return;
                }
                clearMacReadTimer()
                macReadTimer.value = setTimeout(fun(){
                    macReadTimer.value = -1
                    if (flowMode.value == "linking") {
                        console.log("读 MAC 超时：退回直接填 WiFi")
                        lib.close()
                        markLinkFail("mac_timeout", CMD_TIMEOUT_MS.toString(10) + " ms 没收到 STA MAC")
                        showToast(ShowToastOptions(title = linkFailToastText(), icon = "none"))
                        readyToShowForm()
                    }
                }
                , CMD_TIMEOUT_MS)
                connect(fun(){
                    openNotify()
                    setTimeout(fun(){
                        sendHexNoBleDelay(cmdMac, "mac", fun(){}, true)
                    }
                    , 300)
                    clearMacResendTimer()
                    macResendTimer.value = setTimeout(fun(){
                        macResendTimer.value = -1
                        if (flowMode.value == "linking" && macFromDevice.value.length == 0) {
                            console.log("还没读到 MAC，补写一次 mac 命令")
                            sendHexNoBleDelay(cmdMac, "mac", fun(){}, true)
                        }
                    }
                    , READ_MAC_DELAY_MS)
                }
                , fun(){
                    console.log("BLE 连不上：退回直接填 WiFi（原因码=" + lastConnectReason.value + "）")
                    showToast(ShowToastOptions(title = linkFailToastText(), icon = "none"))
                    lib.close()
                    readyToShowForm()
                }
                )
            }
            ;
            // Both fields must be non-empty after trimming, and a submit already in progress is
            // ignored. Each submit resets submitFlowDone and applySent and arms a 20 s timeout
            // that ends submitting unless finishSubmit ran first.
            val onSubmit = fun(){
                if (wifiName.value.trim().length == 0) {
                    showToast(ShowToastOptions(title = t("deviceWifiConfig.toastWifiNameRequired"), icon = "none"))
                    return;
                }
                if (wifiPassword.value.trim().length == 0) {
                    showToast(ShowToastOptions(title = t("deviceWifiConfig.toastWifiPasswordRequired"), icon = "none"))
                    return;
                }
                if (submitting.value) {
                    return;
                }
                submitting.value = true
                submitFlowDone.value = false
                applySent.value = false
                clearSubmitTimer()
                submitTimer.value = setTimeout(fun(){
                    submitTimer.value = -1
                    if (!submitFlowDone.value) {
                        console.log("等 apply 回执超时：设备没有响应")
                        applySent.value = false
                        submitting.value = false
                        showToast(ShowToastOptions(title = t("deviceWifiConfig.submitTimeoutToast"), icon = "none"))
                    }
                }
                , 20000)
                // Values are sent trimmed with a "ssid:" or "pwd:" prefix as UTF-8 hex, e.g.
                // "ssid:Home" becomes the hex of those nine bytes.
                val ssidHex = strToHex("ssid:" + wifiName.value.trim())
                val pwdHex = strToHex("pwd:" + wifiPassword.value.trim())
                console.log("=== 开始配网 ===")
                // The old link is closed and the new connect starts 600 ms later with a new
                // session, which also voids any callbacks left from linking.
                lib.close()
                setTimeout(fun(){
                    connect(fun(){
                        openNotify()
                        setTimeout(fun(){
                            // Writes run strictly one after another: pwd only after ssid succeeds,
                            // and apply only after pwd succeeds. Each is non-silent, so a failed
                            // write ends submitting with a toast.
                            sendHexNoBleDelay(ssidHex, "SSID", fun(){
                                sendHexNoBleDelay(pwdHex, "Password", fun(){
                                    // Set before the apply write is even acknowledged, so an "ok"
                                    // that arrives for apply is not missed.
                                    applySent.value = true
                                    sendHexNoBleDelay(cmdApply, "apply", fun(){
                                        console.log("apply 已发送，等设备回 ok")
                                    }
                                    , false);
                                }
                                , false);
                            }
                            , false);
                        }
                        , 300);
                    }
                    , fun(){
                        console.log("提交时连接失败，原因码=" + lastConnectReason.value)
                        clearSubmitTimer()
                        applySent.value = false
                        submitting.value = false
                        showToast(ShowToastOptions(title = t("deviceWifiConfig.submitConnectFailToast"), icon = "none"))
                    }
                    );
                }
                , 600);
            }
            ;
            // The name and mac options arrive URI-encoded and are decoded, keeping the defaults
            // when a value is missing, empty or fails to decode; linking starts right after.
            onLoad(fun(options: OnLoadOptions){
                val name = options["name"]
                val addr = options["mac"]
                if (name != null && ("" + name).length > 0) {
                    deviceName.value = decodeURIComponent("" + name) ?: deviceName.value
                }
                if (addr != null && ("" + addr).length > 0) {
                    deviceAddress.value = decodeURIComponent("" + addr) ?: deviceAddress.value
                }
                startLinking()
            }
            );
            // Cancels every timer and raises the session so that no callback still in flight can
            // act after the page is gone, then closes the link.
            onUnload(fun(){
                clearMacReadTimer()
                clearConnectPendingTimer()
                clearMacResendTimer()
                clearGiftAckTimer()
                clearSubmitTimer()
                linkSession.value = linkSession.value + 1
                lib.close()
            }
            );
            // Render function: two fixed cards (title, and device name with status), then one card
            // chosen by flowMode.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(_cV(_component_ux_view, _uM("class" to "wifi-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_text, _uM("text" to t("deviceWifiConfig.pageTitle"), "size" to 22, "bold" to ""), null, 8, _uA("text")),
                                        _cV(_component_ux_text, _uM("class" to "page-subtitle", "text" to unref(configuringTitle), "size" to 13, "theme" to "info"), null, 8, _uA("text"))
                                    )
                                }), "_" to 1)),
                                _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_view, _uM("class" to "info-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("deviceWifiConfig.deviceNameLabel"), "size" to 13, "theme" to "info"), null, 8, _uA("text")),
                                                _cV(_component_ux_text, _uM("text" to unref(deviceName), "size" to 15, "bold" to ""), null, 8, _uA("text"))
                                            )
                                        }), "_" to 1)),
                                        _cV(_component_ux_view, _uM("class" to "info-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("deviceWifiConfig.bluetoothStatusLabel"), "size" to 13, "theme" to "info"), null, 8, _uA("text")),
                                                _cV(_component_ux_text, _uM("text" to unref(statusText), "size" to 15), null, 8, _uA("text"))
                                            )
                                        }), "_" to 1))
                                    )
                                }), "_" to 1)),
                                if (unref(flowMode) == "linking") {
                                    _cV(_component_ux_card, _uM("key" to 0, "direction" to "column", "margin" to 0, "padding" to 18, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(_cE("view", _uM("class" to "wait-block"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("deviceWifiConfig.linkReadingTitle"), "size" to 15, "bold" to ""), null, 8, _uA("text")),
                                            _cV(_component_ux_text, _uM("class" to "gift-sub", "text" to t("deviceWifiConfig.linkReadingBody"), "size" to 12, "color" to "#8a8a8a", "line-height" to 19), null, 8, _uA("text"))
                                        )))
                                    }), "_" to 1))
                                } else if (unref(flowMode) == "gift") {
                                    _cV(_component_ux_card, _uM("key" to 1, "direction" to "column", "margin" to 0, "padding" to 18, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(_cE("view", _uM("class" to "gift-block"), _uA(
                                            _cV(_component_ux_text, _uM("text" to unref(giftCardTitle), "size" to 17, "bold" to ""), null, 8, _uA("text")),
                                            _cV(_component_ux_text, _uM("class" to "gift-sub", "text" to t("deviceWifiConfig.giftCardSubtitle"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                            _cE("view", _uM("class" to "gift-note"), _uA(
                                                _cV(_component_ux_text, _uM("text" to t("deviceWifiConfig.giftNoteLabel"), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                                _cV(_component_ux_text, _uM("class" to "gift-note-text", "text" to unref(giftCardSubtitle), "size" to 14, "line-height" to 21), null, 8, _uA("text"))
                                            )),
                                            _cV(_component_ux_text, _uM("class" to "gift-meta", "text" to unref(giftCardMeta), "size" to 11, "color" to "#8a8a8a"), null, 8, _uA("text")),
                                            _cE("view", _uM("class" to "gift-actions"), _uA(
                                                _cV(_component_ux_button, _uM("text" to t("deviceWifiConfig.giftSkipButton"), "theme" to "text", "size" to 13, "onClick" to skipGift), null, 8, _uA("text")),
                                                _cV(_component_ux_button, _uM("text" to t("deviceWifiConfig.giftAcceptButton"), "theme" to "primary", "corner" to 20, "onClick" to acceptGift), null, 8, _uA("text"))
                                            ))
                                        )))
                                    }), "_" to 1))
                                } else if (unref(flowMode) == "confirming") {
                                    _cV(_component_ux_card, _uM("key" to 2, "direction" to "column", "margin" to 0, "padding" to 18, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(_cE("view", _uM("class" to "gift-block"), _uA(
                                            _cV(_component_ux_text, _uM("text" to t("deviceWifiConfig.giftAcceptingTitle"), "size" to 17, "bold" to ""), null, 8, _uA("text")),
                                            _cV(_component_ux_text, _uM("class" to "gift-sub", "text" to t("deviceWifiConfig.giftAcceptingBody"), "size" to 12, "color" to "#8a8a8a", "line-height" to 19), null, 8, _uA("text"))
                                        )))
                                    }), "_" to 1))
                                } else {
                                    _cV(_component_ux_card, _uM("key" to 3, "direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_text, _uM("class" to "field-label", "text" to t("deviceWifiConfig.wifiNameLabel"), "size" to 13), null, 8, _uA("text")),
                                                    _cV(_component_ux_input, _uM("modelValue" to unref(wifiName), "onUpdate:modelValue" to fun(value: String){
                                                        trySetRefValue(wifiName, value)
                                                    }, "class" to "field-input", "placeholder" to t("deviceWifiConfig.wifiNamePlaceholder"), "borderRadius" to INPUT_RADIUS), null, 8, _uA("modelValue", "placeholder"))
                                                )
                                            }), "_" to 1)),
                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_text, _uM("class" to "field-label", "text" to t("deviceWifiConfig.wifiPasswordLabel"), "size" to 13), null, 8, _uA("text")),
                                                    _cV(_component_ux_input, _uM("modelValue" to unref(wifiPassword), "onUpdate:modelValue" to fun(value: String){
                                                        trySetRefValue(wifiPassword, value)
                                                    }, "class" to "field-input", "password" to !unref(showPassword), "placeholder" to t("deviceWifiConfig.wifiPasswordPlaceholder"), "borderRadius" to INPUT_RADIUS), _uM("suffix" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(_cE("view", _uM("class" to "eye-toggle", "onClick" to fun(){
                                                            showPassword.value = !unref(showPassword)
                                                        }), _uA(
                                                            _cV(_component_ux_icon, _uM("type" to if (unref(showPassword)) unref(ICON_EYE_VISIBLE) else unref(ICON_EYE_HIDDEN), "custom-family" to unref(APP_ICON_FAMILY), "size" to 20), null, 8, _uA("type", "custom-family"))
                                                        ), 8, _uA("onClick")))
                                                    }), "_" to 1), 8, _uA("modelValue", "password", "placeholder"))
                                                )
                                            }), "_" to 1)),
                                            _cV(_component_ux_view, _uM("class" to "submit-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_button, _uM("text" to t("deviceWifiConfig.submitButton"), "theme" to "primary", "onClick" to onSubmit), null, 8, _uA("text"))
                                                )
                                            }), "_" to 1)),
                                            if (isTrue(unref(submitting))) {
                                                _cV(_component_ux_text, _uM("key" to 0, "class" to "submit-hint", "text" to t("deviceWifiConfig.submittingHint"), "size" to 12, "color" to "#8a8a8a"), null, 8, _uA("text"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )
                                    }), "_" to 1))
                                }
                            )
                        }), "_" to 1)))
                    }), "_" to 1)))
                }), "_" to 1))
            }
        }
        /**
         * Normalized once, on first use, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // info-row has base flex rules under "" and a second entry keyed ".info-row+"
                // adding a 12 top margin, which spaces consecutive rows.
                return _uM("wifi-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "page-subtitle" to _pS(_uM("marginTop" to 6)), "section-card" to _pS(_uM("overflow" to "hidden")), "info-row" to _uM<String, Map<String, Any>>("" to _uM<String, Any>("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between"), ".info-row+" to _uM<String, Any>("marginTop" to 12)), "field-block" to _pS(_uM("marginTop" to 18)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "eye-toggle" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 32, "height" to 32)), "submit-block" to _pS(_uM("marginTop" to 24)), "submit-hint" to _pS(_uM("marginTop" to 12)), "wait-block" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 6, "paddingRight" to 0, "paddingBottom" to 6, "paddingLeft" to 0)), "gift-block" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "gift-sub" to _pS(_uM("marginTop" to 6)), "gift-note" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginTop" to 16, "paddingTop" to 12, "paddingRight" to 14, "paddingBottom" to 12, "paddingLeft" to 14, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "backgroundColor" to "rgba(127,127,127,0.1)")), "gift-note-text" to _pS(_uM("marginTop" to 6)), "gift-meta" to _pS(_uM("marginTop" to 12)), "gift-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end", "marginTop" to 18)))
            }
        /**
         * The page declares no props, emits, injects or local components; the ux-* components are
         * resolved at render time.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
