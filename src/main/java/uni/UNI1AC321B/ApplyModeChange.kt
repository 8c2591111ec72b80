/*
 * Applies displayMode first, and reloads the display keys only after that has finished.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import kotlin.Unit

suspend fun applyModeChange(applyFieldFn: (key: String) -> UTSPromise<Unit>, reloadDisplayKeys: () -> UTSPromise<Unit>) {
    await(applyFieldFn("displayMode"))
    await(reloadDisplayKeys())
}
