/*
 * Sends one form field's value to the current device and keeps the form in step with the outcome.
 * The value is compared with what getConfirmed holds for the device, by hex for color keys and
 * numerically otherwise, and an unchanged value is not sent. Before awaiting, a per-key sequence
 * from getApplySeq is stored in applySeqMap, and after the await only the call whose sequence is
 * still stored acts. Success stores the sent value with setConfirmed, while a null result or
 * thrown error restores the confirmed value and shows a failure toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun applyFormField(currentDevice: Ref<StoredDeviceContext?>, formData: ComputedRef<UTSJSONObject>, key: String, hasColorKey: (key: String) -> Boolean, currentDeviceId: ComputedRef<String>, parseColorToHex: (value: Any) -> String, getApplySeq: (key: String) -> Number, applySeqMap: Map<String, Number>, lastChannel: Ref<String?>, setFormValue: (key: String, value: Any?) -> Unit, t: (key: String) -> String) {
    if (currentDevice.value == null) {
        return
    }
    val value = formData.value.get(key)
    if (value == null) {
        return
    }
    if (hasColorKey(key)) {
        val previous = getConfirmed(currentDeviceId.value, key)
        if (previous != null && parseColorToHex(value) == parseColorToHex(previous)) {
            return
        }
    } else {
        val nextRaw = value
        val nextNum = if (UTSAndroid.`typeof`(nextRaw) == "number") {
            (nextRaw as Number)
        } else {
            // Non-number values go through text and parseFloat, so a field holding "12" and a
            // stored 12 compare equal.
            parseFloat("" + nextRaw.toString_number_nullable(10))
        }
        val previous = getConfirmed(currentDeviceId.value, key)
        val previousRaw = previous
        val previousNum = if (UTSAndroid.`typeof`(previousRaw) == "number") {
            (previousRaw as Number)
        } else {
            parseFloat("" + previousRaw.toString(10))
        }
        if (numberEquals(nextNum, previousNum)) {
            return
        }
    }
    val seq = getApplySeq(key)
    // Stored before the await so a later call for the same key overwrites it and marks this one
    // stale.
    applySeqMap.set(key, seq)
    try {
        val data = setCurrentSkillDevicePropertys(_uO(key to value)).await()
        // A newer apply for this key has started; drop this stale result.
        if (!numberEquals(applySeqMap.get(key), seq)) {
            return
        }
        lastChannel.value = getLastResolvedChannel()
        if (data == null) {
            setFormValue(key, getConfirmed(currentDeviceId.value, key))
            showToast(
                ShowToastOptions(
                    title = t("deviceControl.applyFailedToast"),
                    icon = "none"
                )
            )
            return
        }
        // Recording the sent value makes a repeat apply of it return early at the comparison
        // above.
        setConfirmed(currentDeviceId.value, key, value)
    } catch (e: Throwable) {
        // Same stale check as on success, so an older failure cannot roll back a value from a
        // newer apply.
        if (!numberEquals(applySeqMap.get(key), seq)) {
            return
        }
        setFormValue(key, getConfirmed(currentDeviceId.value, key))
        showToast(
            ShowToastOptions(
                title = t("deviceControl.applyFailedToast"),
                icon = "none"
            )
        )
    }
}
