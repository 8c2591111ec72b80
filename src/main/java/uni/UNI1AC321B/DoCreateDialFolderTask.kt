/*
 * Creates a new dial folder for the given category, either on the connected device or through the
 * cloud channel, then appends its card and shows a toast. The shared loadingFiles flag blocks
 * overlapping runs. Each finally block clears it together with refresherTriggered, whether the run
 * succeeds or fails.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class DoCreateDialFolderTask (
private val loadingFiles:Ref<Boolean>,
private val managerChannel:Ref<String>,
private val currentDevice:Ref<StoredDeviceContext?>,
private val t:( (key:String) -> String ),
private val category:String,
private val albumCards:Ref<UTSArray<ManagerDirectoryCard>>,
private val clockCards:Ref<UTSArray<ManagerDirectoryCard>>,
private val syncRemoteDirectoryState:( (triggerEnumeration:Boolean) -> UTSPromise<Unit> ),
private val resolveNextFolderPath:( (category:String) -> String ),
private val resolveCloudDeleteErrorText:( (result:CloudDialDeleteResult) -> String ),
private val appendDialFolderCard:( (category:String, folderPath:String, synced:Boolean) -> Unit ),
private val resolveRequestErrorText:( (error:Any?) -> String ),
private val refresherTriggered:Ref<Boolean>
) {
 suspend fun invoke () {
if (loadingFiles.value) {
return
}

// Any channel other than "cloud" takes the device path. The folder is created first and its card
// is appended with synced false, then the directory is re-synced with enumeration.
if (managerChannel.value != "cloud") {
val folderPath = resolveNextFolderPath(category)
loadingFiles.value = true
try {
await(createCurrentDeviceDialFolder(folderPath))
appendDialFolderCard(category, folderPath, false)
try {
await(syncRemoteDirectoryState(true))
} catch (syncError: Throwable) {
// the folder was created; a failed refresh is not reported
}
showToast(ShowToastOptions(title = t("dialManager.folderCreateSuccessToast"), icon = "success"))
return@invoke
} catch (error: Throwable) {
showToast(ShowToastOptions(title = resolveRequestErrorText(error), icon = "none"))
return@invoke
} finally {
loadingFiles.value = false
refresherTriggered.value = false
}
}

// The cloud path needs a stored device. Without one it returns before loadingFiles is set, so no
// flags need resetting.
val device = currentDevice.value ?: run {
showToast(ShowToastOptions(title = t("dialManager.deviceEmpty"), icon = "none"))
return@invoke
}

loadingFiles.value = true
try {
// If the category's card list is empty, the remote state is synced before resolveNextFolderPath
// picks the path. For example, zero album cards triggers a sync first.
if ((if (category == "album") albumCards.value.length else clockCards.value.length) <= 0) {
await(syncRemoteDirectoryState(true))
}
val folderPath = resolveNextFolderPath(category)
val result = createCloudDialFolder(folderPath, device, category)
// Only code 0 counts as success, and the card is then appended with synced true. Any other code is
// turned into toast text by resolveCloudDeleteErrorText.
if (numberEquals(result.code, 0)) {
appendDialFolderCard(category, folderPath, true)
showToast(ShowToastOptions(title = t("dialManager.folderCreateSuccessToast"), icon = "success"))
return@invoke
}
showToast(ShowToastOptions(title = resolveCloudDeleteErrorText(result), icon = "none"))
} catch (error: Throwable) {
showToast(ShowToastOptions(title = resolveRequestErrorText(error), icon = "none"))
} finally {
loadingFiles.value = false
refresherTriggered.value = false
}
}
}
