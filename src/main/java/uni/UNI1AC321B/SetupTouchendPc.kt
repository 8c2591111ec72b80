/*
 * Pointer-event handler that forwards the event and the stored isPressed ref to the component's
 * static helper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Ref

internal class SetupTouchendPc(
  val isPressed: Ref<Boolean>
) : (UniPointerEvent) -> Unit {
  // Delegates to setup's local function gen_touchendPc_fn
  override fun invoke(e: UniPointerEvent) {
    GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchendPc_fn`(this.isPressed, e);
  }
}
