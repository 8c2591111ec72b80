/*
 * Wraps the slot-layer style builder as a callable that keeps the box-style builder and forwards a
 * nullable playback, stacking flag and z-index.
 */
package uni.UNI1AC321B

import kotlin.reflect.KFunction

internal class BuildSlotLayerStyleRef (
    private val buildLayerBoxStyle: KFunction<String>
): (EmtPlayback?, Boolean, Number) -> String {
    override fun invoke(playback: EmtPlayback?, stacked: Boolean, zIndex: Number): String {
        return GenComponentsEmtPreviewPlayerEmtPreviewPlayer.`setup$lambda$53$gen_buildSlotLayerStyle_fn`(buildLayerBoxStyle, playback, stacked, zIndex)
    }
}
