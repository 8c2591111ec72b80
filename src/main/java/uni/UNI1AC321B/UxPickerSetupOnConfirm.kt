/*
 * Wraps the picker's confirm handler as a no-argument function reference. It binds the values ref,
 * the component, a close function, the datas ref and the component instance, and forwards all of
 * them to the static gen_onConfirm_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Function reference to the local gen_onConfirm_fn declared in setup.
internal class UxPickerSetupOnConfirm(private val values: Ref<UTSArray<Number>>, private val props: GenUniModulesUxFrameComponentsUxPickerUxPicker, private val close: KFunction<Unit>, private val datas: Ref<UTSArray<UTSArray<UxPickerData>>>, private val instance: ComponentInternalInstance) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onConfirm_fn", "setup\$lambda\$55\$gen_onConfirm_fn(Lio/dcloud/uniapp/vue/Ref;Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxPickerUxPicker;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/ComponentInternalInstance;)V", 0), () -> Unit {
    /**
     * The close handler is held as a KFunction<Unit>, so it reaches gen_onConfirm_fn like any
     * other captured value.
     */
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxPickerUxPicker.`setup$lambda$55$gen_onConfirm_fn`(values, props, close, datas, instance);
    }
}
