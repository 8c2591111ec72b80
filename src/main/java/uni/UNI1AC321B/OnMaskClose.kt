/*
 * Holds only the component instance and passes it to setupLambda60GenOnMaskCloseFn whenever it is
 * invoked.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal class OnMaskClose(private val ins: ComponentInternalInstance): () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenOnMaskCloseFn(this.ins)
    }
}
