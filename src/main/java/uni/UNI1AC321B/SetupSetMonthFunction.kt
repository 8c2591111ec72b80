/*
 * Wraps the component's setMonth routine in a closure over the datas and values refs that also
 * takes a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

typealias SetupSetMonthFunction = (start: Date, end: Date) -> Unit

/**
 * Props are not captured here, only the two refs.
 */
fun SetupSetMonthFunction(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>): SetupSetMonthFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setMonth_fn`(datas, values, start, end)
}
