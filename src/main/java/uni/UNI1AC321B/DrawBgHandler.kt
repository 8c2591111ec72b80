/*
 * Wraps the inputs for drawing the slider background in a no-argument function object, so the
 * drawing step can be stored and called as an ordinary callback.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.DrawableContext
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class DrawBgHandler (public val `getCtx`: KFunction<DrawableContext>, public val `backgroundColor`: ComputedRef<String>, public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `sliderHeight`: Ref<Number>, public val `progressHeight`: ComputedRef<Number>, public val `blockSize`: ComputedRef<Number>, public val `progressWidth`: ComputedRef<Number>) : (() -> Unit) {
    override fun invoke() {
        // The Ref and ComputedRef objects themselves are passed, not snapshots of their values,
        // and their order must match the parameters of gen_drawBg_fn.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_drawBg_fn`(this.`getCtx`, this.`backgroundColor`, this.`props`, this.`sliderHeight`, this.`progressHeight`, this.`blockSize`, this.`progressWidth`)
    }
}
