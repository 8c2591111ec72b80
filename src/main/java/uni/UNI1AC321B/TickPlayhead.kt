/*
 * Works as a no-argument action that forwards the playhead base refs, the clip bounds and two seek
 * callbacks to `gen_tickPlayhead_fn`, in the order declared here.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

internal class TickPlayhead(
    val playheadBaseAtMs: Ref<Number>,
    val playheadBaseMs: Ref<Number>,
    val clipEndMs: Ref<Number>,
    val seekPreviewTo: (Number) -> Unit,
    val clipStartMs: Ref<Number>,
    val smoothPlayheadTo: (Number) -> Unit
) : () -> Unit {
    override fun invoke() {
        return GenSubpagesSkillVideoDialCropper.gen_tickPlayhead_fn(playheadBaseAtMs, playheadBaseMs, clipEndMs, seekPreviewTo, clipStartMs, smoothPlayheadTo)
    }
}
