/*
 * Reloads the current device and its channel, then syncs the remote directory state and shows any
 * error as a toast. loadingFiles prevents overlapping syncs, and refresherTriggered is reset on
 * every exit except the early return while loading.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class RefreshRemoteFileStateTask (
private val triggerEnumeration:Boolean,
private val currentDevice:Ref<StoredDeviceContext?>,
private val connectionState:Ref<String>,
private val refresherTriggered:Ref<Boolean>,
private val loadingFiles:Ref<Boolean>,
private val syncRemoteDirectoryState:( (triggerEnumeration:Boolean) -> UTSPromise<Unit> ),
private val resolveRequestErrorText:( (error:Any?) -> String )
) {
 suspend fun invoke () {
// The device and channel are refreshed before the guards, so they update even when no sync runs.
currentDevice.value = getCurrentSkillDevice()
connectionState.value = resolveDeviceChannel(currentDevice.value)
if (currentDevice.value == null) {
refresherTriggered.value = false
return
}
// If a load is already running, this returns without touching refresherTriggered.
if (loadingFiles.value) {
return
}

loadingFiles.value = true
try {
await(syncRemoteDirectoryState(triggerEnumeration))
} catch (error: Throwable) {
showToast(ShowToastOptions(title = resolveRequestErrorText(error), icon = "none"))
} finally {
loadingFiles.value = false
refresherTriggered.value = false
}
}
}
