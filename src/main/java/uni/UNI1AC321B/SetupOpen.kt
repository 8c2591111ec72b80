package uni.UNI1AC321B

import kotlin.reflect.KFunction

/**
 * Holds the click callback so the static open function can reach it.
 */
internal class SetupOpen(
  val click: KFunction<Unit>
) : () -> Unit {
  // Delegates to setup's local function gen_open_fn
  override fun invoke(): Unit {
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_open_fn`(this.click);
  }
}
