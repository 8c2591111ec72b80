/*
 * Keeps the hex ref, the close callback and the component instance, and passes them to
 * setupLambda60GenOnConfirmFn on each call with no arguments.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class OnConfirm(private val hex: Ref<String>, private val close: KFunction<Unit>, private val ins: ComponentInternalInstance): () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenOnConfirmFn(this.hex, this.close, this.ins)
    }
}
