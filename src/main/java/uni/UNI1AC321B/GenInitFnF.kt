package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import kotlin.reflect.KFunction

@Suppress("UNCHECKED_CAST")
internal suspend fun genInitFnF(paletteRef: Ref<UniElement?>, paletteHeight: Ref<Number>, calcPaletteHeight: KFunction<Number>, updatePos: KFunction<UTSPromise<Unit>>): UTSPromise<Unit> {
    // Measure the palette, derive its height from the measured width, then refresh the positions
    val rect = paletteRef.value!!.getBoundingClientRectAsync()!!.await()
    // The unchecked cast fails at call time, not here, if calcPaletteHeight does not take one
    // Number.
    paletteHeight.value = (calcPaletteHeight as (Number) -> Number).invoke(rect.width)
    // Runs only after the new height is stored.
    return (updatePos as () -> UTSPromise<Unit>)()
}
