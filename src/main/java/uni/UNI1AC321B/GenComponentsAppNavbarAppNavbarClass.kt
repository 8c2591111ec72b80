/*
 * Registers the app-navbar Vue component: CreateVueComponent gets the class, a lambda that builds
 * its options, and a factory that wraps each instance it is handed in a new
 * GenComponentsAppNavbarAppNavbar.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The app-navbar component object, made from GenComponentsAppNavbarAppNavbar's own statics. */
val GenComponentsAppNavbarAppNavbarClass = CreateVueComponent(GenComponentsAppNavbarAppNavbar::class.java, {
    // Only name is written here; setup ignores ctx and casts p to the component class, so a props
    // object of another type throws ClassCastException.
    VueComponentOptions(
        name = "app-navbar",
        inheritAttrs = GenComponentsAppNavbarAppNavbar.inheritAttrs,
        props = GenComponentsAppNavbarAppNavbar.props,
        emits = GenComponentsAppNavbarAppNavbar.emits,
        inject = GenComponentsAppNavbarAppNavbar.inject,
        components = GenComponentsAppNavbarAppNavbar.components,
        styles = GenComponentsAppNavbarAppNavbar.styles,
        setup = { p, ctx -> GenComponentsAppNavbarAppNavbar.setup(p as GenComponentsAppNavbarAppNavbar) },
    )
}, { ins, _ -> GenComponentsAppNavbarAppNavbar(ins) })
