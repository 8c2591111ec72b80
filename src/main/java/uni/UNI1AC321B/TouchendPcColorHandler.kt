package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref

// Forwards the pointer event to the color slider's touch-end handler generated inside setup.
internal class TouchendPcColorHandler(private val isPressed: Ref<Boolean>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the same Ref object rather than its current value, so later updates stay visible to
     * other holders.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchendPc_color_fn`(isPressed, event)
    }
}
