/*
 * Adapts a four-argument callback to a static render helper on
 * GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, passing the values stored at
 * construction ahead of the call's own four arguments.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date

/* synthetic */ class DatepickerExternalSyntheticLambda11 (val captured: Any?, val datepicker: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, val startRef: ComputedRef<Date?>, val endRef: ComputedRef<Date?>, val valueRef: Ref<Number?>, val number: Number) : (UxPickerData?, Number?, Number?, Any?) -> Any? {
    override fun invoke(p0: UxPickerData?, p1: Number?, p2: Number?, p3: Any?): Any? {
        return GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`render$lambda$11`(captured, datepicker, startRef, endRef, valueRef, number, p0, p1, p2, p3)
    }
}
