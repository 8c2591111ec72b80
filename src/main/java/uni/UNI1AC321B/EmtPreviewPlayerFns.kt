/*
 * The EMT preview player's frame timer and cell size as companion functions, for the function
 * objects (StartFromFrameFn, RunFrameTimerFn, StopFrameTimerFn, StopStagedSwapTimerFn,
 * ResolveFrameDelayFn, ResolveCellDisplaySizeFn) that hold a player's refs and timer ids.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

/** A frame's delay clamped to 20..4000 ms; 100 ms when it has none. */
fun GenComponentsEmtPreviewPlayerEmtPreviewPlayer.Companion.gen_resolveFrameDelay_fn(playback: EmtPlayback, frameIdx: Number): Number =
    (if (frameIdx.toInt() < playback.delays.length.toInt()) playback.delays[frameIdx].toInt() else 100).coerceIn(20, 4000)

fun GenComponentsEmtPreviewPlayerEmtPreviewPlayer.Companion.gen_stopFrameTimer_fn(frameTimerId: ObjectRef<Number>) {
    if (frameTimerId.element.toInt() > 0) { clearTimeout(frameTimerId.element); frameTimerId.element = 0 }
}

fun GenComponentsEmtPreviewPlayerEmtPreviewPlayer.Companion.gen_stopStagedSwapTimer_fn(stagedSwapTimerId: ObjectRef<Number>) =
    gen_stopFrameTimer_fn(stagedSwapTimerId)

/** Advances one frame (wrapping when it loops, else stopping on the last) and schedules the next. */
fun GenComponentsEmtPreviewPlayerEmtPreviewPlayer.Companion.gen_runFrameTimer_fn(frameTimerId: ObjectRef<Number>, displayedPlayback: ComputedRef<EmtPlayback>,
    props: GenComponentsEmtPreviewPlayerEmtPreviewPlayer, frameIndex: Ref<Number>, loops: ComputedRef<Boolean>, resolveFrameDelay: KFunction<Number>) {
    frameTimerId.element = 0
    val playback: EmtPlayback = displayedPlayback.value ?: return
    if (props.paused) return
    if (frameIndex.value.toInt() >= playback.frameCount.toInt() - 1) {
        if (!loops.value) return
        frameIndex.value = 0
    } else frameIndex.value = frameIndex.value.toInt() + 1
    val delay = (resolveFrameDelay as (EmtPlayback, Number) -> Number)(playback, frameIndex.value)
    frameTimerId.element = setTimeout({ gen_runFrameTimer_fn(frameTimerId, displayedPlayback, props, frameIndex, loops, resolveFrameDelay) }, delay)
}

/** Restarts the frame chain at [nextFrame] (0 when out of range); the native player runs its own. */
fun GenComponentsEmtPreviewPlayerEmtPreviewPlayer.Companion.gen_startFromFrame_fn(stopFrameTimer: KFunction<Unit>, useNativePlayback: ComputedRef<Boolean>,
    displayedPlayback: ComputedRef<EmtPlayback>, frameIndex: Ref<Number>, resolveFrameDelay: KFunction<Number>, frameTimerId: ObjectRef<Number>,
    runFrameTimer: KFunction<Unit>, nextFrame: Number) {
    (stopFrameTimer as () -> Unit)()
    if (useNativePlayback.value) return
    val playback: EmtPlayback = displayedPlayback.value ?: return
    if (playback.frameCount.toInt() == 0) return
    val index = if (nextFrame.toInt() < 0 || nextFrame.toInt() >= playback.frameCount.toInt()) 0 else nextFrame.toInt()
    frameIndex.value = index
    frameTimerId.element = setTimeout({ (runFrameTimer as () -> Unit)() }, (resolveFrameDelay as (EmtPlayback, Number) -> Number)(playback, index))
}

/** A sheet cell's display size in the clip box ([0, 0]: lay out in percent, while measuring or before sizes are known). */
fun GenComponentsEmtPreviewPlayerEmtPreviewPlayer.Companion.gen_resolveCellDisplaySize_fn(clipWidth: Ref<Number>, clipHeight: Ref<Number>, usePercentShift: Ref<Boolean>,
    props: GenComponentsEmtPreviewPlayerEmtPreviewPlayer, playback: EmtPlayback): UTSArray<Number> {
    val boxW = clipWidth.value.toDouble(); val boxH = clipHeight.value.toDouble()
    val cellW = playback.sheetCellWidth.toDouble(); val cellH = playback.sheetCellHeight.toDouble()
    if (usePercentShift.value || boxW <= 0 || boxH <= 0 || cellW <= 0 || cellH <= 0) return _uA<Number>(0, 0)
    if ((props.cellPixelWidth.toDouble() > 0 && props.cellPixelHeight.toDouble() > 0) || props.fit == "scaleToFill") return _uA<Number>(Math.round(boxW), Math.round(boxH))
    val scale = if (props.fit == "aspectFill") Math.max(boxW / cellW, boxH / cellH) else Math.min(boxW / cellW, boxH / cellH)
    return _uA<Number>(Math.round(cellW * scale), Math.round(cellH * scale))
}
