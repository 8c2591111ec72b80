/*
 * Binds the isShow ref and the component instance to the static mask-close handler as a
 * no-argument callable.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/* synthetic */ internal class DatepickerSetupOnMaskClose (internal val isShow: Ref<Boolean?>, internal val instance: ComponentInternalInstance) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onMaskClose_fn", "setup\$lambda\$52\$gen_onMaskClose_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComponentInternalInstance;)V", 0), () -> Unit {
    /**
     * isShow is a ref that DatepickerSetupClick also holds, so both callables act on the same
     * shown state.
     */
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_onMaskClose_fn`(isShow, instance)
    }
}
