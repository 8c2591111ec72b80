package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await

// 仅刷新 patternNames 与 lastChannel，不影响其他字段
suspend fun loadPatternNames(
	currentDevice: Ref<StoredDeviceContext>,
	patternNames: Ref<UTSArray<String>>,
	lastChannel: Ref<String>,
) {
	// Errors are swallowed. patternNames and lastChannel then keep their previous values.
	try {
		val result = await(fetchDeviceBuzzerPatternNamesCloud(currentDevice.value))
		patternNames.value = result as UTSArray<String>
		val channel = getLastResolvedChannel()
		if (channel != null) {
			lastChannel.value = channel
		}
	} catch (e: Throwable) {
	}
}
