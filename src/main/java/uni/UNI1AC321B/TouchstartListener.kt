/*
 * Turns each touch-start event into one call to the drawer's `setup$lambda$21$gen_touchstart_fn`,
 * passing props, the timer box, the isOpened ref and four per-edge start handlers unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

internal class TouchstartListener(
    private val props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer,
    private val timer: ObjectRef<Number>,
    private val isOpened: Ref<Boolean>,
    private val rightStart: KFunction<Unit>,
    private val topStart: KFunction<Unit>,
    private val leftStart: KFunction<Unit>,
    private val bottomStart: KFunction<Unit>,
) : (UniTouchEvent) -> Unit {
    override operator fun invoke(event: UniTouchEvent) {
        // Props comes before timer here, the reverse of the move and end listeners.
        return GenUniModulesUxFrameComponentsUxDrawerUxDrawer.`setup$lambda$21$gen_touchstart_fn`(props, timer, isOpened, rightStart, topStart, leftStart, bottomStart, event)
    }
}
