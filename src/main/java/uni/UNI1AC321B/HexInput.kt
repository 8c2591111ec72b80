/*
 * Adapts an input-event handler: each UniInputEvent goes, together with the captured hexToRgb and
 * setPrefabColor functions, to setupLambda60GenHexInputFn.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniInputEvent
import kotlin.reflect.KFunction

internal class HexInput(private val hexToRgb: KFunction<RGB>, private val setPrefabColor: KFunction<Unit>): (UniInputEvent) -> Unit {
    override fun invoke(`val`: UniInputEvent) {
        GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenHexInputFn(this.hexToRgb, this.setPrefabColor, `val`)
    }
}
