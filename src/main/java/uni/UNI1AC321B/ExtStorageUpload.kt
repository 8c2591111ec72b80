package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import java.io.File

// Local files uploaded to the backend's file storage (dial share images, gift files).

val normalizeLocalPath__1 = normalizeLocalPath

/** The size in bytes of a local file; rejects when it is missing. */
val getFileSize = fun(filePath: String): UTSPromise<Number> = wrapUTSPromise {
    val f = File(normalizeLocalPath(filePath))
    if (!f.isFile) throw io.dcloud.uts.UTSError("file not found: $filePath")
    f.length()
}

/** Uploads [filePath] to the storage under [cloudPath]; the image record holds its URL and size. */
val uploadLocalFileToExtStorage = fun(filePath: String, cloudPath: String): UTSPromise<DialShareImage> =
    wrapUTSPromise { UploadLocalFileCoroutine(cloudPath, filePath).invoke() }
