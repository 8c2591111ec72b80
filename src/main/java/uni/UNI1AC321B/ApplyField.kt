/*
 * Applies one field by wrapping its key in a one-element array for applyFields, then awaits it.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import kotlin.Unit

suspend fun applyField(applyFields: (UTSArray<String>) -> UTSPromise<Unit>, key: String) {
    val promise = applyFields(_uA(key))
    await(promise)
}
