/*
 * Installs a shared dial on a device through the cloud instead of a direct link. It first settles
 * on a target style slot. It then turns each payload file that has a url into a batchFileDownload
 * JSON entry under that slot's directory. All entries go out in one setDeviceProperties call, and
 * displayMode is not written. It returns the slot used, and throws a localized UTSError when
 * nothing can be downloaded or the cloud rejects the request.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString

// 云端下发表盘分享文件：组装 batchFileDownload 条目并通过 setDeviceProperties 写入设备。
suspend fun installDialShareViaCloudImpl(
	payload : DeviceDialShareDownloadPayload,
	targetGroupIndex : Number?,
	device : StoredDeviceContext,
) : Number {
	logDeviceDialTransfer(
		"transfer:start",
		"category=" + payload.category
			+ ", displayMode=" + payload.displayMode.toString(10)
			+ ", fileCount=" + payload.files.length.toString(10)
			+ ", channel=cloud",
	)
	// 解析目标样式：boot 类分类用 -1；否则优先用户选择的槽位（>= 0），再取云端当前样式。
	val targetStyleId : Number = if (isBootLikeCategory(payload.category)) {
		-1
	} else if (targetGroupIndex != null && targetGroupIndex >= 0) {
		// Slot 0 counts as a user choice. A passed value of -1 falls through to the cloud lookup,
		// the same as null.
		targetGroupIndex
	} else {
		// This suspends on a cloud query, and only runs when no category or user slot decided the
		// target.
		await(resolveCurrentCloudStyleIndex(device))
	}
	logDeviceDialTransfer(
		"transfer:style",
		"目标样式槽位 styleId=" + targetStyleId.toString(10) + ", userSelected=" + (targetGroupIndex != null).toString(),
	)
	// 组装 batchFileDownload 条目（字段为 url/path/size），扩展名取自 url，跳过无 url 的文件。
	val entries = UTSArray<String>()
	var fileIndex : Number = 0
	while (fileIndex < payload.files.length) {
		val downloaded = payload.files[fileIndex]
		// fileIndex must advance before continue, or the loop would re-read the same file forever.
		if (downloaded.url.length == 0) {
			fileIndex += 1
			continue
		}
		val extension = getExtensionFromUrl(downloaded.url)
		// The name is the screen's target name plus the extension taken from the url. Files for
		// the same screen therefore resolve to the same path.
		val targetFileName = resolveDialScreenTargetName(downloaded.screen) + "." + extension
		// This depends only on category and style id, so every entry in one batch lands in the
		// same directory.
		val targetDir = buildTargetDirPath(payload.category, targetStyleId)
		// Only the url passes through escapeJsonString. The path and the base-10 size are written
		// into the JSON text directly.
		entries.push("{\"url\":\"" + escapeJsonString(downloaded.url) + "\",\"path\":\"" + targetDir + "/" + targetFileName + "\",\"size\":" + downloaded.size.toString(10) + "}")
		fileIndex += 1
	}
	// This is reached when the payload is empty or every file lacks a url.
	if (numberEquals(entries.length, 0)) {
		logDeviceDialTransferError("batch:empty", "no downloadable items for cloud install")
		throw UTSError(t("me.deviceDialTransferNoFilesToast"))
	}
	// 云端下发：通过 setDeviceProperties 一次性写 batchFileDownload，不写 displayMode。
	val iotData = UTSJSONObject()
	// The value is an array of JSON strings, not of nested objects.
	iotData.set("batchFileDownload", entries)
	logDeviceDialTransfer(
		"cloud:set",
		"setCloudDeviceProperties batchFileDownload(entries=" + entries.length.toString(10) + ") displayMode=skip",
	)
	val resp = await(setDeviceProperties(device, iotData))
	// A rejection is thrown rather than returned, so callers must catch it to show the failure
	// toast.
	if (!isIotResponseAccepted(resp)) {
		logDeviceDialTransferError("cloud:rejected", "batchFileDownload rejected by cloud, response=" + (if (resp != null) JSON.stringify(resp) else "null"))
		throw UTSError(t("me.deviceDialTransferFailedToast"))
	}
	logDeviceDialTransfer("cloud:done", "cloud install accepted, response=" + (if (resp != null) JSON.stringify(resp) else "null"))
	// This is -1 for boot-like categories. Otherwise it is the user slot or the cloud's current
	// style.
	return targetStyleId
}
