/*
 * Prepares a named buzzer pattern for publishing. It looks for the pattern's rttl text first in
 * the pattern map and then in the added-pattern cache. It then writes a publish draft and opens
 * the publish page. While uploadingName is non-empty, other calls return at once; the finally
 * block clears it on every exit, including the early return.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun uploadPattern(
    uploadingName: Ref<String>,
    name: String,
    t: (String) -> String
) {
    if (uploadingName.value.isNotEmpty()) {
        return
    }
    uploadingName.value = name
    try {
        var rttl = ""
        try {
            val localMapResp = await(fetchBuzzerPatternMapStrict())
            if (localMapResp != null) {
                val v = localMapResp[name]
                // A missing entry becomes an empty string, and a value counts as usable only if it
                // contains a colon.
                var raw = if (v == null) "" else "" + v.toString_number_nullable(10)
                var colon = raw.indexOf(":")
                if (colon >= 0) {
                    rttl = raw
                }
            }
        } catch (_: Throwable) {
            // 本地映射读取失败时，仅走“已添加铃声缓存”补偿路径。
        }
        var usedCachedRttl = false
        if (rttl.isEmpty()) {
            val cachedRttl = readAddedPatternRttl(name)
            if (cachedRttl.indexOf(":") >= 0) {
                rttl = cachedRttl
                usedCachedRttl = true
            }
        }
        // If neither source gives a value with a colon, the user is told to go online and no draft
        // is written.
        if (rttl.isEmpty() || rttl.indexOf(":") < 0) {
            showToast(ShowToastOptions(title = t("ringtoneSetting.shareNeedOnline"), icon = "none"))
            return
        }
        if (usedCachedRttl) {
            showToast(ShowToastOptions(title = t("ringtoneSetting.shareFromCacheToast"), icon = "none"))
        }
        writeRingtonePublishDraft(rttl, name)
        navigateTo(NavigateToOptions(
            url = "/subpages/share/ringtone-publish",
            fail = { _ ->
                showToast(ShowToastOptions(title = t("ringtoneSetting.communityOpenFailed"), icon = "none"))
            }
        ))
    } finally {
        uploadingName.value = ""
    }
}
