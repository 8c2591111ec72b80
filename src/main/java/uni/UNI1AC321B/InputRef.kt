/*
 * Adapts the modal's input handler to a one-argument function, forwarding each input event
 * together with the captured text ref and component instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref

/** Callable reference to the modal's input handler. */
internal class InputRef(private val inputContent: Ref<String>, private val ins: ComponentInternalInstance): ((UniInputEvent) -> Unit) {
  override fun invoke(event: UniInputEvent) {
    GenUniModulesUxFrameComponentsUxModalUxModal.`setup$lambda$35$gen_input_fn`(inputContent, ins, event)
  }
}
