/*
 * Stops the staged-swap timer by passing its held timer-id box to the shared routine.
 */
package uni.UNI1AC321B

internal class StopStagedSwapTimerFn(private val stagedSwapTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>): () -> Unit {
    override fun invoke() {
        GenComponentsEmtPreviewPlayerEmtPreviewPlayer.gen_stopStagedSwapTimer_fn(this.stagedSwapTimerId)
    }
}
