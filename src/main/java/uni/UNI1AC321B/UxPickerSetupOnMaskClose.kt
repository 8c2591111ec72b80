/*
 * Wraps the handler for a tap on the mask as a no-argument function reference that forwards the
 * visibility ref and the component instance to the static gen_onMaskClose_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to the local gen_onMaskClose_fn declared in setup.
internal class UxPickerSetupOnMaskClose(private val isShow: Ref<Boolean>, private val instance: ComponentInternalInstance) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onMaskClose_fn", "setup\$lambda\$55\$gen_onMaskClose_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComponentInternalInstance;)V", 0), () -> Unit {
    override fun invoke() {
        // Unlike the close wrapper, this one passes the isShow ref instead of the drawer ref.
        GenUniModulesUxFrameComponentsUxPickerUxPicker.`setup$lambda$55$gen_onMaskClose_fn`(isShow, instance);
    }
}
