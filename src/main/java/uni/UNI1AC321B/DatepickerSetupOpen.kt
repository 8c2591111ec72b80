/*
 * Wraps the static open handler as a no-argument callable bound to a click function, which a
 * DatepickerSetupClick instance can supply, since its type is KFunction<Unit>.
 */
package uni.UNI1AC321B

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupOpen (internal val click: KFunction<Unit>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_open_fn", "setup\$lambda\$52\$gen_open_fn(Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_open_fn`(click)
    }
}
