package uni.UNI1AC321B

/**
 * Captures nothing, so one shared instance serves every component.
 */
internal object SetupRgbToHex : (Number, Number, Number) -> String {
  // Delegates to setup's local function gen_rgbToHex_fn
  override fun invoke(r: Number, g: Number, b: Number): String {
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_rgbToHex_fn`(r, g, b);
  }
}
