/*
 * Installs a shared dial on the current skill device over the LAN or the cloud, and returns the
 * style slot that the install reports. Progress moves through preparing (0), uploading (90) and
 * done (100). If there is no device, a translated error is thrown before any upload starts. For
 * clock or album shares, each file's cloud URL is recorded in the dial registry under the returned
 * slot.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

suspend fun transferDialShareToCurrentDevice(
	payload: DeviceDialShareDownloadPayload,
	onProgress: ((DeviceDialTransferProgress) -> Unit),
	targetGroupIndex: Number? = null
): Number {
	val total = payload.files.length;
	emitTransferProgress(onProgress, total, 0, "preparing", 0);
	val device = getCurrentSkillDevice();
	if (device == null) {
		logDeviceDialTransferError("device", "未找到当前设备");
		throw UTSError(t__1("me.deviceDialTransferNoDeviceToast"));
	}
	var styleIndex: Number = 0;
	// The cloud is used when the device is not LAN-connected or when no LAN base URL can be built,
	// since an empty URL counts as unreachable.
	val preferCloud = !isLanConnectedDeviceStatus(device.lanStatus) || buildDeviceLanBaseUrl(device).length == 0;
	// 进入上传阶段，进度置 90%
	emitTransferProgress(onProgress, total, total, "uploading", 90);
	if (preferCloud) {
		styleIndex = installDialShareViaCloud(device, payload, targetGroupIndex).await();
	}
	else {
		try {
			styleIndex = transferDialShareToCurrentDeviceLan(device, payload, targetGroupIndex);
		}
		catch (error: Throwable) {
			// Only LAN network failures fall back to the cloud, and any other error propagates
			// unchanged.
			if (!isLanNetworkFailureError(error)) {
				throw error;
			}
			logDeviceDialTransfer("cloud:fallback", "lan transfer failed, retry via cloud: " + error);
			styleIndex = installDialShareViaCloud(device, payload, targetGroupIndex).await();
		}
	}
	emitTransferProgress(onProgress, total, total, "done", 100);
	// 仅「时钟 / 相册」流程需要把云端 styleIndex 入库
	if (payload.category == "clock" || payload.category == "album") {
		try {
			val registryCategory: String = payload.category as String;
			val sources: UTSArray<DialRegistryImageSource> = UTSArray<DialRegistryImageSource>();
			var i: Number = 0;
			while (i < payload.files.length) {
				val file = payload.files[i];
				sources.push(
					DialRegistryImageSource(
						screen = file.screen,
						source = file.url,
						size = file.size
					)
				);
				i = i + 1;
			}
			recordDialDownload(registryCategory, styleIndex, "cloud", sources);
		}
		catch (e: Throwable) {
			logDeviceDialTransferError("transfer:registry", ("记录云端表盘来源失败（忽略）: " + resolveTransferErrorMessage(e)));
		}
	}
	return styleIndex;
}
