/*
 * Packages starting playback at a chosen frame as a function object taking that frame number.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

/**
 * Both the stop and run routines are held as function references, so the shared routine gets the
 * timer-id box, native-playback flag, playback, frame-index ref, delay resolver and the frame
 * together, and can call those routines itself.
 */
internal class StartFromFrameFn(private val stopFrameTimer: KFunction<kotlin.Unit>, private val useNativePlayback: ComputedRef<Boolean>, private val displayedPlayback: ComputedRef<EmtPlayback>, private val frameIndex: Ref<Number>, private val resolveFrameDelay: KFunction<Number>, private val frameTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val runFrameTimer: KFunction<kotlin.Unit>): (Number) -> Unit {
    override fun invoke(nextFrame: Number) {
        GenComponentsEmtPreviewPlayerEmtPreviewPlayer.gen_startFromFrame_fn(this.stopFrameTimer, this.useNativePlayback, this.displayedPlayback, this.frameIndex, this.resolveFrameDelay, this.frameTimerId, this.runFrameTimer, nextFrame)
    }
}
