/*
 * Asks restartCurrentDevice to restart the device, using acting to keep a second request from
 * starting while one runs. A non-null result shows the success toast; null or an exception shows
 * the failure toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun restartDevice(
    acting: Ref<Boolean>,
    t: (String) -> String
) {
    if (acting.value == true) {
        return
    }
    acting.value = true
    try {
        val result = await(restartCurrentDevice())
        if (result != null) {
            showToast(ShowToastOptions(title = t("deviceControl.restartToast"), icon = "success"))
        } else {
            showToast(ShowToastOptions(title = t("deviceControl.restartFailed"), icon = "none"))
        }
    } catch (e: Throwable) {
        showToast(ShowToastOptions(title = t("deviceControl.restartFailed"), icon = "none"))
    } finally {
        // Cleared on every path, so a failed restart does not block later attempts.
        acting.value = false
    }
}
