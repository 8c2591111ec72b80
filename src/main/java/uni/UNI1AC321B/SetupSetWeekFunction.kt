/*
 * Wraps the component's setWeek routine in a closure over the datas ref and a dateFormat function
 * reference, taking a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

typealias SetupSetWeekFunction = (start: Date, end: Date) -> Unit

/**
 * The values ref is not captured, so this routine receives only datas, dateFormat and the two
 * bounds.
 */
fun SetupSetWeekFunction(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, dateFormat: KFunction<String>): SetupSetWeekFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setWeek_fn`(datas, dateFormat, start, end)
}
