/*
 * Turns each touch-move event into one call to the drawer's `setup$lambda$21$gen_touchmove_fn`,
 * handing over the timer box, props, touched flag, preventDefault and four per-edge move handlers
 * unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

internal class TouchmoveListener(
    private val timer: ObjectRef<Number>,
    private val props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer,
    private val touched: Ref<Boolean>,
    private val preventDefault: KFunction<Unit>,
    private val rightMove: KFunction<Unit>,
    private val topMove: KFunction<Unit>,
    private val leftMove: KFunction<Unit>,
    private val bottomMove: KFunction<Unit>,
) : (UniTouchEvent) -> Unit {
    override operator fun invoke(event: UniTouchEvent) {
        // Timer is an ObjectRef box, so a value the called function stores in it is seen by every
        // holder of the same box.
        return GenUniModulesUxFrameComponentsUxDrawerUxDrawer.`setup$lambda$21$gen_touchmove_fn`(timer, props, touched, preventDefault, rightMove, topMove, leftMove, bottomMove, event)
    }
}
