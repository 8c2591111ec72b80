/*
 * Turns event emitting into a callback that takes a type string and forwards it, with the captured
 * props, value getter, both position refs and the component instance, to gen_emits_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class EmitsHandler (public val `props`: GenUniModulesUxFrameComponentsUxSliderUxSlider, public val `getValue`: KFunction<Number>, public val `firstPos`: Ref<Number>, public val `secondPos`: Ref<Number>, public val `ins`: ComponentInternalInstance) : ((String) -> Unit) {
    override fun invoke(type: String) {
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_emits_fn`(this.`props`, this.`getValue`, this.`firstPos`, this.`secondPos`, this.`ins`, type)
    }
}
