package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.jsString
import io.dcloud.uts.wrapUTSPromise

// The dial publish page's form drafts (one per archive, kept in storage) and its publish calls.

/** A local archive's own title and description, the form's start when there is no draft. */
open class DialPublishArchiveMeta(open var title: String, open var description: String) : UTSObject()

fun loadDialPublishDrafts(key: String): UTSArray<DialPublishDraft> {
    val out = UTSArray<DialPublishDraft>()
    val text = getStorageSync(key)?.let { jsString(it) } ?: ""
    val rows = if (text.isEmpty()) null else try { JSON.parse<UTSArray<DialPublishDraftStorage>>(text) } catch (e: Exception) { null }
    rows?.forEach { r ->
        val k = (r.archive_key ?: r.archiveId ?: "").trim()
        if (k.isNotEmpty()) out.push(DialPublishDraft(k, r.title ?: "", r.description ?: r.introduction ?: "", r.category ?: "",
            r.is_public ?: r.isPublic ?: false, r.updated_at ?: r.updatedAt ?: ""))
    }
    return out
}

fun saveDialPublishDrafts(key: String, drafts: UTSArray<DialPublishDraft>) = setStorageSync(key, JSON.stringify(drafts))

fun getDialPublishDraftByArchiveKey(drafts: UTSArray<DialPublishDraft>, archiveKey: String): DialPublishDraft? =
    if (archiveKey.isEmpty()) null else drafts.firstOrNull { it.archive_key == archiveKey }

/** The list with this archive's draft replaced (or added), stamped with the current time. */
fun upsertDialPublishDraft(drafts: UTSArray<DialPublishDraft>, archiveKey: String, title: String, description: String, category: String, isPublic: Boolean): UTSArray<DialPublishDraft> {
    val out = UTSArray<DialPublishDraft>()
    drafts.forEach { if (it.archive_key != archiveKey) out.push(it) }
    if (archiveKey.isNotEmpty()) out.push(DialPublishDraft(archiveKey, title, description, category, isPublic, buildCurrentTimestampText()))
    return out
}

/** The form from a draft, else from the archive's own text; a new form is public. */
fun buildDialPublishDraftFormState(draft: DialPublishDraft?, meta: DialPublishArchiveMeta?, category: String): DialPublishDraftFormState =
    if (draft != null) DialPublishDraftFormState(draft.title, draft.description, draft.category.ifEmpty { category }, draft.is_public)
    else DialPublishDraftFormState(meta?.title ?: "", meta?.description ?: "", category, true)

fun publishDialArchiveToCloud(record: DialDigitArchiveRecord, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean, onProgress: ((DialShareProgress) -> Unit)?): UTSPromise<DialSharePost> =
    wrapUTSPromise { runDialArchivePublish(record, onProgress, title, description, topics, isPublic) }

fun updatePublishedDialArchiveToCloud(record: DialDigitArchiveRecord, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean, onProgress: ((DialShareProgress) -> Unit)?): UTSPromise<Boolean> =
    wrapUTSPromise { updatePublishedDialArchiveToCloudRequest(record, onProgress, title, description, topics, isPublic) }

fun publishAnimationDialArchiveToCloud(record: AnimationDialArchiveRecord, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean, onProgress: ((DialShareProgress) -> Unit)?): UTSPromise<DialSharePost> =
    wrapUTSPromise { runAnimationDialArchivePublish(record, onProgress, title, description, topics, isPublic) }

fun updatePublishedAnimationDialArchiveToCloud(record: AnimationDialArchiveRecord, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean, onProgress: ((DialShareProgress) -> Unit)?): UTSPromise<Boolean> =
    wrapUTSPromise { updatePublishedAnimationDialArchiveToCloudRequest(record, onProgress, title, description, topics, isPublic) }

/**
 * Sends a shared dial to the current clock, into the picked group (boot and shutdown take their
 * own category and no slot; other groups the slot their path ends in), then counts the download.
 * [onStage] gets each stage and the payload's bytes; the reply's download count comes back as a patch.
 */
fun transferDialShareToDevice(shareId: String, payload: DeviceDialShareDownloadPayload, group: DeviceDialFileGroup, onStage: (stage: String, totalBytes: Number) -> Unit): UTSPromise<DialShareStatsPatch> = wrapUTSPromise {
    val system = group.category == "boot" || group.category == "shutdown"
    if (system) payload.category = group.category
    val slot: Number? = if (system) null else (group.path.substringAfterLast('/').toIntOrNull() ?: 0)
    var bytes = 0.0
    payload.files.forEach { bytes += maxOf(it.size.toDouble(), 0.0) }
    transferDialShareToCurrentDevice(payload, { p -> onStage(p.stage, bytes) }, slot)
    val patch = DialShareStatsPatch()
    if (shareId.isNotEmpty()) try {
        patch.downloadCount = io.dcloud.uts.await(reportDialShareDownload(shareId)).download_count
    } catch (e: Throwable) { /* a failed count does not fail the transfer */ }
    patch
}
