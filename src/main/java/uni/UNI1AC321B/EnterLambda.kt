/*
 * Wraps a transition and eleven KFunction references into a no-argument function object, so a
 * caller can hold the enter step as a plain () -> Unit and run it later.
 */
package uni.UNI1AC321B

import kotlin.reflect.KFunction

internal class EnterLambda(private val transition: GenUniModulesUxFrameComponentsUxTransitionUxTransition, private val fade: KFunction<Unit>, private val zoom: KFunction<Unit>, private val fadeZoom: KFunction<Unit>, private val fadeUp: KFunction<Unit>, private val fadeLeft: KFunction<Unit>, private val fadeRight: KFunction<Unit>, private val fadeDown: KFunction<Unit>, private val slideUp: KFunction<Unit>, private val slideLeft: KFunction<Unit>, private val slideDown: KFunction<Unit>, private val slideRight: KFunction<Unit>): () -> Unit {
    override fun invoke() {
        // Each call passes every captured value, in constructor order, to gen_enter_fn; nothing is
        // stored or changed here, so repeated calls rerun it with the same captured references.
        GenUniModulesUxFrameComponentsUxTransitionUxTransition.`setup$lambda$17$gen_enter_fn`(transition, fade, zoom, fadeZoom, fadeUp, fadeLeft, fadeRight, fadeDown, slideUp, slideLeft, slideDown, slideRight)
    }
}
