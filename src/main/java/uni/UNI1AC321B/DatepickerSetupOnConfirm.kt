/*
 * Wraps the static confirm handler as a callable that takes a UniPointerEvent, binding seven
 * values gathered at construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupOnConfirm (internal val props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, internal val getCalendarResult: KFunction<UxDatePickerEvent>, internal val values: Ref<UTSArray<Number?>?>, internal val getResult: KFunction<UxDatePickerEvent>, internal val close: KFunction<Unit>, internal val instance: ComponentInternalInstance, internal val datas: Ref<UTSArray<UTSArray<UxPickerData?>?>?>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_onConfirm_fn", "setup\$lambda\$52\$gen_onConfirm_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/ComponentInternalInstance;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/runtime/UniPointerEvent;)V", 0), (UniPointerEvent) -> Unit {
    /**
     * The pointer event goes last, after all seven bound values, matching the parameter order in
     * the signature string.
     */
    override fun invoke(p0: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_onConfirm_fn`(props, getCalendarResult, values, getResult, close, instance, datas, p0)
    }
}
