/*
 * The animation dial setting page's helpers: archive records and manifests of animation dials, the
 * file a style sends to the clock, the cropper's result handed back through storage, and making a
 * style's GIF and EMT from picked images.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.jsString
import java.io.File

fun createAnimationDialArchiveRecord(archiveKey: String, createdAt: String, title: String, description: String, mode: String, activeStyleId: String,
    coverPath: String, count: Number, published: Boolean, entries: UTSArray<AnimationDialStyleEntry>): AnimationDialArchiveRecord {
    val clock = mode == "clock"
    return AnimationDialArchiveRecord(archive_key = archiveKey, created_at = createdAt, title = title, description = description,
        type = if (clock) DIAL_SHARE_TYPE_CLOCK else DIAL_SHARE_TYPE_ALBUM, type_text = if (clock) "动画时钟" else "动画相册", dial_mode = if (clock) "clock" else "animation",
        review_status = 0, review_reason = "", author_id = resolveUid(), active_style_id = activeStyleId, cover_image = coverPath, count = count,
        published = published, images = entries)
}

fun buildLocalArchiveManifestFromAnimation(record: AnimationDialArchiveRecord, source: String): LocalArchiveManifest {
    val first = if (record.images.length.toInt() > 0) record.images[0] else null
    return LocalArchiveManifest(schema_version = 1, archive_key = record.archive_key, created_at = record.created_at, title = record.title,
        description = record.description, dial_mode = record.dial_mode ?: "animation", author_id = record.author_id, cover_image = record.cover_image,
        count = record.count, published = record.published == true, source = source,
        total_size = record.images.sumOf { e: AnimationDialStyleEntry -> File(normalizeLocalPath(resolveAnimationDialEntryTransferPath(e))).let { if (it.isFile) it.length() else 0L } },
        colon_image_path = "", space_image_path = "", colon_media_type = "", colon_preview_path = "",
        output_format = first?.outputFormat ?: "", play_mode = first?.playMode ?: "")
}

/** The file a style sends to the clock: its EMT, else its exported GIF. */
fun resolveAnimationDialEntryTransferPath(entry: AnimationDialStyleEntry): String = entry.emtPath.ifEmpty { entry.exportPath }

/** Picked images as one style: each fitted into a width x height frame, the frames as a GIF at [fps], then that GIF as an EMT. */
suspend fun buildAnimationStyleFromImages(entry: AnimationDialStyleEntry, imagePaths: UTSArray<String>, fps: Number, loop: Boolean, width: Number, height: Number): AnimationDialStyleEntry {
    if (imagePaths.length.toInt() == 0) throw UTSError("没有可用的帧")
    val framesDir = ensureAnimationDialDirectory(imagePaths) + "/frames_" + entry.id + "_" + System.currentTimeMillis()
    val frames = UTSArray<String>()
    for (path in imagePaths) frames.push(importImageAsAnimationFrame(path, framesDir, width, height))
    val gif = runEditedGifExport(EditGifExportOptions(frames, fps, 0, null, width, height))
    val emt = await(exportAnimationDialEmt(EmtExportOptions(gif, "gif", fps, width, height, loop)))
    val duration = Math.round(frames.length.toDouble() * 1000.0 / fps.toDouble())
    return AnimationDialStyleEntry(id = entry.id, label = entry.label, mediaType = "image", sourcePath = imagePaths[0], previewPath = frames[0],
        sourceWidth = width, sourceHeight = height, totalDurationMs = duration, startMs = 0, clipDurationMs = duration, cropRect = null,
        exportPath = gif, size = File(gif).length(), emtPath = emt.path, emtSize = emt.size, emtPlayMode = if (loop) "loop" else "once",
        playMode = if (loop) "loop" else "once", frameRate = fps, quantColors = emt.quantColors, outputFormat = "emt")
}
