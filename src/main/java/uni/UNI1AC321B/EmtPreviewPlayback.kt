/*
 * EMT preview: an .emt file (local, or downloaded once) is decoded into frame images in a cache
 * directory keyed by its path, size and time, and played as those frames.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.extapi.env
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.setTimeout
import java.io.File
import java.net.URL

private var emtPreviewClipSeq = 0
private val emtPlaybackMemoryCacheMap = HashMap<String, EmtPlayback>()

fun nextEmtPreviewClipId(): String { emtPreviewClipSeq += 1; return "emt-clip-" + emtPreviewClipSeq }

fun isEmtAssetPath(path: String?): Boolean = (path ?: "").substringBefore('?').trim().lowercase().endsWith(".emt")

fun isEmtSource(src: String?): Boolean = isEmtAssetPath(src)

/** No native sprite view here: the component plays the decoded frames itself. */
fun isEmtNativePlayerEnabled(): Boolean = false

fun getEmtSpriteLayerMode(): String = "software"

val emtPreviewRootDirectory: String get() = env.USER_DATA_PATH + "/emt-preview"

/** A job the sprite view runs on the next tick unless it is cancelled first. */
fun requestEmtNativeLoad(run: () -> Unit): EmtNativeLoadJob {
    val job = EmtNativeLoadJob(run)
    setTimeout(fun() { if (!job.dead) job.run() }, 0)
    return job
}

fun cancelEmtNativeLoad(job: EmtNativeLoadJob?) { job?.dead = true }

/** The playback of an .emt source, or null when it cannot be read or decoded. */
fun preloadEmtPlayback(src: String, force: Boolean, mode: String): UTSPromise<EmtPlayback?> = UTSPromise { resolve, _ ->
    UniHost.background {
        val playback = try { loadEmtPreviewFrames(src, force, mode) } catch (e: Exception) { logEmtServiceError("preview", src, e); null }
        UniHost.post { resolve(playback) }
    }
}

private fun loadEmtPreviewFrames(src: String, force: Boolean, mode: String): EmtPlayback? {
    if (!isEmtSource(src)) return null
    val root = File(emtPreviewRootDirectory).apply { mkdirs() }
    var file = File(normalizeMediaPath(src))
    if (isRemoteSource(src)) {
        file = File(root, "remote-" + Integer.toHexString(src.hashCode()) + ".emt")
        if (!file.isFile) try { URL(src).openStream().use { input -> file.outputStream().use { input.copyTo(it) } } } catch (e: Exception) { file.delete(); return null }
    }
    if (!file.isFile) return null
    val key = Integer.toHexString((file.absolutePath + ":" + file.length() + ":" + file.lastModified()).hashCode())
    if (!force) emtPlaybackMemoryCacheMap[key]?.let { return it }
    val dir = File(root, key)
    val text = unnamed.EmtNative.decodeToFrameImages(file.absolutePath, dir.absolutePath, "frame_")
    val fields = text.lines().mapNotNull { line -> line.indexOf('=').takeIf { it > 0 }?.let { line.substring(0, it) to line.substring(it + 1) } }.toMap()
    if (fields["ok"] != "1") { logEmtServiceError("preview", src, fields["message"]); return null }
    val frames = UTSArray<String>()
    for (name in (fields["names"] ?: "").split(',').filter { it.isNotEmpty() }) frames.push("file://" + File(dir, name).absolutePath)
    val delays = UTSArray<Number>()
    for (d in (fields["delays"] ?: "").split(',').filter { it.isNotEmpty() }) delays.push(d.toInt())
    val loop = if (mode == "once") false else if (mode == "loop") true else fields["loop"] == "1"
    val playback = EmtPlayback(source = src, width = fields["width"]?.toIntOrNull() ?: 0, height = fields["height"]?.toIntOrNull() ?: 0,
        loop = loop, delays = delays, frames = frames, frameCount = frames.length, cacheKey = key, sheetPath = "", sheetColumns = 0,
        sheetRows = 0, sheetCellWidth = 0, sheetCellHeight = 0, sheetWidth = 0, sheetHeight = 0)
    emtPlaybackMemoryCacheMap[key] = playback
    return playback
}
