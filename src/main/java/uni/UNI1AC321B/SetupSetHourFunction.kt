/*
 * Wraps the component's setHour routine in a closure taking a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

typealias SetupSetHourFunction = (start: Date, end: Date) -> Unit

/**
 * Unlike the day and month closures, this one also captures props and passes it first, ahead of
 * datas, values and the bounds.
 */
fun SetupSetHourFunction(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>): SetupSetHourFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setHour_fn`(props, datas, values, start, end)
}
