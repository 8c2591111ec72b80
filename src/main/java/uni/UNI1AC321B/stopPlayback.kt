/*
 * Sends a stop command for the current device's buzzer. On success it cancels the playing poll,
 * clears isPlaying and shows a stopped toast; on any failure it shows a failure toast instead.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun stopPlayback(
    stopping: Ref<Boolean>,
    currentDevice: Ref<StoredDeviceContext>,
    cancelPlayingPoll: () -> Unit,
    isPlaying: Ref<Boolean>,
    t: (String) -> String
) {
    // The stopping flag makes a call that arrives while another is running return at once.
    if (stopping.value) {
        return
    }
    stopping.value = true
    var success = false
    try {
        await(stopDeviceBuzzerCloud(currentDevice.value))
        success = true
    } catch (e: Throwable) {}
    try {
        if (success) {
            cancelPlayingPoll()
            isPlaying.value = false
            showToast(ShowToastOptions(title = t("ringtoneSetting.stoppedToast"), icon = "none"))
        }
    } catch (e: Throwable) {
        // An error in the success steps still ends in the failure toast.
        success = false
    }
    if (!success) {
        showToast(ShowToastOptions(title = t("ringtoneSetting.stopFailedToast"), icon = "none"))
    }
    stopping.value = false
}
