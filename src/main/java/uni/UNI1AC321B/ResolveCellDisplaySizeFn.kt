/*
 * Packages the cell-size resolver as a function object that turns an EmtPlayback into a number
 * array, so callers pass only the playback.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

/**
 * It holds the clip refs, not their values, so each call reads whatever the clip size and shift
 * flag are at that moment.
 */
internal class ResolveCellDisplaySizeFn(private val clipWidth: Ref<Number>, private val clipHeight: Ref<Number>, private val usePercentShift: Ref<Boolean>, private val props: GenComponentsEmtPreviewPlayerEmtPreviewPlayer): (EmtPlayback) -> UTSArray<Number> {
    override fun invoke(playbackArg: EmtPlayback): UTSArray<Number> {
        return GenComponentsEmtPreviewPlayerEmtPreviewPlayer.gen_resolveCellDisplaySize_fn(this.clipWidth, this.clipHeight, this.usePercentShift, this.props, playbackArg)
    }
}
