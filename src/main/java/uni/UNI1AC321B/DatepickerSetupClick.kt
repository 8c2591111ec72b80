/*
 * Binds six values to the static click handler so the handler can run later as a no-argument
 * callable.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupClick (internal val props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, internal val isShow: Ref<Boolean?>, internal val datas: Ref<UTSArray<UTSArray<UxPickerData?>?>?>, internal val setData: KFunction<Unit>, internal val setDefault: KFunction<Unit>, internal val uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer?>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_click_fn", "setup\$lambda\$52\$gen_click_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_click_fn`(props, isShow, datas, setData, setDefault, uxDrawerRef)
    }
}
