package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

// A cache entry is a hit only when the file on disk has exactly the recorded, non-zero length.
val resolveEmtFramesCacheHit = fun(rootDirectory: String, key: String): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        val cacheLength = readEmtFramesCacheLength(rootDirectory, key)
        // A recorded length of zero or less means no usable entry, so the file size lookup on disk
        // is skipped.
        if (cacheLength <= 0) {
            return@w false
        }
        val fileSize = await(resolveLocalFileSize(resolveEmtFramesCachePath(rootDirectory, key)))
        return@w numberEquals(fileSize, cacheLength) && fileSize > 0
    })
}
