/*
 * Uploads one selected digit image to a dial upload endpoint and suspends until it settles.
 * uploadDialDigitImage builds the URL, wraps the callback-based uploadDigitImage in a UTSPromise
 * and awaits it, so a rejection reaches the caller as a thrown error.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

private suspend fun uploadDialDigitImage(dialUploadBaseUrl: String, item: SelectedDigitUploadItem, translate: (key: String) -> String): Unit {
    // The label names the remote file, e.g. label "3" targets "...?path=/album/0/3.png".
    val url = "$dialUploadBaseUrl?path=/album/0/${item.label}.png";
    return (UTSPromise<Unit>({ resolve, reject ->
        uploadDigitImage(url, item, translate, resolve, reject);
    })).await();
}

// Uploads the digit image; resolves on HTTP 200/201, rejects with a translated error otherwise.
private fun uploadDigitImage(url: String, item: SelectedDigitUploadItem, translate: (key: String) -> String, resolve: (value: Unit) -> Unit, reject: (reason: Any?) -> Unit) {
    uploadFile(UploadFileOptions(
        url = url,
        filePath = item.path,
        name = "file",
        success = fun(result: UploadFileSuccess) {
            // Any other status, such as 404, rejects even though the transfer completed.
            if (!numberEquals(result.statusCode, 200) && !numberEquals(result.statusCode, 201)) {
                reject(UTSError("${translate("dialSetting.uploadDigitFailedPrefix")}${item.label}${translate("dialSetting.uploadDigitFailedStatus")}${result.statusCode.toString(10)}"));
            } else {
                resolve(Unit);
            };
        },
        fail = fun(err: UploadFileFail) {
            // This path has no HTTP status, so the message carries errMsg instead.
            reject(UTSError("${translate("dialSetting.uploadDigitFailedPrefix")}${item.label}${translate("dialSetting.uploadDigitFailedReason")}${err.errMsg}"));
        }
    ));
}
