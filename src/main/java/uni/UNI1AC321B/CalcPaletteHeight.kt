/*
 * Binds the fixed panel height, props, button height, bottom safe area and window info once, so a
 * caller passes only a width and gets back the height computed by
 * setupLambda60GenCalcPaletteHeightFn.
 */
package uni.UNI1AC321B

import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult

internal class CalcPaletteHeight(private val panelFixedHeight: Number, private val props: GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker, private val panelBtnsHeight: Number, private val safeAreaBottom: Number, private val windowInfo: GetWindowInfoResult): (Number) -> Number {
    override fun invoke(width: Number): Number {
        return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenCalcPaletteHeightFn(this.panelFixedHeight, this.props, this.panelBtnsHeight, this.safeAreaBottom, this.windowInfo, width)
    }
}
