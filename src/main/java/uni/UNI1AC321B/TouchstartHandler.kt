package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the touch event to the palette's touch-start handler generated inside setup.
internal class TouchstartHandler(private val isPressed: Ref<Boolean>, private val selectColor: KFunction<UTSPromise<Unit>>) : (UniTouchEvent) -> Unit {
    /**
     * Passes the Ref and selectColor reference through unchanged, so this start handler and the
     * move handlers can share state.
     */
    override fun invoke(event: UniTouchEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchstart_fn`(isPressed, selectColor, event)
    }
}
