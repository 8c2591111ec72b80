/*
 * Wraps the component's setYear routine in a closure taking a start and an end date.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

typealias SetupSetYearFunction = (start: Date, end: Date) -> Unit

/**
 * Only the datas ref is captured, with neither props nor values.
 */
fun SetupSetYearFunction(datas: Ref<UTSArray<UTSArray<UxPickerData>>>): SetupSetYearFunction = fun(start: Date, end: Date) {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setYear_fn`(datas, start, end)
}
