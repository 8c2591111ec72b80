/*
 * Fetches device info for a code into deviceInfo and derives a state string in deviceInfoState,
 * but drops any outcome once lookupSeq returns a value other than the one read at the start.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

suspend fun lookupGiftDeviceInfo(
    lookupSeq: () -> Number,
    code: String,
    deviceInfo: Ref<GiftDeviceInfo?>,
    deviceInfoState: Ref<String>
) {
    val seq = lookupSeq()
    try {
        val info = fetchGiftDeviceInfo(code).await()
        // A newer lookup has started; drop this result
        if (!numberEquals(seq, lookupSeq())) return
        deviceInfo.value = info
        // exists takes priority over tagState; otherwise tagState 0 gives unbound, 2 gives voided,
        // and any other value gives missing.
        if (info.exists) {
            deviceInfoState.value = "ok"
        } else if (numberEquals(info.tagState, 0)) {
            deviceInfoState.value = "unbound"
        } else if (numberEquals(info.tagState, 2)) {
            deviceInfoState.value = "voided"
        } else {
            deviceInfoState.value = "missing"
        }
    } catch (e: Throwable) {
        if (!numberEquals(seq, lookupSeq())) return
        deviceInfo.value = null
        deviceInfoState.value = "error"
        console.log("[gift-create] device info failed", "$e")
    }
}
