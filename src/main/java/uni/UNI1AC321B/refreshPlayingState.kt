/*
 * Asks the cloud whether the current device's buzzer is playing and stores any non-null answer in
 * isPlaying.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

suspend fun refreshPlayingState(
    refreshingPlaying: Ref<Boolean>,
    currentDevice: Ref<StoredDeviceContext>,
    isPlaying: Ref<Boolean>
) {
    if (refreshingPlaying.value) {
        return
    }
    refreshingPlaying.value = true
    try {
        val res = await(fetchDeviceBuzzerPlayingCloud(currentDevice.value))
        // A null answer or a thrown error leaves isPlaying unchanged.
        if (res != null) {
            isPlaying.value = res
        }
    } catch (e: Throwable) {}
    refreshingPlaying.value = false
}
