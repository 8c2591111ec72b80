/*
 * Pointer counterpart of TouchstartListener: each pointer event it receives is forwarded to
 * `setup$lambda$21$gen_touchstartPc_fn` with the same captured props, timer box, isOpened ref and
 * start handlers.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

internal class TouchstartPcListener(
    private val props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer,
    private val timer: ObjectRef<Number>,
    private val isOpened: Ref<Boolean>,
    private val rightStart: KFunction<Unit>,
    private val topStart: KFunction<Unit>,
    private val leftStart: KFunction<Unit>,
    private val bottomStart: KFunction<Unit>,
) : (UniPointerEvent) -> Unit {
    override operator fun invoke(event: UniPointerEvent) {
        // Only references are passed, so later changes to isOpened or the timer box reach the
        // called function.
        return GenUniModulesUxFrameComponentsUxDrawerUxDrawer.`setup$lambda$21$gen_touchstartPc_fn`(props, timer, isOpened, rightStart, topStart, leftStart, bottomStart, event)
    }
}
