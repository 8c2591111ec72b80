/*
 * Exposes the static date-format method as a no-argument callable that returns a String, bound to
 * the component passed in as props.
 */
package uni.UNI1AC321B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/* synthetic */ internal class DatepickerSetupDateFormat (internal val props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_dateFormat_fn", "setup\$lambda\$52\$gen_dateFormat_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker;)Ljava/lang/String;", 0), () -> String {
    override fun invoke(): String {
        return GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_dateFormat_fn`(props)
    }
}
