/*
 * Writes a locally prepared dial archive to the current device through its base URL and returns
 * the style slot used. The slot is resolved first, then the files are uploaded, and the 100%
 * "done" progress is emitted only after the upload has been awaited. For clock or album archives,
 * the written files are then recorded as a "local" registry entry under that slot.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString

suspend fun transferDialArchiveToCurrentDevice(
	payload: DeviceDialArchiveTransferPayload,
	targetGroupIndex: Number?,
	onProgress: ((DeviceDialTransferProgress) -> Unit)
): Number {
	logDeviceDialTransfer("transfer:start", buildPayloadLogSummary(payload));
	val base = buildCurrentDeviceBaseUrl();
	// Stays -1 for boot-like categories, so both the upload and the returned value carry no slot
	// for them.
	var styleIndex: Number = -1;
	if (!isBootLikeCategory(payload.category)) {
		var resolvedStyleIndex = targetGroupIndex;
		if (resolvedStyleIndex == null) {
			// A null target means the user chose no slot, so the device is asked for its current
			// style slot.
			resolvedStyleIndex = resolveCurrentStyleIndex(base).await();
		}
		logDeviceDialTransfer("transfer:style", "目标样式槽位 styleIndex=" + resolvedStyleIndex.toString(10) + ", userSelected=" + (targetGroupIndex != null));
		styleIndex = resolvedStyleIndex;
	}
	uploadDialFilesToDevice(base, payload, styleIndex, onProgress).await();
	emitTransferProgress(onProgress, payload.files.length, payload.files.length, "done", 100);
	logDeviceDialTransfer("transfer:done", "styleIndex=" + styleIndex.toString(10));
	logDeviceDialTransfer("transfer:no-switch", "已写入槽位 styleIndex=" + styleIndex.toString(10) + "，设备端自动切到这套表盘");
	if (payload.category == "clock" || payload.category == "album") {
		try {
			val registryCategory: String = payload.category as String;
			val sources: UTSArray<DialRegistryImageSource> = UTSArray<DialRegistryImageSource>();
			var i: Number = 0;
			while (i < payload.files.length) {
				val file = payload.files[i];
				var size: Number = 0;
				// A missing file size is recorded as 0.
				if (file.size != null) {
					size = file.size as Number;
				}
				sources.push(
					DialRegistryImageSource(
						screen = file.screen,
						source = file.path,
						size = size
					)
				);
				i = i + 1;
			}
			recordDialDownload(registryCategory, styleIndex, "local", sources);
		}
		catch (e: Throwable) {
			// A registry failure is only logged, because the archive is already written to the
			// device.
			logDeviceDialTransferError("transfer:registry", ("记录本地表盘来源失败（忽略）: " + resolveTransferErrorMessage(e)));
		}
	}
	return styleIndex;
}
