/*
 * Validates a new custom buzzer pattern (a name plus an RTTTL string), saves it to the current
 * device through the cloud call, then updates the visible pattern list. Checks run in a fixed
 * order and each failure shows one toast and returns before any state changes. The `adding` flag
 * is true only while the save is in flight and is cleared in `finally` on both success and
 * failure. After saving, the channel reported by `getLastResolvedChannel` decides whether the list
 * is patched locally or reloaded through `loadPatternNames`.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun addPatternAction(newPatternName: Ref<String>, newRtttl: Ref<String>, t: (String) -> String, patternNames: Ref<UTSArray<String>>, adding: Ref<Boolean>, currentDevice: Ref<StoredDeviceContext?>, loadPatternNames: () -> UTSPromise<Unit>, lastChannel: Ref<String>) {
    val name = newPatternName.value.trim()
    val rtttl = newRtttl.value.trim()
    if (name.length === 0) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.nameRequiredToast"), icon = "none"))
        return
    }
    if (!isValidBuzzerPatternName(name)) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.nameInvalidToast"), icon = "none"))
        return
    }
    if (isBuiltinBuzzerPattern(name)) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.nameBuiltinToast"), icon = "none"))
        return
    }
    if (rtttl.length == 0) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.rtttlRequiredToast"), icon = "none"))
        return
    }
    // An RTTTL string must contain at least one colon; this is only a shape check and does not
    // parse the notes.
    if (rtttl.indexOf(":") < 0) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.rtttlInvalidToast"), icon = "none"))
        return
    }
    // The limit is measured in UTF-8 bytes, not characters, so non-ASCII text reaches the limit
    // sooner than its `length` suggests.
    if (utf8ByteLength(rtttl) > MAX_BUZZER_RTTTL_BYTES) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.rtttlTooLongToast"), icon = "none"))
        return
    }
    // Count the user-defined (non-builtin) patterns already present
    var customCount: Number = 0
    run {
        var index: Number = 0
        while(index < patternNames.value.length) {
            if (!isBuiltinBuzzerPattern(patternNames.value[index])) {
                customCount = customCount + 1
            }
            index = index + 1
        }
    }
    // Re-saving an existing name overwrites that pattern, so the custom-count limit is skipped.
    // For example, with two custom names "x" and "y" and a limit of two, saving "x" is allowed but
    // saving "z" is rejected.
    val exists = patternNames.value.indexOf(name) >= 0
    if (!exists && customCount >= MAX_BUZZER_CUSTOM_COUNT) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.patternLimitToast"), icon = "none"))
        return
    }
    adding.value = true
    try {
        saveDeviceBuzzerPatternCloud(currentDevice.value, name, rtttl).await()
        // The inputs are cleared only after the save resolves, so a failed save leaves the user's
        // text in place for a retry.
        rememberAddedPatternRttl(name, rtttl)
        newPatternName.value = ""
        newRtttl.value = ""
        val channel = getLastResolvedChannel()
        // On any channel except "lan", the new name is appended locally without asking the device.
        // The check on the next line keeps the name from being appended twice.
        if (channel != "lan") {
            if (patternNames.value.indexOf(name) < 0) {
                // A new array holding the old names plus the new one is assigned to the Ref,
                // instead of pushing into the existing array.
                patternNames.value = run {
                    val _res = UTSArray<String>()
                    run {
                        var index: Number = 0
                        while(index < patternNames.value.length) {
                            _res.push(patternNames.value[index])
                            index = index + 1
                        }
                    }
                    _res.push(name)
                    _res
                }
            }
            lastChannel.value = "cloud"
        } else {
            // On LAN, the list is fetched again instead of patched. If this reload throws, the
            // catch below shows the failure toast even though the save itself succeeded.
            loadPatternNames().await()
        }
        // "cloud" gets a neutral "submitted" message with no icon; every other channel, including
        // "lan", gets the success message and icon.
        val successMessage = if (channel == "cloud") {
            t("ringtoneSetting.cloudSubmittedToast")
        } else {
            t("ringtoneSetting.saveSuccessToast")
        }
        uni_showToast(ShowToastOptions(title = successMessage, icon = if (channel == "cloud") {
            "none"
        } else {
            "success"
        }))
    }
     catch (e: Throwable) {
        uni_showToast(ShowToastOptions(title = t("ringtoneSetting.saveFailedToast"), icon = "none"))
    }
     finally {
        adding.value = false
    }
}
