package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the pointer event to the alpha slider's pointer-move handler generated inside setup.
internal class TouchmovePcAlphaHandler(private val isPressed: Ref<Boolean>, private val setAlpha: KFunction<UTSPromise<Unit>>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the Ref and the setAlpha reference given at construction unchanged, so one instance
     * stays tied to those two objects.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchmovePc_alpha_fn`(isPressed, setAlpha, event)
    }
}
