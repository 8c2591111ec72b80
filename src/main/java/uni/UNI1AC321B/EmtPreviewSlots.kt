/*
 * EMT preview jobs: at most EMT_PREVIEW_MAX_CONCURRENT decode at once (acquireEmtPreviewSlot waits
 * in emtPreviewWaiters); the native codec (unnamed.EmtNative) is always reachable here.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray

const val EMT_PREVIEW_MAX_CONCURRENT = 2
var emtPreviewActiveJobs: Number = 0
val emtPreviewWaiters = UTSArray<() -> Unit>()

/** Frees a slot and wakes the longest waiting job, which checks the counter again. */
fun releaseEmtPreviewSlot() {
    if (emtPreviewActiveJobs.toInt() > 0) emtPreviewActiveJobs = emtPreviewActiveJobs.toInt() - 1
    if (emtPreviewWaiters.length.toInt() > 0) emtPreviewWaiters.shift()?.invoke()
}

val useEmtNative = fun(): Boolean = true
