/*
 * Wraps the layer image-style builder as a callable that keeps the cell-size resolver and forwards
 * each playback and display width to it.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class BuildLayerImageStyleRef (
    private val resolveCellDisplaySize: KFunction<UTSArray<Number>>
): (EmtPlayback, Number) -> String {
    override fun invoke(playback: EmtPlayback, displayW: Number): String {
        return GenComponentsEmtPreviewPlayerEmtPreviewPlayer.`setup$lambda$53$gen_buildLayerImageStyle_fn`(resolveCellDisplaySize, playback, displayW)
    }
}
