package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

/** Upload options of the external storage, as requestExtStorageUploadOptions gives them. */
typealias ExtStorageUploadOptions = UploadFileOptions__2

/** The extension of a path's file name (lower case, without a query), or [fallback] when it has none. */
object getFileExtension {
    operator fun invoke(path: String, fallback: String = ""): String {
        val name = path.substringBefore('?').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot > 0 && dot < name.length - 1) name.substring(dot + 1).lowercase() else fallback
    }
}

val requestAvatarUploadOptions = fun(cloudPath: String): UTSPromise<ExtStorageUploadOptions> =
    wrapUTSPromise(suspend { requestExtStorageUploadOptions(cloudPath) })

/** Uploads a local avatar file; resolves with its upload options (fileURL is where it is served). */
fun uploadLocalAvatarToExtStorage(filePath: String): UTSPromise<ExtStorageUploadOptions> =
    wrapUTSPromise(suspend { UploadLocalAvatarCoroutine(filePath).invoke() })
