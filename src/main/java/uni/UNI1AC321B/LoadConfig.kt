/*
 * Loads the device's buzzer settings snapshot into the given refs while toggling loading. Each
 * field is overwritten only when its key is present, and the current ref value is passed to the
 * getters as the fallback, so absent keys keep what the page already shows. Errors are swallowed
 * and loading is cleared in finally.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.toString_number_nullable

// 拉取当前设备的 buzzer 配置快照（volume / silent / patterns / buttonEnabled）
suspend fun loadConfig(
	currentDevice: Ref<StoredDeviceContext>,
	loading: Ref<Boolean>,
	volume: Ref<Number>,
	getNumberValue: (UTSJSONObject, String, Number) -> Number,
	silentStart: Ref<Number>,
	silentEnd: Ref<Number>,
	startupPattern: Ref<String>,
	chimePattern: Ref<String>,
	buttonEnabled: Ref<Boolean>,
	getBooleanValue: (UTSJSONObject, String, Boolean) -> Boolean,
	patternNames: Ref<UTSArray<String>>,
	lastChannel: Ref<String>,
) {
	// No device: clear loading and return without fetching.
	if (currentDevice.value == null) {
		loading.value = false
		return
	}
	loading.value = true
	try {
		val result = await(fetchBuzzerSettingsCloud(currentDevice.value))
		if (result != null) {
			if ((result as UTSJSONObject).get("buzzerVolume") != null) {
				volume.value = getNumberValue(result as UTSJSONObject, "buzzerVolume", volume.value)
			}
			if ((result as UTSJSONObject).get("buzzerSilentStart") != null) {
				silentStart.value = getNumberValue(result as UTSJSONObject, "buzzerSilentStart", silentStart.value)
			}
			if ((result as UTSJSONObject).get("buzzerSilentEnd") != null) {
				silentEnd.value = getNumberValue(result as UTSJSONObject, "buzzerSilentEnd", silentEnd.value)
			}
			if ((result as UTSJSONObject).get("buzzerStartupPattern") != null) {
				// The value is rendered as text with radix 10 and prefixed with "" so the ref
				// holds a String.
				startupPattern.value = "" + toString_number_nullable((result as UTSJSONObject).get("buzzerStartupPattern"), 10)
			}
			if ((result as UTSJSONObject).get("buzzerChimePattern") != null) {
				chimePattern.value = "" + toString_number_nullable((result as UTSJSONObject).get("buzzerChimePattern"), 10)
			}
			if ((result as UTSJSONObject).get("buzzerButtonEnabled") != null) {
				buttonEnabled.value = getBooleanValue(result as UTSJSONObject, "buzzerButtonEnabled", buttonEnabled.value)
			}
			val psList = (result as UTSJSONObject).get("buzzerPatterns")
			// Replaced only by a real array; element types are not checked.
			if (psList != null && UTSArray.isArray(psList)) {
				patternNames.value = psList as UTSArray<String>
			}
			val channel = getLastResolvedChannel()
			// A null channel keeps the previous one.
			if (channel != null) {
				lastChannel.value = channel
			}
		}
	} catch (e: Throwable) {
	} finally {
		// Runs on success, empty result and error alike.
		loading.value = false
	}
}
