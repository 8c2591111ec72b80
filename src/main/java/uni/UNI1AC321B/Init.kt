/*
 * Bundles the thirteen values that setupLambda60GenInitFn needs, from conversion functions to
 * colour refs and palette helpers, into a callable with no arguments. The Ref objects are stored
 * by reference, so writes made during init reach every other holder of the same refs.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult

/**
 * genInitFnF casts parameters of these KFunction types to (Number) -> Number and () ->
 * UTSPromise<Unit>, so anything passed in that way must fit those shapes or the cast fails at
 * runtime.
 */
internal class Init(private val hexToRgb: KFunction<RGB>, private val value: Ref<String>, private val rgba: Ref<RGBA>, private val hsb: Ref<HSB>, private val rgbToHsb: KFunction<HSB>, private val hex: Ref<String>, private val props: GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker, private val selectedHue: Ref<Number>, private val paletteHeight: Ref<Number>, private val calcPaletteHeight: KFunction<Number>, private val windowInfo: GetWindowInfoResult, private val paletteRef: Ref<UniElement?>, private val updatePos: KFunction<UTSPromise<Unit>>): () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenInitFn(this.hexToRgb, this.value, this.rgba, this.hsb, this.rgbToHsb, this.hex, this.props, this.selectedHue, this.paletteHeight, this.calcPaletteHeight, this.windowInfo, this.paletteRef, this.updatePos)
    }
}
