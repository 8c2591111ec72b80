/*
 * Registers the weather-preview-slot component with the uni-app Vue runtime. CreateVueComponent
 * receives the class, a builder for its options and a factory that wraps each internal instance
 * handed over by the runtime in a new component object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The weather-preview-slot component object, made from GenComponentsWeatherPreviewSlotWeatherPreviewSlot's own statics. */
val GenComponentsWeatherPreviewSlotWeatherPreviewSlotClass = CreateVueComponent(GenComponentsWeatherPreviewSlotWeatherPreviewSlot::class.java, {
    // Every option except the name is read from the component's companion statics, so changing a
    // static changes the registered options. Setup casts the props object to the component type
    // and ignores ctx.
    VueComponentOptions(
        name = "weather-preview-slot",
        inheritAttrs = GenComponentsWeatherPreviewSlotWeatherPreviewSlot.inheritAttrs,
        props = GenComponentsWeatherPreviewSlotWeatherPreviewSlot.props,
        emits = GenComponentsWeatherPreviewSlotWeatherPreviewSlot.emits,
        inject = GenComponentsWeatherPreviewSlotWeatherPreviewSlot.inject,
        components = GenComponentsWeatherPreviewSlotWeatherPreviewSlot.components,
        styles = GenComponentsWeatherPreviewSlotWeatherPreviewSlot.styles,
        setup = { p, ctx -> GenComponentsWeatherPreviewSlotWeatherPreviewSlot.setup(p as GenComponentsWeatherPreviewSlotWeatherPreviewSlot) },
    )
}, { ins, _ -> GenComponentsWeatherPreviewSlotWeatherPreviewSlot(ins) })
