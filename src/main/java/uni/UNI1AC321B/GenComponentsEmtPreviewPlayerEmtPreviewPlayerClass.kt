/*
 * Registers the emt-preview-player component. Its companion object supplies setup and the options
 * read here, and it also carries the frame-timer and cell-size functions added to it as gen_*
 * extensions.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The emt-preview-player component object, made from GenComponentsEmtPreviewPlayerEmtPreviewPlayer's own statics. */
val GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass = CreateVueComponent(GenComponentsEmtPreviewPlayerEmtPreviewPlayer::class.java, {
    // The options are built from the companion's statics; setup hands on only p, cast to the
    // player class, and never uses ctx.
    VueComponentOptions(
        name = "emt-preview-player",
        inheritAttrs = GenComponentsEmtPreviewPlayerEmtPreviewPlayer.inheritAttrs,
        props = GenComponentsEmtPreviewPlayerEmtPreviewPlayer.props,
        emits = GenComponentsEmtPreviewPlayerEmtPreviewPlayer.emits,
        inject = GenComponentsEmtPreviewPlayerEmtPreviewPlayer.inject,
        components = GenComponentsEmtPreviewPlayerEmtPreviewPlayer.components,
        styles = GenComponentsEmtPreviewPlayerEmtPreviewPlayer.styles,
        setup = { p, ctx -> GenComponentsEmtPreviewPlayerEmtPreviewPlayer.setup(p as GenComponentsEmtPreviewPlayerEmtPreviewPlayer) },
    )
}, { ins, _ -> GenComponentsEmtPreviewPlayerEmtPreviewPlayer(ins) })
