/*
 * The clock's dial folders as the app reads them over LAN (GET /api/v1/dial/list): clock and album
 * groups, the boot and shutdown groups, their files and sizes; the last list cached per device;
 * and the clock's storage.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise

/** One file of a dial group on the clock ([url] serves it from the clock). */
open class DeviceDialLocalFile(open var name: String, open var size: Number, open var path: String, open var url: String) : io.dcloud.uts.UTSObject() {
    fun isImage(): Boolean = Regex("(?i)\\.(png|jpe?g|gif|bmp|webp)$").containsMatchIn(name)
}

/** The four blocks of a dial/list reply. */
open class DeviceDialListResponse(open var clock: DeviceDialListCategoryBlock?, open var album: DeviceDialListCategoryBlock?,
    open var boot: DeviceDialListCategoryBlock?, open var shutdown: DeviceDialListCategoryBlock?) : io.dcloud.uts.UTSObject()

fun logDialManagerApi(step: String, message: String) = console.log("[dial-manager][" + step + "] " + message)

fun ensureObjectResponse(raw: Any?): UTSJSONObject {
    val obj = parseRequestResponseData(raw) as? UTSJSONObject ?: throw UTSError("invalid response")
    if (obj["ok"] == false) throw UTSError(getStringValue(obj, "error").ifEmpty { "device returned ok=false" })
    return obj
}

private fun parseBlock(raw: Any?): DeviceDialListCategoryBlock? {
    val obj = raw as? UTSJSONObject ?: return null
    val dials = UTSArray<DeviceDialListDialItem>()
    for (d in getObjectArrayValue(obj, "dials")) {
        val files = UTSArray<DeviceDialListFileItem>()
        for (f in getObjectArrayValue(d, "files")) files.push(DeviceDialListFileItem(getStringValue(f, "name"), getNumberValue(f, "size"), getBooleanValue(f, "isImage")))
        dials.push(DeviceDialListDialItem(getStringValue(d, "path"), getNumberValue(d, "count"), getNumberValue(d, "size"), files))
    }
    return DeviceDialListCategoryBlock(getStringValue(obj, "path"), dials)
}

val parseDialListResponse = fun(response: UTSJSONObject): DeviceDialListResponse? {
    val parsed = DeviceDialListResponse(parseBlock(response["clock"]), parseBlock(response["album"]), parseBlock(response["boot"]), parseBlock(response["shutdown"]))
    return if (parsed.clock == null && parsed.album == null && parsed.boot == null && parsed.shutdown == null) null else parsed
}

/** The clock's URL of a file it stores. */
fun buildCurrentDeviceFileUrl(path: String): String = buildCurrentDeviceBaseUrl() + (if (path.startsWith("/")) path else "/" + path)

private fun groupOf(category: String, item: DeviceDialListDialItem, baseUrl: String): DeviceDialFileGroup {
    val files = UTSArray<DeviceDialLocalFile>()
    for (f in item.files) files.push(DeviceDialLocalFile(f.name, f.size, item.path + "/" + f.name, baseUrl + item.path + "/" + f.name))
    val preview = files.firstOrNull { it.isImage() }?.url ?: ""
    return DeviceDialFileGroup(category + ":" + item.path, category, item.path, files, preview, files.length, item.size)
}

val buildDialGroupsFromCategoryBlock = fun(category: String, block: DeviceDialListCategoryBlock?, baseUrl: String): UTSArray<DeviceDialFileGroup> {
    val groups = UTSArray<DeviceDialFileGroup>()
    for (item in block?.dials ?: UTSArray()) if (item.path.startsWith("/" + category + "/")) groups.push(groupOf(category, item, baseUrl))
    return groups
}

val buildDialSingleGroupFromBlock = fun(category: String, block: DeviceDialListCategoryBlock?, baseUrl: String): DeviceDialFileGroup? {
    val item = block?.dials?.firstOrNull { it.path == "/" + category } ?: return null
    return groupOf(category, item, baseUrl)
}

private fun directoryCacheKey(): String = "dial_directory_" + (getCurrentSkillDevice()?.deviceId ?: "")

val persistDirectoryState = fun(state: DeviceDialFileDirectoryState) { setStorageSync(directoryCacheKey(), JSON.stringify(state)) }

/** The last list cached for the current device; an empty state when none is cached. */
fun loadCachedCurrentDeviceDialFileDirectoryState(): DeviceDialFileDirectoryState {
    val text = getStorageSync(directoryCacheKey())?.let { jsString(it) }
    return (if (text == null) null else try { JSON.parse<DeviceDialFileDirectoryState>(text) } catch (e: Exception) { null }) ?: DeviceDialFileDirectoryState(UTSArray(), UTSArray())
}

fun fetchCurrentDeviceDialFileDirectoryState(onStructure: ((DeviceDialFileDirectoryState) -> Unit)?): UTSPromise<DeviceDialFileDirectoryState?> =
    wrapUTSPromise(suspend { fetchCurrentDeviceDialFileDirectoryStateCore(onStructure) })

fun fetchCurrentDeviceStorageInfo(): UTSPromise<DeviceStorageInfo?> = wrapUTSPromise(suspend { fetchCurrentDeviceStorageInfoCore() })

/** "/clock/3" form: one leading slash, no trailing or doubled slashes. */
fun normalizeDeviceDialPath(path: String): String = "/" + path.trim().split('/').filter { it.isNotEmpty() }.joinToString("/")

val buildFolderApiPath = fun(apiPath: String, path: String): String = apiPath + "?path=" + (io.dcloud.uts.encodeURIComponent(path) ?: path)

fun ensureOkResponse__2(raw: Any?): UTSJSONObject = ensureObjectResponse(raw)

/** A LAN call to the current clock by path and method (no body), retried once on a timeout. */
val requestCurrentDeviceApi__1 = fun(path: String, method: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise(suspend { ensureObjectResponse(io.dcloud.uts.await(requestCurrentDeviceApiWithRetry(path, method))) })

fun deleteCurrentDeviceDialFolder(folderPath: String): UTSPromise<UTSJSONObject> = wrapUTSPromise(suspend { deleteCurrentDeviceDialFolderCall(folderPath) })
