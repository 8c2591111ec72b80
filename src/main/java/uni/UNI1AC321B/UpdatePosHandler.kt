/*
 * Stores ten refs and the hsbToRgb function, so the colorpicker's position update can be called
 * later with no arguments and returns the setup function's UTSPromise.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class UpdatePosHandler (
	private val paletteRef: Ref<UniElement>,
	private val selectPos: Ref<UTSArray<Number>>,
	private val hsb: Ref<HSB>,
	private val colorRef: Ref<UniElement>,
	private val colorLeft: Ref<Number>,
	private val hsbToRgb: KFunction<RGB>,
	private val bgcolor: Ref<RGBA>,
	private val alphaRef: Ref<UniElement>,
	private val rgba: Ref<RGBA>,
	private val alphaLeft: Ref<Number>
): Function0<UTSPromise<Unit>> {
	override fun invoke(): UTSPromise<Unit> {
		// Arguments go through in constructor order. Swapping paletteRef, colorRef and alphaRef,
		// or colorLeft and alphaLeft, would still compile but pass the wrong refs.
		return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupGenUpdatePosFn(this.paletteRef, this.selectPos, this.hsb, this.colorRef, this.colorLeft, this.hsbToRgb, this.bgcolor, this.alphaRef, this.rgba, this.alphaLeft)
	}
}
