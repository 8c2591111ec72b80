package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import kotlin.reflect.KFunction

/** Callable reference to the modal's public close handler. */
internal class CloseWrapRef(private val close: KFunction<Unit>, private val ins: ComponentInternalInstance): (() -> Unit) {
  override fun invoke() {
    // This target differs from CloseRef's because it also receives the close function reference.
    GenUniModulesUxFrameComponentsUxModalUxModal.`setup$lambda$35$gen_close_fn`(close, ins)
  }
}
