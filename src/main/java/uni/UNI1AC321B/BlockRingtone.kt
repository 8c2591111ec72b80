/*
 * Blocks a shared ringtone on the server, then stops its playback if it is the one playing, then
 * confirms with a toast and removes it locally. Each stage runs only after the previous one
 * succeeded.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** 屏蔽该铃声分享；若正在播放则先停止，随后提示并移除本地条目 */
suspend fun blockRingtone(
    id: String,
    playingId: Ref<String>,
    stopPlayback: () -> Unit,
    stopOnDeviceQuietly: () -> UTSPromise<Unit>,
    t: (String) -> String,
    removeLocalItem: (String) -> Unit
) {
    try { blockRingtoneShare(id).await() } catch (e: Throwable) { return }
    try {
        // A failure while stopping ends the call before the toast, so the item stays listed.
        if (playingId.value == id) {
            stopPlayback()
            stopOnDeviceQuietly().await()
        }
    } catch (e: Throwable) { return }
    try {
        showToast(ShowToastOptions(title = t("ringtoneCommunity.blockDone"), icon = "none"))
        removeLocalItem(id)
    } catch (e: Throwable) { /* ignore */ }
}
