/*
 * Turns each pointer-end event into one call to the drawer's `setup$lambda$21$gen_touchendPc_fn`,
 * passing along the captured timer box, props, touched flag and four per-edge end handlers
 * unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

internal class TouchendPcListener(
    private val timer: ObjectRef<Number>,
    private val props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer,
    private val touched: Ref<Boolean>,
    private val rightEnd: KFunction<Unit>,
    private val topEnd: KFunction<Unit>,
    private val leftEnd: KFunction<Unit>,
    private val bottomEnd: KFunction<Unit>,
) : (UniPointerEvent) -> Unit {
    override operator fun invoke(event: UniPointerEvent) {
        // The four handlers share one type, so a swapped argument still compiles but sends the
        // wrong edge's handler.
        return GenUniModulesUxFrameComponentsUxDrawerUxDrawer.`setup$lambda$21$gen_touchendPc_fn`(timer, props, touched, rightEnd, topEnd, leftEnd, bottomEnd, event)
    }
}
