/*
 * Asks the user to confirm a factory reset. If the user confirms, it runs
 * factoryResetCurrentDevice while acting is true and shows a success or failure toast. The
 * function returns as soon as the modal is shown, and the reset runs later inside the modal's
 * success callback.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.Unit
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmFactoryReset(acting: Ref<Boolean>, t: (key: String) -> String) {
    // A reset already in progress blocks a second dialog.
    if (acting.value) {
        return
    }
    showModal(ShowModalOptions(
        title = t("deviceControl.factoryResetConfirmTitle"),
        content = t("deviceControl.factoryResetConfirmContent"),
        success = fun (success){
            if (!success.confirm) {
                return
            }
            acting.value = true
            factoryResetCurrentDevice().then(fun (result: UTSJSONObject?) {
                // A null result counts as a failure, the same as a rejected promise.
                if (result == null) {
                    showToast(ShowToastOptions(
                        title = t("deviceControl.factoryResetFailed"),
                        icon = "none"
                    ))
                    return
                }
                showToast(ShowToastOptions(
                    title = t("deviceControl.factoryResetToast"),
                    icon = "success"
                ))
            } as (result: UTSJSONObject?) -> Unit).`catch`(fun (_error: Any) {
                showToast(ShowToastOptions(
                    title = t("deviceControl.factoryResetFailed"),
                    icon = "none"
                ))
            } as (_error: Any) -> Unit).`finally`(fun () {
                // Runs after both success and failure, so acting is cleared either way.
                acting.value = false
            } as () -> Unit)
        }
    ))
}
