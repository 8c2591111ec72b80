/*
 * Wraps the picker's open handler as a no-argument function reference whose only captured value is
 * the click handler, which it passes on to gen_open_fn.
 */
package uni.UNI1AC321B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Function reference to the local gen_open_fn declared in setup.
internal class UxPickerSetupOpen(private val click: KFunction<Unit>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_open_fn", "setup\$lambda\$55\$gen_open_fn(Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxPickerUxPicker.`setup$lambda$55$gen_open_fn`(click);
    }
}
