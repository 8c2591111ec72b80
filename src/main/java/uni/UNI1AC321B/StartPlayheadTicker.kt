/*
 * Works as a no-argument action that passes the ticker-id ref and a `KFunction` reference, not a
 * lambda, to `gen_startPlayheadTicker_fn`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class StartPlayheadTicker(
    val playheadTickerId: Ref<Number>,
    val tickPlayhead: KFunction<Unit>
) : () -> Unit {
    override fun invoke() {
        return GenSubpagesSkillVideoDialCropper.gen_startPlayheadTicker_fn(playheadTickerId, tickPlayhead)
    }
}
