/*
 * Starts locating the current city and waits for it, unless locating is already true.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal suspend fun relocate(
    locating: Ref<Boolean>,
    locateCurrentCity: () -> UTSPromise<Boolean>
) {
    if (locating.value) {
        return
    }
    await(locateCurrentCity())
}
