package uni.UNI1AC321B

/**
 * Stateless singleton; the result depends only on r, g and b.
 */
internal object SetupRgbToHsb : (Number, Number, Number) -> HSB {
  // Delegates to setup's local function gen_rgbToHsb_fn
  override fun invoke(r: Number, g: Number, b: Number): HSB {
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_rgbToHsb_fn`(r, g, b);
  }
}
