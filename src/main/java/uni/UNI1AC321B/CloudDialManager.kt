/*
 * The dial manager's cloud side: which channel reaches the clock, the clock's dial list read from
 * its "dialList" property (polled), folder and group deletion through "fileCommand", and the
 * per-device registry of where each dial group's images came from.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.jsString
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise

/**
 * Pause between two reads of the clock's dialList property while a dial list is being polled.
 */
val cloudDialListPollIntervalMs: Number = 1000
val cloudDialListReceiptTimeoutMs: Number = 8000

/**
 * Each log line has the form "[dial-manager][cloud][stage] detail". For example, stage "poll" with
 * detail "start" prints "[dial-manager][cloud][poll] start".
 */
val logCloudDialManager = fun(stage: String, detail: String) { console.log("[dial-manager][cloud][" + stage + "] " + detail) }

/**
 * Resolves with Unit after ms milliseconds through setTimeout, and never rejects.
 */
val sleep = fun(ms: Number): UTSPromise<Unit> = UTSPromise<Unit> { resolve, _ -> setTimeout({ resolve(Unit) }, ms) }

/** "lan" when the clock answers on the LAN, "cloud" when only its cloud link is up, else "none". */
fun resolveCloudDialManagerChannel(device: StoredDeviceContext?): String = resolveDeviceChannel(device).let { if (it == "lan" || it == "cloud") it else "none" }

val extractPropertyDetailValue = fun(response: UTSJSONObject?, key: String): Any? = extractCloudScalarProperty(response, key)

/** The dialList value (JSON text or array) as elements; null when it is not a list. */
val toDialListElements = fun(value: Any?): UTSArray<CloudDialListElement>? {
    // Text is trimmed and parsed as JSON, and unparsable text becomes null. Any other value, such
    // as an already parsed array, is used as it is.
    val raw = if (value is String) (try { JSON.parse(value.trim()) } catch (e: Throwable) { null }) else value
    // A value that is not a list, including null or a JSON object, returns null. An empty list
    // instead gives an empty array.
    val list = raw as? List<*> ?: return null
    val out = UTSArray<CloudDialListElement>()
    for (item in list) {
        // Items that are not objects are skipped without notice.
        val obj = item as? UTSJSONObject ?: continue
        val path = getStringValue(obj, "path")
        // Entries without a path are dropped. Paths are normalized before they are stored, so
        // later matching sees one form.
        if (path.isNotEmpty()) out.push(CloudDialListElement(normalizeDeviceDialPath(path), getNumberValue(obj, "count"), getNumberValue(obj, "size")))
    }
    return out
}

val buildCloudStateFromDialList = fun(list: UTSArray<CloudDialListElement>): DeviceDialFileDirectoryState {
    val state = DeviceDialFileDirectoryState(UTSArray(), UTSArray())
    for (el in list) {
        // The category is the first path segment. For example, "/clock/3" gives "clock" and
        // "/boot" gives "boot".
        val category = el.path.trim('/').substringBefore('/')
        // The group id joins the category and the full path, for example "clock:/clock/3". The
        // file list starts empty.
        val group = DeviceDialFileGroup(category + ":" + el.path, category, el.path, UTSArray(), "", el.count, el.size)
        // Only four path shapes are kept, and "/clock/abc" or "/clock/3/x" is dropped. A repeated
        // "/boot" or "/shutdown" replaces the earlier group.
        when {
            el.path == "/boot" -> state.bootGroup = group
            el.path == "/shutdown" -> state.shutdownGroup = group
            Regex("^/clock/\\d+$").matches(el.path) -> state.clockGroups.push(group)
            Regex("^/album/\\d+$").matches(el.path) -> state.albumGroups.push(group)
        }
    }
    return state
}

val pollDialListResult = fun(device: StoredDeviceContext, timeoutMs: Number): UTSPromise<UTSArray<CloudDialListElement>?> =
    wrapUTSPromise(suspend { pollDialListResultLoop(timeoutMs, device) })

/**
 * These wrappers only turn the suspend bodies into promises, and results and failures come from
 * those bodies.
 */
fun fetchCloudDialDirectoryState(device: StoredDeviceContext, triggerEnumeration: Boolean): UTSPromise<DeviceDialFileDirectoryState?> =
    wrapUTSPromise(suspend { fetchCloudDialDirectoryStateCore(triggerEnumeration, device) })

