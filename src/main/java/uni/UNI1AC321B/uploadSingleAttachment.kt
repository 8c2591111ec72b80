/*
 * Uploads one feedback attachment to a per-user cloud path. First it gets upload options for that
 * path, then it wraps the callback-based upload in a promise and waits for it. It returns the
 * stored file's ID, URL and generated name, along with the original size and type.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions

suspend fun uploadSingleAttachment(getCurrentUid: () -> String, getFileExtension: (filePath: String) -> String, item: FeedbackAttachment, seq: Number, requestExtStorageUploadOptions: (cloudPath: String) -> UTSPromise<UploadFileOptions__2>): UploadedAttachment {
    val uid = getCurrentUid()
    val ext = getFileExtension(item.path)
    // With Date.now() at 123, seq 2 and extension png, the name is 123_2.png, so attachments sent
    // in the same millisecond stay apart by seq.
    val cloudFileName = "${Date.now().toString(10)}_${seq.toString(10)}.${ext}"
    val cloudPath = "public/feedback/$uid/$cloudFileName"
    val options = await(requestExtStorageUploadOptions(cloudPath))
    val uploadPromise = UTSPromise<Unit> { resolve, reject ->
        uni_uploadFile(UploadFileOptions(url = options.uploadUrl, filePath = item.path, name = options.name, formData = options.formData, success = fun(res){
            // Only status 200 or 201 counts as success; any other status rejects with the code in
            // the message.
            if (!numberEquals(res.statusCode, 200) && !numberEquals(res.statusCode, 201)) {
                reject(UTSError("上传失败，状态码 ${res.statusCode.toString(10)}"))
                return
            }
            resolve(Unit)
        }
        , fail = fun(err){
            reject(UTSError(err.errMsg))
        }
        ))
    }
    await(uploadPromise)
    // The returned name is the generated cloud file name, not the local file name.
    return UploadedAttachment(fileID = options.fileID, fileURL = options.fileURL, name = cloudFileName, size = item.size, type = item.type)
}
