/*
 * Measures the clip element's on-screen size into the clip width and height refs, looking the
 * element up by the native or regular clip id depending on the playback mode. It polls until the
 * element reports a nonzero size. Afterwards usePercentShift is true exactly when no size was
 * obtained.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getElementById as uni_getElementById
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout

internal suspend fun measureClip(usePercentShift: Ref<Boolean>, clipWidth: Ref<Number>, clipHeight: Ref<Number>, useNativePlayback: ComputedRef<Boolean>, nativeClipId: String, clipId: String) {
    // Skips measuring when a positive size is already stored and percent mode is off.
    if (!usePercentShift.value && (clipWidth.value > 0) && (clipHeight.value > 0)) {
        return
    }
    var measured = false
    val id = if (useNativePlayback.value) {
        nativeClipId
    } else {
        clipId
    }
    try {
        // Retry up to five times, 50 ms apart, until the clip element reports a size
        run {
            var attempt: Number = 0
            while(attempt < 5 && !measured) {
                run measure@{
                    val el = uni_getElementById(id)
                    val rect = el?.getBoundingClientRect()
                    if (rect != null && (rect.width > 0) && (rect.height > 0)) {
                        clipWidth.value = rect.width
                        clipHeight.value = rect.height
                        measured = true
                    }
                    if (!measured) {
                        UTSPromise<Unit>({ resolve, _reject ->
                            setTimeout({
                                resolve(Unit)
                            }, 50)
                        }).await()
                    }
                }
                attempt = attempt + 1
            }
        }
    }  catch (e: Throwable){
        // Any thrown error counts as a failed measurement, even if a size was written just before.
        measured = false
    }
    usePercentShift.value = !measured
}
