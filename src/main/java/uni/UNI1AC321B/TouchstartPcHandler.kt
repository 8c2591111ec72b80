package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the pointer event to the palette's pointer-start handler generated inside setup.
internal class TouchstartPcHandler(private val isPressed: Ref<Boolean>, private val selectColor: KFunction<UTSPromise<Unit>>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the Ref and selectColor reference through unchanged, so every event reaches the same
     * objects given at construction.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchstartPc_fn`(isPressed, selectColor, event)
    }
}
