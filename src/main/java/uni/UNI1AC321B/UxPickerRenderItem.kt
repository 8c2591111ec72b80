/*
 * Binds the scope, the component, two computed refs, a ref and a number to renderPickerItem, so
 * the result is a four-argument function whose callers pass only the per-item arguments.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

class UxPickerRenderItem(private val scope: Any?, private val picker: GenUniModulesUxFrameComponentsUxPickerUxPicker, private val computedA: ComputedRef<*>, private val computedB: ComputedRef<*>, private val ref: Ref<*>, private val number: Number) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(data: Any?, first: Any?, second: Any?, third: Any?): Any? {
        // data must be a UxPickerData, and first and second must be Numbers, or the cast throws;
        // third is passed on without a check.
        return GenUniModulesUxFrameComponentsUxPickerUxPicker.renderPickerItem(scope, picker, computedA, computedB, ref, number, data as UxPickerData, first as Number, second as Number, third);
    }
}
