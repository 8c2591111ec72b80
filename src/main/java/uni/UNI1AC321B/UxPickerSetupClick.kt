/*
 * Wraps the picker's click handler as a no-argument function reference. It holds the component,
 * the values ref, the visibility flag, the datas ref and the drawer ref, and invoking it forwards
 * all five to the static gen_click_fn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to the local gen_click_fn declared in setup.
internal class UxPickerSetupClick(private val props: GenUniModulesUxFrameComponentsUxPickerUxPicker, private val values: Ref<UTSArray<Number>>, private val isShow: Ref<Boolean>, private val datas: Ref<UTSArray<UTSArray<UxPickerData>>>, private val uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_click_fn", "setup\$lambda\$55\$gen_click_fn(Luni/UNI1AC321B/GenUniModulesUxFrameComponentsUxPickerUxPicker;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        // Arguments go in constructor order, which matches the descriptor string, so props comes
        // first here, unlike in the change and confirm wrappers.
        GenUniModulesUxFrameComponentsUxPickerUxPicker.`setup$lambda$55$gen_click_fn`(props, values, isShow, datas, uxDrawerRef);
    }
}
