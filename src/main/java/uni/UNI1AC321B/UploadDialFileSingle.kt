/*
 * Uploads one dial archive file to the device's batch upload endpoint as a multipart POST and
 * suspends until the device answers. It builds the body with a timestamp boundary, copies the
 * current device auth headers into a new header object and adds the multipart content type. It
 * then wraps the callback-based request in a promise. Success needs a 2xx status, a parsed body
 * with ok true, and ok true on every files entry. Any other outcome rejects, and await throws that
 * error to the caller.
 */
package uni.UNI1AC321B

import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

/**
 * 上传单个文件（走 `/api/v1/upload/batch`，仅包含一个文件）。
 */
internal suspend fun uploadDialFileSingle(file: DeviceDialArchiveTransferFile, dirPath: String, baseUrl: String) {
  // The same boundary goes to buildMultipartSingleBody and the Content-Type header, so the parts
  // in the body match the header.
  val boundary = "----MemTubeSingle" + Date.now().toString(10)
  val body = buildMultipartSingleBody(file, dirPath, boundary)
  // Example: a body of length 2048 makes the URL end in ?totalSize=2048.
  val totalSize = body.length
  val url = "${baseUrl}/api/v1/upload/batch?totalSize=${totalSize.toString(10)}"
  val authHeaders = buildCurrentDeviceAuthHeaders()
  val headers: UTSJSONObject = _uO()
  val authHeaderNames = UTSJSONObject.keys(authHeaders)
  var i: Number = 0
  // Every auth header key is copied as it is, before Content-Type is set.
  while (i < authHeaderNames.length) {
    val name = authHeaderNames[i]
    headers[name] = authHeaders.get(name)
    i++
  }
  // This is set after the copy, so it replaces any Content-Type that came from the auth headers.
  headers["Content-Type"] = "multipart/form-data; boundary=$boundary"
  val safeUrl = url
  val safeBody = body
  val safeFile = file
  logDeviceDialTransfer("single:send", "POST ${safeUrl}, screen=${safeFile.screen.toString(10)}, bodySize=${body.length.toString(10)}")
  // If the promise rejects, await throws here, so callers get the failure as an exception.
  await(UTSPromise<Unit> { resolve: (value: Unit) -> Unit, reject ->
    val options = RequestOptions<Any>(url = url, data = safeBody.buffer as ArrayBuffer, header = headers, method = "POST", timeout = deviceDialTransferUploadTimeout, success = fun(res: RequestSuccess<Any>) {
      // The body is turned into text once and used by both the response log and the status error
      // log.
      val responseBodyText = stringifyLogValue__1(res.data)
      logDeviceDialTransfer("single:response", "screen=${safeFile.screen.toString(10)}, status=${res.statusCode.toString(10)}, body=${responseBodyText}")
      // Only 2xx statuses are checked further; any other status goes on to the status error below.
      if (res.statusCode >= 200 && res.statusCode < 300) {
        val data = parseRequestResponseData__2(res.data)
        if (data == null) {
          reject(UTSError(t__1("me.deviceDialTransferInvalidResponseToast")))
          return
        }
        // The device's own error text is used when it is not empty; otherwise a localized fallback
        // is used.
        if (!getBooleanValue__1(data, "ok")) {
          val err = getStringValue__3(data, "error")
          logDeviceDialTransferError("single:fail", "screen=${safeFile.screen.toString(10)}, error=${if (err.length > 0) { err } else { "device returned ok=false" }}")
          reject(UTSError(if (err.length > 0) { err } else { t__1("me.deviceDialTransferFailedToast") }))
          return
        }
        val files = getObjectArrayValue(data, "files")
        var j: Number = 0
        // An empty files array passes. The first entry with ok not true stops the loop with a
        // reject.
        while (j < files.length) {
          if (!getBooleanValue__1(files[j], "ok")) {
            val err = getStringValue__3(files[j], "error")
            logDeviceDialTransferError("single:file-fail", "screen=${safeFile.screen.toString(10)}, error=${if (err.length > 0) { err } else { "unknown" }}")
            // Example: screen 2 with error "disk full" gives prefix + "2" + suffix + " (disk
            // full)".
            reject(UTSError(t__1("me.deviceDialTransferFileFailedPrefix") + "${safeFile.screen.toString(10)}" + t__1("me.deviceDialTransferFileFailedSuffix") + (if (err.length > 0) { " (${err})" } else { "" })))
            return
          }
          j = j + 1
        }
        logDeviceDialTransfer("single:done", "screen=${safeFile.screen.toString(10)} 上传完成")
        resolve(Unit)
        return
      }
      logDeviceDialTransferError("single:status", "screen=${safeFile.screen.toString(10)}, status=${res.statusCode.toString(10)}, body=${responseBodyText}")
      // Example: status 500 on screen 3 gives prefix + "500 (screen 3)".
      reject(UTSError(t__1("me.deviceDialTransferUploadStatusPrefix") + res.statusCode.toString(10) + " (screen " + safeFile.screen.toString(10) + ")"))
    }, fail = fun(err: RequestFail) {
      // The fail callback handles errors where no HTTP response came back.
      val errMsg = resolveLanNetworkErrorText(err)
      logDeviceDialTransferError("single:send-fail", "screen=${safeFile.screen.toString(10)}, err=${errMsg}")
      reject(UTSError(errMsg))
    }, complete = null)
    // Generic response type and its raw class name for the request listener
    val type = object : TypeToken<Any>() {}.type
    val clzName = object : TypeToken<Any>() {}.rawType.name
    // The listener gets the options together with the reflected type and its raw class name.
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, clzName))
  })
}
