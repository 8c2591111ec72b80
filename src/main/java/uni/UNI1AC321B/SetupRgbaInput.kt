/*
 * Input-event handler object: each call passes the stored rgba ref and setPrefabColor function,
 * then the type string and event, to the component's static helper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class SetupRgbaInput(
  val rgba: Ref<RGBA>,
  val setPrefabColor: KFunction<Unit>
) : (String, UniInputEvent) -> Unit {
  // Delegates to setup's local function gen_rgbaInput_fn
  override fun invoke(type: String, e: UniInputEvent): Unit {
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_rgbaInput_fn`(this.rgba, this.setPrefabColor, type, e);
  }
}
