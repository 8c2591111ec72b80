// Stands in for the uni-app x media APIs: chooseImage and chooseVideo hand over the files a driver
// queued in [Media.pickQueue] (an empty queue is the user cancelling; a video's duration and size are read
// by ffprobe when Android's retriever reads none, as under Robolectric); getImageInfo and compressImage
// work on real files with android.graphics; previewImage opens the viewer shown in [Overlays].
package io.dcloud.uniapp.extapi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import uts.sdk.modules.DCloudUniMedia.ChooseVideoSuccess
import uts.sdk.modules.DCloudUniMedia.CompressImageOptions
import uts.sdk.modules.DCloudUniMedia.CompressImageSuccess
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import java.io.File

object Media {
    /** Files the user will pick, in order: each chooseImage takes up to `count`, chooseVideo takes one. */
    val pickQueue = ArrayDeque<String>()

    /** Takes up to [count] queued files, each copied to a temp file as a picker hands them over. */
    internal fun pick(count: Int): List<String> = (0 until count).mapNotNull { pickQueue.removeFirstOrNull() }.map { path ->
        val src = UniHost.file(path)
        UniHost.tempFile(src.extension.ifEmpty { "bin" }).also { src.copyTo(it, overwrite = true) }.absolutePath
    }

    /** Duration (ms), width and height of a video, by ffprobe; null when it cannot be read. */
    internal fun probeVideo(path: String): List<Int>? = try {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1", path).start()
        val kv = p.inputStream.bufferedReader().readLines().mapNotNull { l -> l.split('=', limit = 2).takeIf { it.size == 2 } }.associate { it[0] to it[1] }
        p.waitFor()
        listOf(((kv["duration"]?.toDoubleOrNull() ?: 0.0) * 1000).toInt(), kv["width"]?.toIntOrNull() ?: 0, kv["height"]?.toIntOrNull() ?: 0)
    } catch (e: Exception) { null }

    internal fun bounds(src: String): BitmapFactory.Options? {
        val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        UniHost.open(src)?.use { BitmapFactory.decodeStream(it, null, o) } ?: return null
        return o.takeIf { it.outWidth > 0 && it.outHeight > 0 }
    }
}

val chooseImage: (options: ChooseImageOptions) -> Unit = { o ->
    val picked = Media.pick(o.count?.toInt()?.coerceAtLeast(1) ?: 9)
    UniHost.post {
        if (picked.isEmpty()) o.fail?.invoke(IMediaError(1101001, "chooseImage:fail cancel"))
        else o.success?.invoke(ChooseImageSuccess(UTSArray(picked)))
    }
}

val chooseVideo: (options: ChooseVideoOptions) -> Unit = { o ->
    val picked = Media.pick(1).firstOrNull()
    UniHost.post {
        if (picked == null) o.fail?.invoke(IMediaError(1101001, "chooseVideo:fail cancel"))
        else {
            val meta = try {
                MediaMetadataRetriever().run {
                    setDataSource(picked)
                    listOf(MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        .map { extractMetadata(it)?.toIntOrNull() ?: 0 }.also { release() }
                }
            } catch (e: Exception) { listOf(0, 0, 0) }.let { m -> if (m.all { it > 0 }) m else Media.probeVideo(picked) ?: m }
            o.success?.invoke(ChooseVideoSuccess(picked, meta[0] / 1000.0, File(picked).length().toInt(), meta[2], meta[1]))
        }
    }
}

val getImageInfo: (options: GetImageInfoOptions) -> Unit = { o ->
    UniHost.background {
        val b = Media.bounds(o.src)
        UniHost.post {
            if (b == null) o.fail?.invoke(IMediaError(1101010, "getImageInfo:fail image not found or not decodable: " + o.src))
            else o.success?.invoke(GetImageInfoSuccess(b.outWidth, b.outHeight, o.src, b.outMimeType?.substringAfter('/')))
        }
    }
}

/** Re-encodes the image as JPEG at `quality`, scaled to compressedWidth/Height or down to `maxSide`. */
val compressImage: (options: CompressImageOptions) -> Unit = { o ->
    UniHost.background {
        val out = try {
            val bmp = UniHost.open(o.src)?.use { BitmapFactory.decodeStream(it) } ?: throw IllegalArgumentException("not decodable")
            var w = bmp.width.toDouble(); var h = bmp.height.toDouble()
            val cw = o.compressedWidth?.toDouble(); val ch = o.compressedHeight?.toDouble()
            if (cw != null) { h = if (ch != null) ch else h * cw / w; w = cw } else if (ch != null) { w = w * ch / h; h = ch }
            o.maxSide?.toDouble()?.let { m -> val k = m / maxOf(w, h); if (k < 1) { w *= k; h *= k } }
            val scaled = Bitmap.createScaledBitmap(bmp, w.toInt().coerceAtLeast(1), h.toInt().coerceAtLeast(1), true)
            UniHost.tempFile("jpg").also { f -> f.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, o.quality?.toInt() ?: 80, it) } }
        } catch (e: Exception) { null }
        UniHost.post {
            if (out == null) o.fail?.invoke(IMediaError(1101010, "compressImage:fail " + o.src))
            else o.success?.invoke(CompressImageSuccess(out.absolutePath))
        }
    }
}

val previewImage: (options: PreviewImageOptions) -> Unit = { o ->
    Overlays.showPreview(o.current ?: o.urls.firstOrNull() ?: "", o.urls)
}
