package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the touch event to the palette's touch-move handler generated inside setup.
internal class TouchmoveHandler(private val isPressed: Ref<Boolean>, private val selectColor: KFunction<UTSPromise<Unit>>) : (UniTouchEvent) -> Unit {
    /**
     * The Ref and the selectColor reference are passed through unchanged; this class keeps no
     * state beyond what it captured.
     */
    override fun invoke(event: UniTouchEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchmove_fn`(isPressed, selectColor, event)
    }
}
