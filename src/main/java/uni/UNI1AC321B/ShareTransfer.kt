package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

// A shared dial sent to the current clock: the payload built from a share card, the device paths
// its files go to, the transfer's log and progress, and the download reported back to the share.

open class DeviceDialShareDownloadFile(open var screen: Number, open var url: String, open var size: Number)

open class DeviceDialShareDownloadPayload(open var category: String, open var displayMode: Number, open var files: UTSArray<DeviceDialShareDownloadFile>)

/** A share card as the files to download: clock or album by its type; throws when it has no image. */
fun buildDialShareDeviceDownloadPayload(input: DialShareDownloadInput): DeviceDialShareDownloadPayload {
    val album = input.type.toInt() == DIAL_SHARE_TYPE_ALBUM.toInt()
    val files = UTSArray<DeviceDialShareDownloadFile>()
    for (im in input.images) if (im.url.isNotEmpty()) files.push(DeviceDialShareDownloadFile(im.digit, im.url, im.size))
    if (files.isEmpty()) throw io.dcloud.uts.UTSError(t("sharePage.deviceTransferIncompleteToast"))
    return DeviceDialShareDownloadPayload(if (album) "album" else "clock", if (album) 1 else 0, files)
}

fun isBootLikeCategory(category: String): Boolean = category == "boot" || category == "shutdown"

/** "/clock/3", "/album/0"; a negative slot (boot, shutdown) gives "/boot". */
fun buildTargetDirPath(category: String, slot: Number): String = "/" + category + (if (slot.toInt() >= 0) "/" + slot.toInt() else "")

/** The lower-case extension of a URL's file name, "png" when it has none. */
fun getExtensionFromUrl(url: String): String =
    url.split("?")[0].split("#")[0].substringAfterLast('/').substringAfterLast('.', "").lowercase().ifEmpty { "png" }

fun escapeJsonString(s: String): String = s.replace("\\", "\\\\").replace("\"", "\\\"")

fun logDeviceDialTransfer(tag: String, message: String) = console.log("[dial-transfer] $tag", message)
fun logDeviceDialTransferError(tag: String, message: String) = console.error("[dial-transfer] $tag", message)

fun emitTransferProgress(onProgress: (DeviceDialTransferProgress) -> Unit, total: Number, completed: Number, stage: String, percent: Number) =
    onProgress(DeviceDialTransferProgress(total, completed, stage, percent))

fun resolveTransferErrorMessage(error: Any?): String = when (error) {
    is Throwable -> error.message ?: ""
    is UTSJSONObject -> getStringValue(error, "errMsg").ifEmpty { getStringValue(error, "message") }
    null -> ""
    else -> error.toString()
}

/** A LAN request that never reached the clock (no route, refused, timed out), so the cloud may try. */
fun isLanNetworkFailureError(error: Any?): Boolean {
    val m = resolveTransferErrorMessage(error).lowercase()
    return listOf("timeout", "timed out", "refused", "unreachable", "network", "connect", "failed to connect", "request:fail").any { m.contains(it) }
}

fun requestDeviceApi(url: String, method: String, data: UTSJSONObject?): UTSPromise<UTSJSONObject> = wrapUTSPromise { requestDeviceApiBody(method, data, url) }

/** How long one request to the clock may take during a dial transfer, in ms. */
val deviceDialTransferRequestTimeout: Number = 15000

/** The text of a failed LAN request (its errMsg, else its code). */
fun resolveLanNetworkErrorText(err: Any?): String = when (err) {
    is uts.sdk.modules.DCloudUniNetwork.RequestFail -> err.errMsg.ifEmpty { "request:fail " + err.errCode }
    else -> resolveTransferErrorMessage(err).ifEmpty { "request:fail" }
}

fun getNumberValue__1(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getBooleanValue__1(obj: UTSJSONObject?, key: String): Boolean = getBooleanValue(obj, key)
fun getStringValue__3(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)

fun installDialShareViaCloud(device: StoredDeviceContext, payload: DeviceDialShareDownloadPayload, targetGroupIndex: Number?): UTSPromise<Number> =
    wrapUTSPromise { installDialShareViaCloudImpl(payload, targetGroupIndex, device) }

/** The dials downloaded into each slot, by category ("clock:3" -> the image sources), kept on this phone. */
private const val DIAL_DOWNLOAD_REGISTRY_KEY = "dial_download_registry"
fun recordDialDownload(category: String, styleIndex: Number, channel: String, sources: UTSArray<DialRegistryImageSource>) {
    val registry = io.dcloud.uniapp.extapi.getStorageSync(DIAL_DOWNLOAD_REGISTRY_KEY) as? UTSJSONObject ?: UTSJSONObject()
    val list = UTSArray<UTSJSONObject>()
    for (s in sources) list.push(io.dcloud.uts._uO("screen" to s.screen, "src" to s.source, "size" to s.size))
    registry[category + ":" + styleIndex.toInt()] = io.dcloud.uts._uO("channel" to channel, "sources" to list, "at" to System.currentTimeMillis())
    io.dcloud.uniapp.extapi.setStorageSync(DIAL_DOWNLOAD_REGISTRY_KEY, registry)
}
