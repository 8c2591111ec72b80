/*
 * Stops the frame timer by passing its held timer-id box to the shared routine.
 */
package uni.UNI1AC321B

internal class StopFrameTimerFn(private val frameTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>): () -> Unit {
    override fun invoke() {
        GenComponentsEmtPreviewPlayerEmtPreviewPlayer.gen_stopFrameTimer_fn(this.frameTimerId)
    }
}
