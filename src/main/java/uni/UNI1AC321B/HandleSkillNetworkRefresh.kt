/*
 * Refreshes the current skill device one request at a time. The networkRefreshing flag is set
 * before the awaited status refresh and cleared after it, so overlapping calls return at once.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun handleSkillNetworkRefresh(
    networkRefreshing: Ref<Boolean>,
    setNetworkRefreshingState: (value: Boolean) -> Unit,
    setCurrentDeviceState: (device: StoredDeviceContext?) -> Unit,
    refreshCurrentDeviceStatus: (device: StoredDeviceContext?) -> UTSPromise<Unit>
): Unit {
    if (networkRefreshing.value) {
        return
    }
    setNetworkRefreshingState(true)
    val matched = getCurrentSkillDevice()
    setCurrentDeviceState(matched)
    await(refreshCurrentDeviceStatus(matched))
    setNetworkRefreshingState(false)
}
