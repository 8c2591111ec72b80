/*
 * Registers the image component with the Vue runtime by passing CreateVueComponent the class, an
 * options-building lambda, and a factory that turns each runtime instance `ins` into a new image
 * object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ux-image component object, made from GenUniModulesUxFrameComponentsUxImageUxImage's own statics. */
val GenUniModulesUxFrameComponentsUxImageUxImageClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxImageUxImage::class.java, {
    // Every option is read from the class's static members, and setup gets only the proxy p cast
    // to the image class; the ctx argument is dropped, and a mismatched proxy throws
    // ClassCastException.
    VueComponentOptions(
        name = "ux-image",
        inheritAttrs = GenUniModulesUxFrameComponentsUxImageUxImage.inheritAttrs,
        props = GenUniModulesUxFrameComponentsUxImageUxImage.props,
        emits = GenUniModulesUxFrameComponentsUxImageUxImage.emits,
        inject = GenUniModulesUxFrameComponentsUxImageUxImage.inject,
        components = GenUniModulesUxFrameComponentsUxImageUxImage.components,
        styles = GenUniModulesUxFrameComponentsUxImageUxImage.styles,
        setup = { p, ctx -> GenUniModulesUxFrameComponentsUxImageUxImage.setup(p as GenUniModulesUxFrameComponentsUxImageUxImage) },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxImageUxImage(ins) })
