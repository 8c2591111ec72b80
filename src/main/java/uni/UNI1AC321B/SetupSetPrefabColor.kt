/*
 * Callback taking an RGBA color and a type string and returning Unit. It holds five state refs,
 * three KFunction references and the component instance, and forwards all of them on each call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class SetupSetPrefabColor(
  val rgba: Ref<RGBA>,
  val hsb: Ref<HSB>,
  val rgbToHsb: KFunction<HSB>,
  val hex: Ref<String>,
  val rgbToHex: KFunction<String>,
  val selectedHue: Ref<Number>,
  val showHex: Ref<Boolean>,
  val updatePos: KFunction<UTSPromise<Unit>>,
  val instance: ComponentInternalInstance
) : (RGBA, String) -> Unit {
  // Delegates to setup's local function gen_setPrefabColor_fn
  override fun invoke(color: RGBA, type: String): Unit {
    // The call returns Unit even though the captured updatePos function yields a UTSPromise.
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_setPrefabColor_fn`(this.rgba, this.hsb, this.rgbToHsb, this.hex, this.rgbToHex, this.selectedHue, this.showHex, this.updatePos, this.instance, color, type);
  }
}
