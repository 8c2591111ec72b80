/*
 * Sends the form fields that fail isFieldUnchanged to the current device as one patch. On success
 * it records the sent values with setConfirmed; on failure it restores the form from getConfirmed.
 * A sequence number per scope, kept in applySeqMap under the joined touched keys, lets a result be
 * ignored once a newer apply for the same key set has started. A null result and a thrown error
 * both roll back the form and show the same toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun applyChangedFields(currentDevice: Ref<StoredDeviceContext?>, getApplySeq: (scope: String) -> Number, applySeqMap: Map<String, Number>, lastChannel: Ref<String?>, t: (key: String) -> String, keys: UTSArray<String>, formData: ComputedRef<UTSJSONObject>, isFieldUnchanged: (key: String, value: Any) -> Boolean, setFormValue: (key: String, value: Any?) -> Unit, currentDeviceId: ComputedRef<String>) {
    // With no current device nothing is read or sent.
    val current = currentDevice.value ?: return
    val touchedPatch = _uO()
    run {
        var i = 0
        while(i < keys.length){
            val key = keys[i]
            val value = formData.value.get(key)
            // Null form values are skipped, so they never reach the patch.
            if (value != null && !isFieldUnchanged(key, value)) {
                touchedPatch[key] = value
            }
            i++
        }
    }
    val touchedKeys = UTSJSONObject.keys(touchedPatch)
    if (numberEquals(touchedKeys.length, 0)) {
        return
    }
    // For touched keys brightness and volume the scope is "brightness|volume". A later apply of a
    // different key set uses its own scope and does not cancel this one.
    val scope = touchedKeys.join("|")
    val seq = getApplySeq(scope)
    applySeqMap.set(scope, seq)
    try {
        val result = await(setCurrentSkillDevicePropertys(touchedPatch))
        // A newer apply for the same keys has started; drop this stale result.
        if (!numberEquals(applySeqMap.get(scope), seq)) {
            return
        }
        lastChannel.value = getLastResolvedChannel()
        if (result == null) {
            run {
                var i = 0
                while(i < touchedKeys.length){
                    setFormValue(touchedKeys[i], getConfirmed(currentDeviceId.value, touchedKeys[i]))
                    i++
                }
            }
            showToast(ShowToastOptions(
                title = t("deviceControl.applyFailedToast"),
                icon = "none"
            ))
            return
        }
        run {
            var i = 0
            while(i < touchedKeys.length){
                val appliedValue = touchedPatch.get(touchedKeys[i])
                if (appliedValue != null) {
                    setConfirmed(currentDeviceId.value, touchedKeys[i], appliedValue)
                }
                i++
            }
        }
    }
    catch (_e: Throwable) {
        // The same staleness check guards the rollback, so an older failure cannot overwrite form
        // values that a newer apply is handling.
        if (!numberEquals(applySeqMap.get(scope), seq)) {
            return
        }
        run {
            var i = 0
            while(i < touchedKeys.length){
                setFormValue(touchedKeys[i], getConfirmed(currentDeviceId.value, touchedKeys[i]))
                i++
            }
        }
        showToast(ShowToastOptions(
            title = t("deviceControl.applyFailedToast"),
            icon = "none"
        ))
    }
}
