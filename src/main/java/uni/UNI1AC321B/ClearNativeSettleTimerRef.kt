/*
 * Zero-argument callable that keeps the shared timer-id reference and hands it to the native
 * settle-timer clearing routine on each call.
 */
package uni.UNI1AC321B

import kotlin.jvm.internal.Ref

internal class ClearNativeSettleTimerRef (
    private val nativeSettleTimerId: Ref.ObjectRef<Number>
): () -> Unit {
    override fun invoke() {
        GenComponentsEmtPreviewPlayerEmtPreviewPlayer.`setup$lambda$53$gen_clearNativeSettleTimer_fn`(nativeSettleTimerId)
    }
}
