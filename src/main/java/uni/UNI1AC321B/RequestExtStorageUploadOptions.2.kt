package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val requestExtStorageUploadOptions = fun(cloudPath: String): UTSPromise<DialShareUploadOptions> {
    return wrapUTSPromise(suspend w@{
        val params = _uO()
        params.set("cloudPath", cloudPath)
        val result = await(vkCallFunction(_uO(
            "url" to "user/pub/getUploadFileOptionsForExtStorage",
            "data" to params
        ))) as UTSJSONObject
        val uploadFileOptions = getObjectValue__1(result, "uploadFileOptions")
        // A missing uploadFileOptions object fails before any field is read.
        if (uploadFileOptions == null) {
            throw UTSError("上传签名缺少 uploadFileOptions")
        }
        val url = getStringValue__4(uploadFileOptions, "url")
        val name = getStringValue__4(uploadFileOptions, "name")
        val formData = getObjectValue__1(uploadFileOptions, "formData")
        // The url, name and formData are required for the upload. The cloudPath, fileID and
        // fileURL are not checked and may be empty.
        if (url.length == 0 || name.length == 0 || formData == null) {
            throw UTSError("上传签名内容不完整")
        }
        return@w DialShareUploadOptions(
            cloudPath = getStringValue__4(result, "cloudPath"),
            fileID = getStringValue__4(result, "fileID"),
            fileURL = getStringValue__4(result, "fileURL"),
            uploadFileUrl = url,
            uploadFileName = name,
            formData = formData
        )
    })
}
