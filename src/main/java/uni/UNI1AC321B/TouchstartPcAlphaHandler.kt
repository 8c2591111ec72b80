package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the pointer event to the alpha slider's pointer-start handler generated inside setup.
internal class TouchstartPcAlphaHandler(private val isPressed: Ref<Boolean>, private val setAlpha: KFunction<UTSPromise<Unit>>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the Ref and setAlpha reference given at construction unchanged; the only per-call
     * input is the pointer event itself.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchstartPc_alpha_fn`(isPressed, setAlpha, event)
    }
}
