package uni.UNI1AC321B

import kotlin.reflect.KFunction

/** Callable reference to the modal's mask tap handler. */
internal class MaskRef(private val props: GenUniModulesUxFrameComponentsUxModalUxModal, private val close: KFunction<Unit>): (() -> Unit) {
  override fun invoke() {
    // Receives the component props, not the instance, alongside the close function.
    GenUniModulesUxFrameComponentsUxModalUxModal.`setup$lambda$35$gen_onMask_fn`(props, close)
  }
}
