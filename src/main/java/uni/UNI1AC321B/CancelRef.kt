/*
 * Binds a close function and component instance into a no-argument function that forwards each
 * call to the modal's cancel handler.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import kotlin.reflect.KFunction

/** Callable reference to the modal's cancel handler. */
internal class CancelRef(private val close: KFunction<Unit>, private val ins: ComponentInternalInstance): (() -> Unit) {
  override fun invoke() {
    GenUniModulesUxFrameComponentsUxModalUxModal.`setup$lambda$35$gen_cancel_fn`(close, ins)
  }
}
