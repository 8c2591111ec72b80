/*
 * Uploads a local image as the user's avatar in two stages. It first awaits upload options for a
 * path built from the stored uid (or "guest"), the current millisecond time and the file's
 * extension. It then wraps the callback-based uploadFile in a promise and awaits it. The options
 * are returned only after that upload succeeds.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

open class UploadLocalAvatarCoroutine(filePath: String) {
    private var filePath: String
    init {
        this.filePath = filePath
    }
    suspend open fun invoke(): ExtStorageUploadOptions {
        val profile = getStoredProfile()
        var ownerId = profile.uid
        if (ownerId.length == 0) {
            ownerId = "guest"
        }
        val extension = getFileExtension.invoke(filePath) as String
        val cloudPath = "public/avatar/" + ownerId + "/" + Date.now().toString(10) + "." + extension
        val options = requestAvatarUploadOptions.invoke(cloudPath).await()
        // Only status 200 or 201 resolves. Any other status, or the fail callback, rejects, and
        // the await rethrows that error out of invoke.
        UTSPromise<Unit>({ resolve, reject ->
            uploadFile(UploadFileOptions(url = options.uploadUrl, filePath = filePath, name = options.name, formData = options.formData, success = fun(_res: UploadFileSuccess){
                if (!numberEquals((_res).statusCode, 200) && !numberEquals((_res).statusCode, 201)) {
                    reject(UTSError("上传头像失败，状态码 " + (_res).statusCode.toString(10)))
                    return
                }
                resolve(Unit)
            }, fail = fun(_res: UploadFileFail){
                reject(UTSError(_res.errMsg))
            }))
        }).await()
        return options
    }
}
