/*
 * Wraps the picker's close handler as a no-argument function reference. It keeps the drawer ref
 * and the component instance and forwards both to the static gen_close_fn when invoked.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to the local gen_close_fn declared in setup.
internal class UxPickerSetupClose(private val uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>, private val instance: ComponentInternalInstance) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_close_fn", "setup\$lambda\$55\$gen_close_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComponentInternalInstance;)V", 0), () -> Unit {
    override fun invoke() {
        // The ref itself is passed rather than its value, so gen_close_fn sees whatever drawer the
        // ref holds at call time.
        GenUniModulesUxFrameComponentsUxPickerUxPicker.`setup$lambda$55$gen_close_fn`(uxDrawerRef, instance);
    }
}
