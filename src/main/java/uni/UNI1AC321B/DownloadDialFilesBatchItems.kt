/*
 * Builds a single batch download request from a share payload and sends it to the device as a POST
 * to its batch endpoint. Each file becomes an entry holding its url, a target path and its size.
 * The target path is a directory derived from the category and group index, plus a per-screen file
 * name and the URL's extension. Every stage is logged, and an empty list or a response whose ok
 * flag is not true is thrown as a UTSError.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString

internal suspend fun downloadDialFilesBatch(
	payload: DeviceDialShareDownloadPayload,
	groupIndex: Number,
	baseUrl: String
): Unit {
	// Every entry shares this directory. For example, a screen whose resolved name is "main" with
	// a ".png" URL gets "<dir>/main.png".
	val targetDirPath = buildTargetDirPath(payload.category, groupIndex);
	val files = UTSArray<UTSJSONObject>();
	var i: Number = 0;
	while(i < payload.files.length){
		val fileItem = payload.files[i];
		val extension = getExtensionFromUrl(fileItem.url);
		val fileItemData = _uO(
			"url" to fileItem.url,
			"path" to "$targetDirPath/${resolveDialScreenTargetName(fileItem.screen)}.$extension",
			"size" to fileItem.size
		);
		files.push(fileItemData);
		i += 1;
	}

	// Every file is pushed unconditionally, so this only triggers when payload.files is empty.
	if (numberEquals(files.length, 0)) {
		logDeviceDialTransferError("batch:empty", "no downloadable items");
		throw UTSError(t__1("me.deviceDialTransferNoFilesToast"));
	}
	val batchUrl = "${baseUrl}/api/v1/download/batch";
	logDeviceDialTransfer("batch:send", "POST ${batchUrl}, itemCount=${files.length.toString(10)}");
	val response = await(requestDeviceApi(
		batchUrl,
		"POST",
		_uO(
			"items" to files
		)
	));
	// A non-empty error string from the device is both logged and thrown. Otherwise the log gets
	// fixed text and the thrown message is the localized failure text.
	if (!getBooleanValue__1(response as UTSJSONObject, "ok")) {
		val deviceError = getStringValue__3(response, "error");
		logDeviceDialTransferError("batch:fail", "error=${if (deviceError.length > 0) {
			deviceError;
		} else {
			"device returned ok=false";
		}
	}");
	throw UTSError(if (deviceError.length > 0) {
		deviceError;
	} else {
		t__1("me.deviceDialTransferFailedToast");
	}
);
}

logDeviceDialTransfer("batch:done", "已通知设备下载 ${files.length.toString(10)} 个文件");
}
