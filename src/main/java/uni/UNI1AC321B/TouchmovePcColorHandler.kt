package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the pointer event to the color slider's pointer-move handler generated inside setup.
internal class TouchmovePcColorHandler(private val isPressed: Ref<Boolean>, private val setColor: KFunction<UTSPromise<Unit>>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the Ref and the setColor reference given at construction unchanged; this class keeps
     * no state beyond what it captured.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchmovePc_color_fn`(isPressed, setColor, event)
    }
}
