package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

// Forwards the touch event to the alpha slider's touch-end handler generated inside setup.
internal class TouchendAlphaHandler(private val isPressed: Ref<Boolean>) : (UniTouchEvent) -> Unit {
    /**
     * Passes the Ref object itself, so a change made through it is seen wherever that Ref is held.
     */
    override fun invoke(event: UniTouchEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchend_alpha_fn`(isPressed, event)
    }
}
