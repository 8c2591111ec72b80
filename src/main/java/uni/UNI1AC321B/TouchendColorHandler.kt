package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

// Forwards the touch event to the color slider's touch-end handler generated inside setup.
internal class TouchendColorHandler(private val isPressed: Ref<Boolean>) : (UniTouchEvent) -> Unit {
    /**
     * Passes the Ref object rather than a snapshot of its value, so every holder sees the same
     * press flag.
     */
    override fun invoke(event: UniTouchEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchend_color_fn`(isPressed, event)
    }
}
