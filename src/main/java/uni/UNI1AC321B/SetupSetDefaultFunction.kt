/*
 * Wraps the component's setDefault routine in a no-argument closure that forwards captured props,
 * the values ref and the datas ref, in that order.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

typealias SetupSetDefaultFunction = () -> Unit

fun SetupSetDefaultFunction(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, values: Ref<UTSArray<Number>>, datas: Ref<UTSArray<UTSArray<UxPickerData>>>): SetupSetDefaultFunction = fun() {
    GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_setDefault_fn`(props, values, datas)
}
