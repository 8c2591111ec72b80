/*
 * Packages one frame-timer step as a no-argument function object, handing its held timer-id box,
 * playback, props, frame-index ref, loop flag and delay resolver to the shared routine on each
 * call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

/**
 * The ObjectRef box lets the routine store a new timer id where any other holder of the same box
 * can read it.
 */
internal class RunFrameTimerFn(private val frameTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val displayedPlayback: ComputedRef<EmtPlayback>, private val props: GenComponentsEmtPreviewPlayerEmtPreviewPlayer, private val frameIndex: Ref<Number>, private val loops: ComputedRef<Boolean>, private val resolveFrameDelay: KFunction<Number>): () -> Unit {
    override fun invoke() {
        GenComponentsEmtPreviewPlayerEmtPreviewPlayer.gen_runFrameTimer_fn(this.frameTimerId, this.displayedPlayback, this.props, this.frameIndex, this.loops, this.resolveFrameDelay)
    }
}
