/*
 * Exposes the static date-range method as a no-argument callable that returns a UTSArray of
 * nullable Dates, bound to the component passed in as props.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/* synthetic */ internal class DatepickerSetupGetDateRange (internal val props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_getDateRange_fn", "setup\$lambda\$52\$gen_getDateRange_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker;)Lio/dcloud/uts/UTSArray;", 0), () -> UTSArray<Date?> {
    /**
     * The array type allows null entries, so callers must handle a missing start or end date.
     */
    override fun invoke(): UTSArray<Date?> {
        return GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_getDateRange_fn`(props)
    }
}
