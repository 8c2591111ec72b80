/*
 * Asks the server function "user/pub/getUploadFileOptionsForExtStorage" for upload signing options
 * for a cloud path, checks them, and returns them as a typed object. It comes in two forms: a
 * suspend function returning UploadFileOptions__2 that checks types directly, and a
 * promise-returning value returning DialShareUploadOptions built through the getObjectValue__1 and
 * getStringValue__4 helpers. Both throw a UTSError when the nested uploadFileOptions object is
 * absent or its url, name or formData are incomplete. The cloudPath, fileID and fileURL fields
 * come from the top level of the response, while url, name and formData come from the nested
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

suspend fun requestExtStorageUploadOptions(cloudPath: String): UploadFileOptions__2 {
  val res = await(
    vkCallFunction(
      _uO(
        "url" to "user/pub/getUploadFileOptionsForExtStorage",
        "data" to _uO("cloudPath" to cloudPath)
      )
    )
  ) as UTSJSONObject
  val uploadFileOptions = res["uploadFileOptions"]
  // A missing uploadFileOptions fails this check too, because null is not a UTSJSONObject.
  if (uploadFileOptions !is UTSJSONObject) {
    throw UTSError("上传签名缺少 uploadFileOptions")
  }
  val url = uploadFileOptions.get("url")
  val name = uploadFileOptions.get("name")
  val formData = uploadFileOptions.get("formData")
  // Empty strings pass this typeof check, unlike the promise form below, which also rejects
  // zero-length url or name.
  if (UTSAndroid.`typeof`(url) != "string" || UTSAndroid.`typeof`(name) != "string" || formData !is UTSJSONObject) {
    throw UTSError("上传签名内容不完整")
  }
  // A missing cloudPath, fileID or fileURL falls back to an empty string instead of failing, and
  // the casts on url and name rely on the typeof check above.
  return UploadFileOptions__2(
    cloudPath = "" + (res["cloudPath"] ?: "").toString(10),
    fileID = "" + (res["fileID"] ?: "").toString(10),
    fileURL = "" + (res["fileURL"] ?: "").toString(10),
    uploadUrl = url as String,
    name = name as String,
    formData = formData
  )
}

/**
 * wrapUTSPromise runs the suspend block, so callers that are not suspend functions can still await
 * the result as a UTSPromise.
 */
val requestExtStorageUploadOptions = fun(cloudPath: String): UTSPromise<DialShareUploadOptions> {
    return wrapUTSPromise(suspend w@{
        val params = _uO()
        params.set("cloudPath", cloudPath)
        val result = await(vkCallFunction(_uO(
            "url" to "user/pub/getUploadFileOptionsForExtStorage",
            "data" to params
        ))) as UTSJSONObject
        val uploadFileOptions = getObjectValue__1(result, "uploadFileOptions")
        if (uploadFileOptions == null) {
            throw UTSError("上传签名缺少 uploadFileOptions")
        }
        val url = getStringValue__4(uploadFileOptions, "url")
        val name = getStringValue__4(uploadFileOptions, "name")
        val formData = getObjectValue__1(uploadFileOptions, "formData")
        // A zero-length url or name, or a missing formData, rejects the promise with a UTSError.
        if (url.length == 0 || name.length == 0 || formData == null) {
            throw UTSError("上传签名内容不完整")
        }
        return@w DialShareUploadOptions(
            cloudPath = getStringValue__4(result, "cloudPath"),
            fileID = getStringValue__4(result, "fileID"),
            fileURL = getStringValue__4(result, "fileURL"),
            uploadUrl = url,
            name = name,
            formData = formData
        )
    })
}
