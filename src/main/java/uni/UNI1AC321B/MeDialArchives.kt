/*
 * The me tab's dial lists: local digit and animation dial archives (tab 0) and the dials this user
 * uploaded to the community (tab 1, paged from the backend), all as LocalArchiveCard.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

/** Review text of a shared dial: 1 approved, 2 rejected or hidden, anything else pending. */
fun uploadedDialReviewText(status: Number): String = when (status.toInt()) { 1 -> "已通过"; 2 -> "未通过"; else -> "审核中" }

fun mapUploadedDialShareListItemToLocalCard(raw: Any?, index: Number, now: Number): LocalArchiveCard {
    val item = raw as? DialShareListItem ?: mapDialShareListItem(raw)
    val images = UTSArray<String>().also { a -> item.images.forEach { a.push(it.url) } }
    return LocalArchiveCard(item._id, "uploaded", item.type, "", item.title, item.created_at, item.type_text, item.description,
        "下载 " + item.download_count.toInt(), images.firstOrNull() ?: "", "", false, images, uploadedDialReviewText(item.review_status), item.review_status,
        160, "", "", UTSArray(), UTSArray(), UTSArray(), item.review_status, item.review_reason, item.review_time, item.created_at, item.createdAtTs,
        item.like_count, item.favorite_count, item.download_count)
}

fun fetchUploadedDialCards(pageIndex: Number, pageSize: Number, now: Number): UTSPromise<UTSJSONObject> =
    wrapUTSPromise(suspend { fetchUploadedDialCardsBody(pageIndex, pageSize, now) })

/**
 * The current user's local dial archives, digit and animation, newest first, each opening the
 * archive detail page (which finds it in either store by its key).
 */
fun loadLocalDialArchiveCards(): UTSArray<LocalArchiveCard> {
    val cards = UTSArray<Pair<String, LocalArchiveCard>>()
    loadCurrentUserDialDigitArchiveRecords().forEach { r ->
        val images = UTSArray<String>().also { a -> r.images.forEach { a.push(it.path) } }
        cards.push(r.created_at to LocalArchiveCard(r.archive_key, "digit", r.dial_mode ?: "time", "/subpages/me/dial-archive-detail?archiveId=" + r.archive_key, r.title, r.created_at,
            r.type_text, r.description, "" + r.count.toInt() + " 张图片", r.cover_image, "", false, images, if (r.published == true) "已发布" else "本地", 0,
            160, "", "", UTSArray(), r.images, UTSArray(), r.review_status, r.review_reason, "", "", 0, 0, 0, 0))
    }
    loadCurrentUserAnimationDialArchiveRecords().forEach { r ->
        val images = UTSArray<String>().also { a -> r.images.forEach { a.push(resolveAnimationDialEntryAssetPath(it)) } }
        cards.push(r.created_at to LocalArchiveCard(r.archive_key, "animation", r.dial_mode ?: "animation", "/subpages/me/dial-archive-detail?archiveId=" + r.archive_key, r.title, r.created_at,
            r.type_text, r.description, "" + r.count.toInt() + " 个动画样式", r.cover_image, "", false, images, if (r.published == true) "已发布" else "本地", 0,
            160, "", "", UTSArray(), UTSArray(), r.images, r.review_status, r.review_reason, "", "", 0, 0, 0, 0))
    }
    return UTSArray<LocalArchiveCard>().also { a -> cards.sortedByDescending { it.first }.forEach { a.push(it.second) } }
}

/**
 * A local archive as the files to send to the clock: album or clock by its mode, each digit image on
 * its digit's screen; an animation archive's styles as the animation dial page sends them (EMT, else GIF).
 */
fun buildLocalArchiveTransferPayload(card: LocalArchiveCard): DeviceDialArchiveTransferPayload {
    val album = card.mode == "album" || card.mode == "animation"
    val files = UTSArray<DeviceDialArchiveTransferFile>()
    card.digitItems.forEachIndexed { i, e ->
        files.push(DeviceDialArchiveTransferFile(e.id.removePrefix("digit-").toIntOrNull() ?: i, e.path, e.size ?: java.io.File(normalizeLocalPath(e.path)).length()))
    }
    card.animationItems.forEachIndexed { i, e ->
        val path = resolveAnimationDialEntryTransferPath(e)
        if (path.isNotEmpty()) files.push(DeviceDialArchiveTransferFile(if (album) i else e.label.toIntOrNull() ?: i, normalizeLocalPath(path), if (e.emtPath.isNotEmpty()) e.emtSize else e.size))
    }
    if (files.isEmpty()) throw io.dcloud.uts.UTSError(t("me.archiveTransferClockIncompleteToast"))
    return DeviceDialArchiveTransferPayload(if (album) "album" else "clock", if (album) 2 else 1, files)
}

fun sumArchiveTransferFileSizes(files: UTSArray<DeviceDialArchiveTransferFile>): Number = files.sumOf { (it.size ?: 0).toDouble() }

fun sumShareDownloadFileSizes(files: UTSArray<DeviceDialShareDownloadFile>): Number = files.sumOf { maxOf(it.size.toDouble(), 0.0) }

/** The clock gave no answer on the LAN (as opposed to an error answer): shown as a modal rather than a toast. */
fun isLanUnreachableTransferError(message: String): Boolean =
    isLanNetworkFailureError(message) || message.contains(t__1("me.deviceDialTransferLanUnreachableTitle"))
