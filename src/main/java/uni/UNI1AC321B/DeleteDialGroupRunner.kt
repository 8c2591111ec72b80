/*
 * Awaits a delete callback, turns any thrown error into a toast instead of rethrowing it, and
 * clears loadingFiles on both outcomes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class DeleteDialGroupRunner(
    private val doDelete: () -> UTSPromise<Unit>,
    private val resolveRequestErrorText: (Any) -> String,
    private val loadingFiles: Ref<Boolean>
) {
    suspend operator fun invoke() {
        try {
            doDelete().await()
        } catch (error: Throwable) {
            showToast(ShowToastOptions(
                title = resolveRequestErrorText(error),
                icon = "none"
            ))
        } finally {
            // Runs after both success and failure, so the loading indicator is never left on.
            loadingFiles.value = false
        }
    }
}
