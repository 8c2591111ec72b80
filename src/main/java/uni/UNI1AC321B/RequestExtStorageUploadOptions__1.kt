/*
 * Fetches upload signing options for a cloud path from the getUploadFileOptionsForExtStorage cloud
 * function and maps the reply into UploadFileOptions__1. The cloud path, file ID and file URL come
 * from the top level of the reply. The upload URL, field name and formData come from its nested
 * uploadFileOptions object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val requestExtStorageUploadOptions__1 = fun(cloudPath: String): UTSPromise<UploadFileOptions__1> {
    return wrapUTSPromise(suspend w@{
        val params = _uO()
        params.set("cloudPath", cloudPath)
        val result = await(vkCallFunction(_uO(
            "url" to "user/pub/getUploadFileOptionsForExtStorage",
            "data" to params
        ))) as UTSJSONObject
        // Without the nested object there is no target to upload to, so the promise fails instead
        // of returning empty upload fields.
        val uploadFileOptions = result.get("uploadFileOptions") as UTSJSONObject?
        if (uploadFileOptions == null) {
            throw UTSError("上传签名缺少 uploadFileOptions")
        }
        return@w UploadFileOptions__1(
            cloudPath = getStringValue__7(result, "cloudPath"),
            fileID = getStringValue__7(result, "fileID"),
            fileURL = getStringValue__7(result, "fileURL"),
            uploadUrl = getStringValue__7(uploadFileOptions, "url"),
            name = getStringValue__7(uploadFileOptions, "name"),
            formData = uploadFileOptions.get("formData") as UTSJSONObject
        )
    })
}
