/*
 * Wraps the component's setDay routine in a closure over the datas and values refs that also takes
 * a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

typealias SetupSetDayFunction = (start: Date, end: Date) -> Unit

/**
 * Calls forward the captured refs first, then start and end.
 */
fun SetupSetDayFunction(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>): SetupSetDayFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setDay_fn`(datas, values, start, end)
}
