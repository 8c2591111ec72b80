/*
 * Lazily holds a suspend function that runs one update check at a time, guarded by the caller's
 * checkingUpdate ref. It shows a loading dialog, awaits the supplied callCheckVersion promise and
 * branches on the result's code: 0 toasts an up-to-date message, 101 or 102 pass the whole result
 * to openUpgradePage, and any other code toasts the server msg or a translated fallback. Thrown
 * errors are toasted the same way. The finally block hides the loading dialog and clears the flag,
 * early returns included.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

val checkForUpdate by kotlin.lazy {
    val body: suspend (checkingUpdate: Ref<Boolean>, t: (key: String) -> String, callCheckVersion: () -> UTSPromise<UTSJSONObject>, openUpgradePage: (result: UTSJSONObject) -> Unit) -> Unit = body@{ checkingUpdate, t, callCheckVersion, openUpgradePage ->
        if (checkingUpdate.value) {
            return@body
        }
        checkingUpdate.value = true
        showLoading.invoke(ShowLoadingOptions(title = t("me.checkingUpdate")))
        try {
            val result = await(callCheckVersion())
            // A missing or non-numeric code becomes 0, so it is reported as up to date.
            val code: Number = if (UTSAndroid.`typeof`(result["code"]) == "number") {
                result["code"] as Number
            } else {
                0
            }
            if (numberEquals(code, 0)) {
                showToast.invoke(ShowToastOptions(title = t("me.checkUpdateLatestToast"), icon = "none"))
                return@body
            }
            // 101 and 102 mean an update is available
            if (numberEquals(code, 101) || numberEquals(code, 102)) {
                openUpgradePage(result)
                return@body
            }
            val message = if (UTSAndroid.`typeof`(result["msg"]) == "string") {
                result["msg"] as String
            } else {
                ""
            }
            showToast.invoke(ShowToastOptions(title = if (message.length > 0) message else t("me.checkUpdateErrorToast"), icon = "none"))
        } catch (e: Throwable) {
            val message1 = if (e is UTSError) {
                e.message
            } else {
                "" + e
            }
            showToast.invoke(ShowToastOptions(title = if (message1.length > 0) message1 else t("me.checkUpdateErrorToast"), icon = "none"))
        } finally{
            hideLoading.invoke(null)
            checkingUpdate.value = false
        }
    }
    body
}
