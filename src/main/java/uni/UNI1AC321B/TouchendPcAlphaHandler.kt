package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref

// Forwards the pointer event to the alpha slider's touch-end handler generated inside setup.
internal class TouchendPcAlphaHandler(private val isPressed: Ref<Boolean>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the captured Ref object itself, not its value, so press-state changes reach every
     * holder of that Ref.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchendPc_alpha_fn`(isPressed, event)
    }
}
