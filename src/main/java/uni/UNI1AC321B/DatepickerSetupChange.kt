/*
 * Turns the static picker change handler into a callable that takes one UniPickerViewChangeEvent,
 * binding the values ref and a setData function stored at construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupChange (internal val values: Ref<UTSArray<Number?>?>, internal val setData: KFunction<Unit>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_change_fn", "setup\$lambda\$52\$gen_change_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/framework/UniPickerViewChangeEvent;)V", 0), (UniPickerViewChangeEvent) -> Unit {
    /**
     * The stored values ref and setData come first and the event comes last, in the same order as
     * the parameters listed in the signature string.
     */
    override fun invoke(p0: UniPickerViewChangeEvent) {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_change_fn`(values, setData, p0)
    }
}
