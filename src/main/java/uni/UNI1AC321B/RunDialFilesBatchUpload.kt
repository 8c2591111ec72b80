/*
 * Uploads all dial files of a payload to the device in one multipart POST, and turns the
 * callback-based network request into a suspend call. runDialFilesBatchUpload builds the body and
 * headers, then waits on a promise that sendDialFilesBatch settles from the request callbacks. The
 * promise resolves only when the status is 2xx, the response parses, its ok flag is true and no
 * per-file entry reports failure. Any other outcome rejects, so the await throws to the caller.
 */
package uni.UNI1AC321B

import com.google.gson.reflect.TypeToken
import io.dcloud.uts.*
import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.Uint8Array

import java.lang.reflect.Type

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNRESOLVED_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
public suspend fun runDialFilesBatchUpload(payload: DeviceDialArchiveTransferPayload, groupIndex: Number, onProgress: (DeviceDialTransferProgress) -> Unit, baseUrl: String): Unit {
    // The boundary comes from the current millisecond timestamp, and the same string goes to both
    // the body builder and the Content-Type header; if the two differ, the server cannot split the
    // parts.
    val boundary = "----MemTubeBatch" + (Date.now()).toString(10)
    val totalFiles = payload.files.length
    logDeviceDialTransfer("batch:build", "building multipart body for " + totalFiles.toString(10) + " files")
    val body = buildMultipartBatchBody(payload, groupIndex, boundary, onProgress)
    logDeviceDialTransfer("batch:build", "multipart body size=" + body.length.toString(10) + " bytes")
    // Progress jumps to all files at 90 percent once the body is built, before any bytes are sent;
    // this function emits no further progress after the upload finishes.
    emitTransferProgress(onProgress, totalFiles, totalFiles, "uploading", 90)
    // totalSize carries the body's byte length; for example, a 52000-byte body gives
    // "?totalSize=52000".
    val url = baseUrl + "/api/v1/upload/batch?totalSize=" + body.length.toString(10)
    val headers = UTSJSONObject()
    val baseHeaders = buildCurrentDeviceAuthHeaders()
    // Auth headers are copied key by key into a fresh object, so adding Content-Type below does
    // not write into the object returned by buildCurrentDeviceAuthHeaders.
    UTSJSONObject.keys(baseHeaders).forEach(fun(key, _){
        headers.set(key, baseHeaders.get(key))
    }
    )
    // This is set after the copy, so it replaces any Content-Type the auth headers carried.
    headers.set("Content-Type", "multipart/form-data; boundary=" + boundary)
    logDeviceDialTransfer("batch:send", "POST " + url + ", fileCount=" + totalFiles.toString(10) + ", bodySize=" + body.length.toString(10))
    // Each branch in sendDialFilesBatch returns after calling reject or resolve, so the promise
    // settles once; a rejection surfaces here as an exception from await.
    UTSPromise<Unit>(fun(resolve, reject){
        sendDialFilesBatch(body, url, headers, totalFiles, resolve, reject)
    }
    ).await()
}
private fun sendDialFilesBatch(body: Uint8Array, url: String, headers: UTSJSONObject, totalFiles: Number, resolve: (Unit) -> Unit, reject: (Any) -> Unit) {
    // The raw ArrayBuffer behind the Uint8Array is posted, with the transfer-specific timeout.
    val options = RequestOptions<Any>(url = url, data = body.buffer as ArrayBuffer, header = headers, method = "POST", timeout = deviceDialTransferUploadTimeout, success = fun(res: RequestSuccess<Any>){
        val responseText = stringifyLogValue__1(res.data)
        logDeviceDialTransfer("batch:response", "status=" + res.statusCode.toString(10) + ", body=" + responseText)
        // A transport-level success with a non-2xx status is still treated as failure, and the
        // message includes the status and URL.
        if (res.statusCode < 200 || res.statusCode >= 300) {
            logDeviceDialTransferError("batch:status", "status=" + res.statusCode.toString(10) + ", body=" + responseText)
            reject(UTSError(t__1("me.deviceDialTransferRequestStatusPrefix") + res.statusCode.toString(10) + " POST " + url))
            return
        }
        // A null result means the response body could not be read as an object.
        val payload = parseRequestResponseData__2(res.data)
        if (payload == null) {
            reject(UTSError(t__1("me.deviceDialTransferInvalidResponseToast")))
            return
        }
        // When ok is false, the device's error text is preferred; an empty error falls back to the
        // localized failure message.
        if (!(getBooleanValue__1(payload, "ok"))) {
            val errorMessage = getStringValue__3(payload, "error")
            logDeviceDialTransferError("batch:fail", "error=" + (if ((errorMessage.length > 0)) {
                errorMessage
            }
             else {
                "device returned ok=false"
            }
            ))
            reject(UTSError(if ((errorMessage.length > 0)) {
                errorMessage
            }
             else {
                t__1("me.deviceDialTransferFailedToast")
            }
            ))
            return
        }
        // Entries are checked in order, and the first one with ok false rejects with its screen
        // number, so later entries are never examined. An empty files list passes straight through
        // to resolve.
        val filesResult = getObjectArrayValue(payload, "files")
        var fi = 0
        while(fi < filesResult.length){
            if (!(getBooleanValue__1(filesResult[fi], "ok"))) {
                val filesError = getStringValue__3(filesResult[fi], "error")
                val screen = getNumberValue__1(filesResult[fi], "screen")
                logDeviceDialTransferError("batch:file-fail", "screen=" + screen.toString(10) + ", error=" + if ((filesError.length > 0)) {
                    filesError
                }
                 else {
                    "unknown"
                }
                )
                reject(UTSError(t__1("me.deviceDialTransferFileFailedPrefix") + screen.toString(10) + t__1("me.deviceDialTransferFileFailedSuffix") + if ((filesError.length > 0)) {
                    " (" + filesError + ")"
                }
                 else {
                    ""
                }
                ))
                return
            }
            fi++
        }
        logDeviceDialTransfer("batch:done", "全部 " + totalFiles.toString(10) + " 个文件批量上传完成")
        resolve(Unit)
    }
    , fail = fun(err: RequestFail){
        val lanError = resolveLanNetworkErrorText(err)
        logDeviceDialTransferError("batch:send-fail", "err=" + lanError)
        reject(UTSError(lanError))
    }
    )
    // Response type information for the network listener
    val responseType: Type = object : TypeToken<Any>() {}.type
    val responseTypeName = object : TypeToken<Any>() {}.rawType.name
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, responseType, responseTypeName))
}
