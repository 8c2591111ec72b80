/*
 * Touch-end handler that forwards the event and the stored isPressed ref to the component's static
 * helper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

internal class SetupTouchend(
  val isPressed: Ref<Boolean>
) : (UniTouchEvent) -> Unit {
  // Delegates to setup's local function gen_touchend_fn
  override fun invoke(e: UniTouchEvent) {
    GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_touchend_fn`(this.isPressed, e);
  }
}
