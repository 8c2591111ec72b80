package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString

/**
 * Missing cloudPath, fileID or fileURL in the response become empty strings instead of failing.
 */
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
  // The response must carry an uploadFileOptions object, or the upload cannot be signed.
  if (uploadFileOptions !is UTSJSONObject) {
    throw UTSError("上传签名缺少 uploadFileOptions")
  }
  val url = uploadFileOptions.get("url")
  val name = uploadFileOptions.get("name")
  val formData = uploadFileOptions.get("formData")
  // Checked before the casts below, so url and name are always strings and formData an object.
  if (UTSAndroid.`typeof`(url) != "string" || UTSAndroid.`typeof`(name) != "string" || formData !is UTSJSONObject) {
    throw UTSError("上传签名内容不完整")
  }
  return UploadFileOptions__2(
    cloudPath = "" + (res["cloudPath"] ?: "").toString(10),
    fileID = "" + (res["fileID"] ?: "").toString(10),
    fileURL = "" + (res["fileURL"] ?: "").toString(10),
    uploadUrl = url as String,
    name = name as String,
    formData = formData
  )
}
