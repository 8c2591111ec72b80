/*
 * Works as a no-argument action that passes only the ticker-id ref to `gen_stopPlayheadTicker_fn`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

internal class StopPlayheadTicker(
    val playheadTickerId: Ref<Number>
) : () -> Unit {
    override fun invoke() {
        return GenSubpagesSkillVideoDialCropper.gen_stopPlayheadTicker_fn(playheadTickerId)
    }
}
