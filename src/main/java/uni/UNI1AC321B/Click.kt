/*
 * Captures the props, computed model value, value ref, init callback and drawer ref, so that a
 * call with no arguments, such as a tap handler, passes all of them on to setupLambda60GenClickFn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class Click(private val props: GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker, private val modelValue: ComputedRef<String?>, private val value: Ref<String>, private val init: KFunction<Unit>, private val uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>): () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenClickFn(this.props, this.modelValue, this.value, this.init, this.uxDrawerRef)
    }
}
