/*
 * Turns the static calendar-change handler into a callable that takes one UxCalendarEvent, binding
 * the calendarValues ref stored at construction as its first argument.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/* synthetic */ internal class DatepickerSetupCalendarChange (internal val calendarValues: Ref<UTSArray<UxCalendarDate?>?>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_calendarChange_fn", "setup\$lambda\$52\$gen_calendarChange_fn(Lio/dcloud/uniapp/vue/Ref;Luni/UNI1AC321B/UxCalendarEvent;)V", 0), (UxCalendarEvent) -> Unit {
    override fun invoke(p0: UxCalendarEvent) {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_calendarChange_fn`(calendarValues, p0)
    }
}
