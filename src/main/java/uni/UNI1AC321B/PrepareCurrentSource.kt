/*
 * Resolves the current src into an EMT playback and decides how it reaches the display slots. An
 * empty or non-EMT src resets all slot, frame and failure state. A failed preparation keeps
 * whatever is already shown. When a playback is already shown, a different sheet goes to
 * applyPlayback in native sheet mode and to stagePlayback otherwise. An identical sheet or cache
 * key is ignored.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import kotlin.reflect.KFunction0

internal suspend fun prepareCurrentSource(props: GenComponentsEmtPreviewPlayerEmtPreviewPlayer, isEmt: ComputedRef<Boolean>, stopFrameTimer: KFunction0<Unit>, stopStagedSwapTimer: KFunction0<Unit>, pendingSlot: Ref<Number>, stagedSwapFailed: Ref<Boolean>, slotPlaybackA: Ref<EmtPlayback?>, slotPlaybackB: Ref<EmtPlayback?>, displaySlot: Ref<Number>, frameIndex: Ref<Number>, frameImageFailed: Ref<Boolean>, sheetFailed: Ref<Boolean>, displayedPlayback: ComputedRef<EmtPlayback?>, useNativeSheet: ComputedRef<Boolean>, applyPlayback: (p: EmtPlayback) -> Unit, stagePlayback: (p: EmtPlayback) -> Unit) {
    val src = props.src
    if (src == "" || !isEmt.value) {
        stopFrameTimer()
        stopStagedSwapTimer()
        pendingSlot.value = -1
        stagedSwapFailed.value = false
        slotPlaybackA.value = null
        slotPlaybackB.value = null
        displaySlot.value = 0
        frameIndex.value = 0
        frameImageFailed.value = false
        sheetFailed.value = false
        return
    }
    val playback = try {
        prepareEmtPlayback(src).await() as EmtPlayback?
    }
     catch (e: Throwable) {
        null
    }
    // The src may have changed during the await, so a result for an older src is dropped and only
    // the latest src is used.
    if (props.src != src) {
        return
    }
    if (playback == null) {
        stopStagedSwapTimer()
        pendingSlot.value = -1
        stagedSwapFailed.value = false
        if (displayedPlayback.value != null) {
            return
        }
        stopFrameTimer()
        frameIndex.value = 0
        return
    }
    // A successful playback clears an earlier sheet failure and empties both slots, so the new
    // playback starts from slot 0.
    if (sheetFailed.value) {
        stopStagedSwapTimer()
        pendingSlot.value = -1
        slotPlaybackA.value = null
        slotPlaybackB.value = null
        displaySlot.value = 0
        sheetFailed.value = false
    }
    val current = displayedPlayback.value
    if (current != null) {
        val currentSheet = current.sheetPath
        val nextSheet = playback.sheetPath
        if ((currentSheet.length > 0) && (nextSheet.length > 0)) {
            if (currentSheet == nextSheet) {
                return
            }
            if (useNativeSheet.value) {
                applyPlayback(playback)
                return
            }
            stagePlayback(playback)
            return
        }
        // Playbacks without sheets are compared by cache key. When only one of the two has a
        // sheet, the code falls through to applyPlayback.
        if ((currentSheet.length == 0) && (nextSheet.length == 0)) {
            if (current.cacheKey == playback.cacheKey) {
                return
            }
        }
    }
    applyPlayback(playback)
}
