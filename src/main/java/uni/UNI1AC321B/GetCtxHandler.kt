/*
 * Returns the drawing context on demand by passing the mutable ObjectRef holder, not its current
 * content, to gen_getCtx_fn on each call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.DrawableContext

internal class GetCtxHandler (public val `ctx`: kotlin.jvm.internal.Ref.ObjectRef<Any>) : (() -> DrawableContext) {
    override fun invoke(): DrawableContext {
        return GenUniModulesUxFrameComponentsUxSliderUxSlider.`gen_getCtx_fn`(this.`ctx`)
    }
}
