/*
 * Function object that takes x and y and returns a UTSPromise<Unit>. It captures eleven values:
 * two element refs, seven state refs, two KFunction references and the component instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class SetupSelectColor(
  val paletteRef: Ref<UniElement>,
  val hsbToRgb: KFunction<RGB>,
  val selectedHue: Ref<Number>,
  val rgba: Ref<RGBA>,
  val hex: Ref<String>,
  val rgbToHex: KFunction<String>,
  val showHex: Ref<Boolean>,
  val alphaRef: Ref<UniElement>,
  val alphaLeft: Ref<Number>,
  val selectPos: Ref<UTSArray<Number>>,
  val instance: ComponentInternalInstance
) : (Number, Number) -> UTSPromise<Unit> {
  // Delegates to setup's local function gen_selectColor_fn
  override fun invoke(x: Number, y: Number): UTSPromise<Unit> {
    // Arguments go in constructor order, then x and y. The Ref objects, not their values, are
    // passed, so the helper reads their contents as they are at call time.
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_selectColor_fn`(this.paletteRef, this.hsbToRgb, this.selectedHue, this.rgba, this.hex, this.rgbToHex, this.showHex, this.alphaRef, this.alphaLeft, this.selectPos, this.instance, x, y);
  }
}
