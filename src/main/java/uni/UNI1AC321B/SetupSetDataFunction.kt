/*
 * Packages the datepicker's setData step as a parameterless closure that forwards the range
 * getter, props, the values ref and seven per-field setter references to the component's routine.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

typealias SetupSetDataFunction = () -> Unit

/**
 * The closure captures the arguments themselves, so each later call sees the current state of the
 * refs they point to.
 */
fun SetupSetDataFunction(getDateRange: KFunction<UTSArray<Date>>, props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, values: Ref<UTSArray<Number>>, setYear: KFunction<Unit>, setMonth: KFunction<Unit>, setDay: KFunction<Unit>, setHour: KFunction<Unit>, setMinute: KFunction<Unit>, setSecond: KFunction<Unit>, setWeek: KFunction<Unit>): SetupSetDataFunction = fun() {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setData_fn`(getDateRange, props, values, setYear, setMonth, setDay, setHour, setMinute, setSecond, setWeek)
}
