/*
 * Sends a shared dial's files to the device over its local network address. Boot-like categories
 * go to slot -1. Other categories go to the caller's slot or, if that is null, to the device's
 * current style slot. The function returns the slot it used.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.toString

suspend fun transferDialShareToCurrentDeviceLan(
  device: StoredDeviceContext,
  payload: DeviceDialShareDownloadPayload,
  targetGroupIndex: Number?
): Number {
  val baseUrl = buildDeviceLanBaseUrl(device)
  // An empty base URL means the device has no LAN address, so the function stops with a localized
  // error before any request is made.
  if (baseUrl.length == 0) {
    logDeviceDialTransferError("device", "设备缺少局域网 IP: id=" + device.id + ", name=" + device.name)
    throw UTSError(t__1("me.deviceDialTransferIpMissingToast"))
  }

  logDeviceDialTransfer(
    "transfer:start",
    "category=" + payload.category + ", displayMode=" + payload.displayMode.toString(10) + ", fileCount=" + payload.files.length.toString(10) + ", channel=lan"
  )

  // Boot-like categories keep the default slot of -1
  var groupIndex: Number = -1
  if (!isBootLikeCategory(payload.category)) {
    // A slot chosen by the caller wins, and the device is queried only when none is given.
    val styleIndex: Number = targetGroupIndex ?: await<Number>(resolveCurrentStyleIndex(baseUrl))
    logDeviceDialTransfer(
      "transfer:style",
      "目标样式槽位 styleIndex=" + styleIndex.toString(10) + ", userSelected=" + (targetGroupIndex != null)
    )
    groupIndex = styleIndex
  }

  downloadDialFilesBatch(payload, groupIndex, baseUrl)
  logDeviceDialTransfer("transfer:done", "styleIndex=" + groupIndex.toString(10))
  logDeviceDialTransfer("transfer:no-switch", "已通知下载到槽位 styleIndex=" + groupIndex.toString(10) + "，设备端自动切到这套表盘")

  return groupIndex
}
