/*
 * Asks the user to confirm powering off. If the user confirms, it runs powerOffCurrentDevice while
 * acting is true and shows a success or failure toast. The function returns once the modal is
 * shown, and the power-off happens later in the modal's success callback.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.wrapUTSPromise
import kotlin.Unit
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmPowerOff(acting: Ref<Boolean>, t: (key: String) -> String) {
    // Skips the dialog while a power-off is already running.
    if (acting.value) {
        return
    }
    showModal(ShowModalOptions(
        title = t("deviceControl.powerOffConfirmTitle"),
        content = t("deviceControl.powerOffConfirmContent"),
        success = fun (success){
            if (!success.confirm) {
                return
            }
            acting.value = true
            // wrapUTSPromise turns the powerOffCurrentDevice call into a UTSPromise so that the
            // then, catch and finally chain below can be used.
            wrapUTSPromise { powerOffCurrentDevice() }.then(fun (result: UTSJSONObject?) {
                if (result == null) {
                    showToast(ShowToastOptions(
                        title = t("deviceControl.powerOffFailed"),
                        icon = "none"
                    ))
                    return
                }
                showToast(ShowToastOptions(
                    title = t("deviceControl.powerOffToast"),
                    icon = "success"
                ))
            } as (result: UTSJSONObject?) -> Unit).`catch`(fun (_error: Any) {
                showToast(ShowToastOptions(
                    title = t("deviceControl.powerOffFailed"),
                    icon = "none"
                ))
            } as (_error: Any) -> Unit).`finally`(fun () {
                // Clears acting on both success and failure so the dialog can open again.
                acting.value = false
            } as () -> Unit)
        }
    ))
}
