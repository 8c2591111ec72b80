/*
 * Registers the weather-city-search component with the uni-app Vue runtime. CreateVueComponent
 * receives the class, a builder for its options and a factory that wraps each internal instance
 * handed over by the runtime in a new component object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The weather-city-search component object, made from GenComponentsWeatherCitySearchWeatherCitySearch's own statics. */
val GenComponentsWeatherCitySearchWeatherCitySearchClass = CreateVueComponent(GenComponentsWeatherCitySearchWeatherCitySearch::class.java, {
    // Every option except the name is read from the component's companion statics, so changing a
    // static changes the registered options. Setup casts the props object to the component type
    // and ignores ctx.
    VueComponentOptions(
        name = "weather-city-search",
        inheritAttrs = GenComponentsWeatherCitySearchWeatherCitySearch.inheritAttrs,
        props = GenComponentsWeatherCitySearchWeatherCitySearch.props,
        emits = GenComponentsWeatherCitySearchWeatherCitySearch.emits,
        inject = GenComponentsWeatherCitySearchWeatherCitySearch.inject,
        components = GenComponentsWeatherCitySearchWeatherCitySearch.components,
        styles = GenComponentsWeatherCitySearchWeatherCitySearch.styles,
        setup = { p, ctx -> GenComponentsWeatherCitySearchWeatherCitySearch.setup(p as GenComponentsWeatherCitySearchWeatherCitySearch) },
    )
}, { ins, _ -> GenComponentsWeatherCitySearchWeatherCitySearch(ins) })
