/*
 * Function object that takes a hue number and returns a UTSPromise<Unit>. It captures twelve
 * values: two element refs, seven state refs, two KFunction references and the component instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class SetupSetColor(
  val colorRef: Ref<UniElement>,
  val colorLeft: Ref<Number>,
  val hsbToRgb: KFunction<RGB>,
  val bgcolor: Ref<RGBA>,
  val rgba: Ref<RGBA>,
  val hex: Ref<String>,
  val rgbToHex: KFunction<String>,
  val selectedHue: Ref<Number>,
  val alphaRef: Ref<UniElement>,
  val alphaLeft: Ref<Number>,
  val showHex: Ref<Boolean>,
  val instance: ComponentInternalInstance
) : (Number) -> UTSPromise<Unit> {
  // Delegates to setup's local function gen_setColor_fn
  override fun invoke(hue: Number): UTSPromise<Unit> {
    // Every captured value is forwarded in constructor order with hue last. The promise is
    // returned unchanged, so callers await the helper's own work.
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_setColor_fn`(this.colorRef, this.colorLeft, this.hsbToRgb, this.bgcolor, this.rgba, this.hex, this.rgbToHex, this.selectedHue, this.alphaRef, this.alphaLeft, this.showHex, this.instance, hue);
  }
}
