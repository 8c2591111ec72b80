/*
 * Bundles the eleven inputs for drawing the slider block into a no-argument callback, and calling
 * it hands all of them to gen_drawBlock_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.DrawableContext
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class DrawBlockHandler (public val `blockSize`: ComputedRef<Number>, public val `sliderHeight`: Ref<Number>, public val `getCtx`: KFunction<DrawableContext>, public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `firstPos`: Ref<Number>, public val `blockColor`: ComputedRef<String>, public val `borderColor`: ComputedRef<String>, public val `getValue`: KFunction<Number>, public val `fontSize`: ComputedRef<Number>, public val `fontColor`: ComputedRef<String>, public val `secondPos`: Ref<Number>) : (() -> Unit) {
    override fun invoke() {
        // Arguments go in constructor order, and getCtx and getValue are passed as function
        // references for the callee to call, not as results computed here.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_drawBlock_fn`(this.`blockSize`, this.`sliderHeight`, this.`getCtx`, this.`props`, this.`firstPos`, this.`blockColor`, this.`borderColor`, this.`getValue`, this.`fontSize`, this.`fontColor`, this.`secondPos`)
    }
}
