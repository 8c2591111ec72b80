package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the touch event to the alpha slider's touch-move handler generated inside setup.
internal class TouchmoveAlphaHandler(private val isPressed: Ref<Boolean>, private val setAlpha: KFunction<UTSPromise<Unit>>) : (UniTouchEvent) -> Unit {
    /**
     * Passes the same Ref and setAlpha reference on every call, so repeated events all act on one
     * shared flag.
     */
    override fun invoke(event: UniTouchEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchmove_alpha_fn`(isPressed, setAlpha, event)
    }
}
