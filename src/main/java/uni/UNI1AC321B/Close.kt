/*
 * Holds the drawer ref and the component instance and passes both to setupLambda60GenCloseFn each
 * time it is invoked with no arguments.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

internal class Close(private val uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>, private val ins: ComponentInternalInstance): () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenCloseFn(this.uxDrawerRef, this.ins)
    }
}
