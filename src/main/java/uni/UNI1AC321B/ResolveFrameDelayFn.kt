/*
 * Exposes the frame-delay resolver as a stateless singleton taking a playback and a frame number.
 */
package uni.UNI1AC321B

internal object ResolveFrameDelayFn: (EmtPlayback, Number) -> Number {
    override fun invoke(playbackArg: EmtPlayback, currentFrameArg: Number): Number {
        return GenComponentsEmtPreviewPlayerEmtPreviewPlayer.gen_resolveFrameDelay_fn(playbackArg, currentFrameArg)
    }
}
