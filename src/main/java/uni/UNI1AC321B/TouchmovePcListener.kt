/*
 * Pointer version of TouchmoveListener: each pointer-move event becomes one call to
 * `setup$lambda$21$gen_touchmovePc_fn` with the same kinds of captured values, with
 * preventDefaultPc in place of preventDefault.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

internal class TouchmovePcListener(
    private val timer: ObjectRef<Number>,
    private val props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer,
    private val touched: Ref<Boolean>,
    private val preventDefaultPc: KFunction<Unit>,
    private val rightMove: KFunction<Unit>,
    private val topMove: KFunction<Unit>,
    private val leftMove: KFunction<Unit>,
    private val bottomMove: KFunction<Unit>,
) : (UniPointerEvent) -> Unit {
    override operator fun invoke(event: UniPointerEvent) {
        // Timer comes before props here, unlike the start listeners, and all five KFunction
        // arguments share a type, so their positions must be kept.
        return GenUniModulesUxFrameComponentsUxDrawerUxDrawer.`setup$lambda$21$gen_touchmovePc_fn`(timer, props, touched, preventDefaultPc, rightMove, topMove, leftMove, bottomMove, event)
    }
}
