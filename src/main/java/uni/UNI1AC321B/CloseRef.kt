package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance

/** Callable reference to the modal's internal close handler. */
internal class CloseRef(private val ins: ComponentInternalInstance): (() -> Unit) {
  override fun invoke() {
    // Takes only the instance; unlike CloseWrapRef's target, no close function is forwarded.
    GenUniModulesUxFrameComponentsUxModalUxModal.`setup$lambda$35$gen__close_fn`(ins)
  }
}
