/*
 * Wraps the layer box-style builder as a callable that keeps the cell-size resolver and the clip
 * width and height refs, so callers pass only a playback.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class BuildLayerBoxStyleRef (
    private val resolveCellDisplaySize: KFunction<UTSArray<Number>>,
    private val clipWidth: Ref<Number>,
    private val clipHeight: Ref<Number>
): (EmtPlayback) -> String {
    override fun invoke(playback: EmtPlayback): String {
        return GenComponentsEmtPreviewPlayerEmtPreviewPlayer.`setup$lambda$53$gen_buildLayerBoxStyle_fn`(resolveCellDisplaySize, clipWidth, clipHeight, playback)
    }
}
