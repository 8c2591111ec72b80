/*
 * A stateless singleton that passes a string to setupLambda60GenHexToRgbFn and returns its RGB.
 */
package uni.UNI1AC321B

internal object HexToRgb: (String) -> RGB {
    override fun invoke(hex: String): RGB {
        return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenHexToRgbFn(hex)
    }
}
