/*
 * Builds a redraw callback from a context getter and the background, progress and block drawing
 * functions, and forwards all four to gen_draw_fn when called.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.DrawableContext
import kotlin.reflect.KFunction

internal class DrawHandler (public val `getCtx`: KFunction<DrawableContext>, public val `drawBg`: KFunction<Unit>, public val `drawProgress`: KFunction<Unit>, public val `drawBlock`: KFunction<Unit>) : (() -> Unit) {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_draw_fn`(this.`getCtx`, this.`drawBg`, this.`drawProgress`, this.`drawBlock`)
    }
}
