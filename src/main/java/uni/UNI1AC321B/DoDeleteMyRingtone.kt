/*
 * Deletes one of the user's ringtones, and if that ringtone is the one playing, stops local and
 * then device playback before showing a toast and removing its card; any thrown error ends the
 * sequence silently.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun doDeleteMyRingtone(id: String, ringtonePlayingId: Ref<String>, stopRingtonePlayback: () -> Unit, stopRingtoneOnDeviceQuietly: () -> UTSPromise<Unit>, removeMyRingtoneCard: (id: String) -> Unit) {
    try {
        await(deleteMyRingtone(id) as UTSPromise<Unit>)
        // Playback is stopped only after the deletion succeeds, and only when the deleted id
        // matches the playing one.
        if (ringtonePlayingId.value == id) {
            stopRingtonePlayback()
            await(stopRingtoneOnDeviceQuietly())
        }
        showToast(ShowToastOptions(t("ringtoneCommunity.deleteDone") as String, "none"))
        removeMyRingtoneCard(id)
    } catch (err: Throwable) {
        // failures are ignored without feedback
    }
}
