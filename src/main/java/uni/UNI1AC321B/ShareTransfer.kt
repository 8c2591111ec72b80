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

/** The lower-case extension of a URL's file name, "png" when it has none. */
fun getExtensionFromUrl(url: String): String =
    url.split("?")[0].split("#")[0].substringAfterLast('/').substringAfterLast('.', "").lowercase().ifEmpty { "png" }

fun escapeJsonString(s: String): String = s.replace("\\", "\\\\").replace("\"", "\\\"")

fun installDialShareViaCloud(device: StoredDeviceContext, payload: DeviceDialShareDownloadPayload, targetGroupIndex: Number?): UTSPromise<Number> =
    wrapUTSPromise { installDialShareViaCloudImpl(payload, targetGroupIndex, device) }

/** The dials downloaded into each slot, by category ("clock:3" -> the image sources), kept on this phone. */
private const val DIAL_DOWNLOAD_REGISTRY_KEY = "dial_download_registry"
