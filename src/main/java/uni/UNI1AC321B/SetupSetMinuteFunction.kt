/*
 * Wraps the component's setMinute routine in a closure taking a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

typealias SetupSetMinuteFunction = (start: Date, end: Date) -> Unit

/**
 * Like the hour closure, it captures props and passes it first, ahead of datas, values and both
 * bounds.
 */
fun SetupSetMinuteFunction(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>): SetupSetMinuteFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setMinute_fn`(props, datas, values, start, end)
}
