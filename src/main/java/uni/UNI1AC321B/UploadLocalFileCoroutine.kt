/*
 * Uploads a local file to external storage at a caller-given cloud path. It first awaits upload
 * metadata for that path and the local file's size, then runs uploadFile inside a promise and
 * awaits it. On success it returns a DialShareImage built from the metadata's file id, URL and
 * path, together with the measured size and the tag "extStorage".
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

open class UploadLocalFileCoroutine(cloudPath: String, filePath: String) {
    private var cloudPath: String
    private var filePath: String
    init {
        this.cloudPath = cloudPath
        this.filePath = filePath
    }
    suspend open fun invoke(): DialShareImage {
        val uploadMeta = requestExtStorageUploadOptions.invoke(cloudPath).await()
        // The size is measured locally before the upload, and it is this value that is returned,
        // not anything from the server.
        val size = getFileSize.invoke(filePath).await()
        // Only 200 or 201 resolves. Error messages include the status and response body, or the
        // transport error, plus cloudPath, so a thrown error shows which path failed.
        UTSPromise<Unit>({ resolve, reject ->
            uploadFile(UploadFileOptions(url = uploadMeta.uploadUrl, filePath = filePath, name = uploadMeta.name, formData = uploadMeta.formData, success = fun(_res: UploadFileSuccess){
            if (!numberEquals((_res).statusCode, 200) && !numberEquals((_res).statusCode, 201)) {
                    reject(UTSError("上传失败，状态码 " + (_res).statusCode.toString(10) + "，响应 " + ((_res).data ?: "") + "，cloudPath " + cloudPath))
                    return
                }
                resolve(Unit)
            }, fail = fun(_res: UploadFileFail){
            reject(UTSError(_res.errMsg + "，cloudPath " + cloudPath))
            }))
        }).await()
        return DialShareImage(0, uploadMeta.fileID, uploadMeta.fileURL, size, uploadMeta.cloudPath, "extStorage")
    }
}
