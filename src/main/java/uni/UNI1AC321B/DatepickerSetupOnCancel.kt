/*
 * Wraps the static cancel handler as a callable that takes a UniPointerEvent, forwarding the event
 * together with a bound close function.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniPointerEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/* synthetic */ internal class DatepickerSetupOnCancel (internal val close: KFunction<Unit>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_onCancel_fn", "setup\$lambda\$52\$gen_onCancel_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/runtime/UniPointerEvent;)V", 0), (UniPointerEvent) -> Unit {
    /**
     * The stored close is a KFunction<Unit>, so a DatepickerSetupClose instance fits.
     */
    override fun invoke(p0: UniPointerEvent) {
        GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker.`setup$lambda$52$gen_onCancel_fn`(close, p0)
    }
}
