/*
 * Binds the component, the calendarValues ref and a format function to the static method that
 * builds a UxDatePickerEvent from the calendar selection.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupGetCalendarResult (internal val props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, internal val calendarValues: Ref<UTSArray<UxCalendarDate?>?>, internal val dateFormat: KFunction<String>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_getCalendarResult_fn", "setup\$lambda\$52\$gen_getCalendarResult_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)Luni/UNI1AC321B/UxDatePickerEvent;", 0), () -> UxDatePickerEvent {
    override fun invoke(): UxDatePickerEvent {
        return GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_getCalendarResult_fn`(props, calendarValues, dateFormat)
    }
}
