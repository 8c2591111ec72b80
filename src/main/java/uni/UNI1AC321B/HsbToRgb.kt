/*
 * A stateless singleton that passes h, s and b unchanged to setupLambda60GenHsbToRgbFn and returns
 * its RGB.
 */
package uni.UNI1AC321B

internal object HsbToRgb: (Number, Number, Number) -> RGB {
    override fun invoke(h: Number, s: Number, b: Number): RGB {
        return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenHsbToRgbFn(h, s, b)
    }
}
