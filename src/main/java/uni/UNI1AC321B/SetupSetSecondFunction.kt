/*
 * Wraps the component's setSecond routine in a closure taking a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

typealias SetupSetSecondFunction = (start: Date, end: Date) -> Unit

/**
 * Like the hour closure, it captures props and passes it first, ahead of datas, values and both
 * bounds.
 */
fun SetupSetSecondFunction(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>): SetupSetSecondFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setSecond_fn`(props, datas, values, start, end)
}
