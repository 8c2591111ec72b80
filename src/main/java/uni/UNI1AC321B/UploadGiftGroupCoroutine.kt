/*
 * Builds the upload payload for a gift group by walking the draft's files in order and turning
 * each one into a GiftFilePayload. Each payload pairs a category path with a URL and a size.
 * Progress is reported before each file. Files that already have a remote URL are reused as they
 * are. Local files are uploaded under one base prefix, built once per call, so all uploads from a
 * call share a folder. A file whose size can't be found to be positive aborts the whole call with
 * a translated error.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString

open class UploadGiftGroupCoroutine(slot: Number, draft: GiftDraftGroup, onProgress: ((progress: GiftUploadProgress) -> Unit)?) {
    private var slot: Number
    private var draft: GiftDraftGroup
    private var onProgress: ((progress: GiftUploadProgress) -> Unit)? = null
    init {
        this.slot = slot
        this.draft = draft
        this.onProgress = onProgress
    }
    suspend open fun invoke(): GiftGroupPayload {
        val profile = getStoredProfile()
        // An empty uid falls back to "anon" so the storage path still has an owner segment.
        val ownerId = if (profile.uid.length > 0) profile.uid else "anon"
        val now = Date().getTime()
        // The random suffix runs from 0 to 99999, which makes two calls in the same millisecond
        // unlikely to share a prefix.
        val base = "public/gift/" + ownerId + "/" + now.toString(10) + "-" + Math.floor(Math.random() * 100000).toString(10)
        var samples: UTSArray<GiftFilePayload> = UTSArray()
        var slotNum = slot
        // Only a negative slot is replaced by GIFT_TARGET_SLOT; zero and positive slots pass
        // through.
        if (slotNum < 0) {
            slotNum = GIFT_TARGET_SLOT
        }
        var idx: Number = 0
        while(idx < draft.files.length){
            val file = draft.files[idx]
            var current = onProgress
            if (current != null) {
                // Progress is 1-based and sent before the file's work, so three files report 1/3,
                // 2/3, 3/3 and the last report comes before the last upload.
                current.invoke(GiftUploadProgress(idx + 1, draft.files.length, draft.title))
            }
            var cloudPath: String = ""
            // Flat categories leave the slot out of the path
            if (giftCategoryIsFlat.invoke(draft.category)) {
                cloudPath = "/" + draft.category + "/" + file.name + "." + file.ext
            } else {
                // For example, category "x", slot 2 and file a.png give "/x/2/a.png".
                cloudPath = "/" + draft.category + "/" + slotNum.toString(10) + "/" + file.name + "." + file.ext
            }
            var size: Number = 0
            var url: String = ""
            // Remote files are never uploaded again, so the draft's own size must already be
            // positive.
            if (file.remoteUrl.length > 0) {
                if (file.size <= 0) {
                    throw UTSError(translate.invoke("gift.fileSizeUnknownToast") as String)
                }
                url = file.remoteUrl
                size = file.size
            } else {
                // The index in the name keeps two files with the same name and extension apart
                // under the same base.
                val cloudTarget = base + "/" + file.name + "-" + idx.toString(10) + "." + file.ext
                val uploaded = uploadLocalFileToExtStorage.invoke(normalizeLocalPath.invoke(file.localPath), cloudTarget).await()
                url = uploaded.url
                // The uploader's size is preferred, the draft's size is the fallback, and if both
                // are zero or below the call throws.
                if (uploaded.size > 0) {
                    size = uploaded.size
                } else {
                    size = file.size
                }
                if (size <= 0) {
                    throw UTSError(translate.invoke("gift.fileSizeUnknownToast") as String)
                }
            }
            samples.push(GiftFilePayload(file.screen, cloudPath, url, size))
            idx = idx + 1
        }
        // This is reached only with an empty file list, since every loop pass either pushes or
        // throws.
        if (numberEquals(samples.length, 0)) {
            throw UTSError(translate.invoke("gift.emptyContentToast") as String)
        }
        return GiftGroupPayload(draft.category, samples)
    }
}
