/*
 * Binds the component and a format function to the static result builder, which takes an array of
 * numbers and an array of strings and returns a UxDatePickerEvent.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupGetResult (internal val props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, internal val dateFormat: KFunction<String>) : FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_getResult_fn", "setup\$lambda\$52\$gen_getResult_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker;Lkotlin/reflect/KFunction;Lio/dcloud/uts/UTSArray;Lio/dcloud/uts/UTSArray;)Luni/UNI1AC321B/UxDatePickerEvent;", 0), (UTSArray<Number?>, UTSArray<String>) -> UxDatePickerEvent {
    /**
     * Arity 2 matches these two call-time arrays, which are passed after the bound props and
     * dateFormat, in the order the signature string gives.
     */
    override fun invoke(p0: UTSArray<Number?>, p1: UTSArray<String>): UxDatePickerEvent {
        return GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_getResult_fn`(props, dateFormat, p0, p1)
    }
}
