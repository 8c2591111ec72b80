/*
 * Binds the drawer ref and the component instance to the static close handler, exposing it as a
 * no-argument callable.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/* synthetic */ internal class DatepickerSetupClose (internal val uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer?>, internal val instance: ComponentInternalInstance) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_close_fn", "setup\$lambda\$52\$gen_close_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComponentInternalInstance;)V", 0), () -> Unit {
    /**
     * Because the ref object is stored rather than its value, invoke sees whatever drawer the ref
     * holds at call time.
     */
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_close_fn`(uxDrawerRef, instance)
    }
}
