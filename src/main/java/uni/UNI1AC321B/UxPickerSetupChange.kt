/*
 * Wraps the picker's change handler as a one-argument function reference. It keeps the values ref,
 * the component and the datas ref given at construction. It hands each UniPickerViewChangeEvent,
 * together with them, to the static gen_change_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to the local gen_change_fn declared in setup.
internal class UxPickerSetupChange(private val values: Ref<UTSArray<Number>>, private val props: GenUniModulesUxFrameComponentsUxPickerUxPicker, private val datas: Ref<UTSArray<UTSArray<UxPickerData>>>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_change_fn", "setup\$lambda\$55\$gen_change_fn(Lio/dcloud/uniapp/vue/Ref;Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxPickerUxPicker;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/framework/UniPickerViewChangeEvent;)V", 0), (UniPickerViewChangeEvent) -> Unit {
    /**
     * The arity of 1 in the superclass call matches this single event parameter.
     */
    override fun invoke(event: UniPickerViewChangeEvent) {
        GenUniModulesUxFrameComponentsUxPickerUxPicker.`setup$lambda$55$gen_change_fn`(values, props, datas, event);
    }
}
