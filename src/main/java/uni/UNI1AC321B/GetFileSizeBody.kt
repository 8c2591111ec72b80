/*
 * Wraps the callback-based getFileInfo call in a promise and awaits it, returning the file's size
 * in bytes, or 0 when the lookup fails.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoOptions

suspend fun getFileSizeBody(filePath: String): Number {
    val manager = getFileSystemManager();
    return await(UTSPromise<Number>({ resolve, reject ->
        manager.getFileInfo(GetFileInfoOptions(filePath = filePath, success = { res ->
            resolve(res.size);
        }, fail = { _err ->
            // A failed lookup reports size 0 instead of rejecting.
            resolve(0);
        }))
    })) as Number;
}
