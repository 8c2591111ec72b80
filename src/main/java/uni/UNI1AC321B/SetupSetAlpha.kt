/*
 * Function object taking one number x and returning the helper's UTSPromise<Unit>. It keeps the
 * Ref objects themselves, so every call hands the helper their current contents together with the
 * component instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class SetupSetAlpha(
  val showHex: Ref<Boolean>,
  val alphaRef: Ref<UniElement>,
  val alphaLeft: Ref<Number>,
  val rgba: Ref<RGBA>,
  val instance: ComponentInternalInstance
) : (Number) -> UTSPromise<Unit> {
  // Delegates to setup's local function gen_setAlpha_fn
  override fun invoke(x: Number): UTSPromise<Unit> {
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_setAlpha_fn`(this.showHex, this.alphaRef, this.alphaLeft, this.rgba, this.instance, x);
  }
}
