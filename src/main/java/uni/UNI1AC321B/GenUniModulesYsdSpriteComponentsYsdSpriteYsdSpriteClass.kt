/*
 * Registers the sprite component under the name "ysd-sprite" with the Vue runtime:
 * CreateVueComponent is given the class, a lambda building its options, and a factory that wraps
 * each runtime instance `ins` in a new sprite object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** The ysd-sprite component object, made from GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite's own statics. */
val GenUniModulesYsdSpriteComponentsYsdSpriteYsdSpriteClass = CreateVueComponent(GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite::class.java, {
    // setup forwards both the context ctx and the proxy p, cast to the sprite class, to the
    // class's static setup; a proxy of any other type fails with ClassCastException.
    VueComponentOptions(
        name = "ysd-sprite",
        inheritAttrs = GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.inheritAttrs,
        props = GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.props,
        emits = GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.emits,
        inject = GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.inject,
        components = GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.components,
        styles = GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.styles,
        setup = { p, ctx -> GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite.setup(p as GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite, ctx) },
    )
}, { ins, _ -> GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite(ins) })