fun deleteCloudDialFolder(device: StoredDeviceContext, category: String, styleId: Number): UTSPromise<CloudDialDeleteResult> =
    wrapUTSPromise(suspend { deleteCloudDialFolderSend(category, styleId, device) })

fun deleteCloudDialGroup(device: StoredDeviceContext, category: String): UTSPromise<CloudDialDeleteResult> =
    wrapUTSPromise(suspend { deleteCloudDialGroupSend(category, device) })

/** The registry key of a clock folder: "/clock/3" is "clock:3", "/boot" is "boot". */
fun parseDialGroupKey(path: String): String {
    val parts = normalizeDeviceDialPath(path).trim('/').split('/')
    // A nested path keeps its first two segments, so "/clock/3/1.png" becomes "clock:3".
    return if (parts.size >= 2) parts[0] + ":" + parts[1] else parts[0]
}

/** The registry entries that recordDialDownload keeps for the current device. */
fun loadDialRegistryForCurrentDevice(): UTSArray<DialRegistryEntry> {
    val out = UTSArray<DialRegistryEntry>()
    // The registry is stored per device under "dial_registry_" plus the current device id. A
    // missing or unparsable value leaves the result empty.
    val stored = getStorageSync("dial_registry_" + (getCurrentSkillDevice()?.deviceId ?: ""))?.let { try { JSON.parse(jsString(it)) } catch (e: Throwable) { null } }
    val obj = stored as? UTSJSONObject ?: return out
    // Each stored value is one entry. Its key comes from the entry's own "key" field, not from the
    // object key.
    for (k in UTSJSONObject.keys(obj)) {
        val e = obj[k] as? UTSJSONObject ?: continue
        val images = UTSArray<DialRegistryImageSource>()
        for (img in getObjectArrayValue(e, "images")) images.push(DialRegistryImageSource(getNumberValue(img, "screen"), getStringValue(img, "source"), getNumberValue(img, "size")))
        // addedAt is turned into text whatever type it was stored as.
        out.push(DialRegistryEntry(getStringValue(e, "key"), getStringValue(e, "category"), getNumberValue(e, "groupIndex"), getStringValue(e, "sourceType"), images, "" + jsString(e["addedAt"])))
    }
    return out
}

fun buildDialRegistryMap(entries: UTSArray<DialRegistryEntry>): Map<String, DialRegistryEntry> {
    val map = Map<String, DialRegistryEntry>()
    // Boot-like categories are keyed by the category alone, and others by category and integer
    // index. For example, clock with index 3.0 becomes "clock:3", the same form parseDialGroupKey
    // returns. A later entry with the same key overwrites the earlier one.
    for (e in entries) map.set(if (isBootLikeCategory(e.category)) e.category else e.category + ":" + e.groupIndex.toInt(), e)
    return map
}

/**
 * The match ignores case, so "Request TIMED OUT" counts as a timeout.
 */
fun isTimeoutErrorMessage(message: String): Boolean = message.lowercase().let { it.contains("timeout") || it.contains("timed out") }

/** One GET/POST to the clock; resolves with ok and the parsed data, or the error text (never rejects). */
fun performDeviceApiCall(url: String, method: String, headers: UTSJSONObject): UTSPromise<DeviceApiCallResult> = UTSPromise { resolve, _ ->
    val options = RequestOptions(url = url, header = headers, method = method, timeout = credentialRequestTimeout,
        success = fun(res: RequestSuccess<Any>) {
            // Only a 2xx status counts as success. For example, status 404 resolves ok=false with
            // "device request failed with status 404". Both callbacks resolve, so the promise
            // never rejects.
            resolve(if (res.statusCode >= 200 && res.statusCode < 300) DeviceApiCallResult(true, parseRequestResponseData__1(res.data), "")
                else DeviceApiCallResult(false, null, "device request failed with status " + res.statusCode.toString(10)))
        },
        fail = fun(err: RequestFail) { resolve(DeviceApiCallResult(false, null, ("" + err.errMsg).ifEmpty { "device request failed" })) })
    // Type tokens of Any pass the raw response body to parseRequestResponseData__1 for parsing.
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any, Any>(options, object : TypeToken<Any>() {}.type, object : TypeToken<Any>() {}.rawType.name))
}

