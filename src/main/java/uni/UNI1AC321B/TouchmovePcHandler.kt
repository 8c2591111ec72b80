package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards the pointer event to the palette's pointer-move handler generated inside setup.
internal class TouchmovePcHandler(private val isPressed: Ref<Boolean>, private val selectColor: KFunction<UTSPromise<Unit>>) : (UniPointerEvent) -> Unit {
    /**
     * Passes the same Ref and selectColor reference given at construction; nothing is copied or
     * changed on the way through.
     */
    override fun invoke(event: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchmovePc_fn`(isPressed, selectColor, event)
    }
}
