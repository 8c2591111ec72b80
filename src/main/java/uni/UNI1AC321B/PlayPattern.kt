/*
 * Starts playback of a pattern on the device and reports it with a toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun playPattern(
	currentDevice: Ref<StoredDeviceContext>,
	name: String,
	isPlaying: Ref<Boolean>,
	schedulePlayingPoll: () -> Unit,
	t: (String) -> String,
) {
	try {
		await(playDeviceBuzzerCloud(currentDevice.value, name))
		// Flag and poll only after the play call resolves; on failure isPlaying is left as it was.
		isPlaying.value = true
		schedulePlayingPoll()
		showToast(ShowToastOptions(title = t("ringtoneSetting.playingToast"), icon = "none"))
	} catch (e: Throwable) {
		showToast(ShowToastOptions(title = t("ringtoneSetting.playFailedToast"), icon = "none"))
	}
}
