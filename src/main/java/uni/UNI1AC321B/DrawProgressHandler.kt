/*
 * Captures the inputs for drawing the slider progress, including both position refs, and exposes
 * them as a no-argument callback.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.DrawableContext
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class DrawProgressHandler (public val `getCtx`: KFunction<DrawableContext>, public val `activeColor`: ComputedRef<String>, public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `secondPos`: Ref<Number>, public val `firstPos`: Ref<Number>, public val `blockSize`: ComputedRef<Number>, public val `sliderHeight`: Ref<Number>, public val `progressHeight`: ComputedRef<Number>) : (() -> Unit) {
    override fun invoke() {
        // secondPos goes before firstPos to match the parameter list of gen_drawProgress_fn, and a
        // swap would still compile, since both are Ref<Number>.
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_drawProgress_fn`(this.`getCtx`, this.`activeColor`, this.`props`, this.`secondPos`, this.`firstPos`, this.`blockSize`, this.`sliderHeight`, this.`progressHeight`)
    }
}
