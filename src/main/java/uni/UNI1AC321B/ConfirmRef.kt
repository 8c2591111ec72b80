/*
 * Binds the close function, the input-text ref and the component instance into a no-argument
 * function that forwards each call to the modal's confirm handler.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

/** Callable reference to the modal's confirm handler. */
internal class ConfirmRef(
  private val close: KFunction<Unit>,
  private val inputContent: Ref<String>,
  private val ins: ComponentInternalInstance,
): (() -> Unit) {
  override fun invoke() {
    GenUniModulesUxFrameComponentsUxModalUxModal.`setup$lambda$35$gen_confirm_fn`(close, inputContent, ins)
  }
}
