/*
 * EMT preview: clip ids, the source checks, and the player's playback of an .emt (decoded into
 * frame images by loadEmtPlayback, cached by prepareEmtPlayback).
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise

private var emtPreviewClipSeq = 0

fun nextEmtPreviewClipId(): String { emtPreviewClipSeq += 1; return "emt-clip-" + emtPreviewClipSeq }

fun isEmtAssetPath(path: String?): Boolean = (path ?: "").substringBefore('?').trim().lowercase().endsWith(".emt")

fun isEmtSource(src: String?): Boolean = isEmtAssetPath(src)

/** The native sprite view (ysd-sprite, an Android ImageView) plays the decoded frames; the component's own frame timer is its fallback. */
fun isEmtNativePlayerEnabled(): Boolean = true

fun getEmtSpriteLayerMode(): String = "software"

val emtPreviewRootDirectory: String get() = env.USER_DATA_PATH + "/emt-preview"

/** A job the sprite view runs on the next tick unless it is cancelled first. */
fun requestEmtNativeLoad(run: () -> Unit): EmtNativeLoadJob {
    val job = EmtNativeLoadJob(run)
    setTimeout(fun() { if (!job.dead) job.run() }, 0)
    return job
}

fun cancelEmtNativeLoad(job: EmtNativeLoadJob?) { job?.dead = true }

/** The playback of an .emt source (prepareEmtPlayback's, looping as [mode] says), or null when it cannot be read or decoded. */
fun preloadEmtPlayback(src: String, force: Boolean, mode: String): UTSPromise<EmtPlayback?> = wrapUTSPromise(suspend {
    if (force) emtPlaybackMemoryCache.delete(src)
    val p = try { await(prepareEmtPlayback(src)) as EmtPlayback? } catch (e: Throwable) { logEmtServiceError("preview", src, e); null }
    if (p == null || (mode != "once" && mode != "loop")) p
    else EmtPlayback(p.source, p.width, p.height, mode == "loop", p.delays, p.frames, p.frameCount, p.cacheKey, p.sheetPath,
        p.sheetColumns, p.sheetRows, p.sheetCellWidth, p.sheetCellHeight, p.sheetWidth, p.sheetHeight)
})
